package research.ch.cern.unicos.plugins.olproc.publication.view.main.publication.components;

import research.ch.cern.unicos.ui.components.panels.layout.HorizontalStackPanel;

/**
 * Holds the field with the path of the publications file.
 */
public abstract class AbstractPublicationsFileLocationPanel extends HorizontalStackPanel {

    public abstract String getPublicationsSelectedFile();
}
