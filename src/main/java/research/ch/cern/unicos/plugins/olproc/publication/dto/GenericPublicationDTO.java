package research.ch.cern.unicos.plugins.olproc.publication.dto;

/**
 * An instance used by a configuration: its alias and its device type.
 */
public class GenericPublicationDTO {
    private final String alias;
    private final String deviceTypeName;

    public GenericPublicationDTO(String alias, String deviceTypeName) {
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
