package research.ch.cern.unicos.plugins.olproc.recipes.service.save.converter.template;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import research.ch.cern.unicos.plugins.extendedconfig.recipes.recipeclass.RcpClass;
import research.ch.cern.unicos.plugins.extendedconfig.recipes.recipeclass.RcpClasses;
import research.ch.cern.unicos.plugins.olproc.publication.dto.recipes.RecipesConfigurationDTO;

/**
 * Converter service for recipes templates.
 */
@Named
public class RecipesTemplatesSaveDataConverterService {

    @Inject
    private RecipesTemplatesHeaderSaveDataConverter recipesTemplatesHeaderSaveDataConverter;

    @Inject
    private RecipesTemplatesDevicesDataConverter recipesTemplatesDevicesDataConverter;

    /**
     * Convert the Data Transfer Objects for recipes templates in the needed data format for
     * saving the data
     *
     * @param data - the recipes templates configurations to save
     * @return the data format expected for saving the data
     */
    public RcpClasses convert(final List<RecipesConfigurationDTO> data) {
        RcpClasses rcpClasses = new RcpClasses();
        // Entries are added straight into the list held by rcpClasses.
        final List<RcpClass> listOfRecipes = rcpClasses.getRcpClass();

        for (RecipesConfigurationDTO configuration : data) {
            listOfRecipes.addAll(convertSingleConfiguration(configuration));
        }

        return rcpClasses;
    }

    private List<RcpClass> convertSingleConfiguration(final RecipesConfigurationDTO configuration) {
        List<RcpClass> classes = new ArrayList<>();
        // For each configuration, the header entries come first, starting with the class entry
        // from row 0, and the device entries follow. Configurations keep their input order.
        classes.addAll(recipesTemplatesHeaderSaveDataConverter.convertHeaderConfiguration(configuration.getConfigName(),
                configuration.getConfiguration()));
        classes.addAll(recipesTemplatesDevicesDataConverter.convertDevices(configuration.getDevices()));

        return classes;
    }
}
