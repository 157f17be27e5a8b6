package research.ch.cern.unicos.plugins.olproc.publication.view.main.publication.components;

import java.util.stream.Stream;

import research.ch.cern.unicos.plugins.olproc.publication.dto.GenericPublicationDTO;
import research.ch.cern.unicos.ui.components.panels.layout.VerticalStackPanel;

/**
 * The tab of one configuration, named after it.
 */
public abstract class ConfigPanel extends VerticalStackPanel {

    protected ConfigPanel(String configName) {
        setName(configName);
    }

    /**
     * The instances that this configuration uses.
     */
    public abstract Stream<GenericPublicationDTO> getPublicationsStream();

    /**
     * Stops this panel and its children receiving events.
     */
    public abstract void unregister();
}
