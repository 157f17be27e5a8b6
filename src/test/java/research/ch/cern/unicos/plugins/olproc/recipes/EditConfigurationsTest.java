/*
 * Runs configuration editing end to end against a live recipes window. Each test acts through
 * button clicks, answered dialogs and direct view or presenter calls, then asserts on table rows
 * read back as lists of strings. A recurring check is isolation: buttons and calls aimed at one
 * configuration must leave another configuration's tables unchanged.
 */
package research.ch.cern.unicos.plugins.olproc.recipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;

import org.junit.Before;
import org.junit.Test;

import research.ch.cern.unicos.plugins.olproc.common.dto.InstanceIdentifier;
import research.ch.cern.unicos.plugins.olproc.common.dto.RowsToColorDTO;

/**
 * Editing configurations in the window: adding and removing them, the class table's buttons, the
 * spec instances of the device tabs, and what the host asks.
 */
public class EditConfigurationsTest extends RecipesTestBase {

    /**
     * Each test gets a fresh window, so configurations never carry over between tests.
     */
    @Before
    public void openWindow() {
        start();
    }

    @Test
    public void addConfigurationShowsItsClassRowAndDeviceTabsAndIgnoresARepeatedName() {
        addConfig("Cfg1", "ProcessRcpType");
        // Same name with a different class; the class row below must still show ProcessRcpType.
        addConfig("Cfg1", "AlarmRcpType");

        assertEquals(Collections.singletonList("Cfg1"), view.getConfigurations());
        JTable classTable = classTable("Cfg1");
        List<List<String>> rows = rows(classTable);
        assertEquals(1, rows.size());
        // Class name first, five blank columns, then the four default privileges.
        assertEquals(Arrays.asList("ProcessRcpType", "", "", "", "", "", "Operator", "Expert", "Expert", "Admin"),
                rows.get(0));
        assertFalse(classTable.getModel().isCellEditable(0, 0));
        // The iBtnSave editor is a combo box of three privilege levels, with Admin last.
        JComboBox<?> privileges = (JComboBox<?>) ((DefaultCellEditor) classTable.getColumn("iBtnSave").getCellEditor())
                .getComponent();
        assertEquals(3, privileges.getItemCount());
        assertEquals("Admin", privileges.getItemAt(2));

        // The predicate accepts any pane, so this finds the first JTabbedPane in the configuration
        // panel, which holds the device tabs.
        JTabbedPane devices = SwingDriver.find(configPanel("Cfg1"), JTabbedPane.class, pane -> true);
        assertEquals(3, devices.getTabCount());
        assertEquals(Arrays.asList("deviceAlias", "MSP", "MSPH", "MSPL"), columns(deviceTable("Cfg1", "Controller")));
    }

    @Test
    public void removedConfigurationGoesAndItsPanelsStopReceivingEvents() {
        addConfig("Cfg1", "UnRcpType");
        addConfig("Cfg2", "UnRcpType");
        JTable removedClassTable = classTable("Cfg1");
        JTable removedDeviceTable = deviceTable("Cfg1", "AnalogParameter");

        SwingDriver.click(mainWindow(), "Remove");

        assertEquals(Collections.singletonList("Cfg2"), view.getConfigurations());
        // After removal, commands naming Cfg1 must not reach the old panels: the removed class
        // table keeps its one row and the removed device table stays empty.
        SwingDriver.onEdt(() -> {
            view.addEmptyRecipeConfiguration("Cfg1");
            view.addPublications(Collections.singletonList(new InstanceIdentifier("AP_FlowRate", "AnalogParameter")),
                    Collections.singletonList("MPosR"), "Cfg1", null);
        });
        assertEquals(1, rows(removedClassTable).size());
        assertTrue(rows(removedDeviceTable).isEmpty());
    }

    @Test
    public void classTableButtonsAddRowsKeepRowZeroAndFillOnlyBlankDefaultsOfTheirConfiguration() {
        addConfig("Cfg1", "UnRcpType");
        addConfig("Cfg2", "UnRcpType");
        JTable cfg1 = classTable("Cfg1");
        JTable cfg2 = classTable("Cfg2");
        SwingDriver.onEdt(() -> {
            // Column 6 is blanked in both configurations and column 7 is changed in Cfg1, so
            // Defaults must fill only blanks and only in Cfg1.
            cfg1.setValueAt("", 0, 6);
            cfg1.setValueAt("Admin", 0, 7);
            cfg2.setValueAt("", 0, 6);
        });

        SwingDriver.click(configPanel("Cfg1"), "Defaults");
        assertEquals(Arrays.asList("Operator", "Admin"), rows(cfg1).get(0).subList(6, 8));
        assertEquals("", rows(cfg2).get(0).get(6));

        SwingDriver.click(configPanel("Cfg1"), "Add");
        assertEquals(2, rows(cfg1).size());
        assertEquals(1, rows(cfg2).size());
        // In a row added by the button, column 2 is editable and column 1 is not.
        assertTrue(cfg1.getModel().isCellEditable(1, 2));
        assertFalse(cfg1.getModel().isCellEditable(1, 1));

        SwingDriver.click(configPanel("Cfg2"), "Add");
        // The selection includes row 0, so Remove leaves both rows.
        SwingDriver.onEdt(() -> cfg1.setRowSelectionInterval(0, 1));
        SwingDriver.click(configPanel("Cfg1"), "Remove");
        assertEquals(2, rows(cfg1).size());
        SwingDriver.onEdt(() -> {
            // Row 1 is selected in both tables, but only Cfg1's Remove is clicked, so Cfg2 keeps 2
            // rows.
            cfg1.setRowSelectionInterval(1, 1);
            cfg2.setRowSelectionInterval(1, 1);
        });
        SwingDriver.click(configPanel("Cfg1"), "Remove");
        assertEquals(1, rows(cfg1).size());
        assertEquals(2, rows(cfg2).size());
        assertEquals("UnRcpType", rows(cfg1).get(0).get(0));
    }

