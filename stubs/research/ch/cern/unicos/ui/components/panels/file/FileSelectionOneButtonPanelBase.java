/*
 * Stand-in for the outside UI library's file selection panel: plain Swing.
 */
package research.ch.cern.unicos.ui.components.panels.file;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

import research.ch.cern.unicos.ui.components.panels.layout.HorizontalStackPanel;
import research.ch.cern.unicos.ui.utils.UIFactory;

/**
 * An optional label, a path field, Browse and one action button. Every edit of the path asks the
 * subclass to update the buttons.
 */
public abstract class FileSelectionOneButtonPanelBase extends HorizontalStackPanel {

    private final JTextField pathField = new JTextField(40);
    private final JButton button;

    protected FileSelectionOneButtonPanelBase(String buttonText, String buttonTooltip) {
        JButton browseButton = UIFactory.createButton("Browse", getBrowseButtonTooltip());
        button = UIFactory.createButton(buttonText, buttonTooltip);
        pathField.setToolTipText(getFileLocationTooltip());

        browseButton.addActionListener(e -> browse());
        button.addActionListener(e -> buttonClicked());
        pathField.getDocument().addDocumentListener(
                new FileLoadingTwoButtonPanelBase.PathEditListener(this::updateButtonsRequested));

        if (getPathLabel() != null) {
            add(new JLabel(getPathLabel()));
        }
        add(pathField);
        add(browseButton);
        add(button);
    }

    protected abstract void buttonClicked();

    protected abstract void updateButtonsRequested();

    protected abstract void browse();

    protected abstract String getPathLabel();

    protected abstract String getBrowseButtonTooltip();

    protected abstract String getFileLocationTooltip();

    public String getSelectedFilePath() {
        return pathField.getText();
    }

    public void setSelectedFilePath(String path) {
        pathField.setText(path);
    }

    public JButton getButton() {
        return button;
    }
}
