package research.ch.cern.unicos.plugins.olproc.recipes.view.preview;

import research.ch.cern.unicos.plugins.olproc.publication.dto.recipes.GeneratedRecipesSaveDTO;
import research.ch.cern.unicos.plugins.olproc.publication.dto.recipes.GeneratedRecipesSaveDataDTO;
import research.ch.cern.unicos.plugins.olproc.publication.presenter.IRecipesPresenter;
import research.ch.cern.unicos.plugins.olproc.publication.view.preview.BasePreviewWindow;
import research.ch.cern.unicos.plugins.olproc.recipes.view.RecipesView;

/**
 * Recipes plugin, part of "Preview recipes File saving" window.
 */
public class RecipesPreviewWindow
        extends BasePreviewWindow<GeneratedRecipesSaveDTO, GeneratedRecipesSaveDataDTO, RecipesPreviewMainPanel> {

    private final RecipesPreviewMainPanel recipesPreviewMainPanel;

    /**
     * Instantiates a new Recipes save generated window.
     *
     * @param recipesView the recipes view
     * @param presenter         the recipes presenter
     */
    public RecipesPreviewWindow(
            final RecipesView recipesView,
            final IRecipesPresenter presenter) {
        // The main panel is built first so the private constructor can keep it.
        this( new RecipesPreviewMainPanel(recipesView, presenter) );
    }


    /**
     * Instantiates a new Recipes save generated window.
     *
     * @param mainPanel the main panel
     */
    private RecipesPreviewWindow(final RecipesPreviewMainPanel mainPanel) {
        super("Recipes classes preview", mainPanel);

        this.recipesPreviewMainPanel = mainPanel;
    }


    /**
     * Returns the preview table rows together with the chosen save path.
     */
    public GeneratedRecipesSaveDTO getPreviewsData() {
        return this.recipesPreviewMainPanel.getPreviewSaveData();
    }


}
