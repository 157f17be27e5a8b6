package research.ch.cern.unicos.plugins.olproc.publication.view.main.publication;

import javax.swing.JFrame;

import research.ch.cern.unicos.plugins.olproc.publication.view.main.publication.components.ConfigPanel;

/**
 * The main window of a publication plugin; the subclass adds the main panel and packs.
 *
 * @param <P> the configuration panel type
 */
public class PublicationMainWindow<P extends ConfigPanel> extends JFrame implements IPublicationMainWindow {

    private final PublicationsMainPanel<P> mainPanel;

    public PublicationMainWindow(PublicationsMainPanel<P> mainPanel) {
        this.mainPanel = mainPanel;
    }

    public void setWindowTitle(String title) {
        setTitle(title);
    }

    public PublicationsMainPanel<P> getMainPanel() {
        return mainPanel;
    }
}
