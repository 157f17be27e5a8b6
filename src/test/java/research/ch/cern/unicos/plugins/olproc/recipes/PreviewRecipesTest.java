/*
 * Tests the preview path: Generate preview in the spec window opens a preview frame with one class
 * line per configuration followed by its instance lines, and that frame can browse for a file and
 * save. The saved file is then read back as raw XML and also loaded into the main window. The last
 * test calls the separator service directly. It merges a configuration's fields into its instance
 * rows, then splits the merged rows back into one map entry per configuration, using the set of
 * column indexes that were filled during the merge.
 */
package research.ch.cern.unicos.plugins.olproc.recipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JTable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import research.ch.cern.unicos.plugins.olproc.common.dto.InstanceIdentifier;
import research.ch.cern.unicos.plugins.olproc.recipes.service.preview.converter.RecipesConfigSeparatorService;
import research.ch.cern.unicos.plugins.olproc.recipes.utils.RecipeHeaderUtil;

/**
 * Generating the preview from the spec window and saving the generated recipes.
 */
public class PreviewRecipesTest extends RecipesTestBase {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void generatePreviewShowsAClassLineThenTheInstanceLinesOfEachConfiguration() {
        openWithTwoConfigurations();

        // Generation runs twice before the preview frame is read.
        SwingDriver.click(spec.getContentPane(), "Generate preview");
        SwingDriver.click(spec.getContentPane(), "Generate preview");

        JFrame preview = previewWindow();
        assertTrue(preview.isShowing());
        JTable table = SwingDriver.find(preview.getContentPane(), JTable.class, t -> true);
        // The preview table has one column for each column of the full recipe header.
        assertEquals(RecipeHeaderUtil.getFullHeader().getHeader().size(), table.getColumnCount());
        Map<String, List<String>> lines = linesPerConfiguration(rows(table));
        assertEquals(2, lines.size());
        // A class line carries className, typeName, description in column 5 and the four button
        // fields. An instance line has empty class columns, the device type, the alias and the
        // element with a leading dot. AP_FlowRate does not appear because it was never added to a
        // configuration.
        assertEquals(Arrays.asList(
                "Cfg1|ProcessRcpType||||Tank|||||Operator|Expert|Expert|Admin",
                "||AnalogParameter|AP_TankLevel|.MPosR|||||||||",
                "||AnalogParameter|AP_TankLevel|.PosSt|||||||||",
                "||DigitalParameter|DP_PumpOn|.OnSt|||||||||"), lines.get("Cfg1"));
        assertEquals(Arrays.asList(
                "Cfg2|AlarmRcpType|||||||||Operator|Expert|Expert|Admin",
                "||Controller|PID_Temperature|.MSPH|||||||||"), lines.get("Cfg2"));
    }

    @Test
    public void savedPreviewRowsAreClassDefinitionsAndInstancesThatLoadBack() throws Exception {
        openWithTwoConfigurations();
        SwingDriver.click(spec.getContentPane(), "Generate preview");
        JFrame preview = previewWindow();
        JTable table = SwingDriver.find(preview.getContentPane(), JTable.class, t -> true);
        File file = new File(folder.getRoot(), "generated.xml");
        // Save stays disabled in the preview until a path is chosen with Browse.
        assertFalse(SwingDriver.button(preview, "Save").isEnabled());

        SwingDriver.answerDialog(() -> SwingDriver.button(preview, "Browse").doClick(), dialog -> {
            JFileChooser chooser = SwingDriver.find(dialog.getContentPane(), JFileChooser.class, c -> true);
            chooser.setSelectedFile(file);
            chooser.approveSelection();
        });
        assertTrue(SwingDriver.button(preview, "Save").isEnabled());
        // Only Cfg2's class line has "Cfg2" in column 0. Writing column 5, the description, shows
        // that edits made in the preview table reach the saved file.
        SwingDriver.onEdt(() -> {
            for (int row = 0; row < table.getRowCount(); row++) {
                if ("Cfg2".equals(table.getValueAt(row, 0))) {
                    table.setValueAt("Edited", row, 5);
                }
            }
        });
        SwingDriver.answerDialog(() -> SwingDriver.button(preview, "Save").doClick(), SwingDriver.press("Yes"));

        List<Map<String, String>> saved = SaveRecipesFileTest.savedRows(file);
        // 6 rows: 2 class rows plus 4 instance rows (AP_TankLevel twice, DP_PumpOn,
        // PID_Temperature). Saved instance rows have no className element, so the map returns null
        // for it, and their dpe has no leading dot. Class rows hold "-" in the device columns.
        assertEquals(6, saved.size());
        List<String> written = new ArrayList<>();
        for (Map<String, String> row : saved) {
            written.add(row.get("className") + " " + row.get("deviceType") + " " + row.get("deviceAlias") + " " + row.get("dpe"));
        }
        assertTrue(written.toString(), written.containsAll(Arrays.asList("Cfg1 - - -", "Cfg2 - - -",
                "null AnalogParameter AP_TankLevel MPosR", "null Controller PID_Temperature MSPH")));

        // Loading the generated file in the main window brings back both configurations and the
        // edited description. Column 1 of the class table is the description.
        setPath(file.getPath());
        SwingDriver.click(mainWindow(), "Load");
        assertEquals(new HashSet<>(Arrays.asList("Cfg1", "Cfg2")), new HashSet<>(view.getConfigurations()));
        assertEquals("Edited", rows(classTable("Cfg2")).get(0).get(1));
        assertEquals(Collections.singletonList(Arrays.asList("AP_TankLevel", "true", "true")),
                rows(deviceTable("Cfg1", "AnalogParameter")));
    }

