/*
 * Builds recipe table column headers from the declared field names of RcpClass by reflection,
 * optionally leaving out four identity columns, and records which columns hold List-typed fields.
 * The instance methods return the same results as the static ones, for callers that obtain the
 * class by injection.
 */
package research.ch.cern.unicos.plugins.olproc.recipes.utils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Named;

import research.ch.cern.unicos.plugins.extendedconfig.recipes.recipeclass.RcpClass;
import research.ch.cern.unicos.plugins.olproc.recipes.dto.RecipeHeaderDTO;

@Named
public class RecipeHeaderUtil {
  public static RecipeHeaderDTO getConfigurationHeader() {
    return getHeader(getConfigHeaderExcludedColumns());
  }

  public static RecipeHeaderDTO getFullHeader() {
    return getHeader(Collections.emptySet());
  }

  private static RecipeHeaderDTO getHeader(Set<String> excluded) {
    List<Field> fields = Arrays.asList(RcpClass.class.getDeclaredFields());
    List<String> header = new ArrayList<>();
    List<Integer> listFieldsIds = new ArrayList<>();

    for (Field field : fields) {
      String name = field.getName();
      if (!excluded.contains(name)) {
        header.add(name);

        if (field.getType() == List.class) {
          // The index is taken after filtering, so it points into the returned header. For
          // example, fields a, deviceType and b (a List) under the configuration exclusions give
          // header [a, b] and index 1.
          listFieldsIds.add(header.size() - 1);
        }
      }
    }

    return new RecipeHeaderDTO(header, listFieldsIds);
  }

  private static Set<String> getConfigHeaderExcludedColumns() {
    return new HashSet<>(Arrays.asList("deviceType", "deviceAlias", "dpe", "className"));
  }

  public RecipeHeaderDTO getConfigurationHeaderNonStatic() {
    return getConfigurationHeader();
  }

  public RecipeHeaderDTO getFullHeaderNonStatic() {
    return getFullHeader();
  }

  /**
   * deviceAlias is always column 0, followed by the given names in their order.
   */
  public static String[] getRecipeTabHeader(List<String> recipesForDevice) {
    List<String> fullHeader = new ArrayList<>();
    fullHeader.add("deviceAlias");
    fullHeader.addAll(recipesForDevice);

    return fullHeader.toArray(new String[fullHeader.size()]);
  }
}
