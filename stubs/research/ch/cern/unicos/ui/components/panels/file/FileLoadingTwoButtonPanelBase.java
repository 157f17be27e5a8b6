/*
 * Stand-in for the outside UI library's file loading panel: plain Swing.
 */
package research.ch.cern.unicos.ui.components.panels.file;

import javax.swing.JButton;

import research.ch.cern.unicos.ui.utils.UIFactory;

/**
 * A path field with Browse, Load and Clear buttons. Load starts disabled, as the field starts
 * empty.
 */
public abstract class FileLoadingTwoButtonPanelBase extends FilePathPanelBase {

    private final JButton loadButton;

    protected FileLoadingTwoButtonPanelBase() {
        loadButton = UIFactory.createButton("Load", getLoadButtonTooltip());
        JButton clearButton = UIFactory.createButton("Clear", "Clear the configurations");
        loadButton.setEnabled(false);

        loadButton.addActionListener(e -> load());
        clearButton.addActionListener(e -> clear());

        add(pathField);
        add(browseButton);
        add(loadButton);
        add(clearButton);
    }

    protected abstract void clear();

    protected abstract void load();

    protected abstract String getLoadButtonTooltip();

    public JButton getLoadButton() {
        return loadButton;
    }
}
