package research.ch.cern.unicos.plugins.olproc.publication.dto;

import research.ch.cern.unicos.plugins.olproc.common.dto.InstanceIdentifier;

/**
 * An instance used by a configuration: its alias and its device type.
 */
public class GenericPublicationDTO extends InstanceIdentifier {

    public GenericPublicationDTO(String alias, String deviceTypeName) {
        super(alias, deviceTypeName);
    }
}
