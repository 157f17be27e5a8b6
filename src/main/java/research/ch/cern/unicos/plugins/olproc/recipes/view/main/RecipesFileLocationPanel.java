package research.ch.cern.unicos.plugins.olproc.recipes.view.main;

import research.ch.cern.unicos.plugins.olproc.publication.presenter.IRecipesPresenter;
import research.ch.cern.unicos.plugins.olproc.publication.view.IRecipesView;
import research.ch.cern.unicos.plugins.olproc.publication.view.main.publication.components.AbstractPublicationsFileLocationPanel;

/**
 * Recipes plugin, recipe file location panel.
 */
class RecipesFileLocationPanel extends AbstractPublicationsFileLocationPanel {

    private final RecipesSelectorPanel recipesSelectorPanel;

    /**
     * Instantiates a new Recipes file location panel.
     *
     * This panel allows to browse & load recipes classes files.
     *
     * @param view      the view
     * @param presenter the presenter
     */
    RecipesFileLocationPanel(final IRecipesView view, final IRecipesPresenter presenter) {
        this.recipesSelectorPanel = new RecipesSelectorPanel(view, presenter);

        // The selector panel registers itself with the view in its own constructor, before this
        // panel registers.
        add(this.recipesSelectorPanel);

        view.register(this);
    }

    /**
     * The path is whatever the selector field holds. A ClearConfigEvent sets it to "".
     */
    public String getPublicationsSelectedFile() {
        return recipesSelectorPanel.getSelectedFilePath();
    }
}
