/*
 * Shows a table of publications for one device type. Column 0 holds an alias and each further
 * column an element name from RecipeHeaderUtil.getRecipeTabHeader, marked with a checkbox.
 * addPublication finds or creates the row for an alias and ticks the named elements, and getData
 * hands the header and all rows to the caller. The Add and Remove buttons go through the
 * presenter. Removal and the Remove button state change when events arrive through the view, which
 * the constructor registers this tab with and unregister undoes.
 */
package research.ch.cern.unicos.plugins.olproc.recipes.view.main;

import com.google.common.eventbus.Subscribe;

import java.awt.GridLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import research.ch.cern.unicos.plugins.olproc.publication.dto.recipes.RecipeDeviceConfigurationDTO;
import research.ch.cern.unicos.plugins.olproc.publication.presenter.IRecipesPresenter;
import research.ch.cern.unicos.plugins.olproc.publication.view.IRecipesView;
import research.ch.cern.unicos.plugins.olproc.publication.view.contents.CheckboxCellRenderer;
import research.ch.cern.unicos.plugins.olproc.publication.view.events.RemoveSelectedPublicationEvent;
import research.ch.cern.unicos.plugins.olproc.publication.view.events.UpdateButtonsEvent;
import research.ch.cern.unicos.plugins.olproc.recipes.utils.RecipeHeaderUtil;
import research.ch.cern.unicos.ui.components.panels.layout.HorizontalStackPanel;
import research.ch.cern.unicos.ui.components.panels.layout.VerticalStackPanel;
import research.ch.cern.unicos.ui.utils.JTableUtils;
import research.ch.cern.unicos.ui.utils.UIFactory;

class RecipeTab extends VerticalStackPanel {
   private final String deviceTypeName;
   /**
    * Element names; getTableHeader rebuilds the header from them on each call.
    */
   private final List<String> recipesForDevice;
   private final IRecipesPresenter presenter;
   private final IRecipesView view;
   private final String configName;

   private final JTable dataTable = new JTable();

   /**
    * Kept as a field, unlike Add, because updateButtons toggles it from the selection.
    */
   private final JButton remove = UIFactory.createButton("Remove", "");

   RecipeTab(final String deviceTypeName, final List<String> recipesForDevice, final IRecipesPresenter presenter, final IRecipesView view,
         final String configName) {
      this.deviceTypeName = deviceTypeName;
      this.recipesForDevice = recipesForDevice;
      this.presenter = presenter;
      this.view = view;
      this.configName = configName;

      final JPanel controlsPanel = setupControlsPanel(deviceTypeName);
      add(controlsPanel);

      final JScrollPane tablePane = setupTablePanel(recipesForDevice);
      add(tablePane);

      view.register(this);
   }

   private JScrollPane setupTablePanel(final List<String> recipesForDevice) {
      final JScrollPane tablePane = new JScrollPane();
      final String[] header = getTableHeader(recipesForDevice);
      // No rows at first; rows appear only through addPublication.
      dataTable.setModel(new DefaultTableModel(new Object[][] {}, header));

      // Column 0 stays a plain text cell, and each element column gets a checkbox renderer and
      // editor.
      for (int i = 1; i < header.length; i++) {
         dataTable.getColumnModel().getColumn(i).setCellRenderer(new CheckboxCellRenderer(i));
         dataTable.getColumnModel().getColumn(i).setCellEditor(new DefaultCellEditor(new JCheckBox("", false)));
      }

      dataTable.setRowHeight(22);
      // Remove follows the selection.
      dataTable.getSelectionModel().addListSelectionListener(e -> presenter.updateButtons(view));
      // With reordering off, view column indexes keep matching header indexes, which
      // addPublication and the double-click toggle rely on.
      dataTable.getTableHeader().setReorderingAllowed(false);
      dataTable.getTableHeader().setToolTipText("Double click on dpe header select/deselect all objects");

      dataTable.getTableHeader().addMouseListener(new MouseAdapter() {

         @Override
         public void mouseClicked(final MouseEvent e) {
            if (e.getClickCount() == 2) {
               mouseDoubleClicked(e);
            }
         }
      });
      tablePane.setViewportView(dataTable);
      return tablePane;
   }

