// Stand-in for the gind framework's JSONJAXBContext, with only what StorageClient calls.
package fr.belmerix.gind.commons.utils.jaxb;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

public class JSONJAXBContext {

    private static final JSONJAXBContext INSTANCE = new JSONJAXBContext();

    private final Set<Class<?>> objectFactories = new LinkedHashSet<>();

    public static JSONJAXBContext getInstance() {
        return INSTANCE;
    }

    /**
     * Registers the factories and builds the context over all that are registered, so a class that
     * JAXB can't take fails here.
     */
    public synchronized void addOtherObjectFactory(Class<?>[] factories) throws JAXBException {
        objectFactories.addAll(Arrays.asList(factories));
        JAXBContext.newInstance(objectFactories.toArray(new Class<?>[0]));
    }
}
