/*
 * Starts the Titanium application. The order of steps matters. First the base class runs and the
 * app metadata is published. Then an asset decryptor is installed, and a V8 runtime is built with
 * one bootstrap class for each native module, keyed by module id. Only then is the Kroll runtime
 * initialised. After postOnCreate, the modules that need an application-start hook receive it, and
 * each module's descriptive metadata is added to Kroll's list of custom modules.
 */
package com.ixlatia.fotoskin;

import bencoding.alarmmanager.AlarmmanagerBootstrap;

import dk.napp.drawer.NappdrawerBootstrap;
import dk.napp.drawer.NappdrawerModule;

import facebook.FacebookBootstrap;
import facebook.TiFacebookModule;

import fh.imagefactory.ImagefactoryBootstrap;
import fh.imagefactory.ImagefactoryModule;

import net.evdevik.gcmjs.GcmjsBootstrap;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.KrollModuleInfo;
import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.runtime.v8.V8Runtime;
import org.appcelerator.kroll.util.KrollAssetHelper;
import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.TiRootActivity;

import ti.googleanalytics.GoogleanalyticsBootstrap;
import ti.imagefactory.ImageFactoryBootstrap;

public final class FotoskinApplication extends TiApplication {

	private static final String TAG = "FotoskinApplication";

	@Override
	public void onCreate() {
		super.onCreate();
		
		// appInfo must be assigned before postAppInfo runs, because that call publishes the
		// metadata.
		appInfo = new FotoskinAppInfo(this);
		postAppInfo();
		
		// The decryptor is set before the runtime exists, so every asset loaded afterwards can be
		// read through it.
		KrollAssetHelper.setAssetCrypt(new AssetCryptImpl());
		V8Runtime v8Runtime = new V8Runtime();
		// Each key is the module id that scripts require, and it matches the package of its
		// bootstrap class. A module left out here has no native bootstrap in V8.
		v8Runtime.addExternalModule("dk.napp.drawer", NappdrawerBootstrap.class);
		v8Runtime.addExternalModule("net.evdevik.gcmjs", GcmjsBootstrap.class);
		v8Runtime.addExternalModule("bencoding.alarmmanager", AlarmmanagerBootstrap.class);
		v8Runtime.addExternalModule("ti.imagefactory", ImageFactoryBootstrap.class);
		v8Runtime.addExternalModule("facebook", FacebookBootstrap.class);
		v8Runtime.addExternalModule("fh.imagefactory", ImagefactoryBootstrap.class);
		v8Runtime.addExternalModule("ti.googleanalytics", GoogleanalyticsBootstrap.class);

		// Initialisation runs only after every external module is registered on this runtime
		// instance.
		KrollRuntime.init(this, v8Runtime);
		
		postOnCreate();
		// The module start hooks and metadata registration run after postOnCreate, so the runtime
		// is already set up when they execute.
		NappdrawerModule.onAppCreate(this);
		KrollModule.addCustomModuleInfo(new  KrollModuleInfo("nappslide", "dk.napp.drawer", "0f157d47-db5c-4891-8197-c851e8d329e0", "1.1.7", "Napp Drawer", "Lars Hansen", "MIT", "Napp ApS"));
  KrollModule.addCustomModuleInfo(new  KrollModuleInfo("gcmjs", "net.evdevik.gcmjs", "096c760a-e0bb-44a2-af5b-0966ace60ddb", "0.2", "Simple yet powerful API for Android GCM push notifications", "pau ferrer", "Apache License, Version 2.0", "Copyright (c) 2013 by gcmjs-author.example"));
  KrollModule.addCustomModuleInfo(new  KrollModuleInfo("alarmmanager", "bencoding.alarmmanager", "40b8ff43-40b3-4491-b718-968b88ee0fbb", "0.21", "This module provides Titanium access to Androids Alarm Manager functionality", "Thomas Keller", "See include license file", "Copyright (c) 2013 by Thomas Keller"));
  KrollModule.addCustomModuleInfo(new  KrollModuleInfo("imagefactory", "ti.imagefactory", "0aab25d7-0486-40ab-94a3-ed4f9a293414", "2.2.2", "Image Factory", "Daniel Brooks", "Apache License, Version 2.0", "Copyright (c) 2013 by Appcelerator,  Inc."));
  TiFacebookModule.onAppCreate(this);
  KrollModule.addCustomModuleInfo(new  KrollModuleInfo("Facebook", "facebook", "e4f7ac61-1ee7-44c5-bc27-fa6876e2dce9", "5.2.0", "facebook", "Oliver Grant and Samir K. (Appcelerator)", "Apache License Version 2.0", "Copyright (c) 2014 by Oliver Grant, Copyright (c) 2009-2016 by Appcelerator"));
  ImagefactoryModule.onAppCreate(this);
  KrollModule.addCustomModuleInfo(new  KrollModuleInfo("fhimagefactory", "fh.imagefactory", "eea6f1c5-368d-4684-978a-22209612e983", "1.1", "My module", "Pieter de Vries", "Specify your license", "Freshheads"));
  KrollModule.addCustomModuleInfo(new  KrollModuleInfo("googleanalytics", "ti.googleanalytics", "d8446e59-4726-44a6-b1e9-a33d5cb4742f", "1.1", "Provides access to the Google Analytics Mobile SDK.", "Ryan Mitchell", "Apache License, Version 2.0", "Copyright (c) 2010-2013 by Appcelerator, Inc."));
    }

    /**
     * The empty override performs no check of the registered custom modules when the root activity
     * starts.
     */
    @Override
    public void verifyCustomModules(TiRootActivity rootActivity) {
    }

}
