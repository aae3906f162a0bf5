// Stand-in for the framework's asset helper: its read path asks the installed crypt.
package org.appcelerator.kroll.util;

public final class KrollAssetHelper
{
	private static final String RESOURCES = "Resources/";

	public interface AssetCrypt
	{
		String readAsset(String path);
	}

	private static AssetCrypt assetCrypt;

	public static void setAssetCrypt(AssetCrypt crypt)
	{
		assetCrypt = crypt;
	}

	/**
	 * Reads an app asset, such as "Resources/app.js", through the crypt; null without one.
	 */
	public static String readAsset(String path)
	{
		if (assetCrypt == null) {
			return null;
		}
		return assetCrypt.readAsset(path.startsWith(RESOURCES) ? path.substring(RESOURCES.length()) : path);
	}
}
