package research.ch.cern.unicos.plugins.olproc.recipes.service;

import java.util.List;

import javax.inject.Named;

import research.ch.cern.unicos.plugins.extendedconfig.recipes.recipeclass.RcpClass;
import research.ch.cern.unicos.plugins.extendedconfig.recipes.recipeclass.RcpClasses;
import research.ch.cern.unicos.plugins.olproc.common.dto.TableDataStorage;
import research.ch.cern.unicos.plugins.olproc.publication.service.AbstractPublicationFilterService;

/**
 * {@link AbstractPublicationFilterService AbstractPublicationFilterService} implementation for recipes
 */
@Named
public class RecipesPublicationsFilterService extends AbstractPublicationFilterService<RcpClasses, RcpClass> {

  /**
   * {@inheritDoc}
   */
  @Override
  public RcpClasses transform(RcpClasses data) {
    // Recipes need no transformation, so the same instance is returned.
    return data;
  }

  @Override
  public <T extends TableDataStorage> boolean isPublicationPresentInSpec(RcpClass publication, List<T> tables) {
    // Rows with no device type, or "-", are kept whatever the spec holds; only typed rows go
    // through the parent's presence check.
    return noDeviceTypeSpecified(publication) || super.isPublicationPresentInSpec(publication, tables);
  }

  @Override
  protected List<RcpClass> getCollection(RcpClasses data) {
    return data.getRcpClass();
  }

  @Override
  protected RcpClasses convertToOutput(List<RcpClass> validPublications) {
    RcpClasses recipes = new RcpClasses();
    recipes.getRcpClass().addAll(validPublications);
    return recipes;
  }

  @Override
  protected boolean isFreeData(RcpClass publication) {
    // Recipe rows are never free data; untyped rows are kept by isPublicationPresentInSpec
    // instead.
    return false;
  }

  @Override
  protected String getAlias(RcpClass publication) {
    // Expects at least one alias; only the first is used.
    return publication.getDeviceAlias()
        .get(0);
  }

  @Override
  protected String getDeviceType(RcpClass publication) {
    return publication.getDeviceType();
  }

  /**
   * We will not filter the free DPEs. If the deviceType is not specified, we will leave it in the table
   *
   * @param publication the recipes publication
   * @return true if the deviceType is not specified
   */
  private boolean noDeviceTypeSpecified(RcpClass publication) {
    return publication.getDeviceType() == null || "-".equals(publication.getDeviceType());
  }
}
