/*
 * Adds a recipe configuration picker: a name field, a class-type combobox whose choices come from
 * getRecipeTypes, and an Add button that passes both values to the presenter.
 */
package research.ch.cern.unicos.plugins.olproc.recipes.view.main;

import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;

import research.ch.cern.unicos.plugins.olproc.publication.presenter.IRecipesPresenter;
import research.ch.cern.unicos.plugins.olproc.publication.view.IRecipesView;
import research.ch.cern.unicos.plugins.olproc.publication.view.main.publication.components.PublicationsAddPanel;
import research.ch.cern.unicos.plugins.olproc.recipes.dto.RecipesTypeDefinitionsDTO;
import research.ch.cern.unicos.ui.utils.UIFactory;

class RecipesAddPanel extends PublicationsAddPanel<IRecipesView> {

   /**
    * Created in layoutComponents, so that method has to have run before the constructor replaces
    * its model.
    */
   private JComboBox<String> classCombobox;

   RecipesAddPanel(final IRecipesView view, final IRecipesPresenter presenter, final RecipesTypeDefinitionsDTO recipesTypeDefinitionsDTO) {
      super(view, presenter);

      final List<String> recipeTypes = recipesTypeDefinitionsDTO.getRecipeTypes();
      // Replaces the placeholder list set in layoutComponents with the recipe types from the
      // definitions.
      classCombobox.setModel(new DefaultComboBoxModel<>(recipeTypes.toArray(new String[recipeTypes.size()])));

      // The selected class is sent in its string form, together with the name text as typed.
      addButton.addActionListener((ActionEvent evt) -> presenter.addConfig(view, textField.getText(), classCombobox.getSelectedItem().toString()));

   }

   @Override
   protected void layoutComponents() {
      add(label);
      add(UIFactory.encloseInFillingPanel(textField));

      final JLabel classTypeLabel = new JLabel("Class type:");
      add(classTypeLabel);

      classCombobox = new JComboBox<>(new String[] { "UnRcpType" });
      add(classCombobox);

      add(addButton);
      add(removeButton);
   }
}
