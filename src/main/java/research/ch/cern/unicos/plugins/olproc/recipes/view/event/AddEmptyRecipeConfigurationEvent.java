package research.ch.cern.unicos.plugins.olproc.recipes.view.event;

/**
 * Specific for the recipes view.
 */
public class AddEmptyRecipeConfigurationEvent {

}
