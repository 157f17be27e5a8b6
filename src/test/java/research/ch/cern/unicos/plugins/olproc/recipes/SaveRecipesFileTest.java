/*
 * Tests the main window's Save. It asks a question and writes the configurations to the path
 * field's file, keeping only the instances that are in the spec. The setup builds Cfg1 with a
 * second class row, an instance outside the spec and two instances inside it. The tests then check
 * the raw XML, answering No, a write to a missing directory, reloading the saved file, and the
 * filter service alone. savedRows is also used by the preview tests to read a written file back as
 * element-name-to-text maps.
 */
package research.ch.cern.unicos.plugins.olproc.recipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import research.ch.cern.unicos.plugins.extendedconfig.recipes.recipeclass.RcpClass;
import research.ch.cern.unicos.plugins.extendedconfig.recipes.recipeclass.RcpClasses;
import research.ch.cern.unicos.plugins.olproc.common.dto.InstanceIdentifier;
import research.ch.cern.unicos.plugins.olproc.common.dto.TableDataStorage;
import research.ch.cern.unicos.plugins.olproc.recipes.service.RecipesPublicationsFilterService;

/**
 * Saving the configurations of the window to the recipes file, filtered by the spec.
 */
public class SaveRecipesFileTest extends RecipesTestBase {

    /**
     * The text Save shows before writing. Yes writes the file and No leaves it unwritten.
     */
    private static final String QUESTION = "Do you want to save the current configuration?";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Set in the setup to a path inside the temporary folder. The file does not exist until Save
     * writes it.
     */
    private File file;

    @Before
    public void openWindowWithAConfiguration() {
        start();
        file = new File(folder.getRoot(), "recipes.xml");
        addConfig("Cfg1", "ProcessRcpType");
        SwingDriver.onEdt(() -> {
            classTable("Cfg1").setValueAt("Tank", 0, 1);
            // Adds a second, empty class row to Cfg1. Its cacDomain column (index 2) is then set
            // to D2.
            view.addEmptyRecipeConfiguration("Cfg1");
            classTable("Cfg1").setValueAt("D2", 1, 2);
            // AP_Ghost is not in the spec list, so Save must drop both of its element lines.
            view.addPublications(Arrays.asList(new InstanceIdentifier("AP_TankLevel", "AnalogParameter"),
                    new InstanceIdentifier("AP_Ghost", "AnalogParameter")), Arrays.asList("MPosR", "PosSt"), "Cfg1", null);
            view.addPublications(Collections.singletonList(new InstanceIdentifier("DP_PumpOn", "DigitalParameter")),
                    Collections.singletonList("OnSt"), "Cfg1", null);
        });
        setPath(file.getPath());
    }

    @Test
    public void saveWritesTheSpecInstancesOfEachConfigurationInTheRecipesNamespace() throws Exception {
        String asked = SwingDriver.answerDialog(() -> SwingDriver.button(mainWindow(), "Save").doClick(), SwingDriver.press("Yes"));

        assertEquals(QUESTION, asked);
        List<Map<String, String>> saved = savedRows(file);
        // 5 rows: the class row, the extra D2 row and 3 instance rows (AP_TankLevel MPosR and
        // PosSt, DP_PumpOn OnSt). The two AP_Ghost lines are gone.
        assertEquals(5, saved.size());
        Map<String, String> classRow = saved.get(0);
        // iBtnActivate comes out as Operator even though the setup never sets it.
        assertEquals(Arrays.asList("Cfg1", "ProcessRcpType", "-", "-", "-", "Tank", "Operator"),
                Arrays.asList(classRow.get("className"), classRow.get("typeName"), classRow.get("deviceType"),
                        classRow.get("deviceAlias"), classRow.get("dpe"), classRow.get("description"), classRow.get("iBtnActivate")));
        assertEquals("D2", saved.get(1).get("cacDomain"));
        // The extra class row is written with no device elements at all, not with "-".
        assertFalse(saved.get(1).containsKey("deviceType"));
        List<String> instances = new ArrayList<>();
        // The instance rows are sorted before comparing, so their written order is not fixed.
        for (Map<String, String> row : saved.subList(2, 5)) {
            instances.add(row.get("deviceType") + " " + row.get("deviceAlias") + " " + row.get("dpe"));
        }
        Collections.sort(instances);
        assertEquals(Arrays.asList("AnalogParameter AP_TankLevel MPosR", "AnalogParameter AP_TankLevel PosSt",
                "DigitalParameter DP_PumpOn OnSt"), instances);
    }

    @Test
    public void answeringNoWritesNothing() {
        SwingDriver.answerDialog(() -> SwingDriver.button(mainWindow(), "Save").doClick(), SwingDriver.press("No"));

        assertFalse(file.exists());
    }

