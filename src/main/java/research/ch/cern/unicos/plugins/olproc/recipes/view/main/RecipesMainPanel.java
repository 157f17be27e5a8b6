/*
 * Builds the recipes main panel from a file-location panel, which holds the recipes file selector,
 * and a contents panel, which holds one config panel per recipe configuration; both go to the
 * PublicationsMainPanel base. save joins the contents panel's recipe data with the selected file
 * path and hands them to the presenter. The panel listens on the view's event bus for
 * UpdateButtonsEvent. It then enables its own button and posts EnableLoadButtonEvent, which
 * RecipesSelectorPanel uses to enable its load button, so both buttons follow whether a file path
 * is set.
 */
package research.ch.cern.unicos.plugins.olproc.recipes.view.main;

import com.google.common.eventbus.Subscribe;

import java.util.List;

import org.apache.commons.lang.StringUtils;

import research.ch.cern.unicos.plugins.olproc.publication.dto.recipes.RecipesDataDTO;
import research.ch.cern.unicos.plugins.olproc.publication.dto.recipes.RecipesTemplateSaveDataDTO;
import research.ch.cern.unicos.plugins.olproc.publication.presenter.IRecipesPresenter;
import research.ch.cern.unicos.plugins.olproc.publication.view.IRecipesView;
import research.ch.cern.unicos.plugins.olproc.publication.view.events.EnableLoadButtonEvent;
import research.ch.cern.unicos.plugins.olproc.publication.view.events.UpdateButtonsEvent;
import research.ch.cern.unicos.plugins.olproc.publication.view.main.publication.PublicationsMainPanel;
import research.ch.cern.unicos.plugins.olproc.recipes.dto.PrivilegesDTO;
import research.ch.cern.unicos.plugins.olproc.recipes.dto.RecipesTypeDefinitionsDTO;

/**
 * Recipes plugin, main panel.
 */
class RecipesMainPanel extends PublicationsMainPanel<RecipesConfigPanel> {

    private final RecipesFileLocationPanel fileLocationPanel;
    private final RecipesContentsPanel contentsPanel;
    private final transient IRecipesView view;
    private final transient IRecipesPresenter presenter;

    /**
     * Instantiates a new Recipes main panel.
     *
     * @param view                        the view
     * @param presenter                   the presenter
     * @param recipesTypeDefinitionsDTO   the recipes type definitions DTO
     * @param privilegesDTO               the privileges DTO
     */
    RecipesMainPanel(final IRecipesView view,
                     final IRecipesPresenter presenter,
                     final RecipesTypeDefinitionsDTO recipesTypeDefinitionsDTO,
                     final PrivilegesDTO privilegesDTO) {
        // Both child panels are built here, and each registers itself on the view in its own
        // constructor, so they are subscribed before this panel is.
        this(new RecipesFileLocationPanel(view, presenter),
                new RecipesContentsPanel(view, presenter, recipesTypeDefinitionsDTO, privilegesDTO),
                view,
                presenter);

    }

    /**
     * Instantiates a new Recipes main panel.
     * Full constructor.
     *
     * @param fileLocationPanel the recipes file location panel
     * @param contentsPanel     the recipes contents panel
     * @param view              the view
     * @param presenter         the presenter
     */
    private RecipesMainPanel(final RecipesFileLocationPanel fileLocationPanel,
                             final RecipesContentsPanel contentsPanel,
                             final IRecipesView view,
                             final IRecipesPresenter presenter) {
        super(fileLocationPanel, contentsPanel);

        this.fileLocationPanel = fileLocationPanel;
        this.contentsPanel = contentsPanel;
        this.view = view;
        this.presenter = presenter;

        // Registration comes last, after the fields are assigned, so a delivered
        // UpdateButtonsEvent finds fileLocationPanel set; without it updateButtons is never
        // called.
        this.view.register(this);
    }

    /**
     * The DTO carries every config panel's recipe data together with the path from the recipes
     * file selector; the presenter's filtered save decides what is written.
     */
    protected void save() {
        final RecipesTemplateSaveDataDTO dto =
                new RecipesTemplateSaveDataDTO(this.contentsPanel.getData(),
                        this.fileLocationPanel.getPublicationsSelectedFile());
        this.presenter.saveWithFilter(this.view, dto);
    }

    List<String> getConfigurations() {
        return this.contentsPanel.getConfigurationsNames();
    }

    /**
     * Holds the same per-panel recipe data as save, but without the file path.
     */
    RecipesDataDTO getPublicationsData() {
        return new RecipesDataDTO(this.contentsPanel.getData());
    }


    /**
     * Update buttons.
     *
     * @param event update buttons event
     */
    @Subscribe
    public void updateButtons(final UpdateButtonsEvent event) {
        // isNotEmpty treats both null and "" as no path; for example, after ClearConfigEvent the
        // selector's path is "", so both buttons become disabled.
        final boolean pathsPresent = StringUtils.isNotEmpty(this.fileLocationPanel.getPublicationsSelectedFile());
        this.getButton().setEnabled(pathsPresent);
        // Keeps the selector's load button in step with this panel's button through the event bus.
        this.view.post(new EnableLoadButtonEvent(pathsPresent));
    }

}
