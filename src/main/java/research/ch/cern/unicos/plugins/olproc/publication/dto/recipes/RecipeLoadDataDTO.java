package research.ch.cern.unicos.plugins.olproc.publication.dto.recipes;

import java.util.List;

import research.ch.cern.unicos.plugins.olproc.publication.dto.ComboboxChoicesDTO;

/**
 * The configurations read from a recipes file, with the allowed elements of each device type.
 */
public class RecipeLoadDataDTO {
    private final List<RecipesConfigurationDTO> data;
    private final ComboboxChoicesDTO allowedPublications;

    public RecipeLoadDataDTO(List<RecipesConfigurationDTO> data, ComboboxChoicesDTO allowedPublications) {
        this.data = data;
        this.allowedPublications = allowedPublications;
    }

    public List<RecipesConfigurationDTO> getData() {
        return data;
    }

    public ComboboxChoicesDTO getAllowedPublications() {
        return allowedPublications;
    }
}
