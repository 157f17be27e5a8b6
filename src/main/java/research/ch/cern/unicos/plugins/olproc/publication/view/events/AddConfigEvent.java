/*
 * Carries a configuration name and its combo box choices. PublicationView.addConfig posts it, and
 * PublicationsContentsPanel adds a tab only for this exact class and only when the name is new.
 */
package research.ch.cern.unicos.plugins.olproc.publication.view.events;

import research.ch.cern.unicos.plugins.olproc.publication.dto.ComboboxChoicesDTO;

/**
 * Asks for a new configuration with the given name.
 */
public class AddConfigEvent {
    private final String configName;
    private final ComboboxChoicesDTO elements;

    public AddConfigEvent(String configName, ComboboxChoicesDTO elements) {
        this.configName = configName;
        this.elements = elements;
    }

    public String getConfigName() {
        return configName;
    }

    public ComboboxChoicesDTO getElements() {
        return elements;
    }
}
