/*
 * Stand-in for the outside UI library's component factory: plain Swing.
 */
package research.ch.cern.unicos.ui.utils;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Creates the common components.
 */
public final class UIFactory {

    private UIFactory() {
    }

    /**
     * A button with the text; an empty tooltip sets none.
     */
    public static JButton createButton(String text, String tooltip) {
        JButton button = new JButton(text);
        if (tooltip != null && !tooltip.isEmpty()) {
            button.setToolTipText(tooltip);
        }
        return button;
    }

    /**
     * The component in a panel that keeps its preferred size.
     */
    public static JPanel encloseInPanel(JComponent component) {
        JPanel panel = new JPanel();
        panel.add(component);
        return panel;
    }

    /**
     * The component in a panel that it fills.
     */
    public static JPanel encloseInFillingPanel(JComponent component) {
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(component, BorderLayout.CENTER);
        return panel;
    }
}
