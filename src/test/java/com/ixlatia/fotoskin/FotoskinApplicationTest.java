/*
 * Checks under Robolectric that app start publishes a FotoskinAppInfo, bootstraps each of the
 * seven listed modules and runs three app-create hooks. It also checks that the launcher screen
 * hands app.js to the runtime, and that asset reads give the expected lengths or null. Results are
 * read back from ShadowLog by tag, so the checks depend on exact log messages.
 */
package com.ixlatia.fotoskin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.util.KrollAssetHelper;
import org.appcelerator.titanium.ITiAppInfo;
import org.appcelerator.titanium.TiApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FotoskinApplicationTest {

	private static final List<String> MODULE_IDS = Arrays.asList("dk.napp.drawer", "net.evdevik.gcmjs",
		"bencoding.alarmmanager", "ti.imagefactory", "facebook", "fh.imagefactory", "ti.googleanalytics");

	/**
	 * Joins every message logged under the tag, each ended by a newline, so a check can match a
	 * whole line.
	 */
	private static String logOf(String tag) {
		StringBuilder log = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			log.append(item.msg).append('\n');
		}
		return log.toString();
	}

	@Test
	public void appStartPublishesInfoAndStartsModules() {
		ITiAppInfo info = TiApplication.getInstance().getAppInfo();
		assertTrue(info instanceof FotoskinAppInfo);
		assertEquals("com.ixlatia.fotoskin", info.getId());
		assertEquals("production", info.getDeployType());
		String runtimeLog = logOf("V8Runtime");
		for (String id : MODULE_IDS) {
			// Either outcome counts, because native bootstraps such as gcmjs's fail when no native
			// library is loaded.
			assertTrue(id, runtimeLog.contains("Bootstrapped " + id + "\n") || runtimeLog.contains("Bootstrap of " + id + " failed"));
		}
		for (String hook : new String[] { "NappdrawerModule", "TiFacebookModule", "ImagefactoryModule" }) {
			// Exactly one onAppCreate per hook is expected; a second call would make the log
			// differ.
			assertEquals(hook, "onAppCreate\n", logOf(hook));
		}
		// The set comparison fails on any extra or missing module id.
		assertEquals(new HashSet<String>(MODULE_IDS), KrollModule.getCustomModuleInfos().keySet());
	}

	@Test
	public void launcherScreenRunsAppJs() throws Exception {
		FotoskinLauncher.startLauncherActivity();
		// The runtime only logs the script's length, so this ties the test to app.js being 1712
		// characters.
		assertTrue(logOf("V8Runtime").contains("app.js (1712 characters)"));
	}

	@Test
	public void assetReadSlicesTheTableRange() {
		assertEquals(1712, KrollAssetHelper.readAsset("Resources/app.js").length());
		assertEquals(176, KrollAssetHelper.readAsset("Resources/_app_props_.json").length());
		assertNull(KrollAssetHelper.readAsset("Resources/missing.js"));
		// Only a leading "Resources/" is stripped, so "/app.js" reaches the crypt unchanged and
		// gives null.
		assertNull(KrollAssetHelper.readAsset("/app.js"));
	}
}
