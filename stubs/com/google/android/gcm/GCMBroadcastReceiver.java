// Stand-in for the receiver of Google's GCM client (gcm.jar, which no registry serves).
package com.google.android.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class GCMBroadcastReceiver extends BroadcastReceiver {

	/**
	 * Starts the app's GCM service with the intent received.
	 */
	@Override
	public final void onReceive(Context context, Intent intent) {
		// No wake lock, unlike GCM.
		context.startService(new Intent(intent).setClassName(context, getGCMIntentServiceClassName(context)));
	}

	protected abstract String getGCMIntentServiceClassName(Context context);
}
