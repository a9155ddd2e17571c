/*
 * Robolectric swaps out these two methods of libGDX's AndroidGraphics, which is named by string
 * because it is not in the Android SDK. All its other methods run unchanged.
 */
package com.animagames.catsweetdreams;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Robolectric has no EGL: GL 2.0 is taken as present, and destroy() does not wait for a frame that never comes. */
@Implements(className = "com.badlogic.gdx.backends.android.AndroidGraphics", isInAndroidSdk = false)
public class ShadowAndroidGraphics {
    @Implementation
    protected boolean checkGL20() {
        return true;
    }

    @Implementation
    protected void destroy() {
    }
}