    @Test
    public void writeFailureGivesTheErrorPrompt() {
        // The parent directory does not exist, so the write fails after Yes. A second prompt then
        // reports the error and is answered with OK.
        setPath(new File(folder.getRoot(), "missing/recipes.xml").getPath());

        List<String> messages = SwingDriver.answerDialogs(() -> SwingDriver.button(mainWindow(), "Save").doClick(),
                SwingDriver.press("Yes"), SwingDriver.press("OK"));

        assertTrue(messages.get(1), messages.get(1).startsWith("Error while saving files: "));
    }

    @Test
    public void savedFileLoadsBackIntoTheSameConfigurationsLessTheInstancesOutsideTheSpec() {
        // The class rows are taken before saving, to compare with the reloaded table.
        List<List<String>> classRows = rows(classTable("Cfg1"));
        SwingDriver.answerDialog(() -> SwingDriver.button(mainWindow(), "Save").doClick(), SwingDriver.press("Yes"));

        // The path field still holds the saved file, so Load reads it straight back.
        SwingDriver.click(mainWindow(), "Load");

        assertEquals(Collections.singletonList("Cfg1"), view.getConfigurations());
        assertEquals(classRows, rows(classTable("Cfg1")));
        assertEquals(Collections.singletonList(Arrays.asList("AP_TankLevel", "true", "true")),
                rows(deviceTable("Cfg1", "AnalogParameter")));
        assertEquals(Collections.singletonList(Arrays.asList("DP_PumpOn", "false", "true")),
                rows(deviceTable("Cfg1", "DigitalParameter")));
    }

    @Test
    public void filterDropsInstancesAbsentFromTheSpecAndKeepsUntypedRows() {
        RecipesPublicationsFilterService filter = context.getBean(RecipesPublicationsFilterService.class);
        RcpClasses data = new RcpClasses();
        // The rows are: a class row with "-" device fields, a row with no type or alias, a spec
        // instance, an alias missing from the spec, and a known alias under a type that does not
        // list it.
        data.getRcpClass().addAll(Arrays.asList(row("-", "-"), row(null, null), row("AnalogParameter", "AP_TankLevel"),
                row("AnalogParameter", "AP_Ghost"), row("DigitalParameter", "AP_TankLevel")));

        // Each storage pairs a device type with its spec aliases. A row is matched by type and
        // alias together, so AP_TankLevel under DigitalParameter is dropped.
        RcpClasses kept = filter.filter(data, Arrays.asList(
                new TableDataStorage("AnalogParameter", Arrays.asList("AP_TankLevel", "AP_FlowRate")),
                new TableDataStorage("DigitalParameter", Collections.singletonList("DP_PumpOn"))));

        // The filter keeps the first three rows as the same objects, in their original order.
        assertEquals(Arrays.asList(data.getRcpClass().get(0), data.getRcpClass().get(1), data.getRcpClass().get(2)),
                kept.getRcpClass());
    }

    private static RcpClass row(String deviceType, String alias) {
        RcpClass row = new RcpClass();
        row.setDeviceType(deviceType);
        // A null alias leaves the deviceAlias list empty, as in a class row without an instance.
        if (alias != null) {
            row.getDeviceAlias().add(alias);
        }
        return row;
    }

    /**
     * The rows of a written recipes file, each as its element names and texts; every element must
     * be in the recipes namespace.
     */
    static List<Map<String, String>> savedRows(File file) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Namespace awareness is needed for getNamespaceURI and getLocalName to return the
        // namespace and local names instead of null.
        factory.setNamespaceAware(true);
        Element root = factory.newDocumentBuilder().parse(file).getDocumentElement();
        assertEquals(LoadRecipesFileTest.NAMESPACE, root.getNamespaceURI());
        List<Map<String, String>> rows = new ArrayList<>();
        NodeList classes = root.getChildNodes();
        for (int i = 0; i < classes.getLength(); i++) {
            // Only element children become rows. Whitespace text between elements is skipped.
            if (classes.item(i) instanceof Element) {
                Map<String, String> row = new LinkedHashMap<>();
                NodeList fields = classes.item(i).getChildNodes();
                for (int j = 0; j < fields.getLength(); j++) {
                    Node field = fields.item(j);
                    if (field instanceof Element) {
                        assertEquals(LoadRecipesFileTest.NAMESPACE, field.getNamespaceURI());
                        // An element name that repeats within a row is joined with a comma, so two
                        // deviceAlias elements A and B give "A,B".
                        row.merge(field.getLocalName(), field.getTextContent(), (a, b) -> a + "," + b);
                    }
                }
                rows.add(row);
            }
        }
        return rows;
    }
}
