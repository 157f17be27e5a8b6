package research.ch.cern.unicos.plugins.olproc.publication.dto.recipes;

import java.util.List;

/**
 * The configurations of the window and the recipes file they are saved to.
 */
public class RecipesTemplateSaveDataDTO {
    private final List<RecipesConfigurationDTO> data;
    private final String publicationsSelectedFile;

    public RecipesTemplateSaveDataDTO(List<RecipesConfigurationDTO> data, String publicationsSelectedFile) {
        this.data = data;
        this.publicationsSelectedFile = publicationsSelectedFile;
    }

    public List<RecipesConfigurationDTO> getData() {
        return data;
    }

    public String getPublicationsSelectedFile() {
        return publicationsSelectedFile;
    }
}
