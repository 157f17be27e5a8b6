package research.ch.cern.unicos.plugins.olproc.recipes.service.preview.converter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javax.inject.Inject;
import javax.inject.Named;

import research.ch.cern.unicos.plugins.olproc.publication.presenter.IRecipesPresenter;
import research.ch.cern.unicos.plugins.olproc.recipes.utils.RecipeHeaderUtil;

/**
 * Transforms the TableModel into the Generator format for recipes.
 *
 */
@Named
public class RecipesPreviewDevicesConverter {

    @Inject
    private IRecipesPresenter presenter;

    /**
     * Expands the device configuration data from the preview to be similar with the generator's recipe format.
     * @param deviceData representing the DTO of data found in the preview
     * @param deviceTypeName  the device root type for the given deviceData parameter
     * @param fullHeader  containing the full header of how the result shall be constructed
     * @return the configuration of the devices, expanded and containing the dpe list and device alias
     */
    List<List<String>> expandDeviceLineToFullEntry(List<List<String>> deviceData, String deviceTypeName, List<String> fullHeader) {
        // Device types without an option list produce no rows at all.
        Optional<List<String>> optionsForDeviceType = presenter.getAllowedPublications().getListOfOptions(deviceTypeName);

        return optionsForDeviceType
                .map(data -> deviceData.stream()
                        .map(singleDeviceData -> expandInstanceData(singleDeviceData, data, fullHeader, deviceTypeName))
                        .flatMap(Collection::stream)
                        .collect(Collectors.toList()))
                .orElse(Collections.emptyList());
    }

    private List<List<String>> expandInstanceData(List<String> singleDeviceData, List<String> optionsForDeviceType, List<String> fullHeader, String deviceTypeName) {
        List<List<String>> expandedInstance = new ArrayList<>();

        // Each of these is -1 if the header lacks the label, and the set calls below would then
        // throw.
        int deviceTypeId = findFieldIndex(fullHeader, "deviceType");
        int deviceAliasId = findFieldIndex(fullHeader, "deviceAlias");
        int dpeId = findFieldIndex(fullHeader, "dpe");

        // Column 0 holds the alias and the following columns are flags. The flag at column i
        // selects option i-1. Example: ["dev1","false","true"] with options [a,b] gives one row
        // with alias dev1 and dpe ".b".
        for (int i = 1; i < singleDeviceData.size(); i++) {
            // Only the exact lowercase string "true" selects an option.
            if ("true".equals(singleDeviceData.get(i))) {
                List<String> singleRow = getPreinitializedArray(fullHeader.size());
                singleRow.set(deviceTypeId, deviceTypeName);
                singleRow.set(deviceAliasId, singleDeviceData.get(0));
                singleRow.set(dpeId, "." + getDpeName(i - 1, optionsForDeviceType));

                expandedInstance.add(singleRow);
            }
        }

        return expandedInstance;
    }

    private String getDpeName(int index, List<String> optionsForDeviceType) {
        return optionsForDeviceType.get(index);
    }

    private List<String> getPreinitializedArray(int fullHeaderSize) {
        // The null-filled list is blanked so that untouched columns hold "" rather than null. Its
        // size always equals the header size.
        List<String> array = new ArrayList<>(Arrays.asList(new String[fullHeaderSize]));
        for (int i = 0; i < fullHeaderSize; i++) {
            array.set(i, "");
        }
        return array;
    }

    private int findFieldIndex(List<String> fullHeader, String fieldName) {
        return IntStream.range(0, fullHeader.size())
                .filter(index -> fieldName.equals(fullHeader.get(index)))
                .findFirst()
                .orElse(-1);
    }

    int getAliasId() {
        return findFieldIndex(RecipeHeaderUtil.getFullHeader().getHeader(), "deviceAlias");
    }
}
