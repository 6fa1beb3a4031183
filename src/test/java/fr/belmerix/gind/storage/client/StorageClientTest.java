/*
 * Tests StorageClient against a StorageServer that JAX-WS publishes on a free local port before
 * each test and stops after it, so every test starts with an empty store and ids counted from 1.
 * The tests drive the client through the helpers of StorageClientExample. They check the replies
 * and the Fault raised for a service error or a dead address, and that the StorageService proxy
 * reaches the same endpoint.
 */
package fr.belmerix.gind.storage.client;

import static fr.belmerix.gind.storage.client.StorageClientExample.element;
import static fr.belmerix.gind.storage.client.StorageClientExample.get;
import static fr.belmerix.gind.storage.client.StorageClientExample.put;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import fr.belmerix.gind.storage.GJaxbQuery;
import fr.belmerix.gind.storage.GJaxbRemove;
import fr.belmerix.gind.storage.GJaxbUpdate;
import fr.weltavo.emac.storage.Fault;
import fr.weltavo.emac.storage.Storage;
import fr.weltavo.emac.storage.StorageServer;
import fr.weltavo.emac.storage.StorageService;

import java.net.ServerSocket;
import java.util.Arrays;

import javax.xml.ws.BindingProvider;
import javax.xml.ws.Endpoint;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class StorageClientTest {

    private Endpoint endpoint;
    private String address;
    private StorageClient client;

    @Before
    public void publish() throws Exception {
        // Port 0 makes the system pick a free port; the socket is closed at once so that the
        // endpoint can bind that port.
        try (ServerSocket socket = new ServerSocket(0)) {
            address = "http://localhost:" + socket.getLocalPort() + "/storage";
        }
        endpoint = Endpoint.publish(address, new StorageServer());
        client = new StorageClient(address);
    }

    @After
    public void stop() {
        endpoint.stop();
    }

    /**
     * getTextContent joins all descendant text, so for <book><title>Dune</title></book> this gives
     * "Dune".
     */
    private String title(String id) throws Fault {
        return client.get(get(id)).getAny().getTextContent();
    }

    @Test
    public void putAssignsAnIdToEachDocument() throws Exception {
        // Arguments are evaluated left to right, so the served StorageServer hands out "1" and
        // then "2" for two identical documents.
        assertNotEquals(client.put(put("<book>Dune</book>")).getId(), client.put(put("<book>Dune</book>")).getId());
    }

    @Test
    public void getReturnsTheStoredDocument() throws Exception {
        assertEquals("Dune", title(client.put(put("<book><title>Dune</title></book>")).getId()));
    }

    @Test
    public void queryReturnsTheIdsOfTheMatchingDocuments() throws Exception {
        // Only Dune and Dune Messiah start with 'Dune'; the expected list also fixes their order,
        // which is the insertion order kept by the served StorageServer's LinkedHashMap.
        String dune = client.put(put("<book><title>Dune</title></book>")).getId();
        client.put(put("<book><title>Emma</title></book>"));
        String messiah = client.put(put("<book><title>Dune Messiah</title></book>")).getId();
        GJaxbQuery query = new GJaxbQuery();
        query.setXpath("starts-with(/book/title, 'Dune')");
        assertEquals(Arrays.asList(dune, messiah), client.query(query).getId());
    }

    @Test
    public void updateReplacesTheDocument() throws Exception {
        GJaxbUpdate update = new GJaxbUpdate();
        update.setId(client.put(put("<book>Dune</book>")).getId());
        update.setAny(element("<book>Emma</book>"));
        client.update(update);
        assertEquals("Emma", title(update.getId()));
    }

    @Test
    public void removeDeletesTheDocument() throws Exception {
        GJaxbRemove remove = new GJaxbRemove();
        remove.setId(client.put(put("<book>Dune</book>")).getId());
        client.remove(remove);
        // The get must throw Fault for a removed id; reaching fail means the document could still
        // be read.
        try {
            title(remove.getId());
            fail("removed document still found");
        } catch (Fault expected) {
        }
    }

    @Test
    public void aServiceFaultBecomesAFaultWithTheServiceMessage() {
        try {
            // The served StorageServer answers an unknown id with "No document with id " plus the
            // id; the client's Fault must carry that text after a "WS ERROR" prefix.
            client.get(get("unknown"));
            fail("no fault for an unknown id");
        } catch (Fault e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("WS ERROR"));
            assertTrue(e.getMessage(), e.getMessage().contains("No document with id unknown"));
        }
    }

    @Test(expected = Fault.class)
    public void anAddressWhereNothingListensIsAFault() throws Exception {
        // With the endpoint stopped, nothing listens at the address, so the failed connection must
        // surface as Fault rather than as another exception.
        endpoint.stop();
        client.put(put("<book>Dune</book>"));
    }

    @Test
    public void theStorageServiceProxyReachesTheService() throws Exception {
        Storage proxy = new StorageService().getStorageEndpointSOAP();
        ((BindingProvider) proxy).getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, address);
        assertEquals("Dune", proxy.get(get(client.put(put("<book>Dune</book>")).getId())).getAny().getTextContent());
        try {
            proxy.get(get("unknown"));
            fail("no fault for an unknown id");
        } catch (Fault e) {
            // Through the proxy the detail comes from getFaultInfo and holds only the service's
            // text, without the prefix seen through StorageClient.
            assertEquals("No document with id unknown", e.getFaultInfo().getMessage());
        }
    }
}
