/*
 * Supplies the combobox choices for recipe publications: for each device type in the recipe
 * definitions, the set of its dpe names. Both arguments of getElements are ignored, and the data
 * comes from RecipesDeviceNamesService, which caches it. If the definitions cannot be read, the
 * error is reported through the event handler and an empty choice set is returned, so the caller
 * gets no exception.
 */
package research.ch.cern.unicos.plugins.olproc.recipes.service;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.stream.Collectors;

import javax.inject.Inject;
import javax.inject.Named;

import research.ch.cern.unicos.plugins.olproc.common.exception.GenericOlprocException;
import research.ch.cern.unicos.plugins.olproc.common.utils.IOlprocEventHandler;
import research.ch.cern.unicos.plugins.olproc.publication.dto.ComboboxChoicesDTO;
import research.ch.cern.unicos.plugins.olproc.publication.dto.OptionsForKey;
import research.ch.cern.unicos.plugins.olproc.publication.service.SpecificAllowedPublicationsService;
import research.ch.cern.unicos.plugins.olproc.recipes.dto.RecipesTypeDefinitionsDTO;
import research.ch.cern.unicos.updates.registry.UabResource;
import research.ch.cern.unicos.userreport.UserReportGenerator;

@Named
public class RecipesAllowedPublicationService implements SpecificAllowedPublicationsService {

    @Inject
    private RecipesDeviceNamesService recipesDeviceNamesService;
    @Inject
    private IOlprocEventHandler eventHandler;

    @Override
    public ComboboxChoicesDTO getElements(UabResource currentUabResource, String configsPath) {
        try {
            RecipesTypeDefinitionsDTO recipesDefinitions = recipesDeviceNamesService.getRecipesTypeDefinitionsDTO();
            // Wrapping each list in a LinkedHashSet drops duplicate names and keeps their
            // first-seen order; e.g. [A, B, A] becomes {A, B}. Device types keep no particular
            // order, since the source map is a HashMap.
            Map<String, OptionsForKey> recipes = recipesDefinitions.getRecipesPerDevice().entrySet().stream()
                    .collect(Collectors.toMap(Map.Entry::getKey,
                            entry -> new OptionsForKey(new LinkedHashSet<>(entry.getValue()))));
            return new ComboboxChoicesDTO(recipes);
        } catch (GenericOlprocException e) {
            eventHandler.handleError("Error when loading recipes type definitions", UserReportGenerator.type.DATA, e);
            return new ComboboxChoicesDTO(Collections.emptyMap());
        }
    }

}
