/*
 * Stand-in for the outside UI library's file panels: the path field they share, plain Swing.
 */
package research.ch.cern.unicos.ui.components.panels.file;

import javax.swing.JButton;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import research.ch.cern.unicos.ui.components.panels.layout.HorizontalStackPanel;
import research.ch.cern.unicos.ui.utils.UIFactory;

/**
 * A panel with a path field and its Browse button; every edit of the path asks the subclass to
 * update the buttons.
 */
public abstract class FilePathPanelBase extends HorizontalStackPanel {

    protected final JTextField pathField = new JTextField(40);
    protected final JButton browseButton;

    protected FilePathPanelBase() {
        browseButton = UIFactory.createButton("Browse", getBrowseButtonTooltip());
        browseButton.addActionListener(e -> browse());
        pathField.setToolTipText(getFileLocationTooltip());
        pathField.getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) {
                updateButtonsRequested();
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                updateButtonsRequested();
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
                updateButtonsRequested();
            }
        });
    }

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
}
