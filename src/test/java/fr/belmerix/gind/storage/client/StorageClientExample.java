/*
 * Runs a storage service through one full cycle: it stores two books, finds one by XPath, and
 * reads, replaces and removes documents through StorageClient. It then reads a document through
 * the StorageService proxy at the same address. Later steps reuse the ids that the two puts
 * return. The static helpers build request objects, and StorageClientTest imports them too.
 */
package fr.belmerix.gind.storage.client;

import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.storage.GJaxbGet;
import fr.belmerix.gind.storage.GJaxbPut;
import fr.belmerix.gind.storage.GJaxbQuery;
import fr.belmerix.gind.storage.GJaxbRemove;
import fr.belmerix.gind.storage.GJaxbUpdate;
import fr.weltavo.emac.storage.Storage;
import fr.weltavo.emac.storage.StorageService;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.ws.BindingProvider;

import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/**
 * Runs each operation against the storage service at args[0], with a StorageClient and then with
 * the StorageService proxy.
 */
public class StorageClientExample {

    /**
     * Parses with a default DocumentBuilderFactory, which is not namespace aware, and returns the
     * root element; malformed text throws.
     */
    static Element element(String xml) throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new InputSource(new StringReader(xml))).getDocumentElement();
    }

    static GJaxbPut put(String xml) throws Exception {
        GJaxbPut put = new GJaxbPut();
        put.setAny(element(xml));
        return put;
    }

    static GJaxbGet get(String id) {
        GJaxbGet get = new GJaxbGet();
        get.setId(id);
        return get;
    }

    public static void main(String[] args) throws Exception {
        // args[0] is required; with no argument this line throws ArrayIndexOutOfBoundsException.
        StorageClient client = new StorageClient(args[0]);
        String dune = client.put(put("<book><title>Dune</title></book>")).getId();
        String emma = client.put(put("<book><title>Emma</title></book>")).getId();
        System.out.println("put: " + dune + ", " + emma);

        GJaxbQuery query = new GJaxbQuery();
        // The XPath is a boolean test on each stored document, so of the two titles only Dune
        // makes it true.
        query.setXpath("/book/title = 'Dune'");
        System.out.println("query " + query.getXpath() + ": " + client.query(query).getId());
        System.out.println("get " + dune + ": " + XMLPrettyPrinter.print(client.get(get(dune)).getAny().getOwnerDocument()));

        GJaxbUpdate update = new GJaxbUpdate();
        update.setId(dune);
        update.setAny(element("<book><title>Dune Messiah</title></book>"));
        client.update(update);
        System.out.println("after update: " + XMLPrettyPrinter.print(client.get(get(dune)).getAny().getOwnerDocument()));

        GJaxbRemove remove = new GJaxbRemove();
        remove.setId(emma);
        // Emma is removed rather than Dune, so the proxy read below still finds the updated Dune
        // document.
        client.remove(remove);
        System.out.println("removed " + emma);

        // The proxy's endpoint address is overridden through the JAX-WS request context, so it
        // calls args[0] as well.
        Storage proxy = new StorageService().getStorageEndpointSOAP();
        ((BindingProvider) proxy).getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, args[0]);
        System.out.println("get " + dune + " through StorageService: "
                + XMLPrettyPrinter.print(proxy.get(get(dune)).getAny().getOwnerDocument()));
    }
}
