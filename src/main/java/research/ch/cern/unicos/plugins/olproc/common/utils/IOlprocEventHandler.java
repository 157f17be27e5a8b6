package research.ch.cern.unicos.plugins.olproc.common.utils;

import research.ch.cern.unicos.userreport.UserReportGenerator;

/**
 * Reports what happens to the user: the prompting calls show a dialog, the others only log.
 */
public interface IOlprocEventHandler {

    void handleErrorWithPrompt(Exception exception, String message);

    void handleWarningWithPrompt(Exception exception, String message);

    void handleError(String message, UserReportGenerator.type type, Exception exception);

    void handleWarning(String message, UserReportGenerator.type type, Exception exception);

    void handleInfo(String message, UserReportGenerator.type type, Exception exception);

    void handleInfo(String message, UserReportGenerator.type type);
}
