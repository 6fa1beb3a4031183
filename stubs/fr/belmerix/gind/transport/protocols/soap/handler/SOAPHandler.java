// Stand-in for the gind framework's SOAPHandler, with only what StorageClient calls.
package fr.belmerix.gind.transport.protocols.soap.handler;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.soap.SOAPConstants;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SOAPHandler {

    private static Element firstBodyElement(Document envelope) {
        Node body = envelope.getElementsByTagNameNS(SOAPConstants.URI_NS_SOAP_1_1_ENVELOPE, "Body").item(0);
        Node child = body.getFirstChild();
        while (child != null && child.getNodeType() != Node.ELEMENT_NODE) {
            child = child.getNextSibling();
        }
        return (Element) child;
    }

    /**
     * @return true when the Body of the envelope holds a SOAP Fault
     */
    public static boolean isSoapFault(Document envelope) {
        Element first = firstBodyElement(envelope);
        return first != null && SOAPConstants.URI_NS_SOAP_1_1_ENVELOPE.equals(first.getNamespaceURI())
                && "Fault".equals(first.getLocalName());
    }

    /**
     * @return the first element of the Body, as a document of its own
     */
    public static Document extractPayload(Document envelope) throws ParserConfigurationException {
        Document payload = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        payload.appendChild(payload.importNode(firstBodyElement(envelope), true));
        return payload;
    }
}
