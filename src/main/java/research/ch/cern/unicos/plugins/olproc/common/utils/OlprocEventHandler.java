/*
 * Implements the event handler on java.util.logging: each method logs at the level of its kind,
 * SEVERE, WARNING or INFO. The two prompting methods also open a modal Swing message dialog. The
 * others add the report type in brackets before the message, so handleError("x", t, e) logs "[" +
 * t + "] x" with the exception's stack trace.
 */
package research.ch.cern.unicos.plugins.olproc.common.utils;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.inject.Named;
import javax.swing.JOptionPane;

import research.ch.cern.unicos.userreport.UserReportGenerator;

/**
 * Logs every event; the prompting calls also show a message dialog.
 */
@Named
public class OlprocEventHandler implements IOlprocEventHandler {

    /**
     * One logger named after the class, shared by every instance.
     */
    private static final Logger LOGGER = Logger.getLogger(OlprocEventHandler.class.getName());

    @Override
    public void handleErrorWithPrompt(Exception exception, String message) {
        LOGGER.log(Level.SEVERE, message, exception);
        // A null parent centres the dialog on the screen; the dialog shows only the message, and
        // the exception appears only in the log.
        JOptionPane.showMessageDialog(null, message, "Error", JOptionPane.ERROR_MESSAGE);
    }

    @Override
    public void handleWarningWithPrompt(Exception exception, String message) {
        LOGGER.log(Level.WARNING, message, exception);
        JOptionPane.showMessageDialog(null, message, "Warning", JOptionPane.WARNING_MESSAGE);
    }

    @Override
    public void handleError(String message, UserReportGenerator.type type, Exception exception) {
        LOGGER.log(Level.SEVERE, "[" + type + "] " + message, exception);
    }

    @Override
    public void handleWarning(String message, UserReportGenerator.type type, Exception exception) {
        LOGGER.log(Level.WARNING, "[" + type + "] " + message, exception);
    }

    @Override
    public void handleInfo(String message, UserReportGenerator.type type, Exception exception) {
        LOGGER.log(Level.INFO, "[" + type + "] " + message, exception);
    }

    @Override
    public void handleInfo(String message, UserReportGenerator.type type) {
        // Same form as the three-argument overload, but without a throwable to log.
        LOGGER.log(Level.INFO, "[" + type + "] " + message);
    }
}
