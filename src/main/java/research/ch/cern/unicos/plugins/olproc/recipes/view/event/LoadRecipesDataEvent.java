/*
 * Event carrying a RecipeLoadDataDTO, which RecipesView.loadData posts rather than handing the
 * data to a window.
 */
package research.ch.cern.unicos.plugins.olproc.recipes.view.event;

import research.ch.cern.unicos.plugins.olproc.publication.dto.recipes.RecipeLoadDataDTO;

/**
 * Specific for the recipes view.
 */
public class LoadRecipesDataEvent {
  private final RecipeLoadDataDTO loaded;

  public LoadRecipesDataEvent(RecipeLoadDataDTO loaded) {
    this.loaded = loaded;
  }

  public RecipeLoadDataDTO getLoaded() {
    return loaded;
  }
}
