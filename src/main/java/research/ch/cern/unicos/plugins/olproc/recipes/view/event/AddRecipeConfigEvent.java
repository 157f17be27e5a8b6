/*
 * Event posted by RecipesView.addConfig: it carries the base event's configuration name and
 * choices, plus the name of the recipe class.
 */
package research.ch.cern.unicos.plugins.olproc.recipes.view.event;

import research.ch.cern.unicos.plugins.olproc.publication.dto.ComboboxChoicesDTO;
import research.ch.cern.unicos.plugins.olproc.publication.view.events.AddConfigEvent;

/**
 * Specific for the recipes view.
 */
public class AddRecipeConfigEvent extends AddConfigEvent {
  private final String recipeClass;

  public AddRecipeConfigEvent(String configName, String recipeClass,
      ComboboxChoicesDTO elements) {
    super(configName, elements);
    this.recipeClass = recipeClass;
  }

  public String getRecipeClass() {
    return recipeClass;
  }
}
