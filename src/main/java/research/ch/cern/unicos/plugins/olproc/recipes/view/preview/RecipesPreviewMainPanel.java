package research.ch.cern.unicos.plugins.olproc.recipes.view.preview;

import research.ch.cern.unicos.plugins.olproc.publication.dto.recipes.GeneratedRecipesSaveDTO;
import research.ch.cern.unicos.plugins.olproc.publication.dto.recipes.GeneratedRecipesSaveDataDTO;
import research.ch.cern.unicos.plugins.olproc.publication.presenter.IRecipesPresenter;
import research.ch.cern.unicos.plugins.olproc.publication.view.IRecipesView;
import research.ch.cern.unicos.plugins.olproc.publication.view.preview.BasePreviewPanel;

/**
 * Recipes plugin, main panel, part of "Preview publications File saving" window.
 */
class RecipesPreviewMainPanel extends
        BasePreviewPanel<GeneratedRecipesSaveDTO, GeneratedRecipesSaveDataDTO> {

    private final RecipePreviewFilesPanel recipesSaveFilePanel;
    private final RecipesPreviewTablePanel recipesPreviewTablePanel;


    /**
     * Instantiates a new Recipes preview main panel.
     *
     * @param recipesView the recipes view
     * @param presenter   the recipes presenter
     */
    RecipesPreviewMainPanel(final IRecipesView recipesView, final IRecipesPresenter presenter) {
        // The children are built before the fields are set. They are added in this order: save
        // file panel first, then the preview table.
        this(new RecipePreviewFilesPanel(recipesView, presenter), new RecipesPreviewTablePanel
                (recipesView));
        this.add(recipesSaveFilePanel);
        this.add(recipesPreviewTablePanel);
    }


    /**
     * Instantiates a new Recipes preview main panel.
     *
     * @param recipesSaveFilePanel         the recipes save file panel
     * @param recipesPreviewTablePanel     the recipes preview table panel
     */
    private RecipesPreviewMainPanel(final RecipePreviewFilesPanel recipesSaveFilePanel,
                           final RecipesPreviewTablePanel recipesPreviewTablePanel) {
        // Both panels go to the base and are kept here with their recipe types for
        // getPreviewSaveData.
        super(recipesSaveFilePanel, recipesPreviewTablePanel);

        this.recipesSaveFilePanel = recipesSaveFilePanel;
        this.recipesPreviewTablePanel = recipesPreviewTablePanel;

    }


    /**
     * Get data for saving.
     * @return data to be saved
     */
    @Override
    public GeneratedRecipesSaveDTO getPreviewSaveData() {
        // Combines every table row, including user edits, with the chosen save path.
        return new GeneratedRecipesSaveDTO(this.recipesPreviewTablePanel.getData(), this.recipesSaveFilePanel.getPublicationsPath());
    }

}
