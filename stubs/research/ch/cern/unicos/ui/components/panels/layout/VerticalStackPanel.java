/*
 * Stand-in for the outside UI library's layout panel: plain Swing.
 */
package research.ch.cern.unicos.ui.components.panels.layout;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * A panel that lays its children out top to bottom.
 */
public class VerticalStackPanel extends JPanel {

    public VerticalStackPanel() {
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    }
}
