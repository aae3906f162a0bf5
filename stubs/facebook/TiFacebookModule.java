// Stand-in for the Facebook sign-in module's app-create hook, which no registry serves: it only logs.
package facebook;

import org.appcelerator.kroll.common.Log;
import org.appcelerator.titanium.TiApplication;

public class TiFacebookModule
{
	public static void onAppCreate(TiApplication app)
	{
		Log.i("TiFacebookModule", "onAppCreate");
	}
}
