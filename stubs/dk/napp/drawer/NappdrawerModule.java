// Stand-in for the drawer module's app-create hook, which no registry serves: it only logs.
package dk.napp.drawer;

import org.appcelerator.kroll.common.Log;
import org.appcelerator.titanium.TiApplication;

public class NappdrawerModule
{
	public static void onAppCreate(TiApplication app)
	{
		Log.i("NappdrawerModule", "onAppCreate");
	}
}
