// Stand-in for the framework's base module prototype, which adds no functions of its own here.
package org.appcelerator.kroll;

import org.appcelerator.kroll.runtime.rhino.Proxy;
import org.mozilla.javascript.Scriptable;

public abstract class KrollModulePrototype extends Proxy
{
	/**
	 * No base prototype is built, so a module prototype's chain ends here.
	 */
	public static Scriptable getProxyPrototype()
	{
		return null;
	}
}
