package research.ch.cern.unicos.plugins.olproc.publication.dto;

import java.util.List;

/**
 * The generated rows shown in a preview window.
 */
public class PublicationsPreviewDTO {
    private final List<List<String>> publications;

    public PublicationsPreviewDTO(List<List<String>> publications) {
        this.publications = publications;
    }

    public List<List<String>> getPublications() {
        return publications;
    }
}
