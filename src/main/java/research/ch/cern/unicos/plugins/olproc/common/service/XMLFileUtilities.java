/*
 * Reads an XML file into a JAXB object after a SAX filter has moved the elements of one given
 * namespace into no namespace, so a class mapped without a namespace can read a namespaced file.
 * The method checks that the file exists, builds a namespace-aware SAX reader, puts the private
 * filter in front of it and hands the filter to the unmarshaller as its source. Parser,
 * unmarshaller and runtime failures come back as GenericOlprocException naming the path.
 */
package research.ch.cern.unicos.plugins.olproc.common.service;

import java.io.File;

import javax.inject.Named;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.sax.SAXSource;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.XMLFilterImpl;

import research.ch.cern.unicos.plugins.olproc.common.exception.GenericOlprocException;
import research.ch.cern.unicos.plugins.olproc.common.exception.OlprocFileNotFoundException;

/**
 * Reads XML files into JAXB classes.
 */
@Named
public class XMLFileUtilities {

    /**
     * Reads a file whose elements are in the given namespace into a JAXB class that declares none.
     * Elements in no namespace are read as they are.
     */
    public <T> T loadGenericWithExtraNamespace(String path, Class<T> resourceClass, String namespace)
            throws GenericOlprocException {
        File file = new File(path);
        // A missing path or a directory fails here, before any parsing, as
        // OlprocFileNotFoundException; it is thrown outside the try, so it is not rewrapped as a
        // read error.
        if (!file.isFile()) {
            throw new OlprocFileNotFoundException("File not found: " + path);
        }
        try {
            SAXParserFactory parserFactory = SAXParserFactory.newInstance();
            // Without namespace awareness the reader would report an empty uri for every element
            // and the filter could never match the namespace.
            parserFactory.setNamespaceAware(true);
            XMLFilterImpl filter = new NamespaceRemovingFilter(namespace);
            // The parser sends its events to the filter, and the filter forwards the rewritten
            // events to the handler that the unmarshaller installs on it.
            filter.setParent(parserFactory.newSAXParser().getXMLReader());
            SAXSource source = new SAXSource(filter, new InputSource(file.toURI().toString()));
            // A root that maps to another class fails the cast with a ClassCastException, which
            // the RuntimeException branch below wraps.
            return resourceClass.cast(JAXBContext.newInstance(resourceClass).createUnmarshaller().unmarshal(source));
        } catch (JAXBException | ParserConfigurationException | SAXException | RuntimeException e) {
            throw new GenericOlprocException("Cannot read " + path, e);
        }
    }

    /**
     * Moves the elements of one namespace into no namespace.
     */
    private static final class NamespaceRemovingFilter extends XMLFilterImpl {
        private final String namespace;

        private NamespaceRemovingFilter(String namespace) {
            this.namespace = namespace;
        }

        @Override
        public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException {
            // The local name also replaces qName, so the prefix is dropped; for example, with
            // namespace "urn:a", an ns:recipe element in "urn:a" reaches JAXB as uri "" and name
            // "recipe", while attributes pass through unchanged.
            super.startElement(strip(uri), localName, localName, atts);
        }

        @Override
        public void endElement(String uri, String localName, String qName) throws SAXException {
            super.endElement(strip(uri), localName, localName);
        }

        private String strip(String uri) {
            // With namespace "urn:a", uri "urn:a" becomes "" and uri "urn:b" stays "urn:b".
            return namespace.equals(uri) ? "" : uri;
        }
    }
}
