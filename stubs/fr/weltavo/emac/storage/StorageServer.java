// Stand-in for the remote storage service: keeps the documents in memory, by the ids it assigns.
package fr.weltavo.emac.storage;

import fr.belmerix.gind.storage.GJaxbFault;
import fr.belmerix.gind.storage.GJaxbGet;
import fr.belmerix.gind.storage.GJaxbGetResponse;
import fr.belmerix.gind.storage.GJaxbPut;
import fr.belmerix.gind.storage.GJaxbPutResponse;
import fr.belmerix.gind.storage.GJaxbQuery;
import fr.belmerix.gind.storage.GJaxbQueryResponse;
import fr.belmerix.gind.storage.GJaxbRemove;
import fr.belmerix.gind.storage.GJaxbRemoveResponse;
import fr.belmerix.gind.storage.GJaxbUpdate;
import fr.belmerix.gind.storage.GJaxbUpdateResponse;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.jws.WebService;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.ws.Endpoint;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

@WebService(endpointInterface = "fr.weltavo.emac.storage.Storage", targetNamespace = "http://www.emac.weltavo.fr/storage/",
        serviceName = "storageService", portName = "storageEndpointSOAP", wsdlLocation = "wsdl/gind-storage.wsdl")
public class StorageServer implements Storage {

    private final Map<String, Document> documents = new LinkedHashMap<>();
    private int lastId = 0;

    private static Fault fault(String message) {
        GJaxbFault info = new GJaxbFault();
        info.setMessage(message);
        return new Fault(message, info);
    }

    private Document find(String id) throws Fault {
        Document document = documents.get(id);
        if (document == null) {
            throw fault("No document with id " + id);
        }
        return document;
    }

    /**
     * Copies the element into a document of its own, so that it is the root of XPath queries.
     */
    private static Document own(Element element) throws Fault {
        try {
            Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            document.appendChild(document.importNode(element, true));
            return document;
        } catch (ParserConfigurationException e) {
            throw fault(e.getMessage());
        }
    }

    @Override
    public GJaxbPutResponse put(GJaxbPut put) throws Fault {
        String id = String.valueOf(++lastId);
        documents.put(id, own(put.getAny()));
        GJaxbPutResponse response = new GJaxbPutResponse();
        response.setId(id);
        return response;
    }

    @Override
    public GJaxbGetResponse get(GJaxbGet get) throws Fault {
        GJaxbGetResponse response = new GJaxbGetResponse();
        response.setAny(find(get.getId()).getDocumentElement());
        return response;
    }

    @Override
    public GJaxbQueryResponse query(GJaxbQuery query) throws Fault {
        GJaxbQueryResponse response = new GJaxbQueryResponse();
        try {
            XPathExpression expression = XPathFactory.newInstance().newXPath().compile(query.getXpath());
            for (Map.Entry<String, Document> entry : documents.entrySet()) {
                if ((Boolean) expression.evaluate(entry.getValue(), XPathConstants.BOOLEAN)) {
                    response.getId().add(entry.getKey());
                }
            }
        } catch (XPathExpressionException e) {
            throw fault("Invalid XPath " + query.getXpath() + ": " + e.getMessage());
        }
        return response;
    }

    @Override
    public GJaxbUpdateResponse update(GJaxbUpdate update) throws Fault {
        find(update.getId());
        documents.put(update.getId(), own(update.getAny()));
        return new GJaxbUpdateResponse();
    }

    @Override
    public GJaxbRemoveResponse remove(GJaxbRemove remove) throws Fault {
        find(remove.getId());
        documents.remove(remove.getId());
        return new GJaxbRemoveResponse();
    }

    /**
     * Publishes the service at args[0], by default http://localhost:8080/storage, and keeps serving.
     */
    public static void main(String[] args) {
        String address = args.length > 0 ? args[0] : "http://localhost:8080/storage";
        Endpoint.publish(address, new StorageServer());
        System.out.println("Storage service at " + address);
    }
}
