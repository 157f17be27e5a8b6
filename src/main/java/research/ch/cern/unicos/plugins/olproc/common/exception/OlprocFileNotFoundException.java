package research.ch.cern.unicos.plugins.olproc.common.exception;

/**
 * An input file that does not exist.
 */
public class OlprocFileNotFoundException extends GenericOlprocException {

    public OlprocFileNotFoundException(String message) {
        super(message);
    }
}
