/*
 * Supplies the Titanium runtime with this app's fixed metadata through ITiAppInfo. Each getter
 * returns a constant, and the constructor ignores the TiApplication it receives, so the values
 * cannot change at runtime. FotoskinApplication creates one instance in onCreate and assigns it
 * before the JavaScript runtime is started.
 */
package com.ixlatia.fotoskin;

import org.appcelerator.titanium.ITiAppInfo;
import org.appcelerator.titanium.TiApplication;

/**
 * This class contains various application-specific properties
 * such as the app name and version information.
 */
public final class FotoskinAppInfo implements ITiAppInfo
{
	private static final String LCAT = "AppInfo";
	
	/**
	 * The application argument is not stored, so the object has no state.
	 */
	public FotoskinAppInfo(TiApplication app) {}
	
	@Override
	public String getDeployType() {
		return "production";
	}
	
	@Override
	public String getId() {
		return "com.ixlatia.fotoskin";
	}

	@Override
	public String getName() {
		return "FotoSkin";
	}

	@Override
	public String getVersion() {
		return "2.2.1";
	}

	@Override
	public String getPublisher() {
		return "Example Studio";
	}

	@Override
	public String getUrl() {
		return "http://studio.example";
	}

	@Override
	public String getCopyright() {
		return "2017 \u00A9 Example Studio";
	}

	@Override
	public String getDescription() {
		return "FotoSkin";
	}

	@Override
	public String getIcon() {
		return "appicon.png";
	}

	@Override
	public boolean isAnalyticsEnabled() {
		// Analytics is reported as switched off for this build.
		return false;
	}

	@Override
	public String getGUID() {
		return "00000000-0000-0000-0000-000000000000";
	}

	@Override
	public boolean isFullscreen() {
		// The app declares that it does not run in fullscreen mode.
		return false;
	}

	@Override
	public String getBuildType() {
		return "";
	}
	
}
