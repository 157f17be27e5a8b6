/*
 * Holds recipe type names and, per device type, the list of dpe names parsed by
 * RecipesDeviceNamesService; the two helper getters read that same map.
 */
package research.ch.cern.unicos.plugins.olproc.recipes.dto;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class RecipesTypeDefinitionsDTO {
    private final Map<String, List<String>> recipesPerDevice;
    private final List<String> recipeTypes;

    public RecipesTypeDefinitionsDTO(Map<String, List<String>> recipesPerDevice,
                                     List<String> recipeTypes) {
        this.recipesPerDevice = recipesPerDevice;
        this.recipeTypes = recipeTypes;
    }

    public Map<String, List<String>> getRecipesPerDevice() {
        return recipesPerDevice;
    }

    public List<String> getRecipeTypes() {
        return recipeTypes;
    }

    /**
     * The map's keys are the device types accepted for recipes, as used by isValidDeviceForRecipe;
     * this is the map's live key view.
     */
    public Set<String> getValidRecipeDevices() {
        return getRecipesPerDevice().keySet();
    }

    /**
     * Gives null for a device type that is not a key.
     */
    public List<String> getRecipesForDevice(String deviceTypeName) {
        return getRecipesPerDevice().get(deviceTypeName);
    }


}
