/*
 * Client-side implementation of the storage service interface that forwards each operation as a
 * SOAP request to one endpoint address. Every operation follows the same path: marshal the request
 * object to a DOM document, send it with an operation-specific SOAP action, reject a SOAP fault
 * reply, then unmarshal the extracted payload into the matching response type. The address and the
 * SOAP sender are set once in the constructor and shared by all calls. Any failure along the path
 * reaches the caller as a Fault.
 */
package fr.belmerix.gind.storage.client;

import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.marshaller.SOAJAXBContext;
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
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPHandler;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPSender;
import fr.belmerix.gind.transport.protocols.soap.handler.interceptor.SOAPInterceptor;
import fr.weltavo.emac.storage.Fault;
import fr.weltavo.emac.storage.Storage;

import java.util.logging.Logger;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;

import org.w3c.dom.Document;

public class StorageClient implements Storage {

	private static final Logger LOG = Logger.getLogger(StorageClient.class.getName());

	static {
		// Runs once at class load so the shared JSON JAXB context also knows the storage
		// ObjectFactory types; a failure here is rethrown unchecked, which aborts class
		// initialization.
		try {
			JSONJAXBContext.getInstance().addOtherObjectFactory(new Class[] { ObjectFactory.class });
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Endpoint URL used by every operation; it is assigned only in the constructor and has no
	 * setter.
	 */
	private String address = null;
	private SOAPSender sender = null;

	public StorageClient(String address) {
		this.address = address;
		// The sender is given an empty interceptor array, so requests go out without any
		// interceptor processing.
		this.sender = new SOAPSender(new SOAPInterceptor[0]);
	}

	public String getAddress() {
		return address;
	}

	@Override
	@WebResult(name = "removeResponse", targetNamespace = "http://www.emac.weltavo.fr/storage/", partName = "parameters")
	@WebMethod(action = "http://www.emac.weltavo.fr/storage/remove")
	public GJaxbRemoveResponse remove(
			@WebParam(partName = "parameters", name = "remove", targetNamespace = "http://www.emac.weltavo.fr/storage/") GJaxbRemove remove)
			throws Fault {
		GJaxbRemoveResponse result = null;
		try {
			// Marshalling happens inside the try, so an object JAXB cannot serialize also ends up
			// as a Fault rather than an unchecked exception.
			Document request = SOAJAXBContext.getInstance().marshallAnyElement(remove);
			Document response = sender.sendSoapRequest(request, address,
					"http://www.emac.weltavo.fr/storage/remove");
			// The fault check comes before payload extraction, so a fault reply is never
			// unmarshalled as a response; its pretty-printed envelope becomes the exception
			// message instead.
			if (SOAPHandler.isSoapFault(response))
				throw new Exception("WS ERROR: \n " + XMLPrettyPrinter.print(response));
			result = (GJaxbRemoveResponse) SOAJAXBContext.getInstance()
					.unmarshallDocument(SOAPHandler.extractPayload(response), GJaxbRemoveResponse.class);
		} catch (Exception e) {
			// This catch also wraps the "WS ERROR" exception thrown above, so callers only ever
			// see Fault, whose message is copied from the caught exception, for example "WS ERROR:
			// " followed by the fault XML.
			throw new Fault(e.getMessage(), e);
		}
		return result;
	}

	@Override
	@WebResult(name = "putResponse", targetNamespace = "http://www.emac.weltavo.fr/storage/", partName = "parameters")
	@WebMethod(action = "http://www.emac.weltavo.fr/storage/put")
	public GJaxbPutResponse put(
			@WebParam(partName = "parameters", name = "put", targetNamespace = "http://www.emac.weltavo.fr/storage/") GJaxbPut put)
			throws Fault {
		GJaxbPutResponse result = null;
		try {
			// Same marshal, send, fault-check and unmarshal sequence as remove, with the put SOAP
			// action.
			Document request = SOAJAXBContext.getInstance().marshallAnyElement(put);
			Document response = sender.sendSoapRequest(request, address,
					"http://www.emac.weltavo.fr/storage/put");
			if (SOAPHandler.isSoapFault(response))
				throw new Exception("WS ERROR: \n " + XMLPrettyPrinter.print(response));
			result = (GJaxbPutResponse) SOAJAXBContext.getInstance()
					.unmarshallDocument(SOAPHandler.extractPayload(response), GJaxbPutResponse.class);
		} catch (Exception e) {
			throw new Fault(e.getMessage(), e);
		}
		return result;
	}

	@Override
	@WebResult(name = "queryResponse", targetNamespace = "http://www.emac.weltavo.fr/storage/", partName = "parameters")
	@WebMethod(action = "http://www.emac.weltavo.fr/storage/query")
	public GJaxbQueryResponse query(
			@WebParam(partName = "parameters", name = "query", targetNamespace = "http://www.emac.weltavo.fr/storage/") GJaxbQuery query)
			throws Fault {
		GJaxbQueryResponse result = null;
		try {
			// Same sequence as the other operations, with the query SOAP action.
			Document request = SOAJAXBContext.getInstance().marshallAnyElement(query);
			Document response = sender.sendSoapRequest(request, address,
					"http://www.emac.weltavo.fr/storage/query");
			if (SOAPHandler.isSoapFault(response))
				throw new Exception("WS ERROR: \n " + XMLPrettyPrinter.print(response));
			result = (GJaxbQueryResponse) SOAJAXBContext.getInstance()
					.unmarshallDocument(SOAPHandler.extractPayload(response), GJaxbQueryResponse.class);
		} catch (Exception e) {
			// Only query prints the stack trace to standard error before wrapping the exception,
			// so only its failures show up there as well as in the thrown Fault.
			e.printStackTrace();
			throw new Fault(e.getMessage(), e);
		}
		return result;
	}

	@Override
	@WebResult(name = "getResponse", targetNamespace = "http://www.emac.weltavo.fr/storage/", partName = "parameters")
	@WebMethod(action = "http://www.emac.weltavo.fr/storage/get")
	public GJaxbGetResponse get(
			@WebParam(partName = "parameters", name = "get", targetNamespace = "http://www.emac.weltavo.fr/storage/") GJaxbGet get)
			throws Fault {
		GJaxbGetResponse result = null;
		try {
			// Same sequence as the other operations, with the get SOAP action.
			Document request = SOAJAXBContext.getInstance().marshallAnyElement(get);
			Document response = sender.sendSoapRequest(request, address,
					"http://www.emac.weltavo.fr/storage/get");
			if (SOAPHandler.isSoapFault(response))
				throw new Exception("WS ERROR: \n " + XMLPrettyPrinter.print(response));
			result = (GJaxbGetResponse) SOAJAXBContext.getInstance()
					.unmarshallDocument(SOAPHandler.extractPayload(response), GJaxbGetResponse.class);
		} catch (Exception e) {
			throw new Fault(e.getMessage(), e);
		}
		return result;
	}

	/**
	 * Unlike the other operations this method carries no web-service annotations, yet it still
	 * sends its own SOAP action URI below.
	 */
	@Override
	public GJaxbUpdateResponse update(GJaxbUpdate update) throws Fault {
		GJaxbUpdateResponse result = null;
		try {
			Document request = SOAJAXBContext.getInstance().marshallAnyElement(update);
			Document response = sender.sendSoapRequest(request, address,
					"http://www.emac.weltavo.fr/storage/update");
			if (SOAPHandler.isSoapFault(response))
				throw new Exception("WS ERROR: \n " + XMLPrettyPrinter.print(response));
			// The cast is driven by the class argument, so the payload must unmarshal to an update
			// response or the resulting exception is wrapped into a Fault.
			result = (GJaxbUpdateResponse) SOAJAXBContext.getInstance()
					.unmarshallDocument(SOAPHandler.extractPayload(response), GJaxbUpdateResponse.class);
		} catch (Exception e) {
			throw new Fault(e.getMessage(), e);
		}
		return result;
	}
}
