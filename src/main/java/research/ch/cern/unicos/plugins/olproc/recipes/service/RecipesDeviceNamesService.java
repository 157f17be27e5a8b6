/*
 * Parses the recipe type definitions XML, found through the session storage path, into recipe type
 * names and a map from device type to its dpe names, and caches the result. Each RcpType row
 * either starts a recipe type, starts a device type, or adds to the current device type, so row
 * order in the file matters.
 */
package research.ch.cern.unicos.plugins.olproc.recipes.service;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.lang.StringUtils;

import research.ch.cern.unicos.plugins.extendedconfig.recipes.recipetype.RcpType;
import research.ch.cern.unicos.plugins.extendedconfig.recipes.recipetype.RcpTypes;
import research.ch.cern.unicos.plugins.olproc.common.exception.GenericOlprocException;
import research.ch.cern.unicos.plugins.olproc.publication.service.XmlClasspathResourceLoader;
import research.ch.cern.unicos.plugins.olproc.recipes.dto.RecipesTypeDefinitionsDTO;
import research.ch.cern.unicos.plugins.olproc.recipes.session.RecipesSessionStorage;

@Named
public class RecipesDeviceNamesService {

    @Inject
    private XmlClasspathResourceLoader xmlClasspathResourceLoader;
    @Inject
    private RecipesSessionStorage recipesSessionStorage;

    private RecipesTypeDefinitionsDTO recipesTypeDefinitionsDTO;

    public boolean isValidDeviceForRecipe(String selectedDeviceType) throws GenericOlprocException {
        return getRecipesTypeDefinitionsDTO().getValidRecipeDevices().contains(selectedDeviceType);
    }

    public RecipesTypeDefinitionsDTO getRecipesTypeDefinitionsDTO() throws GenericOlprocException {
        // Lazy load: the first successful result is kept, and later path changes in the session
        // storage are ignored. A failed load leaves the field null, so the next call tries again.
        if (recipesTypeDefinitionsDTO == null) {
            recipesTypeDefinitionsDTO = loadRecipes();
        }
        return recipesTypeDefinitionsDTO;
    }

    private RecipesTypeDefinitionsDTO loadRecipes() throws GenericOlprocException {
        RcpTypes types = xmlClasspathResourceLoader.loadResource(recipesSessionStorage.getRecipesTypeDefinitionsPath(), RcpTypes.class);
        List<String> recipeTypes = new ArrayList<>();
        Map<String, List<String>> recipes = new HashMap<>();
        List<String> dpeForCurrentType = new ArrayList<>();
        // A row with a type name counts as a recipe type even if it also has a device type. E.g.
        // rows (typeName R1), (deviceType D1, dpe a.x), (dpe a.y), (deviceType D2, dpe b.z) give
        // types [R1] and {D1: [x, y], D2: [z]}. Dpe rows before any device type go into a list
        // that is never stored, and a repeated device type replaces its earlier list.
        for (RcpType type : types.getRcpType()) {
            if (isNewRecipeTypeStart(type)) {
                recipeTypes.add(type.getTypeName());
            } else if (isNewRecipeDeviceTypeStart(type)) {
                dpeForCurrentType = new ArrayList<>();
                dpeForCurrentType.add(getDpe(type));
                recipes.put(type.getDeviceType(), dpeForCurrentType);
            } else {
                dpeForCurrentType.add(getDpe(type));
            }
        }

        return new RecipesTypeDefinitionsDTO(recipes, recipeTypes);
    }

    private boolean isNewRecipeDeviceTypeStart(RcpType type) {
        return StringUtils.isNotBlank(type.getDeviceType());
    }

    private boolean isNewRecipeTypeStart(RcpType type) {
        return StringUtils.isNotBlank(type.getTypeName());
    }

    private String getDpe(RcpType type) {
        // Keeps the text after the last dot, so "a.b.c" gives "c"; a dpe without a dot is kept
        // whole, because lastIndexOf returns -1.
        return type.getDpe().substring(type.getDpe().lastIndexOf(".") + 1);
    }
}
