/*
 * Plain stand-in for the generation engine's request: the engine is not rebuilt here.
 */
package research.ch.cern.unicos.plugins.olproc.generator.dto;

/**
 * What the host asks the generation engine for when it wants a preview.
 */
public class PreviewGenerationDTO {
}
