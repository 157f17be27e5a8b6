package research.ch.cern.unicos.plugins.olproc.generator.exception;

import research.ch.cern.unicos.plugins.olproc.common.exception.GenerationFailedException;

/**
 * The user stopped a generation before it completed.
 */
public class InterruptedByUserException extends GenerationFailedException {

    public InterruptedByUserException(String message) {
        super(message);
    }
}
