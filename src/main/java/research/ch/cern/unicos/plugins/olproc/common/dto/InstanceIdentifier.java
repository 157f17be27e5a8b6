package research.ch.cern.unicos.plugins.olproc.common.dto;

/**
 * One device instance of the spec: its alias and its device type.
 */
public class InstanceIdentifier {
    private final String alias;
    private final String deviceTypeName;

    public InstanceIdentifier(String alias, String deviceTypeName) {
        this.alias = alias;
        this.deviceTypeName = deviceTypeName;
    }

    public String getAlias() {
        return alias;
    }

    public String getDeviceTypeName() {
        return deviceTypeName;
    }
}