    @Test
    public void separatorCopiesConfigurationFieldsOntoInstancesThenSplitsThemPerConfiguration() {
        createContainer();
        RecipesConfigSeparatorService separator = context.getBean(RecipesConfigSeparatorService.class);
        Map<String, List<List<String>>> cfg1 = new LinkedHashMap<>();
        // The entry key has the form "ConfigurationEntry:" plus the name. The instance row is a
        // mutable ArrayList because the merge writes the configuration's values into its empty
        // cells.
        cfg1.put("ConfigurationEntry:Cfg1", Collections.singletonList(Arrays.asList("Cfg1", "T1", "", "")));
        cfg1.put("AnalogParameter", Collections.singletonList(new ArrayList<>(Arrays.asList("", "", "AP1", ".MPosR"))));

        // The merge fills cells 0 and 1 of the instance row from the configuration row, removes
        // the configuration entry and returns the indexes it filled.
        Set<Integer> filled = separator.mergeConfigWithInstances(cfg1, "Cfg1");

        assertEquals(new HashSet<>(Arrays.asList(0, 1)), filled);
        assertEquals(Collections.singleton("AnalogParameter"), cfg1.keySet());
        assertEquals(Arrays.asList("Cfg1", "T1", "AP1", ".MPosR"), cfg1.get("AnalogParameter").get(0));

        // The split keys each row by its column 0. It writes a configuration line made of the
        // filled columns and an instance line with those columns blanked. Each call adds to the
        // map it is given, so the second call adds Cfg2 next to Cfg1.
        Map<String, List<List<String>>> split = separator.separateGeneratedConfigFromInstances(new HashMap<>(),
                cfg1.get("AnalogParameter"), filled);
        split = separator.separateGeneratedConfigFromInstances(split,
                Collections.singletonList(Arrays.asList("Cfg2", "T2", "DP1", ".OnSt")), filled);

        assertEquals(Arrays.asList(Arrays.asList("Cfg1", "T1", "", ""), Arrays.asList("", "", "AP1", ".MPosR")), split.get("Cfg1"));
        assertEquals(Arrays.asList(Arrays.asList("Cfg2", "T2", "", ""), Arrays.asList("", "", "DP1", ".OnSt")), split.get("Cfg2"));
    }

    /**
     * Opens the windows with Cfg1 (description Tank, AP_TankLevel with MPosR and PosSt, DP_PumpOn
     * with OnSt) and Cfg2 (PID_Temperature with MSPH). The table edits run on the EDT.
     */
    private void openWithTwoConfigurations() {
        start();
        addConfig("Cfg1", "ProcessRcpType");
        addConfig("Cfg2", "AlarmRcpType");
        SwingDriver.onEdt(() -> {
            classTable("Cfg1").setValueAt("Tank", 0, 1);
            view.addPublications(Collections.singletonList(new InstanceIdentifier("AP_TankLevel", "AnalogParameter")),
                    Arrays.asList("MPosR", "PosSt"), "Cfg1", null);
            view.addPublications(Collections.singletonList(new InstanceIdentifier("DP_PumpOn", "DigitalParameter")),
                    Collections.singletonList("OnSt"), "Cfg1", null);
            view.addPublications(Collections.singletonList(new InstanceIdentifier("PID_Temperature", "Controller")),
                    Collections.singletonList("MSPH"), "Cfg2", null);
        });
    }

    /**
     * Frame.getFrames also returns frames that are no longer shown, so a frame must both have the
     * title and be showing to count as the preview.
     */
    private static JFrame previewWindow() {
        for (Frame frame : Frame.getFrames()) {
            if ("Recipes classes preview".equals(frame.getTitle()) && frame.isShowing()) {
                return (JFrame) frame;
            }
        }
        throw new AssertionError("No preview window");
    }

    /**
     * Each configuration's lines, cells joined by "|": its class line, then its instance lines in
     * order of device type, alias and DPE.
     */
    private static Map<String, List<String>> linesPerConfiguration(List<List<String>> rows) {
        // A row with a non-empty first cell starts a new group keyed by that cell. The rows after
        // it are added to that group until the next class line.
        Map<String, List<String>> lines = new LinkedHashMap<>();
        List<String> current = null;
        for (List<String> row : rows) {
            if (!row.get(0).isEmpty()) {
                current = new ArrayList<>();
                lines.put(row.get(0), current);
            }
            current.add(String.join("|", row));
        }
        // Only the instance lines are sorted, and the class line stays first. For example,
        // "||DigitalParameter|..." sorts after "||AnalogParameter|...", so the order the table
        // shows them in does not matter.
        lines.values().forEach(group -> Collections.sort(group.subList(1, group.size())));
        return lines;
    }
}
