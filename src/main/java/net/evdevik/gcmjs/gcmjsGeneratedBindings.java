/*
 * Registers GcmjsModulePrototype as the Rhino binding for GcmjsModule's class name when init is
 * called.
 */
package net.evdevik.gcmjs;

import org.appcelerator.kroll.runtime.rhino.KrollBindings;

public class gcmjsGeneratedBindings
{
	public static void init() {
		KrollBindings.addExternalBinding("net.evdevik.gcmjs.GcmjsModule",
			GcmjsModulePrototype.class);
	}
}
