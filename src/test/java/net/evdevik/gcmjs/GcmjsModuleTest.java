/*
 * Drives the push module from JavaScript in a Rhino scope. Before each test the launcher activity
 * is started anew, and a JS helper keep(name) stores each callback's event in got[name].
 * Registration answers and messages arrive by broadcast, so each call that registers, unregisters
 * or sends must be followed by FotoskinLauncher.runAndroid before JS can see the result. Pausing
 * the launcher moves incoming messages from the callback to gcmjs.data.
 */
package net.evdevik.gcmjs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.ixlatia.fotoskin.FotoskinLauncher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GcmjsModuleTest {

	private ActivityController<? extends Activity> launcher;
	private Scriptable scope;

	@Before
	public void start() throws Exception {
		launcher = FotoskinLauncher.startLauncherActivity();
		scope = FotoskinLauncher.newScope();
		js("var got = {}; function keep(name) { return function (e) { got[name] = e; }; }");
	}

	/**
	 * Context.toString gives the JS string form, so null comes back as "null" and undefined as
	 * "undefined".
	 */
	private String js(String source) {
		return Context.toString(FotoskinLauncher.evaluate(scope, source, "test.js"));
	}

	private void sendMessage() throws Exception {
		// GCMIntentService drops the "data." prefix, so JS sees the keys as title and message.
		Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage("com.ixlatia.fotoskin")
			.addCategory("com.ixlatia.fotoskin").putExtra("data.title", "Hello").putExtra("data.message", "Check your skin");
		RuntimeEnvironment.getApplication().sendBroadcast(message);
		// Delivers the broadcast and runs each service it starts, which is where the module is
		// called.
		FotoskinLauncher.runAndroid();
	}

	@Test
	public void moduleApiFromJavaScript() {
		assertEquals("com.ixlatia.fotoskin.FotoskinActivity", js("gcmjs.mainActivityClassName"));
		assertEquals("com.ixlatia.fotoskin.FotoskinActivity", js("gcmjs.getMainActivityClassName()"));
		// The property and the getter must agree.
		assertEquals("true true", js("gcmjs.isLauncherActivity + ' ' + gcmjs.getIsLauncherActivity()"));
		// Once paused, the launcher is no longer the current activity.
		launcher.pause();
		assertEquals("false false", js("gcmjs.isLauncherActivity + ' ' + gcmjs.getIsLauncherActivity()"));

		assertEquals("a", js("gcmjs.data = {title: 'a'}; gcmjs.getData().title"));
		assertEquals("b", js("gcmjs.setData({title: 'b'}); gcmjs.data.title"));
		assertEquals("null", js("gcmjs.data = null; gcmjs.data"));

		for (String call : new String[] { "gcmjs.setData()", "gcmjs.registerForPushNotifications()" }) {
			// Both methods take exactly one argument, so calling them with none throws an arity
			// error.
			assertTrue(call, js("try { " + call + "; 'no error' } catch (e) { String(e) }").contains("Expected 1 but got 0"));
		}
	}

	@Test
	public void registrationAndUnregistration() throws Exception {
		js("gcmjs.registerForPushNotifications({senderId: '123456789', success: keep('success'), error: keep('error'), unregister: keep('unregister')})");
		FotoskinLauncher.runAndroid();
		// Only success fires; error stays unset because its kept function never ran.
		assertEquals("string undefined", js("typeof got.success.deviceToken + ' ' + typeof got.error"));
		String token = js("got.success.deviceToken");

		js("gcmjs.unregisterForPushNotifications()");
		FotoskinLauncher.runAndroid();
		// Unregistering reports the same token that registration gave.
		assertEquals(token, js("got.unregister.deviceToken"));

		js("gcmjs.registerForPushNotifications({success: keep('success2'), error: keep('error')})");
		FotoskinLauncher.runAndroid();
		// Without senderId the registrar answers INVALID_SENDER, so error fires and success2 does
		// not.
		assertEquals("INVALID_SENDER undefined", js("got.error.error + ' ' + typeof got.success2"));

		// Without functions the answer is skipped.
		js("gcmjs.registerForPushNotifications({senderId: '123456789'})");
		FotoskinLauncher.runAndroid();
	}

	@Test
	public void incomingMessageGoesToCallbackOrData() throws Exception {
		js("gcmjs.registerForPushNotifications({senderId: '123456789', callback: keep('callback')})");
		FotoskinLauncher.runAndroid();
		sendMessage();
		// With the launcher on screen the payload goes to the callback.
		assertEquals("Hello: Check your skin", js("got.callback.title + ': ' + got.callback.message"));

		launcher.pause();
		// Clearing got.callback lets the next check show that the second message did not reach it.
		js("delete got.callback");
		sendMessage();
		// While paused, the payload is stored as data and the callback stays unset.
		assertEquals("Hello: Check your skin undefined", js("gcmjs.data.title + ': ' + gcmjs.data.message + ' ' + typeof got.callback"));
	}
}
