/*
 * Stand-in for the NetBeans editor library's LocaleSupport, written for Zensalia because no
 * registry serves that library. It only keeps the localizers registered with it.
 */
package org.netbeans.editor;

import java.util.ArrayList;
import java.util.List;

public class LocaleSupport {

    private static List localizers = new ArrayList();

    /** Registers a localizer that turns keys into localized strings. */
    public static void addLocalizer(Localizer localizer) {
        localizers.add(localizer);
    }

    /** Turns a key into a localized string. */
    public interface Localizer {
        public String getString(String key);
    }
}
