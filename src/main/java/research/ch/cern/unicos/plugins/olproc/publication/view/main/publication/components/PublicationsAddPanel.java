package research.ch.cern.unicos.plugins.olproc.publication.view.main.publication.components;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

import research.ch.cern.unicos.plugins.olproc.publication.presenter.IPublicationPresenter;
import research.ch.cern.unicos.plugins.olproc.publication.view.IPublicationView;
import research.ch.cern.unicos.ui.components.panels.layout.HorizontalStackPanel;
import research.ch.cern.unicos.ui.utils.UIFactory;

/**
 * The name field and the Add / Remove buttons of the configurations block. Remove removes the
 * selected configuration; the subclass wires Add and lays the components out.
 *
 * @param <V> the plugin's view
 */
public abstract class PublicationsAddPanel<V extends IPublicationView> extends HorizontalStackPanel {

    protected final JLabel label = new JLabel("Name:");
    protected final JTextField textField = new JTextField(20);
    protected final JButton addButton = UIFactory.createButton("Add", "Add a configuration with this name");
    protected final JButton removeButton = UIFactory.createButton("Remove", "Remove the selected configuration");

    protected PublicationsAddPanel(V view, IPublicationPresenter<V> presenter) {
        removeButton.addActionListener(e -> presenter.removeSelectedConfiguration(view));
        layoutComponents();
    }

    protected abstract void layoutComponents();
}
