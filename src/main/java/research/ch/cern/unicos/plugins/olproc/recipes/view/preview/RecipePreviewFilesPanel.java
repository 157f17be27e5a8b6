package research.ch.cern.unicos.plugins.olproc.recipes.view.preview;

import research.ch.cern.unicos.plugins.olproc.publication.presenter.IRecipesPresenter;
import research.ch.cern.unicos.plugins.olproc.publication.view.IRecipesView;
import research.ch.cern.unicos.plugins.olproc.publication.view.preview.BasePreviewFilesPanel;

/**
 * Recipes plugin, Files panel, part of "Preview publications File saving" window.
 */
class RecipePreviewFilesPanel extends BasePreviewFilesPanel{

    /**
     * Instantiates a new Recipes save generated panel.
     * @param recipesView     the recipes view
     * @param presenter       the publications presenter
     */
    RecipePreviewFilesPanel(final IRecipesView recipesView,
                            final IRecipesPresenter presenter){
        // The save file panel is created here and handed to the base.
        super(new RecipesSaveFilePanel(recipesView, presenter));
        // Layout runs only after super returns.
        layoutComponents();
    }

    private void layoutComponents() {
        this.add(this.previewPublicationsFileSelectorPanel);
    }
}
