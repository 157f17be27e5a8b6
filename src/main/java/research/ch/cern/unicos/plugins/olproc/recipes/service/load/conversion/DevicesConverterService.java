/*
 * Turns one recipe's device map into one table per device type. The map is keyed by device type,
 * then by instance name, and holds a list of DPE names. Each table's header comes from that type's
 * recipe definitions. Each row holds the instance name followed by a "true" or "false" cell per
 * DPE column, filled by computeEffectiveDpe. If the type definitions cannot be loaded, every type
 * is handled as having no recipe definitions.
 */
package research.ch.cern.unicos.plugins.olproc.recipes.service.load.conversion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.lang.StringUtils;

import research.ch.cern.unicos.plugins.olproc.common.exception.GenericOlprocException;
import research.ch.cern.unicos.plugins.olproc.publication.dto.recipes.RecipeDeviceConfigurationDTO;
import research.ch.cern.unicos.plugins.olproc.recipes.dto.RecipesTypeDefinitionsDTO;
import research.ch.cern.unicos.plugins.olproc.recipes.service.RecipesDeviceNamesService;
import research.ch.cern.unicos.plugins.olproc.recipes.utils.RecipeHeaderUtil;

@Named
class DevicesConverterService {

  @Inject
  private RecipesDeviceNamesService recipesDeviceNamesService;

  /**
   * Converts the devices from the flat structure to a structure that is fit to be saved or load in the configuration.
   *
   * @param devices the flat structure
   * @return the converted structure
   */
  List<RecipeDeviceConfigurationDTO> convertDevices(Map<String, Map<String, List<String>>> devices) {
    RecipesTypeDefinitionsDTO recipes = getRecipesTypeDefinitionsDTO();
    List<RecipeDeviceConfigurationDTO> converted = new ArrayList<>();
    for (Map.Entry<String, Map<String, List<String>>> device : devices.entrySet()) {
      String deviceTypeName = device.getKey();
      // A type missing from the definitions gets an empty list instead of null, so a header is
      // still requested for it.
      List<String> recipesForDevice = Optional.ofNullable(recipes.getRecipesForDevice(deviceTypeName))
          .orElse(Collections.emptyList());
      String[] header = RecipeHeaderUtil.getRecipeTabHeader(recipesForDevice);
      List<List<String>> rows = expandToHeader(device.getValue(), header);
      converted.add(new RecipeDeviceConfigurationDTO(
          deviceTypeName,
          header,
          rows
      ));
    }
    return converted;
  }

  private RecipesTypeDefinitionsDTO getRecipesTypeDefinitionsDTO() {
    try {
      return recipesDeviceNamesService.getRecipesTypeDefinitionsDTO();
    } catch (GenericOlprocException e) {
      // Falls back to empty definitions instead of aborting the whole conversion when they cannot
      // be read.
      return new RecipesTypeDefinitionsDTO(Collections.emptyMap(), Collections.emptyList());
    }
  }

  /**
   * Expands each instance's list of DPEs to one "true"/"false" column per header entry, after the instance name.
   *
   * @param instanceData the raw instance data
   * @param header       the header
   * @return the converted data
   */
  private List<List<String>> expandToHeader(Map<String, List<String>> instanceData, String[] header) {
    List<List<String>> expandedDeviceData = new ArrayList<>();
    for (Map.Entry<String, List<String>> instance : instanceData.entrySet()) {
      List<String> rawInstance = instance.getValue();
      List<String> convertedInstance = new ArrayList<>();
      convertedInstance.add(instance.getKey());
      // Header entry 0 belongs to the instance name added just above, so DPE columns start at 1
      // and each row ends up with header.length cells.
      for (int columnIndex = 1; columnIndex < header.length; columnIndex++) {
        convertedInstance.add(computeEffectiveDpe(rawInstance, columnIndex, header));
      }
      expandedDeviceData.add(convertedInstance);
    }
    return expandedDeviceData;
  }

  private String computeEffectiveDpe(List<String> rawInstance, int columnIndex, String[] header) {
    // A header entry found in the instance's DPE list marks that column "true", e.g. header {name,
    // A, B} with raw [B] gives [name, false, true].
    if (header.length >= 2 &&
        rawInstance.contains(header[columnIndex])) {
      return "true";
    }
    // With exactly one DPE column, a blank first raw entry also counts as "true"; this reads
    // rawInstance.get(0), so the raw list needs at least one entry here.
    if (header.length == 2 &&
        StringUtils.isBlank(rawInstance.get(columnIndex - 1))) {
      return "true";
    }
    return "false";
  }

}
