package fr.weltavo.emac.storage;

import fr.belmerix.gind.storage.GJaxbFault;

import javax.xml.ws.WebFault;

/**
 * Binds this exception to the WSDL fault element named fault, so getFaultInfo's bean travels as
 * the SOAP fault detail.
 */
@WebFault(name = "fault", targetNamespace = "http://www.emac.weltavo.fr/storage/")
public class Fault extends Exception {

    /**
     * Stays null when built by a constructor that takes no GJaxbFault.
     */
    private GJaxbFault fault;

    public Fault() {
        super();
    }

    /**
     * @param message
     */
    public Fault(String message) {
        super(message);
    }

    /**
     * @param message
     * @param cause
     */
    public Fault(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * @param message
     * @param fault
     */
    public Fault(String message, GJaxbFault fault) {
        super(message);

        this.fault = fault;
    }

    /**
     * @param message
     * @param fault
     * @param cause
     */
    public Fault(String message, GJaxbFault fault, Throwable cause) {
        super(message, cause);

        this.fault = fault;
    }

    /**
     * 
     * @return the fault info
     */
    public GJaxbFault getFaultInfo() {
        return fault;
    }
}
