/*
 * Extends the shared publication view with what the recipes plugin needs. Configurations here
 * carry a recipe class when added. Whole recipe data can be loaded in or read out as DTOs. A
 * generated preview can be shown and its rows read back for saving.
 */
package research.ch.cern.unicos.plugins.olproc.publication.view;

import java.util.List;

import research.ch.cern.unicos.plugins.olproc.publication.dto.ComboboxChoicesDTO;
import research.ch.cern.unicos.plugins.olproc.publication.dto.PublicationsPreviewDTO;
import research.ch.cern.unicos.plugins.olproc.publication.dto.recipes.GeneratedRecipesSaveDTO;
import research.ch.cern.unicos.plugins.olproc.publication.dto.recipes.RecipeLoadDataDTO;
import research.ch.cern.unicos.plugins.olproc.publication.dto.recipes.RecipesDataDTO;

/**
 * The recipes plugin's view.
 */
public interface IRecipesView extends IPublicationView {

    List<String> getConfigurations();

    void addConfig(String configName, String recipeClass, ComboboxChoicesDTO elements);

    void addEmptyRecipeConfiguration(String selectedConfigName);

    void removeSelectedRecipeConfiguration(String selectedConfigName);

    void loadData(RecipeLoadDataDTO loaded);

    RecipesDataDTO getPublicationsData();

    void showPreview(PublicationsPreviewDTO data);

    GeneratedRecipesSaveDTO getPreviewsData();

    void setDefaultPrivilegesForEmptyConfigurationButtons(String selectedConfigName);
}
