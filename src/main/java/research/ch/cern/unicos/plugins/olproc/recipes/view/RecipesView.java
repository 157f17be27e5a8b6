/*
 * Recipes view that combines a generic PublicationView with a recipes-specific main window and
 * preview window. Most calls are forwarded to the PublicationView. Configuration and data reads go
 * to the recipes main window, and preview data comes from the preview window. Actions that change
 * the recipes tables are not applied here but posted as event objects through the PublicationView,
 * for registered listeners to handle. The constructor must create both windows before installing
 * them, and it passes itself to each window.
 */
package research.ch.cern.unicos.plugins.olproc.recipes.view;

import java.util.List;

import javax.swing.JFrame;
import javax.swing.filechooser.FileNameExtensionFilter;

import research.ch.cern.unicos.plugins.olproc.common.dto.InstanceIdentifier;
import research.ch.cern.unicos.plugins.olproc.common.dto.RowsToColorDTO;
import research.ch.cern.unicos.plugins.olproc.publication.dto.ComboboxChoicesDTO;
import research.ch.cern.unicos.plugins.olproc.publication.dto.OptionsForKey;
import research.ch.cern.unicos.plugins.olproc.publication.dto.PublicationsPreviewDTO;
import research.ch.cern.unicos.plugins.olproc.publication.dto.recipes.GeneratedRecipesSaveDTO;
import research.ch.cern.unicos.plugins.olproc.publication.dto.recipes.RecipeLoadDataDTO;
import research.ch.cern.unicos.plugins.olproc.publication.dto.recipes.RecipesDataDTO;
import research.ch.cern.unicos.plugins.olproc.publication.presenter.IRecipesPresenter;
import research.ch.cern.unicos.plugins.olproc.publication.view.IRecipesView;
import research.ch.cern.unicos.plugins.olproc.publication.view.PublicationView;
import research.ch.cern.unicos.plugins.olproc.publication.view.main.publication.IPublicationMainWindow;
import research.ch.cern.unicos.plugins.olproc.publication.view.main.publication.PublicationMainWindow;
import research.ch.cern.unicos.plugins.olproc.recipes.dto.PrivilegesDTO;
import research.ch.cern.unicos.plugins.olproc.recipes.dto.RecipesTypeDefinitionsDTO;
import research.ch.cern.unicos.plugins.olproc.recipes.view.event.AddEmptyRecipeConfigurationEvent;
import research.ch.cern.unicos.plugins.olproc.recipes.view.event.AddRecipeConfigEvent;
import research.ch.cern.unicos.plugins.olproc.recipes.view.event.LoadRecipesDataEvent;
import research.ch.cern.unicos.plugins.olproc.recipes.view.event.LoadRecipesPreviewEvent;
import research.ch.cern.unicos.plugins.olproc.recipes.view.event.RemoveSelectedRecipeConfigurationEvent;
import research.ch.cern.unicos.plugins.olproc.recipes.view.event.SetDefaultPrivilegesForEmptyConfigurationButtonsEvent;
import research.ch.cern.unicos.plugins.olproc.recipes.view.main.RecipesMainWindow;
import research.ch.cern.unicos.plugins.olproc.recipes.view.preview.RecipesPreviewWindow;

public class RecipesView implements IRecipesView {
  private final PublicationView publicationView;

  private final RecipesMainWindow recipesMainWindow;

  private final RecipesPreviewWindow recipesPreviewWindow;

  /**
   * Both windows receive this view and the presenter; setMainWindow runs last because it needs
   * both window objects already built.
   */
  public RecipesView(IRecipesPresenter recipesPresenter,
      RecipesTypeDefinitionsDTO recipesTypeDefinitionsDTO, PrivilegesDTO privilegesDTO) {
    this.publicationView = new PublicationView("Recipes");
    this.recipesMainWindow =
        new RecipesMainWindow(this, recipesPresenter, recipesTypeDefinitionsDTO, privilegesDTO);
    this.recipesPreviewWindow = new RecipesPreviewWindow(this, recipesPresenter);
    setMainWindow(recipesMainWindow, recipesPreviewWindow);
  }

  /**
   * Sets the main window containing the plugin configuration information
   * 
   * @param mainWindow the main window to be set
   */
  private void setMainWindow(PublicationMainWindow mainWindow, JFrame previewWindow) {
    this.publicationView.setMainWindow(mainWindow, previewWindow);
  }

  @Override
  public List<String> getConfigurations() {
    // Read from the recipes main window rather than through the PublicationView.
    return recipesMainWindow.getConfigurations();
  }

  public boolean isVisible() {
    // Visibility comes from the main window that the constructor installed in the PublicationView.
    return getMainWindow().isVisible();
  }

  public void setTitle(String title) {
    this.publicationView.setTitle(title);
  }

  public void clearConfig() {
    this.publicationView.clearConfig();
  }

  @Override
  public void show() {
    this.publicationView.show();
  }

