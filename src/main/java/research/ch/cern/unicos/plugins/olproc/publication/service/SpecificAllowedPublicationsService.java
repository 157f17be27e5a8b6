package research.ch.cern.unicos.plugins.olproc.publication.service;

import research.ch.cern.unicos.plugins.olproc.publication.dto.ComboboxChoicesDTO;
import research.ch.cern.unicos.updates.registry.UabResource;

/**
 * Gives the element names allowed for each device type of a plugin.
 */
public interface SpecificAllowedPublicationsService {

    ComboboxChoicesDTO getElements(UabResource currentUabResource, String configsPath);
}
