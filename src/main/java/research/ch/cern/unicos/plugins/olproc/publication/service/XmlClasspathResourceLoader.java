package research.ch.cern.unicos.plugins.olproc.publication.service;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import javax.inject.Named;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

import research.ch.cern.unicos.plugins.olproc.common.exception.GenericOlprocException;

/**
 * Reads an XML resource into its JAXB class, from the classpath or from a file.
 */
@Named
public class XmlClasspathResourceLoader {

    private static final String CLASSPATH_PREFIX = "classpath:";

    /**
     * A path that starts with "classpath:" names a classpath resource; any other path names a file.
     */
    public <T> T loadResource(String path, Class<T> resourceClass) throws GenericOlprocException {
        try {
            Unmarshaller unmarshaller = JAXBContext.newInstance(resourceClass).createUnmarshaller();
            if (!path.startsWith(CLASSPATH_PREFIX)) {
                return resourceClass.cast(unmarshaller.unmarshal(new File(path)));
            }
            try (InputStream stream = getClass().getClassLoader()
                    .getResourceAsStream(path.substring(CLASSPATH_PREFIX.length()))) {
                if (stream == null) {
                    throw new GenericOlprocException("Resource not found: " + path);
                }
                return resourceClass.cast(unmarshaller.unmarshal(stream));
            }
        } catch (JAXBException | IOException | RuntimeException e) {
            throw new GenericOlprocException("Cannot read " + path, e);
        }
    }
}
