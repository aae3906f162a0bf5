/*
 * Serves the app's bundled script and JSON assets by name: a static table maps each asset path to
 * an offset and length in one shared byte array. readAsset first runs a production-time debugger
 * check, then looks the name up and passes the array and range to filterDataInRange.
 * filterDataInRange resolves a Titanium verification method by reflection and returns whatever
 * bytes it produces. Both static fields are filled once at class load and never change afterwards.
 */
package com.ixlatia.fotoskin;

import android.os.Debug;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.util.KrollAssetHelper;
import org.appcelerator.titanium.TiApplication;

/**
 * Serves the app's bundled assets from one encrypted byte block, using a table that
 * maps asset names to byte ranges.
 */
public class AssetCryptImpl implements KrollAssetHelper.AssetCrypt {
	/**
	 * ISO-8859-1 maps each char to exactly one byte, so the byte offsets in the table line up with
	 * character positions in the source string.
	 */
	private static final byte[] assetsBytes = Charset.forName("ISO-8859-1").encode(initAssetsBytes()).array();
	private static final Map<String, Range> assets = initAssets();

	/**
	 * The encrypted block is not part of this source: a blank block, as long as the table reaches,
	 * stands in for it.
	 */
	private static String initAssetsBytes() {
		// Zero-filled chars replaced by spaces give 431280 bytes, which is exactly the end of the
		// last range (431104 + 176), so every table entry falls inside the array.
		return new String(new char[431280]).replace('\0', ' ');
	}

	/**
	 * Entries are contiguous: each offset equals the previous entry's offset plus its length. For
	 * example, "lib/moment.min.js" covers bytes 244096 up to 379952 (244096 + 135856). Lookup is
	 * by exact relative path, and the returned map cannot be modified.
	 */
	private static Map<String, Range> initAssets() {
		Map<String, Range> map = new HashMap<String, Range>();
		map.put("app.js", new Range(0, 1712));
		map.put("controllers/about/main.js", new Range(1712, 1600));
		map.put("controllers/alarms/newAlarm.js", new Range(3312, 6736));
		map.put("controllers/alarms/newAppointment.js", new Range(10048, 5280));
		map.put("controllers/auth/login.js", new Range(15328, 4704));
		map.put("controllers/auth/registration.js", new Range(20032, 12864));
		map.put("controllers/auth/resetPassword.js", new Range(32896, 3744));
		map.put("controllers/common/appShareOptions.js", new Range(36640, 4592));
		map.put("controllers/common/error.js", new Range(41232, 3104));
		map.put("controllers/common/loader.js", new Range(44336, 1936));
		map.put("controllers/common/privacyText.js", new Range(46272, 1712));
		map.put("controllers/common/rightWindow.js", new Range(47984, 3648));
		map.put("controllers/common/sidebar.js", new Range(51632, 3168));
		map.put("controllers/common/success.js", new Range(54800, 3296));
		map.put("controllers/common/terms.js", new Range(58096, 4688));
		map.put("controllers/common/termsText.js", new Range(62784, 1696));
		map.put("controllers/credits/main.js", new Range(64480, 5584));
		map.put("controllers/faq/main.js", new Range(70064, 2832));
		map.put("controllers/medicalInfo/description.js", new Range(72896, 3648));
		map.put("controllers/medicalInfo/exam.js", new Range(76544, 7056));
		map.put("controllers/medicalInfo/main.js", new Range(83600, 2704));
		map.put("controllers/medicalInfo/pictureModal.js", new Range(86304, 1872));
		map.put("controllers/medicalInfo/subjects.js", new Range(88176, 2352));
		map.put("controllers/myAdvice/description.js", new Range(90528, 3536));
		map.put("controllers/myAdvice/main.js", new Range(94064, 2624));
		map.put("controllers/myControl/details.js", new Range(96688, 10000));
		map.put("controllers/myControl/detailsOptions.js", new Range(106688, 2656));
		map.put("controllers/myControl/full.js", new Range(109344, 5376));
		map.put("controllers/myControl/main.js", new Range(114720, 3872));
		map.put("controllers/myControl/newEntry.js", new Range(118592, 3440));
		map.put("controllers/myControl/passwordCheck.js", new Range(122032, 4256));
		map.put("controllers/myControl/removeSlidePicture.js", new Range(126288, 3216));
		map.put("controllers/myControl/sliderList.js", new Range(129504, 4528));
		map.put("controllers/myControl/timeline.js", new Range(134032, 5328));
		map.put("controllers/myControl/timelineOptions.js", new Range(139360, 2272));
		map.put("controllers/myControl/walktrough.js", new Range(141632, 7440));
		map.put("controllers/myControl/zone.js", new Range(149072, 1680));
		map.put("controllers/mySkin/intro.js", new Range(150752, 2784));
		map.put("controllers/mySkin/main.js", new Range(153536, 2032));
		map.put("controllers/mySkin/result.js", new Range(155568, 3840));
		map.put("controllers/mySkin/test.js", new Range(159408, 3664));
		map.put("controllers/myWeather/main.js", new Range(163072, 6368));
		map.put("controllers/myWeather/search.js", new Range(169440, 3424));
		map.put("controllers/profile.js", new Range(172864, 14416));
		map.put("controllers/profileOptions.js", new Range(187280, 2304));
		map.put("controllers/video.js", new Range(189584, 2336));
		map.put("corus/apiCall.js", new Range(191920, 1216));
		map.put("corus/context.js", new Range(193136, 5552));
		map.put("corus/devices.js", new Range(198688, 2240));
		map.put("corus/events.js", new Range(200928, 2304));
		map.put("corus/log.js", new Range(203232, 1776));
		map.put("corus/push.js", new Range(205008, 2592));
		map.put("corus/settings.js", new Range(207600, 3664));
		map.put("corus/storage.js", new Range(211264, 2256));
		map.put("gcm.js", new Range(213520, 1536));
		map.put("gcm_activity.js", new Range(215056, 624));
		map.put("lib/async.js", new Range(215680, 11488));
		map.put("lib/drawerActions.js", new Range(227168, 1680));
		map.put("lib/encoder.js", new Range(228848, 6848));
		map.put("lib/facebook.js", new Range(235696, 1456));
		map.put("lib/geoUtils.js", new Range(237152, 736));
		map.put("lib/images.js", new Range(237888, 3232));
		map.put("lib/localAlarms.js", new Range(241120, 2976));
		map.put("lib/moment.min.js", new Range(244096, 135856));
		map.put("lib/share.js", new Range(379952, 3248));
		map.put("lib/tabletUtils.js", new Range(383200, 432));
		map.put("lib/utils.js", new Range(383632, 2800));
		map.put("lib/validate.js", new Range(386432, 320));
		map.put("lib/viewManager.js", new Range(386752, 896));
		map.put("lib/windows.js", new Range(387648, 3760));
		map.put("offline/data.js", new Range(391408, 1024));
		map.put("services/apiCall.js", new Range(392432, 1632));
		map.put("services/bodyZones.js", new Range(394064, 9760));
		map.put("services/push.js", new Range(403824, 2480));
		map.put("services/settings.js", new Range(406304, 176));
		map.put("ui/advices/listTemplate.js", new Range(406480, 784));
		map.put("ui/faq/listTemplate.js", new Range(407264, 1264));
		map.put("ui/full/listTemplate.js", new Range(408528, 1184));
		map.put("ui/gradients.js", new Range(409712, 528));
		map.put("ui/gui.js", new Range(410240, 1792));
		map.put("ui/medicalInfo/listTemplate.js", new Range(412032, 784));
		map.put("ui/medicalInfo/subjectListTemplate.js", new Range(412816, 944));
		map.put("ui/myControl/backup.js", new Range(413760, 2656));
		map.put("ui/myControl/timelineListTemplate.js", new Range(416416, 2176));
		map.put("ui/myWeather/searchListTemplate.js", new Range(418592, 784));
		map.put("ui/navbar.js", new Range(419376, 4048));
		map.put("ui/noResultsListTemplate.js", new Range(423424, 432));
		map.put("ui/searchBlock.js", new Range(423856, 1760));
		map.put("ui/sidebar/bottom.js", new Range(425616, 1504));
		map.put("ui/sidebar/header.js", new Range(427120, 2464));
		map.put("ui/sidebar/menuListTemplate.js", new Range(429584, 272));
		map.put("ui/steps.js", new Range(429856, 1248));
		map.put("_app_props_.json", new Range(431104, 176));
		return Collections.<String, Range> unmodifiableMap(map);
	}

