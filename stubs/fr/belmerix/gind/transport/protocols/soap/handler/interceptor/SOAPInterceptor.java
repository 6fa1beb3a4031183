// Stand-in for the gind framework's SOAPInterceptor: StorageClient only hands an empty array of them on.
package fr.belmerix.gind.transport.protocols.soap.handler.interceptor;

public interface SOAPInterceptor {
}
