package research.ch.cern.unicos.plugins.olproc.common.exception;

/**
 * The generation of a preview did not complete.
 */
public class GenerationFailedException extends GenericOlprocException {

    public GenerationFailedException(String message) {
        super(message);
    }

    public GenerationFailedException(Throwable cause) {
        super(cause);
    }
}
