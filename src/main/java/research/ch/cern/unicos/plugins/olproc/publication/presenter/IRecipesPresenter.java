/*
 * Declares the recipes plugin's presenter: the shared publication actions bound to IRecipesView,
 * plus the recipes operations for creating the view, generating a preview, loading and saving
 * configurations and managing empty configuration rows.
 */
package research.ch.cern.unicos.plugins.olproc.publication.presenter;

import java.util.List;

import research.ch.cern.unicos.plugins.olproc.generator.dto.PreviewGenerationDTO;
import research.ch.cern.unicos.plugins.olproc.publication.dto.ComboboxChoicesDTO;
import research.ch.cern.unicos.plugins.olproc.publication.dto.recipes.GeneratedRecipesSaveDTO;
import research.ch.cern.unicos.plugins.olproc.publication.dto.recipes.RecipesTemplateSaveDataDTO;
import research.ch.cern.unicos.plugins.olproc.publication.view.IRecipesView;

/**
 * The recipes plugin's presenter, as its views and the host see it.
 */
public interface IRecipesPresenter extends IPublicationPresenter<IRecipesView> {

    IRecipesView present();

    void generatePreview(PreviewGenerationDTO previewGenerationDTO, IRecipesView view);

    void addConfig(IRecipesView view, String configurationName, String recipeClassName);

    /**
     * Declared again here, as in BasePublicationPresenter, so callers that hold only this
     * interface can get the allowed element names per device type.
     */
    ComboboxChoicesDTO getAllowedPublications();

    List<String> getConfigurations(IRecipesView view, String selectedDeviceType);

    void load(IRecipesView view, String selectedFilePath);

    /**
     * Receives the window's configurations together with the recipes file chosen for them.
     */
    void saveWithFilter(IRecipesView view, RecipesTemplateSaveDataDTO dto);

    /**
     * Receives the generated preview rows together with the file chosen for them.
     */
    void saveWithoutFilter(IRecipesView view, GeneratedRecipesSaveDTO dto);

    void addEmptyRecipeConfiguration(IRecipesView view, String selectedConfigName);

    void removeSelectedRecipeConfiguration(IRecipesView view, String selectedConfigName);

    void setDefaultPrivilegesForEmptyConfigurationButtons(IRecipesView view, String selectedConfigName);
}
