package com.ixlatia.fotoskin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.IntentService;
import android.content.Intent;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import net.evdevik.gcmjs.gcmjsGeneratedBindings;

import org.appcelerator.kroll.runtime.rhino.KrollBindings;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.tools.shell.Global;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The app's start under Robolectric, which has created FotoskinApplication from the manifest: it
 * opens the launcher screen and, given -Djs=script.js, runs the script with the push module as gcmjs.
 */
@RunWith(RobolectricTestRunner.class)
public class FotoskinLauncher {

	@Test
	public void start() throws Exception {
		// Logs written while the application was created, before the stream below was set.
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			System.out.println(item.tag + ": " + item.msg + (item.throwable == null ? "" : " (" + item.throwable + ")"));
		}
		ShadowLog.stream = System.out;
		startLauncherActivity();
		String js = System.getProperty("js");
		if (js != null) {
			// Read as UTF-8; the path names the script in Rhino's error messages.
			evaluate(newScope(), new String(Files.readAllBytes(Paths.get(js)), StandardCharsets.UTF_8), js);
			// Delivers what the script set off, such as the registration answer.
			runAndroid();
		}
	}

	/** Starts the activity that the package manager's launch intent names. */
	public static ActivityController<? extends Activity> startLauncherActivity() throws ClassNotFoundException {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The manifest must name a launcher activity, or the launch intent is null here.
		Class<? extends Activity> activity = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		// setup takes the activity through create, start and resume, so it ends resumed.
		return Robolectric.buildActivity(activity, launch).setup();
	}

	/** The Rhino runtime's part: a scope with print, holding the push module's object as gcmjs. */
	public static Scriptable newScope() {
		// Registers the module's binding, which getExternalBinding below looks up by class name.
		gcmjsGeneratedBindings.init();
		Context context = Context.enter();
		try {
			Global global = new Global(context);
			ScriptableObject.putProperty(global, "gcmjs", KrollBindings.getExternalBinding("net.evdevik.gcmjs.GcmjsModule", global));
			return global;
		} finally {
			// The scope outlives this Context; evaluate enters its own.
			Context.exit();
		}
	}

	/** Runs a script in the scope, in a Rhino Context on this thread. */
	public static Object evaluate(Scriptable scope, String source, String name) {
		Context context = Context.enter();
		try {
			return context.evaluateString(scope, source, name, 1, null);
		} finally {
			Context.exit();
		}
	}

	/** Android's part: the main looper and each started service, until nothing is left. */
	public static void runAndroid() throws ClassNotFoundException {
		Application app = RuntimeEnvironment.getApplication();
		for (;;) {
			// Idling delivers pending broadcasts, whose receiver queues a service start.
			shadowOf(Looper.getMainLooper()).idle();
			Intent service = shadowOf(app).getNextStartedService();
			if (service == null) {
				return;
			}
			Class<? extends IntentService> serviceClass = Class.forName(service.getComponent().getClassName()).asSubclass(IntentService.class);
			// Handled on this thread; its callbacks may queue more work, hence the loop.
			Robolectric.buildIntentService(serviceClass, service).create().handleIntent();
		}
	}
}
