/*
 * Shared setup and Swing helpers for the recipes window tests. It starts the annotation-based
 * Spring container over the olproc package, opens the spec window with a fixed list of instances
 * and takes the recipes view from it. Each helper finds a component by type and a predicate, then
 * acts on it on the event thread. Tests therefore drive the window as a user would: typing a name
 * or path, picking a class type, selecting tabs and reading table rows. The call order is
 * createContainer, then openHere or open. start does both, and every other helper needs the view
 * that opening sets.
 */
package research.ch.cern.unicos.plugins.olproc.recipes;

import java.awt.Container;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.After;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

import research.ch.cern.unicos.host.SpecWindow;
import research.ch.cern.unicos.plugins.olproc.common.dto.InstanceIdentifier;
import research.ch.cern.unicos.plugins.olproc.publication.view.main.publication.components.ConfigPanel;
import research.ch.cern.unicos.plugins.olproc.recipes.presenter.RecipesPresenter;
import research.ch.cern.unicos.plugins.olproc.recipes.view.RecipesView;
import research.ch.cern.unicos.ui.utils.JTableUtils;

/**
 * Starts the program as its start does: the DI container over the real classes, the spec stand-in
 * and the recipes window.
 */
public abstract class RecipesTestBase {

    /**
     * Instances offered to the spec window. Saving keeps only configuration instances whose type
     * and alias appear in this list, so AP_Ghost, which is not listed, is dropped.
     */
    protected static final List<InstanceIdentifier> SPEC = Arrays.asList(
            new InstanceIdentifier("AP_TankLevel", "AnalogParameter"),
            new InstanceIdentifier("AP_FlowRate", "AnalogParameter"),
            new InstanceIdentifier("DP_PumpOn", "DigitalParameter"),
            new InstanceIdentifier("PID_Temperature", "Controller"));

    protected AnnotationConfigApplicationContext context;
    protected RecipesPresenter presenter;
    protected SpecWindow spec;
    protected RecipesView view;

    protected void createContainer() {
        // The context scans the whole olproc package, so the tests run against the real presenter
        // and services.
        context = new AnnotationConfigApplicationContext("research.ch.cern.unicos.plugins.olproc");
        presenter = context.getBean(RecipesPresenter.class);
    }

    /**
     * Opens the windows on the calling thread.
     */
    protected void openHere() {
        // The recipes view is taken from the spec window, so every helper that uses view or
        // mainWindow needs a window opened first.
        spec = SpecWindow.open(context, SPEC);
        view = (RecipesView) spec.getView();
    }

    protected void open() {
        // Runs the same opening on the event thread. Tests that expect a prompt while opening call
        // openHere directly inside answerDialog instead.
        SwingDriver.onEdt(this::openHere);
    }

    protected void start() {
        createContainer();
        open();
    }

    /**
     * Types the name, picks the class type and presses Add, as the user does.
     */
    protected void addConfig(String name, String classType) {
        SwingDriver.onEdt(() -> {
            // The text fields are told apart by width: the configuration name field has 20 columns
            // and the path field has 40.
            SwingDriver.find(mainWindow(), JTextField.class, field -> field.getColumns() == 20).setText(name);
            SwingDriver.find(mainWindow(), JComboBox.class, box -> true).setSelectedItem(classType);
            SwingDriver.button(mainWindow(), "Add").doClick();
        });
    }

    /**
     * Types the path into the recipes file field.
     */
    protected void setPath(String path) {
        // Typing into the field is enough for the tests that check Load and Save follow its
        // contents.
        SwingDriver.onEdt(() -> SwingDriver.find(mainWindow(), JTextField.class, field -> field.getColumns() == 40).setText(path));
    }

    /**
     * Shows the configuration's tab and returns its panel.
     */
    protected ConfigPanel configPanel(String name) {
        // The configuration's tab is selected on the EDT before the panel is returned, so later
        // lookups and edits act on the tab that is shown.
        ConfigPanel panel = SwingDriver.find(mainWindow(), ConfigPanel.class, config -> name.equals(config.getName()));
        SwingDriver.onEdt(() -> ((JTabbedPane) panel.getParent()).setSelectedComponent(panel));
        return panel;
    }

    protected JTable classTable(String configName) {
        return SwingDriver.find(configPanel(configName), JTable.class, table -> true);
    }

    /**
     * Shows the device tab of the configuration and returns that tab.
     */
    protected Container deviceTab(String configName, String deviceType) {
        // The device tab is chosen by its title, the device type, and is selected and returned in
        // one call on the event thread.
        JTabbedPane devices = SwingDriver.find(configPanel(configName), JTabbedPane.class, pane -> true);
        return SwingDriver.call(() -> {
            devices.setSelectedIndex(devices.indexOfTab(deviceType));
            return (Container) devices.getSelectedComponent();
        });
    }

    protected JTable deviceTable(String configName, String deviceType) {
        return SwingDriver.find(deviceTab(configName, deviceType), JTable.class, table -> true);
    }

    protected static List<List<String>> rows(JTable table) {
        // Rows are read on the event thread and returned as text cells.
        return SwingDriver.call(() -> JTableUtils.getAllRows(table));
    }

    /**
     * Selects the instances with these aliases in the spec window.
     */
    protected void selectInSpec(String... aliases) {
        JTable table = SwingDriver.find(spec.getContentPane(), JTable.class, t -> true);
        SwingDriver.onEdt(() -> {
            table.clearSelection();
            for (int row = 0; row < table.getRowCount(); row++) {
                // Column 1 of the spec table holds the alias. Rows whose alias is not among the
                // arguments stay unselected.
                if (Arrays.asList(aliases).contains(table.getValueAt(row, 1))) {
                    table.addRowSelectionInterval(row, row);
                }
            }
        });
    }

    /**
     * Answers the element dialog: selects these element names, then OK.
     */
    protected static Consumer<JDialog> chooseElements(String... names) {
        // Each name is matched against every list entry. Names not in the list are skipped, and OK
        // is pressed after all selections are made.
        return dialog -> {
            JList<?> list = SwingDriver.find(dialog.getContentPane(), JList.class, l -> true);
            for (String name : names) {
                for (int i = 0; i < list.getModel().getSize(); i++) {
                    if (name.equals(list.getModel().getElementAt(i))) {
                        list.addSelectionInterval(i, i);
                    }
                }
            }
            SwingDriver.button(dialog, "OK").doClick();
        };
    }

    protected Container mainWindow() {
        return (Container) view.getMainWindow();
    }

    @After
    public void closeWindows() {
        // The context is null when a test fails before createContainer runs, hence the check.
        SwingDriver.disposeAll();
        if (context != null) {
            context.close();
        }
    }
}
