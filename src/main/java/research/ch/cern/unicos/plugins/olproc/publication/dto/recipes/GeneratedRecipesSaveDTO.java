/*
 * Pairs the generated preview rows with the file path the user chose, so saveWithoutFilter
 * receives both in one argument; both fields are set once in the constructor.
 */
package research.ch.cern.unicos.plugins.olproc.publication.dto.recipes;

/**
 * The preview rows and the file they are saved to.
 */
public class GeneratedRecipesSaveDTO {
    private final GeneratedRecipesSaveDataDTO data;
    private final String selectedFilePath;

    public GeneratedRecipesSaveDTO(GeneratedRecipesSaveDataDTO data, String selectedFilePath) {
        this.data = data;
        this.selectedFilePath = selectedFilePath;
    }

    public GeneratedRecipesSaveDataDTO getData() {
        return data;
    }

    public String getSelectedFilePath() {
        return selectedFilePath;
    }
}
