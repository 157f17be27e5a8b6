package research.ch.cern.unicos.plugins.olproc.recipes.view.preview;

import com.google.common.eventbus.Subscribe;

import research.ch.cern.unicos.plugins.olproc.publication.presenter.IRecipesPresenter;
import research.ch.cern.unicos.plugins.olproc.publication.view.IRecipesView;
import research.ch.cern.unicos.plugins.olproc.publication.view.events.SetPreviewPublicationsSavePathEvent;
import research.ch.cern.unicos.ui.components.panels.file.FileSelectionOneButtonPanelBase;

/**
 * Recipes plugin, Allows saving generated recipes, part of "Preview
 * publications File saving" window.
 */
class RecipesSaveFilePanel extends FileSelectionOneButtonPanelBase {

    private final transient IRecipesView recipesView;
    private final transient IRecipesPresenter presenter;

    /**
     * Instantiates a new Recipes save file panel.
     *
     * @param recipesView the recipes view
     * @param presenter           the publications presenter
     */
    RecipesSaveFilePanel(final IRecipesView recipesView,
                         final IRecipesPresenter presenter) {
        super("Save", null);

        this.recipesView = recipesView;
        this.presenter = presenter;

        // The Save button starts disabled. updateButtonsRequested enables it once a path is
        // present.
        this.getButton().setEnabled(false);

        recipesView.register(this);
    }

    protected void buttonClicked() {
        // Saves the view's preview data without the filter. The main panel's save uses
        // saveWithFilter.
        this.presenter.saveWithoutFilter(this.recipesView, this.recipesView.getPreviewsData());
    }


    protected void updateButtonsRequested() {
        // The button is enabled only when the selected path is non-empty.
        this.getButton().setEnabled(!this.getSelectedFilePath().isEmpty());
    }

    protected void browse() {
        this.presenter.browseForPreviewPublicationsSavePath(this.recipesView);
    }

    protected String getPathLabel() {
        return null;
    }

    protected String getBrowseButtonTooltip() {
        return null;
    }

    protected String getFileLocationTooltip() {
        return null;
    }


    /**
     * Sets the file saving path.
     *
     * @param event the event
     */
    @Subscribe
    public void setSavePath(final SetPreviewPublicationsSavePathEvent event) {
        // Receives the path chosen through browseForPreviewPublicationsSavePath.
        this.setSelectedFilePath(event.getPath());
    }

}
