/*
 * Wraps reflection failures from IntrospectorService in the project's generic exception type, so
 * callers catch one type.
 */
package research.ch.cern.unicos.plugins.olproc.recipes.exception;

import research.ch.cern.unicos.plugins.olproc.common.exception.GenericOlprocException;

public class OlprocReflectionException extends GenericOlprocException {
    public OlprocReflectionException(Exception ex) {
        super(ex);
    }
}
