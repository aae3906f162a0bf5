// Stand-in for the framework's logger: writes through android.util.Log.
package org.appcelerator.kroll.common;

public final class Log
{
	/**
	 * Mode is ignored here, unlike Titanium's.
	 */
	public static void d(String tag, String msg, String mode)
	{
		android.util.Log.d(tag, msg);
	}

	public static void i(String tag, String msg)
	{
		android.util.Log.i(tag, msg);
	}

	public static void e(String tag, String msg)
	{
		android.util.Log.e(tag, msg);
	}

	public static void e(String tag, String msg, Throwable t)
	{
		android.util.Log.e(tag, msg, t);
	}
}
