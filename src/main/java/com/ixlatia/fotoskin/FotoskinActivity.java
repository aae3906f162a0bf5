package com.ixlatia.fotoskin;

import org.appcelerator.titanium.TiRootActivity;

/**
 * This class represents the initial activity of a Titanium application.
 */
public final class FotoskinActivity extends TiRootActivity {}
