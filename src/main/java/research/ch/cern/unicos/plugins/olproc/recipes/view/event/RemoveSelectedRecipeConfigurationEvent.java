package research.ch.cern.unicos.plugins.olproc.recipes.view.event;

/**
 * Specific for the recipes view.
 */
public class RemoveSelectedRecipeConfigurationEvent {
  /**
   * Name of the configuration whose class table the user acted on.
   */
  private final String selectedConfigName;

  public RemoveSelectedRecipeConfigurationEvent(String selectedConfigName) {
    this.selectedConfigName = selectedConfigName;
  }

  public String getSelectedConfigName() {
    return selectedConfigName;
  }
}
