/*
 * Turns each generated-recipe table row into an RcpClass for saving. Each cell goes through the
 * introspector into the field named by the same column of the full recipe header, and the result
 * is then adjusted by what the row holds. convert calls convertRow once per row, and convertRow
 * finishes with postProcess. postProcess completes a row with a non-blank type name using
 * placeholder device fields and initialized fields, or trims the DPE of a device row. Reflection
 * failures are reported as warnings rather than thrown, so one bad row does not stop the others.
 */
package research.ch.cern.unicos.plugins.olproc.recipes.service.save.converter.generated;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.lang.StringUtils;

import research.ch.cern.unicos.plugins.extendedconfig.recipes.recipeclass.RcpClass;
import research.ch.cern.unicos.plugins.extendedconfig.recipes.recipeclass.RcpClasses;
import research.ch.cern.unicos.plugins.olproc.common.utils.IOlprocEventHandler;
import research.ch.cern.unicos.plugins.olproc.publication.dto.recipes.GeneratedRecipesSaveDataDTO;
import research.ch.cern.unicos.plugins.olproc.recipes.exception.OlprocReflectionException;
import research.ch.cern.unicos.plugins.olproc.recipes.service.IntrospectorService;
import research.ch.cern.unicos.plugins.olproc.recipes.utils.RecipeHeaderUtil;
import research.ch.cern.unicos.userreport.UserReportGenerator;

/**
 * Converter service for generated recipes.
 */
@Named
public class GeneratedRecipesSaveDataConverterService {

    @Inject
    private IntrospectorService introspectorService;

    @Inject
    private IOlprocEventHandler eventHandler;

    /**
     * Convert the Data Transfer Object for generated recipes in the needed data format for saving the data
     *
     * @param data - the generated recipes data to save
     * @return the data format expected for saving the data
     */
    public RcpClasses convert(final GeneratedRecipesSaveDataDTO data) {
        RcpClasses rcpClasses = new RcpClasses();

        // The header is fetched once and shared by every row; cell i of a row is written to the
        // field named by header entry i, so a row must not have more cells than the header.
        final List<String> header = RecipeHeaderUtil.getFullHeader().getHeader();
        for (List<String> row: data.getData()) {
            rcpClasses.getRcpClass().add(convertRow(row, header));
        }

        return rcpClasses;
    }

    private RcpClass convertRow(final List<String> data, final List<String> header) {
        RcpClass rcpClass = new RcpClass();

        try {
            for (int i = 0; i < data.size(); i++) {
                String newValue = data.get(i);

                // Empty cells become null so the field is left unset instead of holding an empty
                // string.
                if (StringUtils.isEmpty(newValue)) {
                    newValue = null;
                }
                introspectorService.setValue(rcpClass, newValue, header.get(i), false);
            }
            rcpClass = postProcess(rcpClass);
        } catch (OlprocReflectionException e) {
            eventHandler.handleWarning("Problem when saving recipe data for field: " + e.getMessage(),
                    UserReportGenerator.type.DATA,
                    e);
        }

        return rcpClass;
    }

    private RcpClass postProcess(final RcpClass rcpClass) throws OlprocReflectionException {
        // A row with a type name is a class definition and gets "-" for device type, DPE and
        // alias; otherwise a row with a device type is a device entry whose DPE loses its leading
        // character.
        if (StringUtils.isNotBlank(rcpClass.getTypeName())) {
            initFields(rcpClass);
            rcpClass.setDeviceType("-");
            rcpClass.setDpe("-");
            rcpClass.getDeviceAlias().add("-");
        } else if (StringUtils.isNotBlank(rcpClass.getDeviceType())) {
            removeDotFromDpe(rcpClass);
        }

        return rcpClass;
    }

    private void initFields(final RcpClass rcpClass) throws OlprocReflectionException {
        fillDomains(Arrays.asList(rcpClass.getCACDomain(),
                rcpClass.getIACDomain(),
                rcpClass.getCDomain(),
                rcpClass.getIDomain()));
        introspectorService.initializeNullFields(rcpClass);
    }

    private void fillDomains(final List<List<String>> domains) {
        // Only empty domain lists get a single empty string; lists that already have entries are
        // left unchanged.
        domains.stream().filter(List::isEmpty).forEach(domain -> domain.add(""));
    }

    private void removeDotFromDpe(final RcpClass rcpClass) {
        // Drops the first character, e.g. ".value" becomes "value".
        rcpClass.setDpe(rcpClass.getDpe().substring(1));
    }
}
