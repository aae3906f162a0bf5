// Stand-in for the framework's application: keeps the instance, the app info and the resumed activity.
package org.appcelerator.titanium;

import android.app.Activity;
import android.app.Application;

import org.appcelerator.kroll.common.Log;

public class TiApplication extends Application
{
	private static final String TAG = "TiApplication";

	private static TiApplication instance;

	protected ITiAppInfo appInfo;
	private Activity currentActivity;

	@Override
	public void onCreate()
	{
		super.onCreate();
		instance = this;
	}

	public static TiApplication getInstance()
	{
		return instance;
	}

	public ITiAppInfo getAppInfo()
	{
		return appInfo;
	}

	public void postAppInfo()
	{
		Log.i(TAG, "App info: " + appInfo.getName() + " " + appInfo.getId() + " " + appInfo.getVersion());
	}

	public void postOnCreate()
	{
		Log.i(TAG, "Application created");
	}

	/**
	 * The framework's check of the custom modules is not rebuilt.
	 */
	public void verifyCustomModules(TiRootActivity rootActivity)
	{
	}

	/**
	 * The activity on screen, or null while none is resumed.
	 */
	public Activity getCurrentActivity()
	{
		return currentActivity;
	}

	void setCurrentActivity(Activity activity)
	{
		currentActivity = activity;
	}
}
