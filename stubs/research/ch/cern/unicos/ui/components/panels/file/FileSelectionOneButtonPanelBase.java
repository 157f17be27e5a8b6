/*
 * Stand-in for the outside UI library's file selection panel: plain Swing.
 */
package research.ch.cern.unicos.ui.components.panels.file;

import javax.swing.JButton;
import javax.swing.JLabel;

import research.ch.cern.unicos.ui.utils.UIFactory;

/**
 * An optional label, a path field, Browse and one action button.
 */
public abstract class FileSelectionOneButtonPanelBase extends FilePathPanelBase {

    private final JButton button;

    protected FileSelectionOneButtonPanelBase(String buttonText, String buttonTooltip) {
        button = UIFactory.createButton(buttonText, buttonTooltip);
        button.addActionListener(e -> buttonClicked());

        if (getPathLabel() != null) {
            add(new JLabel(getPathLabel()));
        }
        add(pathField);
        add(browseButton);
        add(button);
    }

    protected abstract void buttonClicked();

    protected abstract String getPathLabel();

    public JButton getButton() {
        return button;
    }
}
