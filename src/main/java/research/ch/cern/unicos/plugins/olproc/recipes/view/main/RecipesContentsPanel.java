package research.ch.cern.unicos.plugins.olproc.recipes.view.main;

import com.google.common.eventbus.Subscribe;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import research.ch.cern.unicos.plugins.olproc.publication.dto.recipes.RecipeLoadDataDTO;
import research.ch.cern.unicos.plugins.olproc.publication.dto.recipes.RecipesConfigurationDTO;
import research.ch.cern.unicos.plugins.olproc.publication.presenter.IRecipesPresenter;
import research.ch.cern.unicos.plugins.olproc.publication.view.IRecipesView;
import research.ch.cern.unicos.plugins.olproc.publication.view.events.AddConfigEvent;
import research.ch.cern.unicos.plugins.olproc.publication.view.main.publication.components.PublicationsContentsPanel;
import research.ch.cern.unicos.plugins.olproc.recipes.dto.PrivilegesDTO;
import research.ch.cern.unicos.plugins.olproc.recipes.dto.RecipesTypeDefinitionsDTO;
import research.ch.cern.unicos.plugins.olproc.recipes.view.event.AddRecipeConfigEvent;
import research.ch.cern.unicos.plugins.olproc.recipes.view.event.LoadRecipesDataEvent;

/**
 * Recipes plugin, "configurations" block panel.
 */
class RecipesContentsPanel extends PublicationsContentsPanel<RecipesConfigPanel> {

    private final transient IRecipesView view;
    private final transient IRecipesPresenter presenter;
    private final transient RecipesTypeDefinitionsDTO recipesTypeDefinitionsDTO;
    private final transient PrivilegesDTO privilegesDTO;


    /**
     * Instantiates a new Recipes contents panel.
     *
     * @param view             the view
     * @param presenter        the presenter
     * @param typeDefinitions  the type definitions DTO
     * @param privilegesDTO    the privileges DTO
     */
    RecipesContentsPanel(final IRecipesView view,
                         final IRecipesPresenter presenter,
                         final RecipesTypeDefinitionsDTO typeDefinitions,
                         final PrivilegesDTO privilegesDTO) {
        // The add panel is built before delegating so it can be handed to the super constructor.
        // Registration with the view happens only after the full constructor has returned, so no
        // event reaches a half-built panel.
        this(new RecipesAddPanel(view, presenter, typeDefinitions), view, presenter, typeDefinitions, privilegesDTO);
        view.register(this);
    }


    /**
     * Instantiates a new Recipes contents panel.
     *
     * @param addPanel         the add panel
     * @param view             the view
     * @param presenter        the presenter
     * @param typeDefinitions  the type definitions DTO
     * @param privilegesDTO    the privileges DTO
     */
    private RecipesContentsPanel(final RecipesAddPanel addPanel,
                                 final IRecipesView view,
                                 final IRecipesPresenter presenter,
                                 final RecipesTypeDefinitionsDTO typeDefinitions,
                                 final PrivilegesDTO privilegesDTO) {
        super(view, "Recipes configuration", addPanel);
        this.view = view;
        this.presenter = presenter;
        this.recipesTypeDefinitionsDTO = typeDefinitions;
        // These fields are assigned only after super returns, so they are unset while the super
        // constructor runs.
        this.privilegesDTO = privilegesDTO;

    }


    /**
     * Gets new recipe panel instance.
     *
     * @param event configuration add event
     *
     * @return the new recipe panel instance
     */
    private RecipesConfigPanel getNewRecipePanelInstance(final AddRecipeConfigEvent event) {
        // The recipe class comes from the event, and the privileges are the ones given to this
        // panel. getNewPanelInstance uses empty privileges instead.
        return new RecipesConfigPanel(presenter, view, event.getConfigName(), event.getRecipeClass(),
                this.recipesTypeDefinitionsDTO, this.privilegesDTO);
    }

    @Override
    protected RecipesConfigPanel getNewPanelInstance(final AddConfigEvent event) {
        // A recipe must have a type; without one, "UnRcpType" is used, with empty privileges.
        return new RecipesConfigPanel(presenter, view, event.getConfigName(), "UnRcpType",
                this.recipesTypeDefinitionsDTO, new PrivilegesDTO(Collections.emptyList(), Collections.emptyMap()));
    }

    /**
     * @return the contents of recipes configuration panels
     */
    public List<RecipesConfigurationDTO> getData() {
        // Produces one DTO per config panel, in panel order. Returns an empty list when no panels
        // exist.
        return this.panels.stream().map(RecipesConfigPanel::getRecipeData).collect(Collectors.toList());
    }

    /**
     * Load recipes from load event
     *
     * @param event load event
     */
    @Subscribe
    public void loadRecipes(final LoadRecipesDataEvent event) {
        // Every loaded configuration gets a new panel. Unlike addConfig, no configNotPresent check
        // is made here.
        final RecipeLoadDataDTO loadedData = event.getLoaded();
        // For each loaded data, we generate a dummy AddRecipeConfigEvent. These dummy objects are used to
        // create the new recipe panels.
        for (final RecipesConfigurationDTO configuration : loadedData.getData()) {
            // The recipe type is passed as an empty string.
            final AddRecipeConfigEvent dummyAddEvent = new AddRecipeConfigEvent(configuration.getConfigName(), "",
                 loadedData.getAllowedPublications());

            // We create the new config panel, and load data into it.
            final RecipesConfigPanel addedPanel = getNewRecipePanelInstance(dummyAddEvent);
            // Data is loaded into the panel before it is added, so the panel is already filled
            // when it is shown.
            addedPanel.loadRecipes(configuration);
            this.addNewConfigPanel(configuration.getConfigName(), addedPanel);
        }
    }


    /**
     * Adds new config panel in the configurations tab panel.
     *
     * @param event configuration add event
     */
    @Subscribe
    public void addConfig(final AddRecipeConfigEvent event) {
        // A second add event with an existing name is ignored and creates no panel.
        if (this.configNotPresent(event.getConfigName())) {
            final RecipesConfigPanel panel = getNewRecipePanelInstance(event);
            this.addNewConfigPanel(event.getConfigName(), panel);
        }
    }
}
