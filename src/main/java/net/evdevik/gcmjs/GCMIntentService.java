package net.evdevik.gcmjs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;

import com.google.android.gcm.GCMBaseIntentService;

/**
 * GCMBroadcastReceiver starts this service; it reports each answer of GCM to the module.
 */
public class GCMIntentService extends GCMBaseIntentService {

	/**
	 * Stripped from keys, so GCM's "data.title" extra reaches JavaScript as "title"; other keys
	 * stay whole.
	 */
	private static final String DATA_PREFIX = "data.";

	@Override
	protected void onRegistered(Context context, String registrationId) {
		GcmjsModule.getInstance().fireCallback("success", event("deviceToken", registrationId));
	}

	@Override
	protected void onUnregistered(Context context, String registrationId) {
		GcmjsModule.getInstance().fireCallback("unregister", event("deviceToken", registrationId));
	}

	@Override
	protected void onError(Context context, String errorId) {
		GcmjsModule.getInstance().fireCallback("error", event("error", errorId));
	}

	/**
	 * The payload is the extras as strings, GCM's "data." prefix dropped. On the launcher screen it
	 * goes to callback; otherwise it waits as the module's data.
	 */
	@Override
	protected void onMessage(Context context, Intent intent) {
		HashMap<String, Object> payload = new HashMap<String, Object>();
		Bundle extras = intent.getExtras();
		for (String key : extras.keySet()) {
			String name = key.startsWith(DATA_PREFIX) ? key.substring(DATA_PREFIX.length()) : key;
			// A null extra becomes the string "null", never a null entry.
			payload.put(name, String.valueOf(extras.get(key)));
		}
		GcmjsModule module = GcmjsModule.getInstance();
		if (module.getIsLauncherActivity()) {
			module.fireCallback("callback", payload);
		} else {
			// Replaces any earlier payload, so only the last message received off the launcher
			// screen is kept.
			module.setData(payload);
		}
	}

	/**
	 * The one-entry map a registration callback receives, e.g. {deviceToken: id}.
	 */
	private static HashMap<String, Object> event(String key, String value) {
		HashMap<String, Object> event = new HashMap<String, Object>();
		event.put(key, value);
		return event;
	}
}
