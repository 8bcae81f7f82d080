/*
 * Stand-in for the NetBeans editor library's Settings, written for Zensalia because no registry
 * serves that library. It keeps the registered initializers and the values set per kit class.
 */
package org.netbeans.editor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Settings {

    private static List initializers = new ArrayList();
    private static Map values = new HashMap();

    /** Registers an initializer; the priority is not used by this stand-in. */
    public static void addInitializer(Initializer initializer, int priority) {
        initializers.add(initializer);
    }

    /** Drops the values set so far. */
    public static void reset() {
        values.clear();
    }

    /** Sets the value of a setting for the given editor kit class. */
    public static void setValue(Class kitClass, String name, Object value) {
        values.put(kitClass.getName() + "." + name, value);
    }

    /** Marks a class that fills in default settings. */
    public interface Initializer {
    }
}
