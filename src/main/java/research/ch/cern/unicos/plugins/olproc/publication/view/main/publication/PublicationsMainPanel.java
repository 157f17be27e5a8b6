/*
 * Stacks the file location panel, the configurations block and a Save button vertically, in the
 * order they are added. A click on Save calls the subclass's save. The getters let other code
 * reach the file path, the configuration panels and the button.
 */
package research.ch.cern.unicos.plugins.olproc.publication.view.main.publication;

import javax.swing.JButton;

import research.ch.cern.unicos.plugins.olproc.publication.view.main.publication.components.AbstractPublicationsFileLocationPanel;
import research.ch.cern.unicos.plugins.olproc.publication.view.main.publication.components.ConfigPanel;
import research.ch.cern.unicos.plugins.olproc.publication.view.main.publication.components.PublicationsContentsPanel;
import research.ch.cern.unicos.ui.components.panels.layout.VerticalStackPanel;
import research.ch.cern.unicos.ui.utils.UIFactory;

/**
 * The file location panel, the configurations and the Save button, one above the other. Save
 * starts disabled, as the file field starts empty.
 *
 * @param <P> the configuration panel type
 */
public abstract class PublicationsMainPanel<P extends ConfigPanel> extends VerticalStackPanel {

    private final AbstractPublicationsFileLocationPanel fileLocationPanel;
    private final PublicationsContentsPanel<P> contentsPanel;
    /**
     * Exposed through getButton so that other code can enable Save once a file path exists.
     */
    private final JButton button = UIFactory.createButton("Save", "Save the configurations to the file");

    protected PublicationsMainPanel(AbstractPublicationsFileLocationPanel fileLocationPanel,
                                    PublicationsContentsPanel<P> contentsPanel) {
        this.fileLocationPanel = fileLocationPanel;
        this.contentsPanel = contentsPanel;
        button.setEnabled(false);
        // save is only referenced inside the lambda, not called, so the subclass's fields are
        // initialised before the first click reaches it.
        button.addActionListener(e -> save());
        add(fileLocationPanel);
        add(contentsPanel);
        add(UIFactory.encloseInPanel(button));
    }

    protected abstract void save();

    public JButton getButton() {
        return button;
    }

    public AbstractPublicationsFileLocationPanel getFileLocationPanel() {
        return fileLocationPanel;
    }

    public PublicationsContentsPanel<P> getContentsPanel() {
        return contentsPanel;
    }
}
