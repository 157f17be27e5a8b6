package research.ch.cern.unicos.plugins.olproc.publication.service;

import java.util.List;
import java.util.Map;

import org.antlr.runtime.RecognitionException;

import research.ch.cern.unicos.plugins.olproc.common.exception.GenerationFailedException;
import research.ch.cern.unicos.plugins.olproc.common.utils.IOlprocEventHandler;
import research.ch.cern.unicos.plugins.olproc.generator.dto.PreviewGenerationDTO;
import research.ch.cern.unicos.plugins.olproc.generator.services.PreviewGenerator;
import research.ch.cern.unicos.plugins.olproc.generator.services.generation.helper.GenerationSessionConfiguration;
import research.ch.cern.unicos.plugins.olproc.publication.dto.PublicationsPreviewDTO;

/**
 * Turns a plugin's data into the rows of its preview through the generator.
 *
 * @param <D> the plugin's data
 */
public abstract class AbstractPublicationPreviewService<D> {

    protected final PreviewGenerator previewGenerator;
    protected final IOlprocEventHandler eventHandler;

    protected AbstractPublicationPreviewService(PreviewGenerator previewGenerator, IOlprocEventHandler eventHandler) {
        this.previewGenerator = previewGenerator;
        this.eventHandler = eventHandler;
    }

    public abstract PublicationsPreviewDTO generatePreviewData(PreviewGenerationDTO previewGenerationDTO, D data)
            throws GenerationFailedException;

    /**
     * The data in the generator's format: rows keyed by device type.
     */
    protected abstract Map<String, List<List<String>>> getPublicationsData(D data);

    /**
     * Hands the rows to the generator and returns the generated rows.
     */
    protected List<List<String>> generatePublicationsPreview(PreviewGenerationDTO previewGenerationDTO,
            GenerationSessionConfiguration sessionConfiguration, Map<String, List<List<String>>> publications, int aliasId)
            throws RecognitionException {
        return previewGenerator.generate(previewGenerationDTO, sessionConfiguration, publications, aliasId);
    }
}
