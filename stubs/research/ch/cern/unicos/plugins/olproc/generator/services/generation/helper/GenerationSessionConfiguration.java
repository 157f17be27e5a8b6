/*
 * Plain stand-in for the generation engine's session settings: the engine is not rebuilt here.
 */
package research.ch.cern.unicos.plugins.olproc.generator.services.generation.helper;

/**
 * The settings of one generation session.
 */
public class GenerationSessionConfiguration {
}
