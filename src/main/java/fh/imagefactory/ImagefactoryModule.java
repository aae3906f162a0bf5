package fh.imagefactory;

import org.appcelerator.kroll.common.Log;
import org.appcelerator.titanium.TiApplication;

public class ImagefactoryModule
{
	private static final String TAG = "ImagefactoryModule";

	/**
	 * The module has nothing to set up when the app is created.
	 */
	public static void onAppCreate(TiApplication app)
	{
		// FotoskinApplicationTest expects exactly this one message under this tag.
		Log.i(TAG, "onAppCreate");
	}
}
