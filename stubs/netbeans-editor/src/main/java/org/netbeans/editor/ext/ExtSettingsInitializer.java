/*
 * Stand-in for the NetBeans editor library's ExtSettingsInitializer, written for Zensalia because
 * no registry serves that library. It brings no settings of its own.
 */
package org.netbeans.editor.ext;

import org.netbeans.editor.Settings;

public class ExtSettingsInitializer implements Settings.Initializer {
}
