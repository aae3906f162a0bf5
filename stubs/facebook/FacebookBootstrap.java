// Stand-in for the Facebook sign-in module's V8 bootstrap, which no registry serves: it only logs.
package facebook;

import org.appcelerator.kroll.KrollExternalModule;
import org.appcelerator.kroll.common.Log;

public class FacebookBootstrap implements KrollExternalModule
{
	@Override
	public void bootstrap()
	{
		Log.i("FacebookBootstrap", "bootstrap");
	}
}
