/*
 * Turns raw device angles from OrientationEventListener into three screen orientations and calls
 * the listener only when the result changes. Angles in the gaps between bands are ignored, so a
 * device held near 45° keeps the last reported orientation. enable starts listening only when the
 * sensor can detect orientation. disable stops listening and forgets the last result, so the next
 * reading after that is always reported.
 */
package com.elritia.cc.play.utils;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

/**
 * Follows how the device is held and reports each change as the screen orientation to ask for
 * (ActivityInfo.SCREEN_ORIENTATION_*).
 */
public class OrientationSensor {
    public interface OnOrientationListener {
        void onLandScape(int orientation);

        void onPortrait(int orientation);
    }

    private final OrientationEventListener eventListener;
    private int last = -1;

    public OrientationSensor(Context context, final OnOrientationListener listener) {
        eventListener = new OrientationEventListener(context) {
            @Override
            public void onOrientationChanged(int degrees) {
                if (degrees == ORIENTATION_UNKNOWN || listener == null) return;
                int orientation;
                // Bands: 330–30 is portrait, 60–120 is reverse landscape, and 240–300 is
                // landscape. For example, 90 gives reverse landscape, 270 gives landscape and 45
                // gives nothing.
                if (degrees >= 330 || degrees <= 30) {
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                } else if (degrees >= 60 && degrees <= 120) {
                    orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                } else if (degrees >= 240 && degrees <= 300) {
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                } else {
                    return;
                }
                if (orientation == last) return;
                last = orientation;
                if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    listener.onPortrait(orientation);
                } else {
                    listener.onLandScape(orientation);
                }
            }
        };
    }

    public void enable() {
        if (eventListener.canDetectOrientation()) eventListener.enable();
    }

    public void disable() {
        eventListener.disable();
        last = -1;
    }
}
