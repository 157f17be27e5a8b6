package research.ch.cern.unicos.plugins.olproc.common.dto;

import java.util.List;

/**
 * The aliases of one device type that the spec colours because a configuration uses them.
 */
public class RowsToColorDTO {
    private final String deviceTypeName;
    private final List<String> aliases;

    public RowsToColorDTO(String deviceTypeName, List<String> aliases) {
        this.deviceTypeName = deviceTypeName;
        this.aliases = aliases;
    }

    public String getDeviceTypeName() {
        return deviceTypeName;
    }

    public List<String> getAliases() {
        return aliases;
    }
}
