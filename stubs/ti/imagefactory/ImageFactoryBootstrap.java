// Stand-in for the image factory module's V8 bootstrap, which no registry serves: it only logs.
package ti.imagefactory;

import org.appcelerator.kroll.KrollExternalModule;
import org.appcelerator.kroll.common.Log;

public class ImageFactoryBootstrap implements KrollExternalModule
{
	@Override
	public void bootstrap()
	{
		Log.i("ImageFactoryBootstrap", "bootstrap");
	}
}
