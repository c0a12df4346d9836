// Stand-in for GSYVideoPlayer: the shared manager; no media engine, it tracks the one current player and the mute flag.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.lang.ref.WeakReference;

public class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();
    private WeakReference<GSYBaseVideoPlayer> current;
    private boolean needMute;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    /** The player that plays now, or null. */
    public GSYBaseVideoPlayer listener() {
        return current == null ? null : current.get();
    }

    public void setListener(GSYBaseVideoPlayer player) {
        GSYBaseVideoPlayer old = listener();
        if (old != null && old != player) old.onVideoReset();
        current = player == null ? null : new WeakReference<>(player);
    }

    /** Makes another view of the same playback current, without resetting the old one. */
    public void setListenerQuiet(GSYBaseVideoPlayer player) {
        current = player == null ? null : new WeakReference<>(player);
    }

    public static void onPause() {
        GSYBaseVideoPlayer p = INSTANCE.listener();
        if (p != null) p.onVideoPause();
    }

    public static void onResume() {
        GSYBaseVideoPlayer p = INSTANCE.listener();
        if (p != null) p.onVideoResume();
    }

    public static void releaseAllVideos() {
        GSYBaseVideoPlayer p = INSTANCE.listener();
        INSTANCE.current = null;
        if (p != null) p.onVideoReset();
    }

    /** Leaves a window fullscreen player shown in the context's activity; true when there was one. */
    public static boolean backFromWindowFull(Context context) {
        Activity activity = CommonUtil.scanForActivity(context);
        if (activity == null) return false;
        ViewGroup vp = activity.findViewById(android.R.id.content);
        View full = vp == null ? null : vp.findViewById(GSYBaseVideoPlayer.FULLSCREEN_ID);
        if (full instanceof GSYBaseVideoPlayer) {
            ((GSYBaseVideoPlayer) full).exitFullscreen();
            return true;
        }
        return false;
    }

    public boolean isNeedMute() {
        return needMute;
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
    }

    public void start() {
        GSYBaseVideoPlayer p = listener();
        if (p != null) p.onVideoResume();
    }

    public void pause() {
        GSYBaseVideoPlayer p = listener();
        if (p != null) p.onVideoPause();
    }

    public boolean isPlaying() {
        GSYBaseVideoPlayer p = listener();
        return p != null && p.getCurrentState() == GSYBaseVideoPlayer.CURRENT_STATE_PLAYING;
    }
}
