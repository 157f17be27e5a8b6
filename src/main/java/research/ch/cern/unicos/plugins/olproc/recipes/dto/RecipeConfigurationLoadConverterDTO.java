/*
 * Accumulates one named recipe configuration: its rows as string lists, and its devices grouped by
 * type and then alias, each alias holding its dpe names. Callers fill it through the two add
 * methods, and the getters return the live collections.
 */
package research.ch.cern.unicos.plugins.olproc.recipes.dto;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RecipeConfigurationLoadConverterDTO {
    private final String configName;
    private final Map<String, Map<String, List<String>>> devices;
    private final List<List<String>> configuration;

    public RecipeConfigurationLoadConverterDTO(String configName) {
        this.devices = new LinkedHashMap<>();
        this.configuration = new ArrayList<>();
        this.configName = configName;
    }

    public void addToConfiguration(List<String> configurationRow) {
        configuration.add(configurationRow);
    }

    /**
     * Creates the type and alias entries on first use, keeping insertion order throughout; e.g.
     * adding (T, A, x) then (T, A, y) gives {T: {A: [x, y]}}.
     */
    public void addToDevices(String type, String alias, String dpe) {
        devices.computeIfAbsent(type, key -> new LinkedHashMap<>())
                .computeIfAbsent(alias, key -> new ArrayList<>())
                .add(dpe);
    }

    public String getConfigName() {
        return configName;
    }

    public Map<String, Map<String, List<String>>> getDevices() {
        return devices;
    }

    public List<List<String>> getConfiguration() {
        return configuration;
    }
}
