/*
 * Tests that drive the recipes window through its Swing controls to browse for, load and clear a
 * recipes file, checking the configurations, the class and device tables and the path field
 * afterwards. Each test opens the window in the setup from the base class and then builds its own
 * input. Recipe files are written into a JUnit temporary folder, so nothing is left on disk
 * between tests. The helpers at the bottom build instance rows, write XML text to a fresh file and
 * load a path by typing it and pressing Load.
 */
package research.ch.cern.unicos.plugins.olproc.recipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.swing.JFileChooser;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import research.ch.cern.unicos.plugins.olproc.common.utils.OlprocEventHandler;

/**
 * Browsing for, loading and clearing a recipes file in the window.
 */
public class LoadRecipesFileTest extends RecipesTestBase {

    /**
     * Namespace of the recipes XML. Files written here declare it on the root, and the save tests
     * expect every saved element to carry it.
     */
    static final String NAMESPACE = "http://www.recipeclass.recipes.extendedconfig.plugins.unicos.cern.ch.research";

    /**
     * Button-permission fields appended to each class row, in the order the class table shows them
     * after the description and domain columns.
     */
    private static final String BUTTONS =
            "<iBtnActivate>Operator</iBtnActivate><iBtnSave>Expert</iBtnSave><cBtnEdit>Expert</cBtnEdit><cBtnDelete>Admin</cBtnDelete>";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void openWindow() {
        start();
    }

    @Test
    public void browsePutsTheChosenPathInTheFieldAndTheButtonsFollowTheField() throws IOException {
        File chosen = folder.newFile("chosen.xml");
        // Load starts disabled because the path field is empty.
        assertFalse(SwingDriver.button(mainWindow(), "Load").isEnabled());

        // Browse opens a modal chooser, so the click runs inside answerDialog, whose callback
        // picks the file and approves it as a user would.
        SwingDriver.answerDialog(() -> SwingDriver.button(mainWindow(), "Browse").doClick(), dialog -> {
            JFileChooser chooser = SwingDriver.find(dialog.getContentPane(), JFileChooser.class, c -> true);
            chooser.setSelectedFile(chosen);
            chooser.approveSelection();
        });

        // Approving the chooser copies the chosen path into the field. Load and Save then become
        // enabled, and both disable again as soon as the field is emptied.
        assertEquals(chosen.getPath(), view.getPublicationsPath());
        assertTrue(SwingDriver.button(mainWindow(), "Load").isEnabled());
        assertTrue(SwingDriver.button(mainWindow(), "Save").isEnabled());
        setPath("");
        assertFalse(SwingDriver.button(mainWindow(), "Load").isEnabled());
        assertFalse(SwingDriver.button(mainWindow(), "Save").isEnabled());
    }

    @Test
    public void loadReplacesTheConfigurationsWithThoseOfTheFile() throws IOException {
        // A configuration added before loading checks that Load replaces the window's contents
        // rather than adding to them.
        addConfig("Old", "UnRcpType");
        // Rows with a className start a configuration. The row with only domain fields and the
        // instance rows that follow carry no className, and the assertions show they belong to the
        // last configuration above them: Cfg1 gets the domain row and three instances, and Cfg2
        // gets the Controller row.
        File file = write("<RcpClasses xmlns=\"" + NAMESPACE + "\">"
                + "<RcpClass><className>Cfg1</className><typeName>ProcessRcpType</typeName><deviceType>-</deviceType>"
                + "<deviceAlias>-</deviceAlias><dpe>-</dpe><description>Tank</description><cacDomain>D1</cacDomain>"
                + BUTTONS + "</RcpClass>"
                + "<RcpClass><cacDomain>D2</cacDomain><iDomain>I2</iDomain></RcpClass>"
                + instance("AnalogParameter", "AP_TankLevel", "MPosR") + instance("AnalogParameter", "AP_TankLevel", "PosSt")
                + instance("AnalogParameter", "AP_FlowRate", "PosSt") + instance("DigitalParameter", "DP_PumpOn", "OnSt")
                + "<RcpClass><className>Cfg2</className><typeName>AlarmRcpType</typeName><deviceType>-</deviceType>"
                + "<deviceAlias>-</deviceAlias><dpe>-</dpe>" + BUTTONS + "</RcpClass>"
                + instance("Controller", "PID_Temperature", "MSPH")
                + "</RcpClasses>");

        load(file.getPath());

        assertEquals(Arrays.asList("Cfg1", "Cfg2"), view.getConfigurations());
        // The class table has one row per class row of the file: typeName, description, cacDomain,
        // two empty columns, iDomain, then the four button fields. The row without className
        // becomes Cfg1's second line.
        assertEquals(Arrays.asList(
                Arrays.asList("ProcessRcpType", "Tank", "D1", "", "", "", "Operator", "Expert", "Expert", "Admin"),
                Arrays.asList("", "", "D2", "", "", "I2", "", "", "", "")), rows(classTable("Cfg1")));
        // The two AP_TankLevel lines (MPosR and PosSt) merge into one row with both element
        // columns true. AP_FlowRate has only PosSt, so it shows false, true.
        assertEquals(Arrays.asList(Arrays.asList("AP_TankLevel", "true", "true"), Arrays.asList("AP_FlowRate", "false", "true")),
                rows(deviceTable("Cfg1", "AnalogParameter")));
        assertEquals(Collections.singletonList(Arrays.asList("DP_PumpOn", "false", "true")),
                rows(deviceTable("Cfg1", "DigitalParameter")));
        assertEquals("AlarmRcpType", rows(classTable("Cfg2")).get(0).get(0));
        assertEquals(Collections.singletonList(Arrays.asList("PID_Temperature", "false", "true", "false")),
                rows(deviceTable("Cfg2", "Controller")));
        // After a successful load the field still holds the loaded path.
        assertEquals(file.getPath(), view.getPublicationsPath());
    }

