/*
 * Posted by removeSelectedPublication; subscribers use the name to tell which configuration's
 * selected rows to remove.
 */
package research.ch.cern.unicos.plugins.olproc.publication.view.events;

/**
 * Removes the selected instances of one configuration.
 */
public class RemoveSelectedPublicationEvent {
    private final String currentConfigName;

    public RemoveSelectedPublicationEvent(String currentConfigName) {
        this.currentConfigName = currentConfigName;
    }

    public String getCurrentConfigName() {
        return currentConfigName;
    }
}
