// Stand-in for the framework's proxy: the Java object behind a script object, with its properties.
package org.appcelerator.kroll;

import java.util.HashMap;

import org.mozilla.javascript.Scriptable;

public class KrollProxy implements KrollProxySupport
{
	protected final HashMap<String, Object> properties = new HashMap<String, Object>();

	public static KrollProxy createProxy(Class<? extends KrollProxy> proxyClass, Scriptable rhinoObject,
		Object[] args, String creationUrl)
	{
		try {
			return proxyClass.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	public void setProperty(String name, Object value)
	{
		properties.put(name, value);
	}

	public void onPropertyChanged(String name, Object value)
	{
	}
}
