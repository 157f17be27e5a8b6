/*
 * Moves configuration-level values between a recipe configuration entry and its device rows,
 * working by column index. mergeConfigWithInstances removes the configuration entry from the map
 * and copies each non-empty field into the same column of every device row. It returns the indexes
 * of those columns. separateGeneratedConfigFromInstances takes such a column set and splits
 * generated rows into one configuration row per name plus blanked instance rows.
 */
package research.ch.cern.unicos.plugins.olproc.recipes.service.preview.converter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiFunction;

import javax.inject.Named;

import org.apache.commons.lang.StringUtils;

/**
 * Transforms the read generated recipes configuration from the generator in the proper recipes configuration entities.
 *
 */
@Named
public class RecipesConfigSeparatorService {

    /**
     * Fill with the new configuration object the non generated fields from the generated configuration.
     * @return the indexes of the columns that contain filled information in the given object (= which are not generated)
     */
    public Set<Integer> mergeConfigWithInstances(Map<String, List<List<String>>> allData, String configName) {
        Set<Integer> filledConfigColumns = new HashSet<>();
        String configKey = RecipesPreviewDataConverterService.CONFIGURATION_ENTRY + configName;

        // If the key is absent, get returns null and the next line throws a NullPointerException;
        // only the first configuration row is read.
        List<List<String>> config = allData.get(configKey);
        List<String> configData = config.get(0);
        // Removed before the loop so that the configuration row itself is not treated as a device
        // row and overwritten.
        allData.remove(configKey);

        for (Map.Entry<String, List<List<String>>> entry : allData.entrySet()) {
            List<List<String>> deviceRows = entry.getValue();

            // Example: configData ["", "x"] records column 1 and writes "x" at index 1 of every
            // device row; each row must hold at least configData.size() cells.
            for (int i = 0; i < configData.size(); i++) {
                String configField = configData.get(i);

                if (StringUtils.isNotEmpty(configField)) {
                    filledConfigColumns.add(i);
                    for (List<String> row : deviceRows) {
                        row.set(i, configField);
                    }
                }
            }
        }
        return filledConfigColumns;
    }

    public Map<String, List<List<String>>> separateGeneratedConfigFromInstances(Map<String, List<List<String>>> generatedConfigurations,
                                                                                List<List<String>> generatedSingleConfig, Set<Integer> filledColumns) {
        // The copy is shallow, so instances added under an existing key are appended to the
        // caller's own lists.
        Map<String, List<List<String>>> splitConfigurations = new HashMap<>(generatedConfigurations);

        for (List<String> row : generatedSingleConfig) {
            String realConfigName = row.get(0);
            // Only the first row with a given name adds a configuration row, so two rows named c1
            // give [config, instance, instance].
            if (!splitConfigurations.containsKey(realConfigName)) {
                List<List<String>> generatedRows = new ArrayList<>();
                generatedRows.add(extractGeneratedConfig(filledColumns, row));
                splitConfigurations.put(realConfigName, generatedRows);
            }

            List<String> instanceData = extractGeneratedInstance(filledColumns, row);
            splitConfigurations.get(realConfigName).add(instanceData);
        }
        return splitConfigurations;
    }

    private List<String> extractGeneratedInstance(Set<Integer> filledColumns, List<String> row) {
        // Example: filledColumns {2} and row [a,b,c,d] give the instance [a,b,"",d] and the
        // configuration ["","",c,""].
        return extract(filledColumns, row, Set::contains);
    }

    private List<String> extractGeneratedConfig(Set<Integer> filledColumns, List<String> row) {
        return extract(filledColumns, row, (configFilledColumns, i) -> !configFilledColumns.contains(i));
    }

    /**
     * The output always has the row's length; columns where the condition holds become empty
     * strings.
     */
    private List<String> extract(Set<Integer> filledColumns, List<String> row, BiFunction<Set<Integer>, Integer, Boolean> condition) {
        List<String> extractedData = new ArrayList<>();
        for (int i = 0; i < row.size(); i++) {
            if (condition.apply(filledColumns, i)) {
                extractedData.add("");
            } else {
                extractedData.add(row.get(i));
            }
        }
        return extractedData;
    }
}
