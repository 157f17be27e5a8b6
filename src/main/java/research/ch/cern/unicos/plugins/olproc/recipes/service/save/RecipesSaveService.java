package research.ch.cern.unicos.plugins.olproc.recipes.service.save;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import research.ch.cern.unicos.plugins.extendedconfig.recipes.recipeclass.RcpClasses;
import research.ch.cern.unicos.plugins.olproc.common.dto.TableDataStorage;
import research.ch.cern.unicos.plugins.olproc.common.exception.GenericOlprocException;
import research.ch.cern.unicos.plugins.olproc.publication.dto.recipes.GeneratedRecipesSaveDTO;
import research.ch.cern.unicos.plugins.olproc.publication.dto.recipes.RecipesTemplateSaveDataDTO;
import research.ch.cern.unicos.plugins.olproc.publication.service.GenericPublicationSaveService;
import research.ch.cern.unicos.plugins.olproc.recipes.service.RecipesPublicationsFilterService;
import research.ch.cern.unicos.plugins.olproc.recipes.service.save.converter.generated.GeneratedRecipesSaveDataConverterService;
import research.ch.cern.unicos.plugins.olproc.recipes.service.save.converter.template.RecipesTemplatesSaveDataConverterService;
import research.ch.cern.unicos.plugins.olproc.recipes.utils.RecipesNamespaceConstants;

/**
 * Saves the recipe data from the UAB.
 *
 */
@Named
public class RecipesSaveService {

    @Inject
    private RecipesPublicationsFilterService publicationFilterService;

    @Inject
    private GeneratedRecipesSaveDataConverterService generatedRecipesSaveDataConverterService;

    @Inject
    private RecipesTemplatesSaveDataConverterService recipesTemplatesSaveDataConverterService;

    @Inject
    private GenericPublicationSaveService genericPublicationSaveService;

    /**
     * Generates the XML files containing the selected device types and the defined recipes configurations.
     * The devices list is generated based on a EditionTable that was indirectly instantiated by a template.
     *
     * @param dto representing the recipes data stored in the UAB to be generated
     * @param tables representing the loaded tables to be used when saving data
     *
     * @throws GenericOlprocException if the recipes configurations cannot be generated in the XML file
     */
    public <T extends TableDataStorage> void savePublicationsWithFilter(RecipesTemplateSaveDataDTO dto, List<T> tables) throws GenericOlprocException {
        String filename = dto.getPublicationsSelectedFile();
        // Template data goes through the template converter, while savePublicationsNoFilter uses
        // the generated-recipes converter.
        RcpClasses data = recipesTemplatesSaveDataConverterService.convert(dto.getData());

        // Both save methods pass the same namespace URI for the RcpClasses XML.
        genericPublicationSaveService.savePublicationsWithFilter(filename, RecipesNamespaceConstants.PUBLICATIONS_NAMESPACE, publicationFilterService, data, tables);
    }

    /**
     * Generates the XML file containing the recipes configurations loaded from a given file to be later on generated.
     *
     * @param dto representing the recipes data stored in the UAB to be generated
     *
     * @throws GenericOlprocException if the recipes configurations cannot be generated in the XML file
     */
    public void savePublicationsNoFilter(GeneratedRecipesSaveDTO dto) throws GenericOlprocException {
        String filename = dto.getSelectedFilePath();
        RcpClasses data = generatedRecipesSaveDataConverterService.convert(dto.getData());

        // No tables are supplied on this path, although the filter service is still passed along.
        genericPublicationSaveService.savePublicationsNoFilter(filename, RecipesNamespaceConstants.PUBLICATIONS_NAMESPACE, publicationFilterService, data);
    }
}
