package research.ch.cern.unicos.plugins.olproc.publication.view.events;

/**
 * Carries the path to show in a file field.
 */
public class SetPublicationsPathEvent {
    private final String path;

    public SetPublicationsPathEvent(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
