/*
 * Holds a recipe header as a list of strings together with a list of integer ids, storing both
 * lists as passed and returning the same references.
 */
package research.ch.cern.unicos.plugins.olproc.recipes.dto;

import java.util.List;

public class RecipeHeaderDTO {
    private final List<String> header;
    private final List<Integer> listIds;

    public RecipeHeaderDTO(List<String> header, List<Integer> listIds) {
        this.header = header;
        this.listIds = listIds;
    }
    
    public List<String> getHeader() {
        return header;
    }

    public List<Integer> getListIds() {
        return listIds;
    }
}
