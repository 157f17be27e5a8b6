/*
 * Carries the instances, the element names and the target configuration name that
 * PublicationView.addPublications posts. The constructor keeps the lists passed in.
 */
package research.ch.cern.unicos.plugins.olproc.publication.view.events;

import java.util.List;

import research.ch.cern.unicos.plugins.olproc.common.dto.InstanceIdentifier;

/**
 * Adds instances, with the chosen element names, to one configuration.
 */
public class AddPublicationsEvent {
    private final List<InstanceIdentifier> publications;
    /**
     * These names apply to every instance in publications. In the tests, AP_TankLevel and
     * AP_FlowRate both get MPosR.
     */
    private final List<String> elementNames;
    /**
     * Identifies which configuration's panels should act on the event.
     */
    private final String configName;

    public AddPublicationsEvent(List<InstanceIdentifier> publications, List<String> elementNames, String configName) {
        this.publications = publications;
        this.elementNames = elementNames;
        this.configName = configName;
    }

    public List<InstanceIdentifier> getPublications() {
        return publications;
    }

    public List<String> getElementNames() {
        return elementNames;
    }

    public String getConfigName() {
        return configName;
    }
}
