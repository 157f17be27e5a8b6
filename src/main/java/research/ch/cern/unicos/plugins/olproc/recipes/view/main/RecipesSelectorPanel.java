/*
 * Lets the user type or browse for a recipes file path and then load or clear it. Each button hook
 * forwards to the presenter together with the view and, where needed, the current path. The panel
 * registers on the view's event bus so that three handlers can act on it: one enables the load
 * button, one sets the path, and one empties it. The presenter and other panels therefore drive
 * this panel through events rather than direct calls.
 */
package research.ch.cern.unicos.plugins.olproc.recipes.view.main;

import com.google.common.eventbus.Subscribe;

import research.ch.cern.unicos.plugins.olproc.publication.presenter.IRecipesPresenter;
import research.ch.cern.unicos.plugins.olproc.publication.view.IRecipesView;
import research.ch.cern.unicos.plugins.olproc.publication.view.events.ClearConfigEvent;
import research.ch.cern.unicos.plugins.olproc.publication.view.events.EnableLoadButtonEvent;
import research.ch.cern.unicos.plugins.olproc.publication.view.events.SetPublicationsPathEvent;
import research.ch.cern.unicos.ui.components.panels.file.FileLoadingTwoButtonPanelBase;

/**
 * Recipes panel allowing input of recipes file path.
 */
class RecipesSelectorPanel extends FileLoadingTwoButtonPanelBase {

    private final transient IRecipesView view;
    private final transient IRecipesPresenter presenter;

    /**
     * Instantiates a new Recipes selector panel.
     *
     * @param view      the view
     * @param presenter the presenter
     */
    RecipesSelectorPanel(final IRecipesView view, final IRecipesPresenter presenter) {
        super();

        this.view = view;
        this.presenter = presenter;

        // Without this registration none of the @Subscribe handlers below would be called.
        view.register(this);
    }

    protected void clear() {
        this.presenter.clear(this.view);
    }

    protected void load() {
        // Loads from the path currently in the field, whatever its content; RecipesMainPanel
        // disables the load button when that path is empty.
        this.presenter.load(view, this.getSelectedFilePath());
    }

    protected String getLoadButtonTooltip() {
        return "Load recipes";
    }

    protected void updateButtonsRequested() {
        this.presenter.updateButtons(this.view);
    }

    protected void browse() {
        // The current path is passed on, so browsing can start from the file already chosen.
        this.presenter.browseForPublications(this.getSelectedFilePath(), this.view);
    }

    protected String getBrowseButtonTooltip() {
        return "Browse for recipes";
    }

    protected String getFileLocationTooltip() {
        // No tooltip is given for the path field.
        return null;
    }


    /**
     * Enable load button.
     *
     * @param event the event
     */
    @Subscribe
    public void enableLoadButton(final EnableLoadButtonEvent event) {
        // Posted by RecipesMainPanel.updateButtons: true only when the selected path is non-empty.
        this.getLoadButton().setEnabled(event.isPathsPresent());
    }


    /**
     * Sets publications file path.
     *
     * @param event the event
     */
    @Subscribe
    public void setPublicationsFilePath(final SetPublicationsPathEvent event) {
        // Lets the presenter fill in the field, for example after browsing.
        this.setSelectedFilePath(event.getPath());
    }

    /**
     * Clear.
     *
     * @param event the event
     */
    @Subscribe
    public void clear(final ClearConfigEvent event) {
        // Empties the path, which in turn makes RecipesMainPanel disable its save button and this
        // panel's load button on the next button update.
        this.setSelectedFilePath("");
    }

}
