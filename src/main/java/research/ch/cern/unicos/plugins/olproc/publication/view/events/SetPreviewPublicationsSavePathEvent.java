package research.ch.cern.unicos.plugins.olproc.publication.view.events;

/**
 * Carries the path to show in a file field.
 */
public class SetPreviewPublicationsSavePathEvent {
    private final String path;

    public SetPreviewPublicationsSavePathEvent(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
