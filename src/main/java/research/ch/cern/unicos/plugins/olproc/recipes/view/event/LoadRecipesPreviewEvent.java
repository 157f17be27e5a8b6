/*
 * Event carrying preview data; RecipesView.showPreview posts it just before it shows the preview
 * window.
 */
package research.ch.cern.unicos.plugins.olproc.recipes.view.event;

import research.ch.cern.unicos.plugins.olproc.publication.dto.PublicationsPreviewDTO;

/**
 * Specific for the recipes view.
 */
public class LoadRecipesPreviewEvent {
  private final PublicationsPreviewDTO data;

  public LoadRecipesPreviewEvent(PublicationsPreviewDTO data) {
    this.data = data;
  }

  public PublicationsPreviewDTO getData() {
    return data;
  }
}
