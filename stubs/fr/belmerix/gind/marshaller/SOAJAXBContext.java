// Stand-in for the gind framework's SOAJAXBContext, with only what StorageClient calls.
package fr.belmerix.gind.marshaller;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;

public class SOAJAXBContext {

    private static final SOAJAXBContext INSTANCE = new SOAJAXBContext();

    private final Map<Class<?>, JAXBContext> contexts = new ConcurrentHashMap<>();

    public static SOAJAXBContext getInstance() {
        return INSTANCE;
    }

    private JAXBContext context(Class<?> type) {
        return contexts.computeIfAbsent(type, key -> {
            try {
                return JAXBContext.newInstance(key);
            } catch (JAXBException e) {
                throw new IllegalArgumentException(e);
            }
        });
    }

    /**
     * @return a new document whose root is the marshalled element
     */
    public Document marshallAnyElement(Object element) throws JAXBException, ParserConfigurationException {
        Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        context(element.getClass()).createMarshaller().marshal(element, document);
        return document;
    }

    public Object unmarshallDocument(Document document, Class<?> type) throws JAXBException {
        return context(type).createUnmarshaller().unmarshal(document, type).getValue();
    }
}