   private void mouseDoubleClicked(final MouseEvent e) {
      final int columnIndex = dataTable.getTableHeader().columnAtPoint(e.getPoint());
      // only the element columns hold checkboxes; column 0 is the alias
      if (columnIndex > 0) {
         /*If at least one of the values in the column is 'false' make them all true*/
         final boolean containsNotSelected = isAtLeastOneNonSelected(columnIndex);
         // Example: a column reading true, false becomes all true, and a column reading all true
         // becomes all false. An empty table changes nothing.
         for (int rowIndex = 0; rowIndex < dataTable.getRowCount(); rowIndex++) {
            dataTable.setValueAt(containsNotSelected, rowIndex, columnIndex);
         }
      }
      e.consume();
   }

   private boolean isAtLeastOneNonSelected(final int columnIndex) {
      // True when any cell in the column equals the string "false". Other values, such as null, do
      // not count as unselected.
      return !JTableUtils.getAllRows(dataTable).stream()
            .map(row -> row.get(columnIndex))
            .filter("false"::equals)
            .collect(Collectors.toList())
            .isEmpty();
   }

   private String[] getTableHeader(final List<String> recipesForDevice) {
      return RecipeHeaderUtil.getRecipeTabHeader(recipesForDevice);
   }

   private JPanel setupControlsPanel(final String tabName) {
      final JPanel controlsPanel = new JPanel(new GridLayout(1, 2));
      final JLabel controlsLabel = new JLabel("Recipes for " + tabName);
      final JPanel buttonsPanel = new HorizontalStackPanel();

      controlsPanel.add(controlsLabel);
      controlsPanel.add(buttonsPanel);

      final JButton add = UIFactory.createButton("Add", "");
      add.setEnabled(true);
      add.addActionListener(e -> presenter.addSelectedPublications(configName, view));

      remove.addActionListener(e -> presenter.removeSelectedPublication(configName, view));

      buttonsPanel.add(UIFactory.encloseInPanel(remove));
      buttonsPanel.add(UIFactory.encloseInPanel(add));
      return controlsPanel;
   }

   void addPublication(final String alias, final List<String> selectedElementNames) {
      // A new alias first gets a row with every element set to "false".
      if (!publicationExists(alias)) {
         addEmpty(alias);
      }

      final int rowIndex = findPublication(alias);
      final String[] header = getTableHeader(recipesForDevice);
      // This only ticks cells: elements not named keep their current value. Example: with header
      // [alias, A, B] and row x where B is true, a call with [A] leaves both A and B true.
      for (int columnIndex = 1; columnIndex < dataTable.getColumnCount(); columnIndex++) {
         if (selectedElementNames.contains(header[columnIndex])) {
            dataTable.setValueAt("true", rowIndex, columnIndex);
         }
      }
      repaint();
   }

   private boolean publicationExists(final String alias) {
      return findPublication(alias) != -1;
   }

   private int findPublication(final String alias) {
      // A linear scan that returns the index of the first row whose column 0 equals the alias, or
      // -1. Rows with a null alias never match.
      int index = 0;
      for (final List<String> row : JTableUtils.getAllRows(dataTable)) {
         if (alias.equals(getAlias(row))) {
            return index;
         }
         index++;
      }
      return -1;
   }

   private void addEmpty(final String alias) {
      // The header array is used only for its length, and each slot is overwritten, giving [alias,
      // false, false, ...].
      final String[] header = getTableHeader(recipesForDevice);
      header[0] = alias;
      for (int i = 1; i < header.length; i++) {
         header[i] = "false";
      }
      JTableUtils.addNewRow(dataTable, (Object[]) header);
   }

   public RecipeDeviceConfigurationDTO getData() {
      final String[] header = getTableHeader(recipesForDevice);
      // Rows are passed as JTableUtils.getAllRows reads them, with the alias first and the element
      // columns in header order.
      return new RecipeDeviceConfigurationDTO(deviceTypeName, header, JTableUtils.getAllRows(dataTable));
   }

   private String getAlias(final List<String> row) {
      return row.get(0);
   }

   @Subscribe
   public void updateButtons(final UpdateButtonsEvent event) {
      // Remove is enabled only while a row is selected.
      remove.setEnabled(dataTable.getSelectedRow() != -1);
   }

   @Subscribe
   public void removeSelectedPublication(final RemoveSelectedPublicationEvent event) {
      // Every tab of the named configuration receives this event, so each removes whatever rows it
      // has selected, across all device types.
      if (configName.equals(event.getCurrentConfigName())) {
         JTableUtils.removeSelectedRows(dataTable);
      }
   }

   void unregister() {
      view.unregister(this);
   }
}
