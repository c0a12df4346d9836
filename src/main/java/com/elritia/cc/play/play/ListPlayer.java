/*
 * Keeps one BaseVideoView per activity behind a lazily created singleton, with covers from
 * ReceiverGroupManager. Callers attach an activity first, then move the view between containers
 * with attachContainer and drive it with play, pause, resume and stop. The playback calls do
 * nothing while no view exists. Cover events pass through receiverEventListener, which handles
 * full screen, back in landscape and errors, then forwards every event to the outer listener. The
 * config states write the group values that ControllerCover reads.
 */
package com.elritia.cc.play.play;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.player.IPlayer;
import com.kk.taurus.playerbase.receiver.GroupValue;
import com.kk.taurus.playerbase.receiver.OnReceiverEventListener;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;
import com.kk.taurus.playerbase.widget.BaseVideoView;

import java.lang.ref.WeakReference;

/**
 * The one video view a list shares: it moves from item container to item container (and to the
 * activity's content in landscape), keeping its receivers and playback.
 */
public class ListPlayer {
    /**
     * Config states for setReceiverConfigState.
     */
    public static final int RECEIVER_GROUP_CONFIG_SILENCE_STATE = 1;
    public static final int RECEIVER_GROUP_CONFIG_LIST_STATE = 2;
    public static final int RECEIVER_GROUP_CONFIG_FULL_SCREEN_STATE = 3;

    private static ListPlayer instance;
    /**
     * A weak reference lets the activity be collected. Once it is cleared, toggle and back events
     * are only forwarded.
     */
    private WeakReference<Activity> activityRef;
    private BaseVideoView videoView;
    private ReceiverGroup receiverGroup;
    private OnReceiverEventListener outerListener;

    private final OnReceiverEventListener receiverEventListener = new OnReceiverEventListener() {
        @Override
        public void onReceiverEvent(int eventCode, Bundle bundle) {
            Activity activity = activityRef == null ? null : activityRef.get();
            boolean landscape = activity != null
                    && activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
            // Going from portrait to full screen switches to full-screen config and moves the view
            // into android.R.id.content before asking for landscape. Going back from landscape
            // only asks for portrait; this listener does not move the view back.
            if (activity != null && eventCode == DataInter.Event.EVENT_CODE_REQUEST_TOGGLE_SCREEN) {
                if (landscape) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    setReceiverConfigState(activity, RECEIVER_GROUP_CONFIG_FULL_SCREEN_STATE);
                    attachContainer((ViewGroup) activity.findViewById(android.R.id.content), false);
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            } else if (activity != null && eventCode == DataInter.Event.EVENT_CODE_REQUEST_BACK && landscape) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else if (eventCode == DataInter.Event.EVENT_CODE_ERROR_SHOW) {
                stop();
            }
            // Every event is forwarded, whether or not it was handled above.
            if (outerListener != null) outerListener.onReceiverEvent(eventCode, bundle);
        }
    };

    public static synchronized ListPlayer get() {
        if (instance == null) instance = new ListPlayer();
        return instance;
    }

    /** Ties the player to an activity; a new activity gets a new video view. */
    public void attachActivity(Activity activity) {
        Activity old = activityRef == null ? null : activityRef.get();
        activityRef = new WeakReference<>(activity);
        // Same activity with a view already built: nothing is rebuilt, so the current playback
        // survives.
        if (videoView != null && old == activity) return;
        // A different activity drops the old view and its receivers before new ones are built.
        if (videoView != null) destroy();
        videoView = new BaseVideoView(activity);
        receiverGroup = ReceiverGroupManager.get().getReceiverGroup(activity);
        videoView.setReceiverGroup(receiverGroup);
        videoView.setOnReceiverEventListener(receiverEventListener);
        setReceiverConfigState(activity, RECEIVER_GROUP_CONFIG_LIST_STATE);
    }

    /** Events the covers send (login requests and the like) also go to this listener. */
    public void setOnReceiverEventListener(OnReceiverEventListener listener) {
        outerListener = listener;
    }

    /**
     * Moves the video view into the container, filling it. The view draws no picture of its own
     * here, so updateRender has nothing to renew.
     */
    public void attachContainer(ViewGroup container, boolean updateRender) {
        if (videoView == null || container == null) return;
        ViewParent parent = videoView.getParent();
        // Returning early avoids removing the view from its parent and adding it back.
        if (parent == container) return;
        // A view can have only one parent, so it leaves the old one before it is added here.
        if (parent instanceof ViewGroup) ((ViewGroup) parent).removeView(videoView);
        container.addView(videoView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** 1: no controls (silent preview in the list), 2: controls without the top bar, 3: full screen. */
    public void setReceiverConfigState(Context context, int configState) {
        if (receiverGroup == null) return;
        GroupValue value = receiverGroup.getGroupValue();
        // Any number other than 1 and 3 gives the same values as 2: controls on, no top bar, not
        // landscape.
        value.putBoolean(DataInter.Key.KEY_CONTROLLER_ENABLE, configState != RECEIVER_GROUP_CONFIG_SILENCE_STATE);
        value.putBoolean(DataInter.Key.KEY_CONTROLLER_TOP_ENABLE, configState == RECEIVER_GROUP_CONFIG_FULL_SCREEN_STATE);
        value.putBoolean(DataInter.Key.KEY_IS_LANDSCAPE, configState == RECEIVER_GROUP_CONFIG_FULL_SCREEN_STATE);
    }

    public void play(DataSource dataSource) {
        if (videoView == null) return;
        // The current source is stopped before the new one is set and started.
        videoView.stop();
        videoView.setDataSource(dataSource);
        videoView.start();
    }

    public int getState() {
        return videoView == null ? IPlayer.STATE_IDLE : videoView.getState();
    }

    public boolean isInPlaybackState() {
        return videoView != null && videoView.isInPlaybackState();
    }

    public boolean isPlaying() {
        return videoView != null && videoView.isPlaying();
    }

    public void pause() {
        if (videoView != null) videoView.pause();
    }

    public void resume() {
        if (videoView != null) videoView.resume();
    }

    public void stop() {
        if (videoView != null) videoView.stop();
    }

    /** Stops playback, takes the view off screen and lets it go; the next attachActivity makes a new one. */
    public void destroy() {
        if (videoView == null) return;
        // Playback ends, and clearing both fields turns the control methods into no-ops until the
        // next attachActivity.
        videoView.stopPlayback();
        ViewParent parent = videoView.getParent();
        if (parent instanceof ViewGroup) ((ViewGroup) parent).removeView(videoView);
        videoView = null;
        receiverGroup = null;
    }
}
