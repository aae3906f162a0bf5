// Stand-in for Google's GCM client registrar and the GCM service behind it, which can't be had:
// each request is answered in-process, as GCM answers, with a REGISTRATION broadcast to the app.
package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.UUID;

public final class GCMRegistrar {

	static final String ACTION_REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";

	private static String registrationId;

	/**
	 * Gives a new registration id for the sender id, or the error INVALID_SENDER without one.
	 */
	public static void register(Context context, String... senderIds) {
		Intent answer = answer(context);
		if (senderIds.length == 0 || TextUtils.isEmpty(senderIds[0])) {
			answer.putExtra("error", "INVALID_SENDER");
		} else {
			registrationId = UUID.randomUUID().toString();
			answer.putExtra("registration_id", registrationId);
		}
		context.sendBroadcast(answer);
	}

	public static void unregister(Context context) {
		context.sendBroadcast(answer(context).putExtra("unregistered", registrationId));
		registrationId = null;
	}

	private static Intent answer(Context context) {
		return new Intent(ACTION_REGISTRATION).setPackage(context.getPackageName()).addCategory(context.getPackageName());
	}
}
