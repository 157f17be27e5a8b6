package research.ch.cern.unicos.plugins.olproc.recipes.service.save.converter.template;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import research.ch.cern.unicos.plugins.extendedconfig.recipes.recipeclass.RcpClass;
import research.ch.cern.unicos.plugins.olproc.common.utils.IOlprocEventHandler;
import research.ch.cern.unicos.plugins.olproc.recipes.dto.RecipeHeaderDTO;
import research.ch.cern.unicos.plugins.olproc.recipes.exception.OlprocReflectionException;
import research.ch.cern.unicos.plugins.olproc.recipes.service.IntrospectorService;
import research.ch.cern.unicos.plugins.olproc.recipes.utils.RecipeHeaderUtil;
import research.ch.cern.unicos.userreport.UserReportGenerator;

/**
 * Converter service for header configuration data in the recipes templates.
 */
@Named
public class RecipesTemplatesHeaderSaveDataConverter {

    @Inject
    private IntrospectorService introspectorService;

    @Inject
    private IOlprocEventHandler eventHandler;

    @Inject
    private RecipeHeaderUtil recipeHeaderUtil;

    /**
     * Convert the header configuration data (first row and domain rows) from the given configuration into
     * the format needed for saving.
     *
     * @param configName configuration name for which conversion should be done
     * @param rowsData   configuration rows
     * @return the data in the format needed for saving
     */
    List<RcpClass> convertHeaderConfiguration(final String configName,
                                              final List<List<String>> rowsData) {

        final RecipeHeaderDTO header = recipeHeaderUtil.getConfigurationHeaderNonStatic();

        List<RcpClass> headerEntries = new ArrayList<>();
        // Row 0 holds the configuration parameters, and each later row holds one domain entry. An
        // empty rowsData throws IndexOutOfBoundsException.
        headerEntries.add(convertFirstRow(configName, rowsData.get(0), header));
        headerEntries.addAll(convertDomains(rowsData, header));
        return headerEntries;
    }

    private RcpClass convertFirstRow(final String configName,
                                     final List<String> rowColumns,
                                     final RecipeHeaderDTO header) {
        // The configuration name becomes the class name. The device fields get the "-"
        // placeholders used for class definitions.
        RcpClass recipe = getEmptyConfigurationRecipe(configName);

        fillParameters(recipe, rowColumns, header);

        return recipe;
    }

    private RcpClass getEmptyConfigurationRecipe(final String configName) {
        RcpClass recipe = new RcpClass();
        recipe.setClassName(configName);
        recipe.setDeviceType("-");
        recipe.setDpe("-");
        recipe.getDeviceAlias().add("-");
        return recipe;
    }

    private void fillParameters(final RcpClass recipe,
                                final List<String> rowColumns,
                                final RecipeHeaderDTO header) {
        // The loop runs over the header length, so the row must have at least that many columns.
        // Extra columns are ignored.
        for (int i = 0; i < header.getHeader().size(); i++) {
            final String fieldName = header.getHeader().get(i);

            final String newValue = rowColumns.get(i);
            // The first row passes addBlank as true, while domain rows pass false.
            setValueToRecipe(recipe, fieldName, newValue, true);
        }
    }

    /**
     * Convert the data rows in the given configuration after the first one, which represent the domains,
     * into the format needed for saving.
     *
     * @param rowsData   configuration rows
     * @param header     configuration header
     * @return the data in the format required for saving
     */
    private List<RcpClass> convertDomains(final List<List<String>> rowsData,
                                          final RecipeHeaderDTO header) {
        List<RcpClass> domains = new ArrayList<>();

        for (int i = 1; i < rowsData.size(); i++) {
            final List<String> rowData = rowsData.get(i);
            domains.add(getRecipeWithDomainsForRow(rowData, header));
        }

        return domains;
    }

    private RcpClass getRecipeWithDomainsForRow(final List<String> rowData, final RecipeHeaderDTO header) {
        RcpClass rcpClass = new RcpClass();

        // Only list-type columns are read from domain rows. The resulting RcpClass has no class
        // name or device fields.
        for (int listHeaderField : header.getListIds()) {
            final String fieldName = header.getHeader().get(listHeaderField);

            final String newValue = rowData.get(listHeaderField);
            setValueToRecipe(rcpClass, fieldName, newValue, false);
        }

        return rcpClass;
    }

    private void setValueToRecipe(final RcpClass recipe,
                                  final String fieldName,
                                  final String newValue,
                                  final boolean addBlank) {
        try {
            introspectorService.setValue(recipe, newValue, fieldName, addBlank);
        } catch (OlprocReflectionException e) {
            eventHandler.handleWarning(
                    "Error when converting data to save format. " + e.getMessage(),
                    UserReportGenerator.type.PROGRAM,
                    e);
        }
    }
}
