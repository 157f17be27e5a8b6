package research.ch.cern.unicos.plugins.olproc.publication.dto.recipes;

import java.util.Arrays;
import java.util.List;

/**
 * One device tab of a configuration: the device type, the tab header and its rows.
 */
public class RecipeDeviceConfigurationDTO {
    private final String deviceTypeName;
    private final List<String> header;
    private final List<List<String>> rows;

    public RecipeDeviceConfigurationDTO(String deviceTypeName, String[] header, List<List<String>> rows) {
        this.deviceTypeName = deviceTypeName;
        this.header = Arrays.asList(header);
        this.rows = rows;
    }

    public String getDeviceTypeName() {
        return deviceTypeName;
    }

    public List<String> getHeader() {
        return header;
    }

    public List<List<String>> getAllRows() {
        return rows;
    }
}
