/*
 * Stand-in for the outside UI library's file loading panel: plain Swing.
 */
package research.ch.cern.unicos.ui.components.panels.file;

import javax.swing.JButton;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import research.ch.cern.unicos.ui.components.panels.layout.HorizontalStackPanel;
import research.ch.cern.unicos.ui.utils.UIFactory;

/**
 * A path field with Browse, Load and Clear buttons. Load starts disabled, as the field starts
 * empty; every edit of the path asks the subclass to update the buttons.
 */
public abstract class FileLoadingTwoButtonPanelBase extends HorizontalStackPanel {

    private final JTextField pathField = new JTextField(40);
    private final JButton loadButton;

    protected FileLoadingTwoButtonPanelBase() {
        JButton browseButton = UIFactory.createButton("Browse", getBrowseButtonTooltip());
        loadButton = UIFactory.createButton("Load", getLoadButtonTooltip());
        JButton clearButton = UIFactory.createButton("Clear", "Clear the configurations");
        pathField.setToolTipText(getFileLocationTooltip());
        loadButton.setEnabled(false);

        browseButton.addActionListener(e -> browse());
        loadButton.addActionListener(e -> load());
        clearButton.addActionListener(e -> clear());
        pathField.getDocument().addDocumentListener(new PathEditListener(this::updateButtonsRequested));

        add(pathField);
        add(browseButton);
        add(loadButton);
        add(clearButton);
    }

    protected abstract void clear();

    protected abstract void load();

    protected abstract String getLoadButtonTooltip();

    protected abstract void updateButtonsRequested();

    protected abstract void browse();

    protected abstract String getBrowseButtonTooltip();

    protected abstract String getFileLocationTooltip();

    public String getSelectedFilePath() {
        return pathField.getText();
    }

    public void setSelectedFilePath(String path) {
        pathField.setText(path);
    }

    public JButton getLoadButton() {
        return loadButton;
    }

    /**
     * Runs the action on every change of a path field.
     */
    static final class PathEditListener implements DocumentListener {
        private final Runnable action;

        PathEditListener(Runnable action) {
            this.action = action;
        }

        @Override
        public void insertUpdate(DocumentEvent e) {
            action.run();
        }

        @Override
        public void removeUpdate(DocumentEvent e) {
            action.run();
        }

        @Override
        public void changedUpdate(DocumentEvent e) {
            action.run();
        }
    }
}
