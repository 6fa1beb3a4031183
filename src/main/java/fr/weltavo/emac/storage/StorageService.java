/*
 * A JAX-WS client factory for the storage service, which hands out proxies that implement the
 * Storage interface. A static initializer resolves the service description from the classpath
 * once, when the class loads. The constructors that take no URL use that location. The others take
 * a caller-supplied location, service name or set of features. Callers create an instance first
 * and then call getStorageEndpointSOAP to get a port proxy for the configured endpoint.
 */
package fr.weltavo.emac.storage;

import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "storageService", targetNamespace = "http://www.emac.weltavo.fr/storage/", wsdlLocation = "classpath:wsdl/gind-storage.wsdl")
public class StorageService extends Service {

    /**
     * This is null when the classpath has no wsdl/gind-storage.wsdl resource.
     */
    public final static URL WSDL_LOCATION;

    public final static QName SERVICE = new QName("http://www.emac.weltavo.fr/storage/", "storageService");
    /**
     * This port name must match the port declared in the service description, because getPort
     * looks up the endpoint by it.
     */
    public final static QName StorageEndpointSOAP = new QName("http://www.emac.weltavo.fr/storage/", "storageEndpointSOAP");
    static {
        URL url = StorageService.class.getClassLoader().getResource("wsdl/gind-storage.wsdl");
        // A missing resource is only logged at INFO level and does not stop class loading. The
        // null URL then reaches the constructors that rely on WSDL_LOCATION.
        if (url == null) {
            Logger.getLogger(StorageService.class.getName()).log(Level.INFO, "Can not initialize the default wsdl from {0}", "classpath:wsdl/gind-storage.wsdl");
        }
        WSDL_LOCATION = url;
    }

    public StorageService(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    public StorageService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public StorageService() {
        super(WSDL_LOCATION, SERVICE);
    }

    public StorageService(WebServiceFeature ... features) {
        super(WSDL_LOCATION, SERVICE, features);
    }

    public StorageService(URL wsdlLocation, WebServiceFeature ... features) {
        super(wsdlLocation, SERVICE, features);
    }

    public StorageService(URL wsdlLocation, QName serviceName, WebServiceFeature ... features) {
        super(wsdlLocation, serviceName, features);
    }




    /**
     * 
     * @return
     *     returns Storage
     */
    @WebEndpoint(name = "storageEndpointSOAP")
    public Storage getStorageEndpointSOAP() {
        // The proxy sends each Storage method call as a SOAP request to the storageEndpointSOAP
        // port.
        return super.getPort(StorageEndpointSOAP, Storage.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns Storage
     */
    @WebEndpoint(name = "storageEndpointSOAP")
    public Storage getStorageEndpointSOAP(WebServiceFeature... features) {
        // Features passed here apply only to this proxy, and any features left out keep their
        // default settings.
        return super.getPort(StorageEndpointSOAP, Storage.class, features);
    }

}
