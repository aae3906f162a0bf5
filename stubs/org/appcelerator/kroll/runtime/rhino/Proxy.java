// Stand-in for the framework's Rhino proxy: a script object standing for one Java KrollProxy.
package org.appcelerator.kroll.runtime.rhino;

import org.appcelerator.kroll.KrollProxySupport;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.IdScriptableObject;
import org.mozilla.javascript.Scriptable;

public abstract class Proxy extends IdScriptableObject
{
	protected boolean isModule;
	private KrollProxySupport proxy;

	protected Proxy()
	{
		activatePrototypeMap(getMaxPrototypeId());
	}

	protected abstract KrollProxySupport createProxy(String creationUrl, Object[] args);

	protected abstract int getMaxPrototypeId();

	protected abstract Object getInstanceIdValue(int id, Scriptable start);

	protected abstract void setInstanceIdValue(int id, Scriptable start, Object value);

	public KrollProxySupport getProxy()
	{
		return proxy;
	}

	public Scriptable getRhinoObject()
	{
		return this;
	}

	/**
	 * Makes a new object of this class in the scope, with the Java proxy that createProxy makes.
	 */
	public Scriptable jsConstructor(Scriptable scope, Object[] args)
	{
		try {
			Proxy object = getClass().getDeclaredConstructor().newInstance();
			object.setParentScope(scope);
			object.proxy = object.createProxy(null, args);
			return object;
		} catch (ReflectiveOperationException e) {
			throw Context.throwAsScriptRuntimeEx(e);
		}
	}

	public void setProperty(String name, Object value)
	{
		proxy.setProperty(name, TypeConverter.jsObjectToJavaObject(value, this));
	}

	public void onPropertyChanged(String name, Object value)
	{
		proxy.onPropertyChanged(name, value);
	}

	@Override
	protected Object getInstanceIdValue(int id)
	{
		return getInstanceIdValue(id, this);
	}

	@Override
	protected void setInstanceIdValue(int id, Object value)
	{
		setInstanceIdValue(id, this, value);
	}
}