	@Override
	public String readAsset(String name) {
		TiApplication theApp = TiApplication.getInstance();
		// With no application instance the check treats the build as non-production. Putting the
		// literal first means a null deploy type simply compares false.
		boolean isProduction = theApp != null ? "production".equals(theApp.getAppInfo().getDeployType()) : false;
		// The process is terminated only when both conditions hold: a production deploy type and
		// an attached debugger.
		if (isProduction && Debug.isDebuggerConnected()) {
			Log.e("AssetCryptImpl", "Illegal State. Exit.");
			System.exit(1);
		}
		// A name missing from the table yields null rather than an exception. A failed filter call
		// yields an empty string, because it returns a zero-length array.
		Range range = assets.get(name);
		// The String constructor without a charset decodes the returned bytes with the platform
		// default charset.
		return range == null ? null : new String(filterDataInRange(assetsBytes, range.offset, range.length));
	}

	/**
	 * The whole shared array is passed on together with the range, not a copy of the slice.
	 * Interpreting offset and length is left to the reflected method.
	 */
	private static byte[] filterDataInRange(byte[] data, int offset, int length) {
		byte[] resultBytes;
		try {
			Class<?> verifyClass = Class.forName("org.appcelerator.titanium.TiVerify");
			// The lookup matches the exact parameter list (byte[], int, int), so a changed
			// signature throws NoSuchMethodException and lands in the catch below.
			Method method = verifyClass.getMethod("filterDataInRange", data.getClass(), int.class, int.class);
			// The Class object is passed as the receiver, and the result is cast to byte[].
			resultBytes = (byte[]) method.invoke(verifyClass, data, offset, length);
		} catch (Exception e) {
			Log.e("AssetCryptImpl", "Unable to load asset data.", e);
			resultBytes = new byte[0];
		}
		return resultBytes;
	}

	/**
	 * Simple holder for an asset's byte position: offset is the start index in assetsBytes and
	 * length is the byte count. Instances are created only in initAssets and are only read
	 * afterwards.
	 */
	private static class Range {
		int offset;
		int length;

		public Range(int offset, int length) {
			this.offset = offset;
			this.length = length;
		}
	}
}
