/*
 * Builds the recipes preview by running the preview generator once per configuration and joining
 * the results. For each configuration, that configuration alone is converted to generator input.
 * The separator service then merges the configuration values into it and returns the columns it
 * filled. After the rows are generated, the separator splits those values back out into a map
 * carried across iterations. The final map's row lists are flattened, in insertion order, into the
 * preview.
 */
package research.ch.cern.unicos.plugins.olproc.recipes.service.preview;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.inject.Inject;
import javax.inject.Named;

import org.antlr.runtime.RecognitionException;

import research.ch.cern.unicos.plugins.olproc.common.exception.GenerationFailedException;
import research.ch.cern.unicos.plugins.olproc.common.utils.IOlprocEventHandler;
import research.ch.cern.unicos.plugins.olproc.generator.dto.PreviewGenerationDTO;
import research.ch.cern.unicos.plugins.olproc.generator.services.PreviewGenerator;
import research.ch.cern.unicos.plugins.olproc.generator.services.generation.helper.GenerationSessionConfiguration;
import research.ch.cern.unicos.plugins.olproc.publication.dto.PublicationsPreviewDTO;
import research.ch.cern.unicos.plugins.olproc.publication.dto.recipes.RecipesConfigurationDTO;
import research.ch.cern.unicos.plugins.olproc.publication.dto.recipes.RecipesDataDTO;
import research.ch.cern.unicos.plugins.olproc.publication.service.AbstractPublicationPreviewService;
import research.ch.cern.unicos.plugins.olproc.recipes.service.preview.converter.RecipesConfigSeparatorService;
import research.ch.cern.unicos.plugins.olproc.recipes.service.preview.converter.RecipesPreviewDataConverterService;
import research.ch.cern.unicos.userreport.UserReportGenerator;

/**
 * {@link AbstractPublicationPreviewService AbstractPublicationPreviewService} implementation for recipes
 */
@Named
public class RecipesPreviewService extends AbstractPublicationPreviewService<RecipesDataDTO> {

  @Inject
  private RecipesPreviewDataConverterService previewDataConverterService;

  @Inject
  private RecipesConfigSeparatorService recipesConfigSeparatorService;

  /**
   * The generator and event handler go to the base class, which holds the previewGenerator and
   * eventHandler fields used below.
   */
  @SuppressWarnings("squid:S3306")
  @Inject
  RecipesPreviewService(PreviewGenerator previewGenerator, IOlprocEventHandler eventHandler) {
    super(previewGenerator, eventHandler);
  }

  @Override
  public PublicationsPreviewDTO generatePreviewData(PreviewGenerationDTO previewGenerationDTO, RecipesDataDTO data)
      throws GenerationFailedException {

    try {
      // Obtained once and reused for every configuration's generation run.
      GenerationSessionConfiguration generationSessionConfiguration =
          previewGenerator.getGenerationSessionConfiguration(previewGenerationDTO);

      // Fetched once and passed unchanged to each generatePublicationsPreview call.
      int aliasId = previewDataConverterService.getAliasId();
      // A LinkedHashMap keeps insertion order, so the flattened preview lists rows in the order
      // the separator added its entries.
      Map<String, List<List<String>>> generatedConfigurations = new LinkedHashMap<>();

      for (RecipesConfigurationDTO configuration : data.getData()) {
        eventHandler.handleInfo("Generating recipes for configuration '" + configuration.getConfigName() + "'",
            UserReportGenerator.type.PROGRAM);
        // Wrapping the single configuration in its own RecipesDataDTO makes each generation run
        // see only that recipe's publications.
        Map<String, List<List<String>>> publications = getPublicationsData(new RecipesDataDTO(Collections.singletonList(configuration)));

        // Must run on the same publications map before generation. The returned column indices
        // mark the configuration fields that separateGeneratedConfigFromInstances splits off.
        Set<Integer> filledColumns = recipesConfigSeparatorService.mergeConfigWithInstances(
            publications,
            configuration.getConfigName()
        );
        List<List<String>> generatedSingleConfig = generatePublicationsPreview(previewGenerationDTO,
            generationSessionConfiguration,
            publications,
            aliasId
        );

        // Reassigned on every pass: the separator gets the map built so far and returns the one to
        // carry into the next configuration.
        generatedConfigurations = recipesConfigSeparatorService.separateGeneratedConfigFromInstances(
            generatedConfigurations,
            generatedSingleConfig,
            filledColumns);
      }
      return new PublicationsPreviewDTO(convertToInstancesList(generatedConfigurations));
    } catch (RecognitionException e) {
      // The ANTLR parse failure is wrapped, so callers only have to handle
      // GenerationFailedException.
      throw new GenerationFailedException(e);
    }
  }

  @Override
  protected Map<String, List<List<String>>> getPublicationsData(RecipesDataDTO data) {
    return previewDataConverterService.convertToGeneratorFormat(data);
  }

  /**
   * Joins every entry's row list, in map order, into one list of preview rows.
   */
  private List<List<String>> convertToInstancesList(Map<String, List<List<String>>> generatedConfigurations) {
    return generatedConfigurations.values().stream().flatMap(Collection::stream).collect(Collectors.toList());
  }
}
