package research.ch.cern.unicos.plugins.olproc.recipes.session;

import javax.inject.Named;

import research.ch.cern.unicos.plugins.olproc.common.session.ResourceAwareSessionDataStorage;

/**
 * Storage for session specific recipes level information.
 */
@Named
public class RecipesSessionStorage extends ResourceAwareSessionDataStorage {

    /**
     * Default resource location of the recipe type definitions file.
     */
    private String recipesTypeDefinitionsPath = "classpath:ExtendedConfigGenerator/config/Recipes/RcpTypeDefinitions.xml";

    /**
     * Default resource location of the default privileges file.
     */
    private String privilegesPath = "classpath:ExtendedConfigGenerator/config/Recipes/RcpDefaultPrivileges.xml";

    /**
     * Returns the classpath default unless a setter has replaced it for this storage instance.
     */
    public String getRecipesTypeDefinitionsPath() {
        return recipesTypeDefinitionsPath;
    }

    /**
     * Replaces the default path. The value is stored as given, with no check made here.
     */
    public void setRecipesTypeDefinitionsPath(String recipesTypeDefinitionsPath) {
        this.recipesTypeDefinitionsPath = recipesTypeDefinitionsPath;
    }

    public String getPrivilegesPath() {
        return privilegesPath;
    }

    public void setPrivilegesPath(String privilegesPath) {
        this.privilegesPath = privilegesPath;
    }
}
