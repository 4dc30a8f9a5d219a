package com.hikvision.park;

import android.os.Debug;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDebug;

/**
 * Host part (robolectric.properties): a Robolectric run keeps every destroyed activity reachable, so the app's
 * LeakCanary would dump and analyse the heap after each screen. LeakCanary waits while a debugger is attached, as it
 * does for a developer at a device; this shadow reports one attached.
 */
@Implements(Debug.class)
public class AttachedDebugger extends ShadowDebug {

    @Implementation
    protected static boolean isDebuggerConnected() {
        return true;
    }
}
