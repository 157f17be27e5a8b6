package research.ch.cern.unicos.plugins.olproc.publication.view.events;

/**
 * Tells the file panel whether a path is present, so that its Load button follows.
 */
public class EnableLoadButtonEvent {
    private final boolean pathsPresent;

    public EnableLoadButtonEvent(boolean pathsPresent) {
        this.pathsPresent = pathsPresent;
    }

    public boolean isPathsPresent() {
        return pathsPresent;
    }
}