    @Test
    public void missingFileIsReportedAndLeavesTheWindowEmpty() {
        addConfig("Old", "UnRcpType");
        List<String> logged = new ArrayList<>();
        // This handler collects the messages logged through the event handler's logger, because a
        // missing file is reported to the log and not in a dialog.
        Handler handler = new Handler() {
            @Override
            public void publish(LogRecord record) {
                logged.add(record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        Logger logger = Logger.getLogger(OlprocEventHandler.class.getName());
        logger.addHandler(handler);
        // The handler is removed in finally because JDK loggers are shared for the whole JVM and
        // would otherwise keep collecting messages in later tests.
        try {
            load("/nonexistent/recipes.xml");
        } finally {
            logger.removeHandler(handler);
        }

        // Passing the logged list as the assertion message shows what was actually logged if no
        // message matches.
        assertTrue(logged.toString(), logged.stream()
                .anyMatch(message -> message.contains("Input file for Recipes was not found, verify the path, [/nonexistent/recipes.xml]")));
        // The failed load still removes the "Old" configuration.
        assertTrue(view.getConfigurations().isEmpty());
    }

    @Test
    public void fileThatIsNotRecipesXmlGivesTheErrorPrompt() throws IOException {
        // The XML is cut off after an opening tag, so it cannot be parsed as a recipes file.
        File file = write("<RcpClasses xmlns=\"" + NAMESPACE + "\"><RcpClass>");
        setPath(file.getPath());

        // answerDialog returns the prompt's text, which is compared below, after pressing OK.
        String message = SwingDriver.answerDialog(() -> SwingDriver.button(mainWindow(), "Load").doClick(), SwingDriver.press("OK"));

        assertEquals("Error when loading recipes!", message);
        assertTrue(view.getConfigurations().isEmpty());
    }

    @Test
    public void clearAsksTheUserFirst() {
        addConfig("Cfg1", "UnRcpType");
        setPath("/some/recipes.xml");

        // Answering No leaves the configuration and the path untouched. Answering Yes below
        // empties both.
        SwingDriver.answerDialog(() -> SwingDriver.button(mainWindow(), "Clear").doClick(), SwingDriver.press("No"));
        assertEquals(Collections.singletonList("Cfg1"), view.getConfigurations());
        assertEquals("/some/recipes.xml", view.getPublicationsPath());

        SwingDriver.answerDialog(() -> SwingDriver.button(mainWindow(), "Clear").doClick(), SwingDriver.press("Yes"));
        assertTrue(view.getConfigurations().isEmpty());
        assertEquals("", view.getPublicationsPath());
    }

    /**
     * Builds a class row with only the device columns and no className, so on load it joins the
     * configuration above it. The dpe is given without a leading dot.
     */
    static String instance(String deviceType, String alias, String dpe) {
        return "<RcpClass><deviceType>" + deviceType + "</deviceType><deviceAlias>" + alias + "</deviceAlias><dpe>" + dpe
                + "</dpe></RcpClass>";
    }

    /**
     * Each call creates a new file with a unique name in the temporary folder and writes the text
     * to it as UTF-8.
     */
    private File write(String xml) throws IOException {
        File file = folder.newFile();
        Files.write(file.toPath(), xml.getBytes("UTF-8"));
        return file;
    }

    /**
     * Uses a plain click with no dialog answer. Only the missing-file case calls it, and that case
     * logs its error instead of opening a prompt.
     */
    void load(String path) {
        setPath(path);
        SwingDriver.click(mainWindow(), "Load");
    }
}
