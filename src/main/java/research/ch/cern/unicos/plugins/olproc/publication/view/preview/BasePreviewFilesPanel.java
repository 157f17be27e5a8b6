package research.ch.cern.unicos.plugins.olproc.publication.view.preview;

import research.ch.cern.unicos.ui.components.panels.file.FileSelectionOneButtonPanelBase;
import research.ch.cern.unicos.ui.components.panels.layout.VerticalStackPanel;

/**
 * Holds the panel where the user picks the file that the preview is saved to.
 */
public abstract class BasePreviewFilesPanel extends VerticalStackPanel {

    protected final FileSelectionOneButtonPanelBase previewPublicationsFileSelectorPanel;

    protected BasePreviewFilesPanel(FileSelectionOneButtonPanelBase previewPublicationsFileSelectorPanel) {
        this.previewPublicationsFileSelectorPanel = previewPublicationsFileSelectorPanel;
    }

    public String getPublicationsPath() {
        return previewPublicationsFileSelectorPanel.getSelectedFilePath();
    }
}
