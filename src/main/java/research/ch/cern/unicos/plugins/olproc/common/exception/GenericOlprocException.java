package research.ch.cern.unicos.plugins.olproc.common.exception;

/**
 * Checked base of the failures that the plugin reports to the user.
 */
public class GenericOlprocException extends Exception {

    public GenericOlprocException(String message) {
        super(message);
    }

    public GenericOlprocException(Throwable cause) {
        super(cause);
    }

    public GenericOlprocException(String message, Throwable cause) {
        super(message, cause);
    }
}
