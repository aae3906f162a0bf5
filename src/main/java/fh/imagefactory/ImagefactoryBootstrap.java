/*
 * Bootstraps the fh.imagefactory module for the V8 runtime by calling a native method.
 */
package fh.imagefactory;

import org.appcelerator.kroll.KrollExternalModule;

public class ImagefactoryBootstrap implements KrollExternalModule
{

    @Override
    public void bootstrap() {
        nativeBootstrap();

    }

    private native void nativeBootstrap();


}