  public void hide() {
    this.publicationView.hide();
  }

  public String getPublicationsPath() {
    return this.publicationView.getPublicationsPath();
  }

  @Override
  public void setPublicationsPath(String publicationsPath) {
    this.publicationView.setPublicationsPath(publicationsPath);
  }

  public void setPreviewPublicationsPath(String previewPublicationsPath) {
    this.publicationView.setPreviewPublicationsPath(previewPublicationsPath);
  }

  public List<RowsToColorDTO> getAliases() {
    return this.publicationView.getAliases();
  }

  @Override
  public void addConfig(String configName, String recipeClass, ComboboxChoicesDTO elements) {
    // The recipe class is carried in the posted event. Unlike the two-argument addConfig overload
    // below, this one does not call PublicationView.addConfig directly.
    post(new AddRecipeConfigEvent(configName, recipeClass, elements));
  }

  @Override
  public void addEmptyRecipeConfiguration(String selectedConfigName) {
    // Posted as an event; any change to the tables happens in listeners registered through
    // register, not in this method.
    post(new AddEmptyRecipeConfigurationEvent(selectedConfigName));
  }

  @Override
  public void removeSelectedRecipeConfiguration(String selectedConfigName) {
    // Also posted rather than applied here, so the removal depends on a registered listener.
    post(new RemoveSelectedRecipeConfigurationEvent(selectedConfigName));
  }

  @Override
  public void loadData(RecipeLoadDataDTO loaded) {
    // The loaded data is handed to listeners inside the event instead of being passed to a window
    // directly.
    post(new LoadRecipesDataEvent(loaded));
  }

  @Override
  public RecipesDataDTO getPublicationsData() {
    // Publication data is read from the recipes main window, not the PublicationView.
    return recipesMainWindow.getPublicationsData();
  }

  @Override
  public void showPreview(PublicationsPreviewDTO data) {
    // The preview data is posted first, and only then is the preview window shown.
    post(new LoadRecipesPreviewEvent(data));
    publicationView.showPreview();
  }

  /**
   * This overload has no recipe class and goes straight to the PublicationView instead of posting
   * an AddRecipeConfigEvent.
   */
  public void addConfig(String configName, ComboboxChoicesDTO elements) {
    this.publicationView.addConfig(configName, elements);
  }

  public void updateButtons() {
    this.publicationView.updateButtons();
  }

  public void removeTab() {
    this.publicationView.removeTab();
  }

  public List<String> getSelectedElementNames(List<InstanceIdentifier> publications,
      ComboboxChoicesDTO availablePublications, String deviceTypeName) {
    return this.publicationView.getSelectedElementNames(publications, availablePublications,
        deviceTypeName);
  }

  public void addPublications(List<InstanceIdentifier> publications, List<String> elementNames,
      String configName, OptionsForKey allowedPublications) {
    this.publicationView.addPublications(publications, elementNames, configName,
        allowedPublications);
  }

  /**
   * Same delegation as removeSelectedPublications below; both end in
   * PublicationView.removeSelectedPublication.
   */
  public void removeSelectedPublication(String currentConfigName) {
    this.publicationView.removeSelectedPublication(currentConfigName);

  }

  public String getPublicationsFileLabel() {
    return this.publicationView.getPublicationsFileLabel();
  }

  public void close() {
    this.publicationView.close();
  }

  public IPublicationMainWindow getMainWindow() {
    return this.publicationView.getMainWindow();
  }

  public String getPath(String propertyText, String filename,
      FileNameExtensionFilter fileFilterObj) {
    return this.publicationView.getPath(propertyText, filename, fileFilterObj);
  }

  public String browseForPublications(String selectedFilePath, String path) {
    return this.publicationView.browseForPublications(selectedFilePath, path);
  }

  @Override
  public boolean askUser(String message) {
    return this.publicationView.askUser(message);
  }

  /**
   * Every event from this view, including the recipes-specific ones, passes through the
   * PublicationView. register and unregister go the same way, so a listener must be registered
   * through it to receive these events.
   */
  @Override
  public void post(Object event) {
    this.publicationView.post(event);
  }

  @Override
  public void unregister(Object object) {
    this.publicationView.unregister(object);
  }

  @Override
  public void register(Object object) {
    this.publicationView.register(object);
  }

  @Override
  public GeneratedRecipesSaveDTO getPreviewsData() {
    // Preview data is read from the recipes preview window, not the PublicationView.
    return this.recipesPreviewWindow.getPreviewsData();
  }

  public void removeSelectedPublications(String currentConfigName) {
    publicationView.removeSelectedPublication(currentConfigName);
  }

  @Override
  public void setDefaultPrivilegesForEmptyConfigurationButtons(String selectedConfigName) {
    // Like the other table actions, this is posted as an event rather than applied here.
    post(new SetDefaultPrivilegesForEmptyConfigurationButtonsEvent(selectedConfigName));

  }

}
