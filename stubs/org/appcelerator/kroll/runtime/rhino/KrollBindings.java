// Stand-in for the framework's Rhino bindings: the registered module bindings, by proxy class name.
package org.appcelerator.kroll.runtime.rhino;

import java.util.HashMap;

import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;

public final class KrollBindings
{
	private static final HashMap<String, Class<? extends Proxy>> externalBindings = new HashMap<String, Class<? extends Proxy>>();

	public static void addExternalBinding(String name, Class<? extends Proxy> binding)
	{
		externalBindings.put(name, binding);
	}

	/**
	 * Makes the module's object in the scope from its registered binding.
	 */
	public static Scriptable getExternalBinding(String name, Scriptable scope)
	{
		try {
			Proxy prototype = externalBindings.get(name).getDeclaredConstructor().newInstance();
			prototype.setParentScope(scope);
			return prototype.jsConstructor(scope, ScriptRuntime.emptyArgs);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
