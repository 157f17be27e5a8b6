package research.ch.cern.unicos.plugins.olproc.recipes.service.load.conversion;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import research.ch.cern.unicos.plugins.extendedconfig.recipes.recipeclass.RcpClass;
import research.ch.cern.unicos.plugins.olproc.common.utils.IOlprocEventHandler;
import research.ch.cern.unicos.plugins.olproc.recipes.dto.RecipeHeaderDTO;
import research.ch.cern.unicos.plugins.olproc.recipes.exception.OlprocReflectionException;
import research.ch.cern.unicos.plugins.olproc.recipes.service.IntrospectorService;
import research.ch.cern.unicos.userreport.UserReportGenerator;

/**
 * Service used to convert the flat structure of the imported data to the configuration format.
 */
@Named
class ConfigurationConverterService {

  @Inject
  private IntrospectorService introspectorService;

  @Inject
  private IOlprocEventHandler eventHandler;

  /**
   * Yields one value per header label, in header order. A field whose reflection fails is reported
   * as a warning and left blank, so each value stays under its own column.
   */
  List<String> convertConfigurationRow(RcpClass singleClass, RecipeHeaderDTO header) {
    List<String> results = new ArrayList<>();
    List<String> headerLabels = header.getHeader();
    List<Integer> listIds = header.getListIds();
    for (String field : headerLabels) {
      try {
        results.add(convertField(singleClass, headerLabels, listIds, field));
      } catch (OlprocReflectionException e) {
        eventHandler.handleWarning(
            "Error when converting data to save format. " + e.getMessage(),
            UserReportGenerator.type.PROGRAM,
            e);
        results.add("");
      }
    }
    return results;
  }

  private String convertField(RcpClass singleClass, List<String> headerLabels, List<Integer> listIds, String field)
      throws OlprocReflectionException {
    // A list field keeps only its first element; an empty list gives "".
    if (isListField(headerLabels, listIds, field)) {
      List<String> domain = introspectorService.getList(singleClass, field);
      return domain.stream().findFirst().orElse("");
    }
    return introspectorService.getSimpleValue(singleClass, field);
  }

  private boolean isListField(List<String> headerLabels, List<Integer> listIds, String field) {
    // Labels come from headerLabels, so indexOf always finds one. A duplicate label resolves to
    // its first position.
    return listIds.contains(headerLabels.indexOf(field));
  }
}
