/*
 * Edits the class-level table of one recipe configuration: a first row for the recipe class with a
 * privilege choice per button column, plus further rows whose list-field columns are editable. The
 * constructor must build the table before addInitialConfig, because that step reads the header and
 * writes into row 0. The Add, Remove and Defaults buttons only call the presenter. The table
 * itself changes only in the @Subscribe handlers, which receive events through the view this panel
 * registers with. Each handler acts only when the event names this panel's configName.
 */
package research.ch.cern.unicos.plugins.olproc.recipes.view.main;

import com.google.common.eventbus.Subscribe;

import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import research.ch.cern.unicos.plugins.olproc.publication.presenter.IRecipesPresenter;
import research.ch.cern.unicos.plugins.olproc.publication.view.IRecipesView;
import research.ch.cern.unicos.plugins.olproc.recipes.dto.PrivilegesDTO;
import research.ch.cern.unicos.plugins.olproc.recipes.dto.RecipeHeaderDTO;
import research.ch.cern.unicos.plugins.olproc.recipes.utils.RecipeHeaderUtil;
import research.ch.cern.unicos.plugins.olproc.recipes.view.event.AddEmptyRecipeConfigurationEvent;
import research.ch.cern.unicos.plugins.olproc.recipes.view.event.RemoveSelectedRecipeConfigurationEvent;
import research.ch.cern.unicos.plugins.olproc.recipes.view.event.SetDefaultPrivilegesForEmptyConfigurationButtonsEvent;
import research.ch.cern.unicos.ui.components.panels.layout.HorizontalStackPanel;
import research.ch.cern.unicos.ui.components.panels.layout.VerticalStackPanel;
import research.ch.cern.unicos.ui.utils.JTableUtils;
import research.ch.cern.unicos.ui.utils.UIFactory;

class RecipeConfigurationPanel extends HorizontalStackPanel {

   private final transient IRecipesPresenter presenter;
   private final transient IRecipesView view;
   private final JTable dataTable = new JTable();
   /**
    * Written into cell (0,0) of the initial row, a cell that is never editable.
    */
   private final String recipeClassName;

   private List<String> header;
   /**
    * Model column indexes of the list fields; rows below the first are editable only in these
    * columns.
    */
   private List<Integer> listFieldsIds;
   private final List<String> allowedPrivileges;
   /**
    * Default privilege per button column name; a name with no entry yields null.
    */
   private final Map<String, String> buttonPrivilege;
   private final String configName;

   RecipeConfigurationPanel(final IRecipesPresenter presenter, final IRecipesView view, final String recipeClassName,
         final PrivilegesDTO privilegesDTO, final String configName) {
      this.presenter = presenter;
      this.view = view;
      this.recipeClassName = recipeClassName;
      this.allowedPrivileges = privilegesDTO.getAllowedPrivileges();
      this.buttonPrivilege = privilegesDTO.getButtonPrivilege();
      this.configName = configName;

      final JScrollPane configPane = setupConfigTable();
      add(configPane);

      final JPanel buttons = setupButtons();
      add(UIFactory.encloseInPanel(buttons));

      addInitialConfig();
      view.register(this);

   }

   private JPanel setupButtons() {
      final JPanel buttons = new VerticalStackPanel();
      final JButton add = UIFactory.createButton("Add", "");

      add.setEnabled(true);
      add.addActionListener(e -> {
         presenter.addEmptyRecipeConfiguration(view, configName);
      });

      final JButton remove = UIFactory.createButton("Remove", "");
      remove.addActionListener(e -> {
         presenter.removeSelectedRecipeConfiguration(view, configName);
      });
      remove.setEnabled(true);

      final JButton setDefaults = UIFactory.createButton("Defaults", "");
      setDefaults.addActionListener(e -> {
         presenter.setDefaultPrivilegesForEmptyConfigurationButtons(view, configName);
      });
      setDefaults.setEnabled(true);

      buttons.add(UIFactory.encloseInPanel(add));
      buttons.add(UIFactory.encloseInPanel(remove));
      buttons.add(UIFactory.encloseInPanel(setDefaults));
      return buttons;
   }

