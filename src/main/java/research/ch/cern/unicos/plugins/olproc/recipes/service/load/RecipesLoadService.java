/*
 * Loads a recipes file by parsing it into RcpClasses and passing that flat class list to the load
 * data converter. The converter regroups the list into one configuration DTO per recipe. Both
 * injected services are called once per load, in that order.
 */
package research.ch.cern.unicos.plugins.olproc.recipes.service.load;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import research.ch.cern.unicos.plugins.extendedconfig.recipes.recipeclass.RcpClasses;
import research.ch.cern.unicos.plugins.olproc.common.exception.GenericOlprocException;
import research.ch.cern.unicos.plugins.olproc.common.service.XMLFileUtilities;
import research.ch.cern.unicos.plugins.olproc.publication.dto.recipes.RecipesConfigurationDTO;
import research.ch.cern.unicos.plugins.olproc.recipes.service.load.conversion.RecipesLoadDataConverterService;
import research.ch.cern.unicos.plugins.olproc.recipes.utils.RecipesNamespaceConstants;

/**
 * Service used to load the recipes data.
 */
@Named
public class RecipesLoadService {

  @Inject
  private XMLFileUtilities xmlFileUtilities;

  @Inject
  private RecipesLoadDataConverterService dataConverterService;

  /**
   * Entry point of the load procedure.
   *  @param selectedFilePath the configPath
   * @return the configuration
   */
  public List<RecipesConfigurationDTO> load(String selectedFilePath) throws GenericOlprocException {
    // Parses the file at the given path as RcpClasses, with the publications namespace supplied in
    // addition to the class's own.
    RcpClasses loadedData = xmlFileUtilities.loadGenericWithExtraNamespace(
        selectedFilePath,
        RcpClasses.class,
        RecipesNamespaceConstants.PUBLICATIONS_NAMESPACE);
    return dataConverterService.convertFormat(loadedData);
  }

}
