/*
 * Stand-in for the NetBeans editor library's BaseSettingsInitializer, written for Zensalia
 * because no registry serves that library. It brings no settings of its own.
 */
package org.netbeans.editor;

public class BaseSettingsInitializer implements Settings.Initializer {
}
