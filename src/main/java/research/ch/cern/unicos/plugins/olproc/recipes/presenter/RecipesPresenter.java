/*
 * Drives the recipes screen: it builds the view from the recipe type definitions and privileges,
 * then answers view requests by delegating to injected services and passing results back to the
 * view. Service failures are reported through the inherited event handler as prompts, warnings or
 * info messages and are not propagated. Both files are read from paths kept in the shared session
 * storage, which the two setters near the end write. RecipesDeviceNamesService caches the
 * definitions after its first successful read, while privileges are re-read on each present call.
 */
package research.ch.cern.unicos.plugins.olproc.recipes.presenter;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import research.ch.cern.unicos.plugins.olproc.common.exception.GenerationFailedException;
import research.ch.cern.unicos.plugins.olproc.common.exception.GenericOlprocException;
import research.ch.cern.unicos.plugins.olproc.common.exception.OlprocFileNotFoundException;
import research.ch.cern.unicos.plugins.olproc.generator.dto.PreviewGenerationDTO;
import research.ch.cern.unicos.plugins.olproc.generator.exception.InterruptedByUserException;
import research.ch.cern.unicos.plugins.olproc.publication.dto.ComboboxChoicesDTO;
import research.ch.cern.unicos.plugins.olproc.publication.dto.PublicationsPreviewDTO;
import research.ch.cern.unicos.plugins.olproc.publication.dto.recipes.GeneratedRecipesSaveDTO;
import research.ch.cern.unicos.plugins.olproc.publication.dto.recipes.RecipeLoadDataDTO;
import research.ch.cern.unicos.plugins.olproc.publication.dto.recipes.RecipesDataDTO;
import research.ch.cern.unicos.plugins.olproc.publication.dto.recipes.RecipesTemplateSaveDataDTO;
import research.ch.cern.unicos.plugins.olproc.publication.presenter.BasePublicationPresenter;
import research.ch.cern.unicos.plugins.olproc.publication.presenter.IRecipesPresenter;
import research.ch.cern.unicos.plugins.olproc.publication.view.IRecipesView;
import research.ch.cern.unicos.plugins.olproc.recipes.dto.PrivilegesDTO;
import research.ch.cern.unicos.plugins.olproc.recipes.dto.RecipesTypeDefinitionsDTO;
import research.ch.cern.unicos.plugins.olproc.recipes.service.PrivilegesService;
import research.ch.cern.unicos.plugins.olproc.recipes.service.RecipesAllowedPublicationService;
import research.ch.cern.unicos.plugins.olproc.recipes.service.RecipesDeviceNamesService;
import research.ch.cern.unicos.plugins.olproc.recipes.service.load.RecipesLoadService;
import research.ch.cern.unicos.plugins.olproc.recipes.service.preview.RecipesPreviewService;
import research.ch.cern.unicos.plugins.olproc.recipes.service.save.RecipesSaveService;
import research.ch.cern.unicos.plugins.olproc.recipes.session.RecipesSessionStorage;
import research.ch.cern.unicos.plugins.olproc.recipes.view.RecipesView;
import research.ch.cern.unicos.userreport.UserReportGenerator;

@Named
public class RecipesPresenter extends BasePublicationPresenter<IRecipesView> implements IRecipesPresenter {

    @Inject
    private RecipesSessionStorage recipesSessionStorage;
    @Inject
    private RecipesSaveService recipesSaveService;
    @Inject
    private RecipesDeviceNamesService recipesDeviceNamesService;
    @Inject
    private RecipesAllowedPublicationService recipesAllowedPublicationService;
    @Inject
    private PrivilegesService privilegesService;
    @Inject
    private RecipesLoadService recipesLoadService;
    @Inject
    private RecipesPreviewService previewService;

    @Override
    public IRecipesView present() {
        // Empty defaults let the view open even if reading fails; if the definitions read throws,
        // privileges are not read and both stay empty, and if only the privileges read throws, the
        // definitions are kept.
        RecipesTypeDefinitionsDTO recipesTypeDefinitionsDTO = new RecipesTypeDefinitionsDTO(Collections.emptyMap(), Collections.emptyList());
        PrivilegesDTO privilegesDTO = new PrivilegesDTO(Collections.emptyList(), Collections.emptyMap());
        try {
            recipesTypeDefinitionsDTO = recipesDeviceNamesService.getRecipesTypeDefinitionsDTO();
            privilegesDTO = privilegesService.readPrivileges();
        } catch (GenericOlprocException e) {
            eventHandler.handleErrorWithPrompt(e, "Error when reading recipes configuration. " + e.getMessage());
        }
        IRecipesView view = new RecipesView(this, recipesTypeDefinitionsDTO, privilegesDTO);
        view.show();

        return view;
    }

    /**
     * Supplies the injected preview service to the base presenter.
     */
    @Override
    protected RecipesPreviewService getPreviewService() {
        return previewService;
    }

    /**
     * Supplies the recipes session storage to the base presenter, which getAllowedPublications and
     * the path setters also use.
     */
    @Override
    protected RecipesSessionStorage getSessionStorage() {
        return recipesSessionStorage;
    }

