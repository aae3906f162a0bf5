// Stand-in for the framework's type of the Java side of a script object.
package org.appcelerator.kroll;

public interface KrollProxySupport
{
	void setProperty(String name, Object value);

	void onPropertyChanged(String name, Object value);
}
