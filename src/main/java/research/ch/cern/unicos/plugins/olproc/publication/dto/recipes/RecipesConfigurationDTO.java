/*
 * Immutable holder of one recipe configuration as the window shows it: its name, the rows of its
 * class table and one entry for each device tab. RecipesDataDTO, RecipeLoadDataDTO and
 * RecipesTemplateSaveDataDTO carry lists of it.
 */
package research.ch.cern.unicos.plugins.olproc.publication.dto.recipes;

import java.util.List;

/**
 * One recipe configuration: its name, its class table rows and its device tabs.
 */
public class RecipesConfigurationDTO {
    private final String configName;
    /**
     * Each inner list is one class-table row of cells; the list is stored as passed, without a
     * copy.
     */
    private final List<List<String>> configuration;
    private final List<RecipeDeviceConfigurationDTO> devices;

    public RecipesConfigurationDTO(String configName, List<List<String>> configuration,
                                   List<RecipeDeviceConfigurationDTO> devices) {
        this.configName = configName;
        this.configuration = configuration;
        this.devices = devices;
    }

    public String getConfigName() {
        return configName;
    }

    public List<List<String>> getConfiguration() {
        return configuration;
    }

    public List<RecipeDeviceConfigurationDTO> getDevices() {
        return devices;
    }
}