    @Test
    public void specInstancesAreAddedWithTheChosenDpesAndRemovedPerConfiguration() {
        addConfig("Cfg1", "UnRcpType");
        addConfig("Cfg2", "UnRcpType");
        selectInSpec("AP_TankLevel", "AP_FlowRate", "DP_PumpOn");
        // One dialog opens per device type, in order. MPosR goes to both analog instances and OnSt
        // to DP_PumpOn. The first prompt names AnalogParameter.
        List<String> asked = SwingDriver.answerDialogs(() -> SwingDriver.button(deviceTab("Cfg1", "AnalogParameter"), "Add").doClick(),
                chooseElements("MPosR"), chooseElements("OnSt"));
        assertTrue(asked.get(0).contains("AnalogParameter"));

        JTable analog = deviceTable("Cfg1", "AnalogParameter");
        assertEquals(Arrays.asList(Arrays.asList("AP_TankLevel", "true", "false"), Arrays.asList("AP_FlowRate", "true", "false")),
                rows(analog));
        assertEquals(Collections.singletonList(Arrays.asList("DP_PumpOn", "false", "true")),
                rows(deviceTable("Cfg1", "DigitalParameter")));

        selectInSpec("AP_TankLevel");
        // Adding AP_TankLevel again, with PosSt, updates its existing row in Cfg1 instead of
        // adding a second one, so the count stays 2.
        SwingDriver.answerDialogs(() -> SwingDriver.button(deviceTab("Cfg2", "AnalogParameter"), "Add").doClick(),
                chooseElements("PosSt"));
        SwingDriver.answerDialogs(() -> SwingDriver.button(deviceTab("Cfg1", "AnalogParameter"), "Add").doClick(),
                chooseElements("PosSt"));
        assertEquals(Arrays.asList("AP_TankLevel", "true", "true"), rows(analog).get(0));
        assertEquals(2, rows(analog).size());

        JTable otherAnalog = deviceTable("Cfg2", "AnalogParameter");
        // Row 0 is selected in both tables, but only Cfg1's Remove is clicked, so Cfg2 keeps its
        // row.
        SwingDriver.onEdt(() -> {
            analog.setRowSelectionInterval(0, 0);
            otherAnalog.setRowSelectionInterval(0, 0);
        });
        assertTrue(SwingDriver.button(deviceTab("Cfg1", "AnalogParameter"), "Remove").isEnabled());
        SwingDriver.click(deviceTab("Cfg1", "AnalogParameter"), "Remove");
        assertEquals(Collections.singletonList(Arrays.asList("AP_FlowRate", "true", "false")), rows(analog));
        assertEquals(1, rows(otherAnalog).size());

        // Double-clicking the header of column 2 sets AP_FlowRate's false to true, and a second
        // double-click sets it back to false.
        doubleClickHeader(analog, 2);
        assertEquals("true", rows(analog).get(0).get(2));
        doubleClickHeader(analog, 2);
        assertEquals("false", rows(analog).get(0).get(2));
    }

    @Test
    public void hostGetsConfigurationsOfKnownDeviceTypesAndTheAliasesInUse() {
        addConfig("Cfg1", "UnRcpType");
        addConfig("Cfg2", "UnRcpType");
        SwingDriver.onEdt(() -> {
            view.addPublications(Arrays.asList(new InstanceIdentifier("AP_FlowRate", "AnalogParameter"),
                    new InstanceIdentifier("AP_TankLevel", "AnalogParameter")), Collections.singletonList("MPosR"), "Cfg1", null);
            view.addPublications(Collections.singletonList(new InstanceIdentifier("AP_FlowRate", "AnalogParameter")),
                    Collections.singletonList("PosSt"), "Cfg2", null);
        });

        // Configurations using AnalogParameter are listed in tab order; a device type that no
        // configuration uses gives an empty list.
        assertEquals(Arrays.asList("Cfg1", "Cfg2"), presenter.getConfigurations(view, "AnalogParameter"));
        assertTrue(presenter.getConfigurations(view, "UnknownType").isEmpty());
        List<RowsToColorDTO> aliases = view.getAliases();
        assertEquals(1, aliases.size());
        assertEquals("AnalogParameter", aliases.get(0).getDeviceTypeName());
        // AP_FlowRate is used in both configurations but counted once, so there are two aliases.
        assertEquals(new HashSet<>(Arrays.asList("AP_FlowRate", "AP_TankLevel")), new HashSet<>(aliases.get(0).getAliases()));
        assertEquals(2, aliases.get(0).getAliases().size());
    }

    private static List<String> columns(JTable table) {
        // Column names are read on the event dispatch thread, in view order.
        return SwingDriver.call(() -> {
            List<String> names = new ArrayList<>();
            for (int i = 0; i < table.getColumnCount(); i++) {
                names.add(table.getColumnName(i));
            }
            return names;
        });
    }

    private static void doubleClickHeader(JTable table, int column) {
        SwingDriver.onEdt(() -> {
            JTableHeader header = table.getTableHeader();
            Rectangle cell = header.getHeaderRect(column);
            Point point = new Point(cell.x + cell.width / 2, cell.y + cell.height / 2);
            // A synthetic click with click count 2 at the header cell's centre is dispatched
            // straight to the header, so its mouse listeners see a double-click without a real
            // mouse.
            header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
                    point.x, point.y, 2, false));
        });
    }
}
