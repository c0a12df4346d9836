// Stand-in for YC VideoPlayer (com.yc.video): a FrameLayout that plays its url through the platform's android.widget.VideoView and reports its play state.
package com.yc.video.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.yc.video.controller.BaseVideoController;

/** P names the engine type in the original library; this stand-in always uses the platform's VideoView. */
public class VideoPlayer<P> extends FrameLayout {
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_COMPLETED = 5;

    private String url;
    private VideoView videoView;
    private BaseVideoController controller;
    private SimpleStateListener stateListener;
    private int playState = STATE_IDLE;
    private boolean fullScreen;
    /** Whether playback should run once the platform player is prepared (false after pause). */
    private boolean playWhenReady;

    public VideoPlayer(Context context) {
        this(context, null);
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(0xFF000000);
    }

    /** The controller is laid over the video and told of every state change. */
    public void setController(BaseVideoController controller) {
        if (this.controller != null) removeView(this.controller);
        this.controller = controller;
        if (controller != null) {
            if (controller.getParent() instanceof ViewGroup) ((ViewGroup) controller.getParent()).removeView(controller);
            addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            controller.setPlayState(playState);
        }
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setOnStateChangeListener(SimpleStateListener listener) {
        stateListener = listener;
    }

    public void start() {
        if (TextUtils.isEmpty(url)) {
            setPlayState(STATE_ERROR);
            return;
        }
        if (videoView == null) {
            videoView = new VideoView(getContext());
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override public void onPrepared(MediaPlayer mp) {
                    setPlayState(STATE_PREPARED);
                    if (playWhenReady) setPlayState(STATE_PLAYING);
                }
            });
            videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                @Override public boolean onInfo(MediaPlayer mp, int what, int extra) {
                    if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) setPlayState(STATE_PLAYING);
                    return false;
                }
            });
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override public void onCompletion(MediaPlayer mp) { setPlayState(STATE_COMPLETED); }
            });
            videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override public boolean onError(MediaPlayer mp, int what, int extra) {
                    setPlayState(STATE_ERROR);
                    return true;
                }
            });
            addView(videoView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
            videoView.setVideoURI(Uri.parse(url));
        }
        playWhenReady = true;
        videoView.start();
        setPlayState(STATE_PREPARING);
    }

    public void pause() {
        if (videoView != null && (playState == STATE_PLAYING || playState == STATE_PREPARING || playState == STATE_PREPARED)) {
            playWhenReady = false;
            videoView.pause();
            setPlayState(STATE_PAUSED);
        }
    }

    public void resume() {
        if (videoView != null && playState == STATE_PAUSED) {
            playWhenReady = true;
            videoView.start();
            setPlayState(STATE_PLAYING);
        }
    }

    /** Stops playback and frees the platform player; the state goes back to STATE_IDLE. */
    public void release() {
        if (videoView != null) {
            videoView.stopPlayback();
            removeView(videoView);
            videoView = null;
        }
        fullScreen = false;
        playWhenReady = false;
        setPlayState(STATE_IDLE);
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    /**
     * This stub only clears the flag and moves no views. Nothing here ever sets fullScreen to
     * true, so isFullScreen always returns false. The library also moves the player back out of
     * its full-screen layout.
     */
    public void stopFullScreen() {
        fullScreen = false;
    }

    private void setPlayState(int state) {
        playState = state;
        if (controller != null) controller.setPlayState(state);
        if (stateListener != null) stateListener.onPlayStateChanged(state);
    }
}
