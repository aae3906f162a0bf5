// Stand-in for the framework's type of a native module's bootstrap.
package org.appcelerator.kroll;

public interface KrollExternalModule
{
	void bootstrap();
}
