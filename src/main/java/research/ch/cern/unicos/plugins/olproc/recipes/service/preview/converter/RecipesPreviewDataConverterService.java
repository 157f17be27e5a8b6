package research.ch.cern.unicos.plugins.olproc.recipes.service.preview.converter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import research.ch.cern.unicos.plugins.olproc.publication.dto.recipes.RecipeDeviceConfigurationDTO;
import research.ch.cern.unicos.plugins.olproc.publication.dto.recipes.RecipesConfigurationDTO;
import research.ch.cern.unicos.plugins.olproc.publication.dto.recipes.RecipesDataDTO;
import research.ch.cern.unicos.plugins.olproc.recipes.utils.RecipeHeaderUtil;

/**
 * Transforms the TableModel into the Generator format for recipes.
 *
 */
@Named
public class RecipesPreviewDataConverterService {

    /**
     * Represents the string that precedes the configuration name in the incoming data.
     */
    static final String CONFIGURATION_ENTRY = "ConfigurationEntry:";

    @Inject
    private RecipesPreviewConfigurationConverter recipesPreviewConfigurationConverter;

    @Inject
    private RecipesPreviewDevicesConverter recipesPreviewDevicesConverter;

    /**
     * Converts the data from the PublicationTableModel into the data format required by the generator.
     *
     * @param data representing the DTO of data from the model to be converted
     * @return the model data in a format understood by the generator.
     */
    public Map<String, List<List<String>>> convertToGeneratorFormat(RecipesDataDTO data) {
        List<String> fullHeader = RecipeHeaderUtil.getFullHeader().getHeader();
        List<String> configurationHeader = RecipeHeaderUtil.getConfigurationHeader().getHeader();
        // Insertion order is kept, so each configuration entry precedes the device types first
        // added after it.
        Map<String, List<List<String>>> recipesInGeneratorFormat = new LinkedHashMap<>();

        for (RecipesConfigurationDTO recipeConfiguration : data.getData()) {
            List<List<String>> configurationEntry = recipesPreviewConfigurationConverter
                    .expandConfigurationLinesToFullEntries(recipeConfiguration.getConfiguration(), fullHeader,
                            configurationHeader, recipeConfiguration.getConfigName());
            // The prefix keeps configuration keys apart from device-type keys.
            // RecipesConfigSeparatorService looks entries up with the same prefix. A repeated
            // configuration name replaces the earlier entry but keeps its original position.
            recipesInGeneratorFormat.put(CONFIGURATION_ENTRY + recipeConfiguration.getConfigName(), configurationEntry);

            convertDevices(fullHeader, recipesInGeneratorFormat, recipeConfiguration);
        }

        return recipesInGeneratorFormat;
    }

    private void convertDevices(List<String> fullHeader, Map<String, List<List<String>>> recipesInGeneratorFormat,
                                RecipesConfigurationDTO recipeConfiguration) {
        for (RecipeDeviceConfigurationDTO deviceData : recipeConfiguration.getDevices()) {
            String deviceTypeName = deviceData.getDeviceTypeName();

            // Rows for the same device type from several configurations accumulate under one
            // shared key.
            recipesInGeneratorFormat
                    .computeIfAbsent(deviceTypeName, key -> new ArrayList<>())
                    .addAll(recipesPreviewDevicesConverter.expandDeviceLineToFullEntry(deviceData.getAllRows(), deviceTypeName, fullHeader));
        }
    }

    /**
     * Returns the column of deviceAlias in the full header, or -1 if it is absent.
     */
    public int getAliasId() {
        return recipesPreviewDevicesConverter.getAliasId();
    }
}
