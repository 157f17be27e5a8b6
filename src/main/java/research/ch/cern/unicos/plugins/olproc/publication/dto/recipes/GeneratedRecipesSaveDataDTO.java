package research.ch.cern.unicos.plugins.olproc.publication.dto.recipes;

import java.util.List;

/**
 * The rows of the preview table, one list of cells a row in the full header's order.
 */
public class GeneratedRecipesSaveDataDTO {
    private final List<List<String>> data;

    public GeneratedRecipesSaveDataDTO(List<List<String>> data) {
        this.data = data;
    }

    public List<List<String>> getData() {
        return data;
    }
}
