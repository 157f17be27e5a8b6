package research.ch.cern.unicos.plugins.olproc.recipes.view.main;

import java.util.List;

import research.ch.cern.unicos.plugins.olproc.publication.dto.recipes.RecipesDataDTO;
import research.ch.cern.unicos.plugins.olproc.publication.presenter.IRecipesPresenter;
import research.ch.cern.unicos.plugins.olproc.publication.view.IRecipesView;
import research.ch.cern.unicos.plugins.olproc.publication.view.main.publication.PublicationMainWindow;
import research.ch.cern.unicos.plugins.olproc.recipes.dto.PrivilegesDTO;
import research.ch.cern.unicos.plugins.olproc.recipes.dto.RecipesTypeDefinitionsDTO;

/**
 * Recipes plugin, main window.
 */
public class RecipesMainWindow extends PublicationMainWindow<RecipesConfigPanel> {

    private final RecipesMainPanel recipesMainPanel;

    /**
     * Instantiates a new Recipes main window.
     *
     * @param view                        the view
     * @param presenter                   the presenter
     * @param recipesTypeDefinitionsDTO   the recipes type definitions DTO
     * @param privilegesDTO               user privileges for this session
     */
    public RecipesMainWindow(final IRecipesView view, final IRecipesPresenter presenter,
                             final RecipesTypeDefinitionsDTO recipesTypeDefinitionsDTO,
                             final PrivilegesDTO privilegesDTO) {
        // The main panel is built first so the private constructor can keep a reference to it.
        this(new RecipesMainPanel(view, presenter, recipesTypeDefinitionsDTO, privilegesDTO));
    }

    /**
     * Instantiates a new Recipes main window. Full constructor.
     *
     * @param mainPanel the main panel
     */
    private RecipesMainWindow(final RecipesMainPanel mainPanel) {
        super(mainPanel);

        setWindowTitle("Extended configuration: Recipes");
        add(mainPanel);
        // pack runs after add so the window is sized to the main panel.
        pack();
        this.recipesMainPanel = mainPanel;
    }

    /**
     * These return the configuration names and data held by the contents panel.
     */
    public List<String> getConfigurations() {
        return this.recipesMainPanel.getConfigurations();
    }

    public RecipesDataDTO getPublicationsData() {
        return this.recipesMainPanel.getPublicationsData();
    }
}
