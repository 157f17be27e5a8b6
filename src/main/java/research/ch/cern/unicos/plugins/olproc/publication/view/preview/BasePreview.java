package research.ch.cern.unicos.plugins.olproc.publication.view.preview;

import javax.swing.BorderFactory;
import javax.swing.JTable;

import research.ch.cern.unicos.ui.components.panels.layout.VerticalStackPanel;

/**
 * The titled table of generated rows.
 *
 * @param <D> the rows of the table
 */
public abstract class BasePreview<D> extends VerticalStackPanel {

    protected final JTable dataTable = new JTable();

    protected BasePreview(String title) {
        setBorder(BorderFactory.createTitledBorder(title));
    }

    public abstract D getData();
}
