// Stand-in for the framework's root activity: runs app.js and tells the application what is on screen.
package org.appcelerator.titanium;

import android.app.Activity;
import android.os.Bundle;

import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.util.KrollAssetHelper;

public class TiRootActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		((TiApplication) getApplication()).verifyCustomModules(this);
		KrollRuntime.getInstance().runModule(KrollAssetHelper.readAsset("Resources/app.js"), "app.js");
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		((TiApplication) getApplication()).setCurrentActivity(this);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		((TiApplication) getApplication()).setCurrentActivity(null);
	}
}
