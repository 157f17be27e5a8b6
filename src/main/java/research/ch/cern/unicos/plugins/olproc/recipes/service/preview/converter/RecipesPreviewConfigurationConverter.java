package research.ch.cern.unicos.plugins.olproc.recipes.service.preview.converter;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.inject.Named;

/**
 * Transforms the TableModel into the Generator format for recipes.
 *
 */
@Named
public class RecipesPreviewConfigurationConverter {

    /**
     * Expands the configuration data from the preview to be the same header as the fullHeader and to be in accordance
     * with the generator's expected configuration format.
     *
     * @param recipeConfiguration  representing the configuration data found in the preview
     * @param fullHeader  containing the full header of how the result shall look like
     * @param configurationHeader containing the header column headings of the incoming recipeConfiguration config
     * @param configName  name of the configuration
     * @return the configuration lines expanded to the full header, with the configuration name set as the first field
     * of the first line.
     */
    List<List<String>> expandConfigurationLinesToFullEntries(List<List<String>> recipeConfiguration,
                                                             List<String> fullHeader, List<String> configurationHeader, String configName) {

        // Each preview line is expanded on its own against the same two headers.
        List<List<String>> configuration = recipeConfiguration.stream()
                .map(data -> expandSingleConfigurationLine(data, fullHeader, configurationHeader))
                .collect(Collectors.toList());
        // An empty recipeConfiguration makes this fail, because there is no first line to name.
        setConfigurationName(configName, configuration);

        return configuration;
    }

    /**
     * Replaces the data from the values found in the data argument with the one found in the configurationHeader
     * parameter, bound by the position defined in the fullHeader.
     * In other terms, this method put data in the right columns from the given entry to create a "full entry"
     *
     * @param data              the data to be put in correct positions
     * @param fullHeader        the full header that defines the final position of data inside the list
     * @param configurationHeader the configuration header that defines the data that is present in the list
     */
    private List<String> expandSingleConfigurationLine(List<String> data, List<String> fullHeader,
                                                       List<String> configurationHeader) {
        List<String> entryLine = new ArrayList<>();

        for (String label : fullHeader) {
            // A label repeated in configurationHeader always takes its first position. data must
            // be at least as long as the highest index found.
            int index = configurationHeader.indexOf(label);

            if (index != -1) {
                entryLine.add(data.get(index));
            } else {
                // Example: fullHeader [A,B,C], configurationHeader [C,A] and data [x,y] give
                // [y,"",x].
                entryLine.add("");
            }
        }

        return entryLine;
    }

    /**
     * Retrieves the first row from the given configuration. The configuration is stored as a two dimensional List to be
     * similar to the devices' configuration.
     *
     * @param configuration the configuration from which the first item from the list will be retrieved
     * @return the configuration's first row
     */
    private List<String> getFirstConfigurationRow(List<List<String>> configuration) {
        return configuration.get(0);
    }

    /**
     * Sets the given configuration name as the first field inside the first column of the current configuration.
     *
     * @param configName representing the new name of the configuration
     */
    private void setConfigurationName(String configName, List<List<String>> configuration) {
        // Column 0 is overwritten whatever its label in the full header, and only on the first
        // line. The remaining lines keep their own values.
        getFirstConfigurationRow(configuration).set(0, configName);
    }

}
