/*
 * Stand-in for the outside UI library's table helpers: plain Swing, on DefaultTableModel tables.
 */
package research.ch.cern.unicos.ui.utils;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

/**
 * Reads and edits the rows of a table's model.
 */
public final class JTableUtils {

    private JTableUtils() {
    }

    /**
     * Every row of the model, each cell as a string; an empty cell reads "". A cell being edited
     * is committed first.
     */
    public static List<List<String>> getAllRows(JTable table) {
        if (table.isEditing()) {
            table.getCellEditor().stopCellEditing();
        }
        TableModel model = table.getModel();
        List<List<String>> rows = new ArrayList<>();
        for (int row = 0; row < model.getRowCount(); row++) {
            List<String> cells = new ArrayList<>();
            for (int column = 0; column < model.getColumnCount(); column++) {
                Object value = model.getValueAt(row, column);
                cells.add(value == null ? "" : value.toString());
            }
            rows.add(cells);
        }
        return rows;
    }

    public static void clear(JTable table) {
        ((DefaultTableModel) table.getModel()).setRowCount(0);
    }

    /**
     * Appends a row with the values; missing cells are left empty.
     */
    public static void addNewRow(JTable table, Object... values) {
        ((DefaultTableModel) table.getModel()).addRow(values);
    }

    public static void removeSelectedRows(JTable table) {
        if (table.isEditing()) {
            table.getCellEditor().cancelCellEditing();
        }
        int[] selected = table.getSelectedRows();
        for (int i = selected.length - 1; i >= 0; i--) {
            ((DefaultTableModel) table.getModel()).removeRow(table.convertRowIndexToModel(selected[i]));
        }
    }
}
