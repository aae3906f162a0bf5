// Stand-in for the framework's module proxy: keeps the custom module infos by module id.
package org.appcelerator.kroll;

import java.util.LinkedHashMap;
import java.util.Map;

public class KrollModule extends KrollProxy
{
	private static final Map<String, KrollModuleInfo> customModuleInfos = new LinkedHashMap<String, KrollModuleInfo>();

	public static void addCustomModuleInfo(KrollModuleInfo info)
	{
		customModuleInfos.put(info.getId(), info);
	}

	public static Map<String, KrollModuleInfo> getCustomModuleInfos()
	{
		return customModuleInfos;
	}
}
