/*
 * Shows one tab per recipe device type and routes publications to the tab of their device type.
 * The constructor builds a RecipeTab for each name from getValidRecipeDevices and keeps it in a
 * map keyed by that name. addPublication and loadRecipes look tabs up in that map, while getData
 * and unregister fan out to every tab. loadRecipes turns saved rows back into addPublication
 * calls.
 */
package research.ch.cern.unicos.plugins.olproc.recipes.view.main;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.swing.JTabbedPane;

import research.ch.cern.unicos.plugins.olproc.common.dto.InstanceIdentifier;
import research.ch.cern.unicos.plugins.olproc.publication.dto.recipes.RecipeDeviceConfigurationDTO;
import research.ch.cern.unicos.plugins.olproc.publication.presenter.IRecipesPresenter;
import research.ch.cern.unicos.plugins.olproc.publication.view.IRecipesView;
import research.ch.cern.unicos.plugins.olproc.recipes.dto.RecipesTypeDefinitionsDTO;

class DevicesPane extends JTabbedPane {

   /**
    * Keyed by device type name. It is a HashMap, so getData returns tab data in no fixed order,
    * not in tab order.
    */
   private final Map<String, RecipeTab> tabs = new HashMap<>();

   DevicesPane(final RecipesTypeDefinitionsDTO recipesTypeDefinitionsDTO, final IRecipesPresenter presenter, final IRecipesView view,
         final String configName) {
      for (final String deviceName : recipesTypeDefinitionsDTO.getValidRecipeDevices()) {
         final RecipeTab recipeTab = new RecipeTab(deviceName, recipesTypeDefinitionsDTO.getRecipesForDevice(deviceName), presenter, view,
               configName);
         tabs.put(deviceName, recipeTab);
         addTab(deviceName, recipeTab);
      }
   }

   void addPublication(final InstanceIdentifier identifier, final List<String> elementNames) {
      // An identifier whose device type has no tab is dropped without an error.
      Optional.ofNullable(tabs.get(identifier.getDeviceTypeName()))
            .ifPresent(tab -> tab.addPublication(identifier.getAlias(), elementNames));
   }

   public List<RecipeDeviceConfigurationDTO> getData() {
      return tabs.values().stream().map(RecipeTab::getData).collect(Collectors.toList());
   }

   void loadRecipes(final List<RecipeDeviceConfigurationDTO> devices) {
      for (final RecipeDeviceConfigurationDTO device : devices) {
         final String deviceType = device.getDeviceTypeName();
         for (final List<String> row : device.getAllRows()) {
            final List<String> selectedElementNames = getSelectedElementNames(row, device.getHeader());
            // The identifier is built from the row's first cell, the alias, and the device type of
            // the enclosing DTO.
            addPublication(new InstanceIdentifier(row.get(0), deviceType), selectedElementNames);
         }
      }
   }

   /**
    * Collects the header names of the cells from column 1 on that read "true" in any letter case;
    * column 0 is the alias. Example: header [alias, A, B] and row [x, TRUE, false] give [A].
    */
   private List<String> getSelectedElementNames(final List<String> row, final List<String> header) {
      final List<String> selectedElementNames = new ArrayList<>();
      for (int i = 1; i < row.size(); i++) {
         if ("true".equalsIgnoreCase(row.get(i))) {
            selectedElementNames.add(header.get(i));
         }
      }
      return selectedElementNames;
   }

   void unregister() {
      tabs.values().forEach(RecipeTab::unregister);
   }
}
