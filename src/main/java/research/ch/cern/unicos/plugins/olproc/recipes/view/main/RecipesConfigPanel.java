/*
 * Holds one recipe configuration: the class table from RecipeConfigurationPanel and the per-device
 * tabs of DevicesPane, both built for the same configName. getRecipeData snapshots both into one
 * DTO, loadRecipes pushes a saved DTO back into both, and getPublicationsStream derives the
 * publication list from the device rows. The panel, its class table and each device tab register
 * with the view separately, and unregister releases all of them.
 */
package research.ch.cern.unicos.plugins.olproc.recipes.view.main;

import com.google.common.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import research.ch.cern.unicos.plugins.olproc.common.dto.InstanceIdentifier;
import research.ch.cern.unicos.plugins.olproc.publication.dto.GenericPublicationDTO;
import research.ch.cern.unicos.plugins.olproc.publication.dto.recipes.RecipeDeviceConfigurationDTO;
import research.ch.cern.unicos.plugins.olproc.publication.dto.recipes.RecipesConfigurationDTO;
import research.ch.cern.unicos.plugins.olproc.publication.presenter.IRecipesPresenter;
import research.ch.cern.unicos.plugins.olproc.publication.view.IRecipesView;
import research.ch.cern.unicos.plugins.olproc.publication.view.events.AddPublicationsEvent;
import research.ch.cern.unicos.plugins.olproc.publication.view.main.publication.components.ConfigPanel;
import research.ch.cern.unicos.plugins.olproc.recipes.dto.PrivilegesDTO;
import research.ch.cern.unicos.plugins.olproc.recipes.dto.RecipesTypeDefinitionsDTO;

class RecipesConfigPanel extends ConfigPanel {

   private final transient IRecipesView view;
   private final DevicesPane devicesPane;
   private final RecipeConfigurationPanel recipeConfigurationPanel;
   private final String configName;

   RecipesConfigPanel(final IRecipesPresenter presenter, final IRecipesView view, final String configName, final String recipeClassName,
         final RecipesTypeDefinitionsDTO recipesTypeDefinitionsDTO, final PrivilegesDTO privilegesDTO) {
      super(configName);
      this.view = view;
      this.configName = configName;

      recipeConfigurationPanel = new RecipeConfigurationPanel(presenter, view, recipeClassName, privilegesDTO, configName);
      add(recipeConfigurationPanel);

      devicesPane = new DevicesPane(recipesTypeDefinitionsDTO, presenter, view, configName);
      add(devicesPane);

      view.register(this);
   }

   @Override
   public Stream<GenericPublicationDTO> getPublicationsStream() {
      final List<GenericPublicationDTO> genericPublicationDTOs = new ArrayList<>();
      // Makes one publication per device row from the row's alias in column 0 and the device type.
      // An alias listed under several device types appears once per type.
      for (final RecipeDeviceConfigurationDTO deviceConfiguration : getRecipeData().getDevices()) {
         final String deviceTypeName = deviceConfiguration.getDeviceTypeName();
         genericPublicationDTOs.addAll(deviceConfiguration.getAllRows().stream()
               .map(row -> row.get(0))
               .map(alias -> new GenericPublicationDTO(alias, deviceTypeName))
               .collect(Collectors.toList()));
      }
      return genericPublicationDTOs.stream();
   }

   RecipesConfigurationDTO getRecipeData() {
      // Built fresh from the current table contents on each call.
      return new RecipesConfigurationDTO(configName, recipeConfigurationPanel.getData(), devicesPane.getData());
   }

   @Override
   public void unregister() {
      view.unregister(this);
      // The class table and the device tabs registered themselves separately, so each must be
      // unregistered as well.
      view.unregister(recipeConfigurationPanel);
      devicesPane.unregister();
   }

   private boolean appliesToCurrentPanel(final String configName) {
      // Compares against the component's name rather than the configName field.
      return getName().equals(configName);
   }

   void loadRecipes(final RecipesConfigurationDTO configuration) {
      // The class rows replace that table wholesale, while the device rows are merged into the
      // tabs through addPublication, so existing publications remain.
      recipeConfigurationPanel.loadRecipes(configuration.getConfiguration());
      devicesPane.loadRecipes(configuration.getDevices());
   }

   @Subscribe
   public void addPublications(final AddPublicationsEvent event) {
      if (appliesToCurrentPanel(event.getConfigName())) {
         // Each identifier is routed to the tab of its device type, and every one gets the same
         // element names ticked.
         for (final InstanceIdentifier identifier : event.getPublications()) {
            devicesPane.addPublication(identifier, event.getElementNames());
         }
      }
   }
}
