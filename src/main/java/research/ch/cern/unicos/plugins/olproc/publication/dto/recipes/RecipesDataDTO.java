/*
 * Wraps the window's recipe configurations; the list is kept as passed, so later changes by the
 * caller show through.
 */
package research.ch.cern.unicos.plugins.olproc.publication.dto.recipes;

import java.util.List;

/**
 * All the recipe configurations of the window.
 */
public class RecipesDataDTO {
    private final List<RecipesConfigurationDTO> data;

    public RecipesDataDTO(List<RecipesConfigurationDTO> data) {
        this.data = data;
    }

    public List<RecipesConfigurationDTO> getData() {
        return data;
    }
}
