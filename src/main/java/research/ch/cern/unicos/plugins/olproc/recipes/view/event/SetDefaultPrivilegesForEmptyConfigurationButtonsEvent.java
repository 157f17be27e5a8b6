/*
 * Event carrying the selected configuration name, posted by
 * RecipesView.setDefaultPrivilegesForEmptyConfigurationButtons for listeners to act on.
 */
package research.ch.cern.unicos.plugins.olproc.recipes.view.event;

/**
 * Specific for the recipes view.
 */
public class SetDefaultPrivilegesForEmptyConfigurationButtonsEvent {
  private final String selectedConfigName;

  public SetDefaultPrivilegesForEmptyConfigurationButtonsEvent(String selectedConfigName) {
    this.selectedConfigName = selectedConfigName;
  }

  public String getSelectedConfigName() {
    return selectedConfigName;
  }

}
