// Stand-in for the Google Analytics module's V8 bootstrap, which no registry serves: it only logs.
package ti.googleanalytics;

import org.appcelerator.kroll.KrollExternalModule;
import org.appcelerator.kroll.common.Log;

public class GoogleanalyticsBootstrap implements KrollExternalModule
{
	@Override
	public void bootstrap()
	{
		Log.i("GoogleanalyticsBootstrap", "bootstrap");
	}
}
