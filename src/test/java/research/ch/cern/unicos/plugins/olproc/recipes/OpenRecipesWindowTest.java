/*
 * Tests that opening the program shows both the spec window and the recipes window. One test
 * checks the title, the buttons and the class types read from the definitions file. The other
 * points the presenter at a definitions file that does not exist and checks that an error prompt
 * appears, the window still opens and the class-type list is empty.
 */
package research.ch.cern.unicos.plugins.olproc.recipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JFrame;

import org.junit.Test;

/**
 * The recipes window opens from the start, with the class types of the definitions file.
 */
public class OpenRecipesWindowTest extends RecipesTestBase {

    @Test
    public void opensWithTheDefinedClassTypes() {
        start();

        JFrame window = (JFrame) mainWindow();
        assertTrue(window.isShowing());
        assertTrue(spec.isShowing());
        assertEquals("Extended configuration: Recipes", window.getTitle());
        // The buttons returned here are not used. The loop only relies on the lookup to find a
        // button for each label.
        for (String button : Arrays.asList("Browse", "Load", "Clear", "Add", "Remove", "Save")) {
            SwingDriver.button(window, button);
        }
        // The class types appear in the combo box in this order.
        assertEquals(Arrays.asList("UnRcpType", "ProcessRcpType", "AlarmRcpType"), classTypes());
    }

    @Test
    public void unreadableDefinitionsArePromptedAndTheWindowStillOpens() {
        // Only the container is created, so the definitions path can be changed before any window
        // opens.
        createContainer();
        presenter.setRecipesTypesDefinitionsPath("/nonexistent/RcpTypeDefinitions.xml");

        // The error prompt appears while the windows are opening, so the action passed to
        // answerDialog must be openHere itself, run on the calling thread, rather than open.
        String message = SwingDriver.answerDialog(this::openHere, SwingDriver.press("OK"));

        assertTrue(message, message.startsWith("Error when reading recipes configuration. "));
        assertTrue(((JFrame) mainWindow()).isShowing());
        assertTrue(classTypes().isEmpty());
    }

    /**
     * Reads every item of the class-type combo box, the only combo box in the main window, as
     * text.
     */
    private List<String> classTypes() {
        JComboBox<?> combobox = SwingDriver.find(mainWindow(), JComboBox.class, box -> true);
        List<String> items = new ArrayList<>();
        for (int i = 0; i < combobox.getItemCount(); i++) {
            items.add(String.valueOf(combobox.getItemAt(i)));
        }
        return items;
    }
}
