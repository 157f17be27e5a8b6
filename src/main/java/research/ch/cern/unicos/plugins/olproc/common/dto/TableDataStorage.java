package research.ch.cern.unicos.plugins.olproc.common.dto;

import java.util.List;

/**
 * One spec table: a device type and the aliases of its instances.
 */
public class TableDataStorage {
    private final String deviceTypeName;
    private final List<String> aliases;

    public TableDataStorage(String deviceTypeName, List<String> aliases) {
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
