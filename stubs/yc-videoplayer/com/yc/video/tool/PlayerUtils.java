// Stand-in for YC VideoPlayer (com.yc.video): view helper used around the player.
package com.yc.video.tool;

import android.view.View;
import android.view.ViewGroup;

public final class PlayerUtils {
    private PlayerUtils() {
    }

    /** Detaches v from its parent, if it has one (the name is spelled this way by its callers). */
    public static void removeViewFormParent(View v) {
        if (v != null && v.getParent() instanceof ViewGroup) ((ViewGroup) v.getParent()).removeView(v);
    }
}