   private JScrollPane setupConfigTable() {
      final JScrollPane configPane = new JScrollPane();
      final RecipeHeaderDTO headerDTO = RecipeHeaderUtil.getConfigurationHeader();
      header = headerDTO.getHeader();
      listFieldsIds = headerDTO.getListIds();

      // Starts with one row. Column 0 is never editable, row 0 is editable in every other column,
      // and later rows only in list-field columns. Example with list fields {3}: cell (2,3) is
      // editable, but (2,1) is not.
      final DefaultTableModel tableModel = new DefaultTableModel(header.toArray(), 1) {
         @Override
         public boolean isCellEditable(final int rowIndex, final int columnIndex) {
            return columnIndex != 0 && firstRowOrListField(rowIndex, columnIndex);
         }

         private boolean firstRowOrListField(final int rowIndex, final int columnIndex) {
            return rowIndex <= 0 || listFieldsIds.contains(columnIndex);
         }
      };

      tableModel.setValueAt(recipeClassName, 0, 0);

      // The list-field cells of the first row start as empty strings rather than null.
      for (final Integer listElement : listFieldsIds) {
         tableModel.setValueAt("", 0, listElement);
      }

      dataTable.setModel(tableModel);
      // Leaves the single initial row selected.
      dataTable.selectAll();
      dataTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
      configPane.add(dataTable);
      configPane.setViewportView(dataTable);
      return configPane;
   }

   public List<List<String>> getData() {
      return JTableUtils.getAllRows(dataTable);
   }

   private void addInitialConfig() {
      // Runs once from the constructor, after setupConfigTable has set the header and the model.
      header.stream().filter(isComboboxColumn()).forEach(this::setPrivilegedCombobox);
   }

   private Predicate<String> isComboboxColumn() {
      // Button columns are recognised only by their name prefix.
      return columnName -> columnName.startsWith("iBtn") || columnName.startsWith("cBtn");
   }

   private void setPrivilegedCombobox(final String columnName) {
      // Fills row 0 with the default privilege and lets the cell be picked from allowedPrivileges
      // through a combobox. A column without a default gets null, which the Defaults action later
      // treats as missing.
      final String privilege = buttonPrivilege.get(columnName);
      dataTable.setValueAt(privilege, 0, header.indexOf(columnName));
      dataTable.getColumn(columnName).setCellEditor(new DefaultCellEditor(new JComboBox(allowedPrivileges.toArray(new String[allowedPrivileges.size()]))));
   }

   private boolean isFirstRowSelected() {
      final int[] selectedRows = dataTable.getSelectedRows();
      return selectedRows.length > 0 && selectedRows[0] == 0;
   }

   void loadRecipes(final List<List<String>> configuration) {
      // Replaces every row, including the initial class row, with the loaded rows in their given
      // order.
      JTableUtils.clear(dataTable);
      for (final List<String> singleRow : configuration) {
         JTableUtils.addNewRow(dataTable, singleRow.toArray());
      }
   }

   @Subscribe
   public void addEmptyRecipeConfiguration(final AddEmptyRecipeConfigurationEvent event) {
      if (configName.equals(event.getSelectedConfigName())) {
         // Appends a blank row; the model makes only its list-field cells editable.
         JTableUtils.addNewRow(dataTable);
      }
   }

   @Subscribe
   public void removeSelectedRecipeConfiguration(final RemoveSelectedRecipeConfigurationEvent event) {
      // Only the panel of the configuration acted on removes rows. A selection starting at row 0
      // removes nothing, so the class row cannot be deleted. No selection (-1) is skipped too.
      if (configName.equals(event.getSelectedConfigName()) && dataTable.getSelectedRow() > 0) {
         JTableUtils.removeSelectedRows(dataTable);
      }
   }

   @Subscribe
   public void setDefaultPrivilegesForSelectedEmptyConfigs(final SetDefaultPrivilegesForEmptyConfigurationButtonsEvent event) {
      if (configName.equals(event.getSelectedConfigName())) {
         // Defaults apply to the first row only, and only to button cells that are null or empty,
         // so privileges already chosen are kept.
         final int row = 0;
         for (int column = 0; column < header.size(); column++) {
            if (isComboboxColumn().test(header.get(column)) && isEmptyOrMissing(row, column)) {
               dataTable.setValueAt(buttonPrivilege.get(header.get(column)), row, column);
            }
         }
      }
   }

   /**
    * Both null and an empty string count as missing; a value of only whitespace does not.
    */
   private boolean isEmptyOrMissing(final int row, final int column) {
      final Object value = dataTable.getValueAt(row, column);
      return value == null || "".equals(value);
   }
}
