// Stand-in for the framework's V8 runtime: the engine is not rebuilt. It bootstraps the external
// modules on start; native bootstraps fail here, as no native library is loaded.
package org.appcelerator.kroll.runtime.v8;

import java.util.LinkedHashMap;
import java.util.Map;

import org.appcelerator.kroll.KrollExternalModule;
import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.common.Log;

public final class V8Runtime extends KrollRuntime
{
	private static final String TAG = "V8Runtime";

	private final Map<String, Class<? extends KrollExternalModule>> externalModules =
		new LinkedHashMap<String, Class<? extends KrollExternalModule>>();

	public void addExternalModule(String libName, Class<? extends KrollExternalModule> moduleClass)
	{
		externalModules.put(libName, moduleClass);
	}

	@Override
	protected void initRuntime()
	{
		for (Map.Entry<String, Class<? extends KrollExternalModule>> module : externalModules.entrySet()) {
			try {
				module.getValue().getDeclaredConstructor().newInstance().bootstrap();
				Log.i(TAG, "Bootstrapped " + module.getKey());
			} catch (Throwable t) {
				Log.e(TAG, "Bootstrap of " + module.getKey() + " failed", t);
			}
		}
	}

	@Override
	public void runModule(String source, String filename)
	{
		Log.i(TAG, "Cannot run " + filename + " (" + source.length() + " characters): no V8 engine");
	}
}
