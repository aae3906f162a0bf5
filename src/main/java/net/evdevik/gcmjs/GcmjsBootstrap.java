package net.evdevik.gcmjs;

import org.appcelerator.kroll.KrollExternalModule;

/**
 * The module's V8 binding is set up in native code, reached through the JNI method below.
 */
public class GcmjsBootstrap implements KrollExternalModule
{
    @Override
    public void bootstrap() {
        nativeBootstrap();
    }

    /**
     * With no native library loaded, calling this throws UnsatisfiedLinkError.
     */
    private native void nativeBootstrap();
}
