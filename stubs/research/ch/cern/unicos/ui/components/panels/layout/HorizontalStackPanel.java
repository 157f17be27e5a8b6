/*
 * Stand-in for the outside UI library's layout panel: plain Swing.
 */
package research.ch.cern.unicos.ui.components.panels.layout;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * A panel that lays its children out left to right.
 */
public class HorizontalStackPanel extends JPanel {

    public HorizontalStackPanel() {
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
    }
}
