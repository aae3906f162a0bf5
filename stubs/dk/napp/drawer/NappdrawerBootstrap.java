// Stand-in for the drawer module's V8 bootstrap, which no registry serves: it only logs.
package dk.napp.drawer;

import org.appcelerator.kroll.KrollExternalModule;
import org.appcelerator.kroll.common.Log;

public class NappdrawerBootstrap implements KrollExternalModule
{
	@Override
	public void bootstrap()
	{
		Log.i("NappdrawerBootstrap", "bootstrap");
	}
}
