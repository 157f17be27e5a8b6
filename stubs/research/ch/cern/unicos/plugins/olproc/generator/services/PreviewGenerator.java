/*
 * Plain stand-in for the generation engine: the engine is not rebuilt here. It returns each row
 * that it is given once, unchanged, device types in the map's order.
 */
package research.ch.cern.unicos.plugins.olproc.generator.services;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.inject.Named;

import org.antlr.runtime.RecognitionException;

import research.ch.cern.unicos.plugins.olproc.generator.dto.PreviewGenerationDTO;
import research.ch.cern.unicos.plugins.olproc.generator.services.generation.helper.GenerationSessionConfiguration;

/**
 * Generates the preview rows of a plugin.
 */
@Named
public class PreviewGenerator {

    public GenerationSessionConfiguration getGenerationSessionConfiguration(PreviewGenerationDTO previewGenerationDTO)
            throws RecognitionException {
        return new GenerationSessionConfiguration();
    }

    /**
     * The rows of every device type, in the map's order.
     */
    public List<List<String>> generate(PreviewGenerationDTO previewGenerationDTO,
            GenerationSessionConfiguration sessionConfiguration, Map<String, List<List<String>>> publications, int aliasId)
            throws RecognitionException {
        return publications.values().stream()
                .flatMap(List::stream)
                .map(ArrayList::new)
                .collect(Collectors.toList());
    }
}
