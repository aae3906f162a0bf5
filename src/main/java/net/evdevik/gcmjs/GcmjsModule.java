/*
 * Exposes GCM push registration to JavaScript. registerForPushNotifications keeps the JS functions
 * under four fixed names, replacing all earlier ones, even with null, and asks GCMRegistrar to
 * register. GCMIntentService later reaches the last-constructed module through the static
 * instance, and then fires those functions or stores a message in data. getIsLauncherActivity
 * decides which of the two a message gets.
 */
package net.evdevik.gcmjs;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;

import org.appcelerator.kroll.KrollFunction;
import org.appcelerator.kroll.KrollModule;
import org.appcelerator.titanium.TiApplication;

import com.google.android.gcm.GCMRegistrar;

public class GcmjsModule extends KrollModule
{
	private static final String[] CALLBACK_NAMES = { "success", "error", "callback", "unregister" };

	/**
	 * The module that JavaScript created last; the intent service reports to it.
	 */
	private static GcmjsModule instance;

	private final HashMap<String, KrollFunction> callbacks = new HashMap<String, KrollFunction>();
	private HashMap data;

	public GcmjsModule()
	{
		instance = this;
	}

	static GcmjsModule getInstance()
	{
		return instance;
	}

	/**
	 * Options is the converted JS object: its functions are kept, and senderId is the GCM sender.
	 */
	public void registerForPushNotifications(Object options)
	{
		HashMap opts = (HashMap) options;
		for (String name : CALLBACK_NAMES) {
			callbacks.put(name, (KrollFunction) opts.get(name));
		}
		// A missing senderId is passed as null, and the registrar's answer arrives later through
		// GCMIntentService, not as a return value.
		GCMRegistrar.register(TiApplication.getInstance(), (String) opts.get("senderId"));
	}

	public void unregisterForPushNotifications()
	{
		GCMRegistrar.unregister(TiApplication.getInstance());
	}

	public String getMainActivityClassName()
	{
		Context context = TiApplication.getInstance();
		// Throws NullPointerException if the package has no launch intent, since
		// getLaunchIntentForPackage then returns null.
		return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
			.getComponent().getClassName();
	}

	public boolean getIsLauncherActivity()
	{
		Activity current = TiApplication.getInstance().getCurrentActivity();
		// With no current activity this gives false, so incoming messages are then kept as data.
		return current != null && current.getClass().getName().equals(getMainActivityClassName());
	}

	public HashMap getData()
	{
		return data;
	}

	public void setData(HashMap data)
	{
		this.data = data;
	}

	/**
	 * A function that JavaScript did not give is skipped.
	 */
	void fireCallback(String name, HashMap<String, Object> event)
	{
		KrollFunction function = callbacks.get(name);
		if (function != null) {
			function.call(event);
		}
	}
}
