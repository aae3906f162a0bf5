/*
 * Keeps the app's custom Android permission names as string constants, each prefixed with the
 * package id.
 */
package com.ixlatia.fotoskin;

public final class Manifest {

    public static final class permission {
        /**
         * Permission for cloud to device messaging.
         */
        public static final String C2D_MESSAGE = "com.ixlatia.fotoskin.permission.C2D_MESSAGE";
        public static final String MAPS_RECEIVE = "com.ixlatia.fotoskin.permission.MAPS_RECEIVE";
    }
}
