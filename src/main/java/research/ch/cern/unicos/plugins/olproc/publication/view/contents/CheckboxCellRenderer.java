/*
 * Renders one model column's cells as a centred check box that is ticked when the cell's text is
 * true. A single component instance is reused for every cell.
 */
package research.ch.cern.unicos.plugins.olproc.publication.view.contents;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Shows the "true"/"false" cells of one model column as a check box.
 */
public class CheckboxCellRenderer extends JCheckBox implements TableCellRenderer {

    private final int column;

    public CheckboxCellRenderer(int column) {
        this.column = column;
        setHorizontalAlignment(CENTER);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
            int row, int viewColumn) {
        // Reads the fixed model column instead of the value passed in, and converts the view row
        // to a model row so sorting or filtering does not mismatch rows.
        Object cell = table.getModel().getValueAt(table.convertRowIndexToModel(row), column);
        // parseBoolean ignores case, and String.valueOf turns null into "null", which shows as
        // unticked.
        setSelected(Boolean.parseBoolean(String.valueOf(cell)));
        setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
        return this;
    }
}
