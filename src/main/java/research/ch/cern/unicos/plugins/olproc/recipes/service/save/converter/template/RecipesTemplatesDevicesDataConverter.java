/*
 * Expands each device configuration into one RcpClass per selected DPE of each instance row. A
 * row's first cell is the device alias, and each later cell equal to the string "true" selects the
 * DPE named by the header at the same index. convertDevices flattens these lists across rows and
 * devices, keeping device, row and column order.
 */
package research.ch.cern.unicos.plugins.olproc.recipes.service.save.converter.template;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javax.inject.Named;

import research.ch.cern.unicos.plugins.extendedconfig.recipes.recipeclass.RcpClass;
import research.ch.cern.unicos.plugins.olproc.publication.dto.recipes.RecipeDeviceConfigurationDTO;

/**
 * Converter service for device instances data in the recipes templates.
 */
@Named
public class RecipesTemplatesDevicesDataConverter {

    /**
     * Convert the DTOs for all the devices in the given configuration in the needed data format for
     * saving the data
     *
     * @param devices - the DTOs for all the devices in the configuration
     * @return the data format expected for saving the data
     */
    List<RcpClass> convertDevices(final List<RecipeDeviceConfigurationDTO> devices) {
        return devices.stream()
                .map(this::convertSingleDevice)
                .flatMap(Collection::stream)
                .collect(Collectors.toList());
    }

    private List<RcpClass> convertSingleDevice(final RecipeDeviceConfigurationDTO device) {
        return device.getAllRows().stream()
                .map(instanceDataRow -> convertSingleRow(
                        device.getDeviceTypeName(),
                        device.getHeader().toArray(new String[device.getHeader().size()]),
                        instanceDataRow
                ))
                .flatMap(Collection::stream)
                .collect(Collectors.toList());
    }

    private List<RcpClass> convertSingleRow(
            final String deviceTypeName,
            final String[] header,
            final List<String> instanceColumns) {
        final List<Integer> existingDpeIndexes = getSelectedDpeIndexes(instanceColumns);
        return getRcpClassesForSingleRow(deviceTypeName, header, instanceColumns, existingDpeIndexes);
    }

    private List<Integer> getSelectedDpeIndexes(final List<String> instanceColumns) {
        // Index 0 holds the alias and is skipped; only the exact lower-case string "true" counts,
        // so ["dev1","true","false","true"] yields indexes 1 and 3.
        return IntStream.range(1, instanceColumns.size())
                .filter(index -> "true".equals(instanceColumns.get(index)))
                .boxed()
                .collect(Collectors.toList());
    }

    private List<RcpClass> getRcpClassesForSingleRow(
            final String deviceTypeName,
            final String[] header,
            final List<String> instanceColumns,
            final List<Integer> existingDpeIndexes) {
        // With header [alias, A, B, C] and indexes 1 and 3 this gives two classes for dev1, with
        // DPEs A and C; a row with nothing selected adds no classes.
        return existingDpeIndexes.stream()
                .map(selectedDpeIndex -> getRcpClass(deviceTypeName, header[selectedDpeIndex], instanceColumns))
                .collect(Collectors.toList());
    }

    private RcpClass getRcpClass(final String deviceTypeName, final String value, final List<String> instanceColumns) {
        RcpClass rcpClass = new RcpClass();
        // Each class carries exactly one alias, the row's first cell, together with the device
        // type name and a single DPE.
        rcpClass.getDeviceAlias().add(instanceColumns.get(0));
        rcpClass.setDeviceType(deviceTypeName);
        rcpClass.setDpe(value);
        return rcpClass;
    }
}
