/*
 * Points the GCM broadcast receiver at this package's intent service class by its fully qualified
 * name.
 */
package net.evdevik.gcmjs;

import android.content.Context;

public class GCMBroadcastReceiver extends com.google.android.gcm.GCMBroadcastReceiver {

	@Override
	protected String getGCMIntentServiceClassName(Context context) {
		return "net.evdevik.gcmjs.GCMIntentService";
	}
}
