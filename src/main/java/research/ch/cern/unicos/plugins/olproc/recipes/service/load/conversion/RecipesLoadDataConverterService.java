/*
 * Regroups the flat RcpClass sequence into recipes. A row with a class name starts a new recipe
 * and gives its first configuration row. A later row without a device type adds another
 * configuration row. Any other row is a device instance of the most recent recipe. Rows before the
 * first class-named row are dropped. After all rows are read, each recipe's devices are expanded
 * into per-type tables.
 */
package research.ch.cern.unicos.plugins.olproc.recipes.service.load.conversion;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.inject.Inject;
import javax.inject.Named;

import research.ch.cern.unicos.plugins.extendedconfig.recipes.recipeclass.RcpClass;
import research.ch.cern.unicos.plugins.extendedconfig.recipes.recipeclass.RcpClasses;
import research.ch.cern.unicos.plugins.olproc.publication.dto.recipes.RecipesConfigurationDTO;
import research.ch.cern.unicos.plugins.olproc.recipes.dto.RecipeConfigurationLoadConverterDTO;
import research.ch.cern.unicos.plugins.olproc.recipes.dto.RecipeHeaderDTO;
import research.ch.cern.unicos.plugins.olproc.recipes.utils.RecipeHeaderUtil;

/**
 * Service used to convert the data from the format in which that is stored in RcpClasses to the one used in
 * the plugin.
 */
@Named
public class RecipesLoadDataConverterService {

  @Inject
  private DevicesConverterService devicesConverterService;

  @Inject
  private ConfigurationConverterService configurationConverterService;

  public List<RecipesConfigurationDTO> convertFormat(RcpClasses loadedData) {
    RecipeHeaderDTO header = RecipeHeaderUtil.getConfigurationHeader();
    List<RecipeConfigurationLoadConverterDTO> recipes = new ArrayList<>();
    // Stays null until the first class-named row; the Optional wrappers below skip rows seen
    // before then.
    RecipeConfigurationLoadConverterDTO currentRecipe = null;
    for (RcpClass singleClass : loadedData.getRcpClass()) {
      // Tested before isDomainsRow, so a row with both a class name and a null device type starts
      // a new recipe.
      if (isConfigStartRow(singleClass)) {
        currentRecipe = new RecipeConfigurationLoadConverterDTO(singleClass.getClassName());
        recipes.add(currentRecipe);
        currentRecipe
            .addToConfiguration(configurationConverterService.convertConfigurationRow(singleClass, header));
      } else if (isDomainsRow(singleClass)) {
        Optional.ofNullable(currentRecipe)
            .ifPresent(recipe -> recipe
                .addToConfiguration(configurationConverterService.convertConfigurationRow(singleClass, header)));
      } else {
        // Only the first device alias is passed, so the row must carry at least one alias; its DPE
        // list is stored under the device type.
        Optional.ofNullable(currentRecipe)
            .ifPresent(recipe -> recipe.addToDevices(singleClass.getDeviceType(),
            singleClass.getDeviceAlias().get(0), singleClass.getDpe()));
      }
    }

    return convertToOutputFormat(recipes);
  }

  private boolean isDomainsRow(RcpClass singleClass) {
    return singleClass.getDeviceType() == null;
  }

  private boolean isConfigStartRow(RcpClass singleClass) {
    return singleClass.getClassName() != null;
  }

  private List<RecipesConfigurationDTO> convertToOutputFormat(List<RecipeConfigurationLoadConverterDTO> recipes) {
    return recipes.stream()
        .map(recipe -> new RecipesConfigurationDTO(recipe.getConfigName(),
            recipe.getConfiguration(),
            devicesConverterService.convertDevices(recipe.getDevices()))
        ).collect(Collectors.toList());
  }

}
