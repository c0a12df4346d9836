// Stand-in for GSYVideoPlayer: turns the activity between portrait and landscape for a player.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class OrientationUtils {
    private Activity activity;
    private final GSYBaseVideoPlayer player;
    private boolean enable = true;
    private int screenType;

    public OrientationUtils(Activity activity, GSYBaseVideoPlayer player) {
        this.activity = activity;
        this.player = player;
    }

    /** Turns to landscape when in portrait and back again otherwise. */
    public void resolveByClick() {
        if (activity == null) return;
        if (screenType == 0) {
            screenType = 1;
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            screenType = 0;
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /** Back to portrait; returns the delay to wait for the turn, 0 when already portrait. */
    public int backToProtVideo() {
        if (activity == null || screenType == 0 && activity.getResources().getConfiguration().orientation
                != Configuration.ORIENTATION_LANDSCAPE) {
            return 0;
        }
        screenType = 0;
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        return 500;
    }

    public int getIsLand() {
        return screenType;
    }

    public GSYBaseVideoPlayer getPlayer() {
        return player;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isEnable() {
        return enable;
    }

    public void releaseListener() {
        activity = null;
    }
}
