/*
 * Shows the generated recipes in an editable table whose columns come from RecipeHeaderUtil's full
 * header. The panel registers on the view's event bus. Each LoadRecipesPreviewEvent replaces the
 * table rows with the event's publications, one row per inner list. getData reads all rows back,
 * so the user's cell edits are what reach the saved data.
 */
package research.ch.cern.unicos.plugins.olproc.recipes.view.preview;

import com.google.common.eventbus.Subscribe;

import java.awt.Dimension;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import research.ch.cern.unicos.plugins.olproc.publication.dto.recipes.GeneratedRecipesSaveDataDTO;
import research.ch.cern.unicos.plugins.olproc.publication.view.IRecipesView;
import research.ch.cern.unicos.plugins.olproc.publication.view.preview.BasePreview;
import research.ch.cern.unicos.plugins.olproc.recipes.dto.RecipeHeaderDTO;
import research.ch.cern.unicos.plugins.olproc.recipes.utils.RecipeHeaderUtil;
import research.ch.cern.unicos.plugins.olproc.recipes.view.event.LoadRecipesPreviewEvent;
import research.ch.cern.unicos.ui.utils.JTableUtils;

/**
 * Recipes plugin, Generated publications preview table panel, part of recipes preview window
 */
class RecipesPreviewTablePanel extends BasePreview<GeneratedRecipesSaveDataDTO> {

    /**
     * Instantiates a new Recipes preview table panel
     *
     * @param recipesView the recipes view
     */
    RecipesPreviewTablePanel(final IRecipesView recipesView) {
        super("Recipes");

        // Needed so that loadPreviewData is called for LoadRecipesPreviewEvent.
        recipesView.register(this);

        this.setPreferredSize(new Dimension(600, 600));

        final RecipeHeaderDTO header = RecipeHeaderUtil.getFullHeader();
        final List<String> headerEntries = header.getHeader();

        // Starts with zero rows; the column count is fixed by the header, so each row passed in
        // loadPreviewData is laid out in header order.
        this.dataTable.setModel(new DefaultTableModel(headerEntries.toArray(), 0) {
            @Override
            public boolean isCellEditable(final int row, final int column) {
                // Every cell is editable, and the edited values are what getData returns.
                return true;
            }
        });

        final JScrollPane scrollPane = new JScrollPane(this.dataTable);
        // The visible area is five rows high; for example, with a row height of 16 the scroll pane
        // asks for 80 pixels, at the table's preferred width.
        scrollPane.setPreferredSize(new Dimension(this.dataTable.getPreferredSize().width, dataTable.getRowHeight() * 5));
        this.add(scrollPane);
    }


    @Override
    public GeneratedRecipesSaveDataDTO getData() {
        return new GeneratedRecipesSaveDataDTO(JTableUtils.getAllRows(this.dataTable));
    }


    /**
     * @param event load preview data event
     */
    @Subscribe
    public void loadPreviewData(final LoadRecipesPreviewEvent event) {
        // Clearing first makes each event replace the contents rather than append to the previous
        // preview.
        JTableUtils.clear(this.dataTable);
        final List<List<String>> publications = event.getData().getPublications();
        for (final List<String> publicationData : publications) {
            JTableUtils.addNewRow(this.dataTable, publicationData.toArray());
        }
    }
}
