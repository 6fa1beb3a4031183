/*
 * A JAX-WS service contract for a storage service that declares five SOAP operations: update, get,
 * query, put and remove. Each one takes a single request object and returns the matching response
 * object. Each can throw Fault, which carries a GJaxbFault detail. Clients reach these operations
 * through the proxy that StorageService.getStorageEndpointSOAP returns, and the runtime turns each
 * call into a SOAP message whose action is the URI given for that method.
 */
package fr.weltavo.emac.storage;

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
import fr.belmerix.gind.storage.ObjectFactory;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.bind.annotation.XmlSeeAlso;

/**
 * With the BARE parameter style, each operation sends its one request object as the whole message
 * body part named "parameters". The reply comes back as a single element, such as updateResponse,
 * in the same namespace. The runtime does not wrap the arguments in an extra operation element.
 */
@WebService(name = "storage", targetNamespace = "http://www.emac.weltavo.fr/storage/")
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
@XmlSeeAlso({
    // Listing ObjectFactory puts the JAXB types it creates into the binding context. The request,
    // response and fault classes can then be marshalled even when no method signature names them
    // directly.
    ObjectFactory.class
})
public interface Storage {


    /**
     * 
     * @param update
     * @return
     *     returns fr.belmerix.gind.storage.GJaxbUpdateResponse
     * @throws Fault
     */
    @WebMethod(action = "http://www.emac.weltavo.fr/storage/update")
    @WebResult(name = "updateResponse", targetNamespace = "http://www.emac.weltavo.fr/storage/", partName = "parameters")
    public GJaxbUpdateResponse update(
        @WebParam(name = "update", targetNamespace = "http://www.emac.weltavo.fr/storage/", partName = "parameters")
        GJaxbUpdate update)
        throws Fault
    ;

    /**
     * 
     * @param get
     * @return
     *     returns fr.belmerix.gind.storage.GJaxbGetResponse
     * @throws Fault
     */
    @WebMethod(action = "http://www.emac.weltavo.fr/storage/get")
    @WebResult(name = "getResponse", targetNamespace = "http://www.emac.weltavo.fr/storage/", partName = "parameters")
    public GJaxbGetResponse get(
        @WebParam(name = "get", targetNamespace = "http://www.emac.weltavo.fr/storage/", partName = "parameters")
        GJaxbGet get)
        throws Fault
    ;

    /**
     * 
     * @param query
     * @return
     *     returns fr.belmerix.gind.storage.GJaxbQueryResponse
     * @throws Fault
     */
    @WebMethod(action = "http://www.emac.weltavo.fr/storage/query")
    @WebResult(name = "queryResponse", targetNamespace = "http://www.emac.weltavo.fr/storage/", partName = "parameters")
    public GJaxbQueryResponse query(
        @WebParam(name = "query", targetNamespace = "http://www.emac.weltavo.fr/storage/", partName = "parameters")
        GJaxbQuery query)
        throws Fault
    ;

    /**
     * 
     * @param put
     * @return
     *     returns fr.belmerix.gind.storage.GJaxbPutResponse
     * @throws Fault
     */
    @WebMethod(action = "http://www.emac.weltavo.fr/storage/put")
    @WebResult(name = "putResponse", targetNamespace = "http://www.emac.weltavo.fr/storage/", partName = "parameters")
    public GJaxbPutResponse put(
        @WebParam(name = "put", targetNamespace = "http://www.emac.weltavo.fr/storage/", partName = "parameters")
        GJaxbPut put)
        throws Fault
    ;

    /**
     * 
     * @param remove
     * @return
     *     returns fr.belmerix.gind.storage.GJaxbRemoveResponse
     * @throws Fault
     */
    @WebMethod(action = "http://www.emac.weltavo.fr/storage/remove")
    @WebResult(name = "removeResponse", targetNamespace = "http://www.emac.weltavo.fr/storage/", partName = "parameters")
    public GJaxbRemoveResponse remove(
        @WebParam(name = "remove", targetNamespace = "http://www.emac.weltavo.fr/storage/", partName = "parameters")
        GJaxbRemove remove)
        throws Fault
    ;

}
