package research.ch.cern.unicos.plugins.olproc.publication.view.main.publication.components;

import com.google.common.eventbus.Subscribe;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.BorderFactory;
import javax.swing.JTabbedPane;

import research.ch.cern.unicos.plugins.olproc.publication.view.IPublicationView;
import research.ch.cern.unicos.plugins.olproc.publication.view.events.AddConfigEvent;
import research.ch.cern.unicos.plugins.olproc.publication.view.events.ClearConfigEvent;
import research.ch.cern.unicos.ui.components.panels.layout.VerticalStackPanel;

/**
 * The configurations block: the add panel above one tab per configuration. The subclass registers
 * it with the view.
 *
 * @param <P> the configuration panel type
 */
public abstract class PublicationsContentsPanel<P extends ConfigPanel> extends VerticalStackPanel {

    /**
     * The configuration panels, in tab order.
     */
    protected final List<P> panels = new ArrayList<>();

    private final JTabbedPane tabs = new JTabbedPane();

    protected PublicationsContentsPanel(IPublicationView view, String title, PublicationsAddPanel<?> addPanel) {
        setBorder(BorderFactory.createTitledBorder(title));
        tabs.setPreferredSize(new Dimension(900, 450));
        add(addPanel);
        add(tabs);
    }

    protected abstract P getNewPanelInstance(AddConfigEvent event);

    protected boolean configNotPresent(String configName) {
        return getConfigurationsNames().stream().noneMatch(configName::equals);
    }

    protected void addNewConfigPanel(String configName, P panel) {
        panels.add(panel);
        tabs.addTab(configName, panel);
        tabs.setSelectedComponent(panel);
    }

    public List<String> getConfigurationsNames() {
        return panels.stream().map(ConfigPanel::getName).collect(Collectors.toList());
    }

    public List<P> getPanels() {
        return panels;
    }

    /**
     * Removes the selected configuration and stops its panels receiving events.
     */
    public void removeSelectedConfigPanel() {
        int selected = tabs.getSelectedIndex();
        if (selected >= 0) {
            panels.remove(selected).unregister();
            tabs.removeTabAt(selected);
        }
    }

    /**
     * Guava hands an event to the subscribers of its supertypes too; an event of a subtype is left
     * to the subclass's own subscriber, so that what the subtype carries is not lost.
     */
    @Subscribe
    public void addConfig(AddConfigEvent event) {
        if (event.getClass() == AddConfigEvent.class && configNotPresent(event.getConfigName())) {
            addNewConfigPanel(event.getConfigName(), getNewPanelInstance(event));
        }
    }

    @Subscribe
    public void clearConfig(ClearConfigEvent event) {
        panels.forEach(ConfigPanel::unregister);
        panels.clear();
        tabs.removeAll();
    }
}
