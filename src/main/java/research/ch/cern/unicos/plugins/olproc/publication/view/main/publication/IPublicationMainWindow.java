package research.ch.cern.unicos.plugins.olproc.publication.view.main.publication;

/**
 * The main window of a publication plugin, as the host sees it.
 */
public interface IPublicationMainWindow {

    boolean isVisible();
}
