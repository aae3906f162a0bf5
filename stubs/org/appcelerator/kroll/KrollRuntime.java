// Stand-in for the framework's runtime holder: starts the given runtime and keeps it.
package org.appcelerator.kroll;

import android.content.Context;

public abstract class KrollRuntime
{
	private static KrollRuntime instance;

	public static void init(Context context, KrollRuntime runtime)
	{
		instance = runtime;
		runtime.initRuntime();
	}

	public static KrollRuntime getInstance()
	{
		return instance;
	}

	protected abstract void initRuntime();

	public abstract void runModule(String source, String filename);
}
