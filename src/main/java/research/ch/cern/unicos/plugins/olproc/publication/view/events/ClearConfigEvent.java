package research.ch.cern.unicos.plugins.olproc.publication.view.events;

/**
 * Posted on the view's event bus; carries no data.
 */
public class ClearConfigEvent {
}
