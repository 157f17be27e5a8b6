/*
 * Holds one namespace URI constant; the private constructor keeps the class from being
 * instantiated.
 */
package research.ch.cern.unicos.plugins.olproc.recipes.utils;

public final class RecipesNamespaceConstants {
  public static final String PUBLICATIONS_NAMESPACE =
      "http://www.recipeclass.recipes.extendedconfig.plugins.unicos.cern.ch.research";

  private RecipesNamespaceConstants() {
  }
}
