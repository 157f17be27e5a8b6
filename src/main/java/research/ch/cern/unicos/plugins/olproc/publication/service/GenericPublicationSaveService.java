/*
 * Writes publication data to an XML file. JAXB first marshals the object into a DOM document.
 * Every element is then renamed into the given namespace, the root gets a default namespace
 * declaration, and the document is serialized with indentation. The two public methods differ only
 * in the data they hand to write: data filtered against the spec tables, or data that is only
 * transformed.
 */
package research.ch.cern.unicos.plugins.olproc.publication.service;

import java.io.File;
import java.util.List;

import javax.inject.Named;
import javax.xml.XMLConstants;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import research.ch.cern.unicos.plugins.olproc.common.dto.TableDataStorage;
import research.ch.cern.unicos.plugins.olproc.common.exception.GenericOlprocException;

/**
 * Writes publications to an XML file, with every element in the given namespace.
 */
@Named
public class GenericPublicationSaveService {

    /**
     * Keeps only the publications that the filter keeps for the spec tables, then writes them.
     */
    public <D, P, T extends TableDataStorage> void savePublicationsWithFilter(String file, String namespace,
            AbstractPublicationFilterService<D, P> filterService, D data, List<T> tables) throws GenericOlprocException {
        // filter calls transform itself, so in both save paths the data is transformed exactly
        // once.
        write(file, namespace, filterService.filter(data, tables));
    }

    /**
     * Writes every publication.
     */
    public <D, P> void savePublicationsNoFilter(String file, String namespace,
            AbstractPublicationFilterService<D, P> filterService, D data) throws GenericOlprocException {
        // Nothing is checked against the spec here; every publication that transform returns is
        // written.
        write(file, namespace, filterService.transform(data));
    }

    private void write(String file, String namespace, Object data) throws GenericOlprocException {
        try {
            DocumentBuilderFactory documentFactory = DocumentBuilderFactory.newInstance();
            documentFactory.setNamespaceAware(true);
            Document document = documentFactory.newDocumentBuilder().newDocument();
            // The context is built from the runtime class of data, so that class must be a JAXB
            // root element; if it is not, the JAXBException is wrapped below.
            JAXBContext.newInstance(data.getClass()).createMarshaller().marshal(data, document);
            // Once every element is renamed, the xmlns attribute on the root declares the
            // namespace as the default, so namespace "urn:x" yields <root xmlns="urn:x"> with
            // unprefixed children.
            moveToNamespace(document, document.getDocumentElement(), namespace)
                    .setAttributeNS(XMLConstants.XMLNS_ATTRIBUTE_NS_URI, XMLConstants.XMLNS_ATTRIBUTE, namespace);

            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.transform(new DOMSource(document), new StreamResult(new File(file)));
        } catch (JAXBException | ParserConfigurationException | TransformerException | RuntimeException e) {
            // Any marshalling, parser, transformer or runtime failure is reported with the target
            // path.
            throw new GenericOlprocException("Cannot write " + file, e);
        }
    }

    private Element moveToNamespace(Document document, Element element, String namespace) {
        // Only elements are renamed; attributes keep their own namespace, and the recursion goes
        // as deep as the document.
        Element renamed = (Element) document.renameNode(element, namespace, element.getLocalName());
        NodeList children = renamed.getChildNodes();
        // The child list is live, but renaming an element does not add or remove children, so the
        // index stays valid.
        for (int i = 0; i < children.getLength(); i++) {
            Node child = children.item(i);
            if (child instanceof Element) {
                moveToNamespace(document, (Element) child, namespace);
            }
        }
        return renamed;
    }
}
