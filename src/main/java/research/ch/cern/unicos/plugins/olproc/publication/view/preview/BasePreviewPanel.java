package research.ch.cern.unicos.plugins.olproc.publication.view.preview;

import research.ch.cern.unicos.ui.components.panels.layout.VerticalStackPanel;

/**
 * The save file panel and the preview table of a preview window; the subclass adds them.
 *
 * @param <S> the data that Save writes
 * @param <D> the rows of the preview table
 */
public abstract class BasePreviewPanel<S, D> extends VerticalStackPanel {

    protected BasePreviewPanel(BasePreviewFilesPanel filesPanel, BasePreview<D> preview) {
    }

    public abstract S getPreviewSaveData();
}
