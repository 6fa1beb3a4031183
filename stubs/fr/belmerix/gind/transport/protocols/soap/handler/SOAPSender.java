// Stand-in for the gind framework's SOAPSender, with only what StorageClient calls.
package fr.belmerix.gind.transport.protocols.soap.handler;

import fr.belmerix.gind.transport.protocols.soap.handler.interceptor.SOAPInterceptor;

import javax.xml.soap.MessageFactory;
import javax.xml.soap.SOAPConnection;
import javax.xml.soap.SOAPConnectionFactory;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;

import org.w3c.dom.Document;

public class SOAPSender {

    /**
     * SOAPInterceptor has no members here, so the interceptors are not applied.
     */
    public SOAPSender(SOAPInterceptor[] interceptors) {
    }

    /**
     * Wraps the request in a SOAP 1.1 envelope and posts it to address.
     *
     * @return the reply envelope, also when it carries a SOAP fault
     */
    public Document sendSoapRequest(Document request, String address, String soapAction) throws SOAPException {
        SOAPMessage message = MessageFactory.newInstance().createMessage();
        message.getSOAPBody().addDocument(request);
        message.getMimeHeaders().addHeader("SOAPAction", "\"" + soapAction + "\"");
        SOAPConnection connection = SOAPConnectionFactory.newInstance().createConnection();
        try {
            return connection.call(message, address).getSOAPPart();
        } finally {
            connection.close();
        }
    }
}