    /**
     * Takes the current publications data from the view, builds preview data from it and shows it.
     * A user interruption is reported as a warning and any generation failure as an error prompt;
     * in both cases no preview is shown.
     */
    @Override
    public void generatePreview(PreviewGenerationDTO previewGenerationDTO, IRecipesView view) {
        try {
            RecipesDataDTO publicationsData = view.getPublicationsData();
            PublicationsPreviewDTO previewData = previewService.generatePreviewData(previewGenerationDTO,
                    publicationsData);
            view.showPreview(previewData);
        } catch (InterruptedByUserException ex) {
            eventHandler.handleWarningWithPrompt(ex, "Generation interrupted by user");
        } catch (GenerationFailedException e) {
            eventHandler.handleErrorWithPrompt(e, "Error while generating Recipes preview: " + e.getMessage());
        }

    }

    @Override
    public void addConfig(IRecipesView view, String configurationName, String recipeClassName) {
        // The allowed publications are rebuilt on each call from the cached definitions, then the
        // inherited updateButtons refreshes the view's buttons.
        view.addConfig(configurationName, recipeClassName, getAllowedPublications());
        updateButtons(view);
    }

    @Override
    public ComboboxChoicesDTO getAllowedPublications() {
        // RecipesAllowedPublicationService builds its choices from the cached definitions and does
        // not use either of the two arguments passed here.
        return recipesAllowedPublicationService.getElements(getSessionStorage().getCurrentUABResource().getResource(), recipesSessionStorage.getRecipesTypeDefinitionsPath());
    }

    @Override
    public List<String> getConfigurations(IRecipesView view, String selectedDeviceType) {
        try {
            // Only device types that are keys of the recipe definitions get the view's
            // configurations. Any other type gives an empty list, and so does a failure to read
            // the definitions, which is logged as a data warning.
            if (recipesDeviceNamesService.isValidDeviceForRecipe(selectedDeviceType)) {
                return view.getConfigurations();
            }
        } catch (GenericOlprocException ex) {
            eventHandler.handleWarning("Error when reading recipes configuration " + ex.getMessage(),
                    UserReportGenerator.type.DATA, ex);
        }
        return Collections.emptyList();
    }

    @Override
    public void load(IRecipesView view, String selectedFilePath) {
        try {
            // The view is cleared without a prompt so old configurations do not mix with the
            // loaded ones. Because the path is set before loading, the view stays cleared with the
            // new path even if the load then fails.
            clearNoPrompt(view);
            view.setPublicationsPath(selectedFilePath);
            // loadData gets the parsed file together with the allowed publications used for
            // combobox choices.
            view.loadData(new RecipeLoadDataDTO(recipesLoadService.load(selectedFilePath), getAllowedPublications()));

            updateButtons(view);
        } catch (OlprocFileNotFoundException e) {
            eventHandler.handleInfo("Input file for Recipes was not found, verify the path, [" + selectedFilePath + "]",
                    UserReportGenerator.type.DATA, e);
        } catch (GenericOlprocException e) {
            eventHandler.handleErrorWithPrompt(e, "Error when loading recipes!");
        }
    }

    @Override
    public void saveWithFilter(IRecipesView view, RecipesTemplateSaveDataDTO dto) {
        try {
            // Saves only after the user confirms; the filtered save also receives the tables from
            // the inherited parent specification presenter and view.
            if (view.askUser("Do you want to save the current configuration?")) {
                recipesSaveService.savePublicationsWithFilter(dto, parentSpecPresenter.getTables(parentSpecView));
            }
        } catch (GenericOlprocException e) {
            eventHandler.handleErrorWithPrompt(e, "Error while saving files: " + e.getMessage());
        }
    }

    @Override
    public void saveWithoutFilter(IRecipesView view, GeneratedRecipesSaveDTO dto) {
        try {
            // Same confirmation as saveWithFilter, but the generated data is saved without the
            // parent tables.
            if (view.askUser("Do you want to save the current configuration?")) {
                recipesSaveService.savePublicationsNoFilter(dto);
            }
        } catch (GenericOlprocException e) {
            eventHandler.handleErrorWithPrompt(e, "Error while saving files: " + e.getMessage());
        }
    }

    @Override
    public void addEmptyRecipeConfiguration(IRecipesView view, String selectedConfigName) {
        // Passes straight through to the view; unlike addConfig, the buttons are not updated here.
        view.addEmptyRecipeConfiguration(selectedConfigName);
    }

    @Override
    public void removeSelectedRecipeConfiguration(IRecipesView view, String selectedConfigName) {
        view.removeSelectedRecipeConfiguration(selectedConfigName);
    }

    public void setRecipesTypesDefinitionsPath(String path) {
        // Has no effect on RecipesDeviceNamesService once it has loaded its definitions, because
        // it keeps the first result.
        getSessionStorage().setRecipesTypeDefinitionsPath(path);
    }

    public void setPrivilegesPath(String path) {
        // PrivilegesService reads this path on every readPrivileges call, so a new path is used
        // the next time present runs.
        getSessionStorage().setPrivilegesPath(path);
    }

    @Override
    public void setDefaultPrivilegesForEmptyConfigurationButtons(IRecipesView view, String selectedConfigName) {
        view.setDefaultPrivilegesForEmptyConfigurationButtons(selectedConfigName);
    }

}
