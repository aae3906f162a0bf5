// Stand-in for the alarm manager module's V8 bootstrap, which no registry serves: it only logs.
package bencoding.alarmmanager;

import org.appcelerator.kroll.KrollExternalModule;
import org.appcelerator.kroll.common.Log;

public class AlarmmanagerBootstrap implements KrollExternalModule
{
	@Override
	public void bootstrap()
	{
		Log.i("AlarmmanagerBootstrap", "bootstrap");
	}
}
