package research.ch.cern.unicos.plugins.olproc.publication.view.preview;

import javax.swing.JFrame;

/**
 * The window that shows a plugin's generated rows.
 *
 * @param <S> the data that Save writes
 * @param <D> the rows of the preview table
 * @param <M> the main panel
 */
public abstract class BasePreviewWindow<S, D, M extends BasePreviewPanel<S, D>> extends JFrame {

    protected BasePreviewWindow(String title, M mainPanel) {
        super(title);
        add(mainPanel);
        pack();
    }
}
