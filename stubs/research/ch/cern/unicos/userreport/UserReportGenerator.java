/*
 * Stand-in for the outside user report library: only the report types that the plugin names.
 */
package research.ch.cern.unicos.userreport;

/**
 * The user report; the plugin only names its entry types.
 */
public class UserReportGenerator {

    /**
     * What an entry of the report is about.
     */
    public enum type {
        DATA,
        PROGRAM
    }
}
