/*
 * Builds the player's control bars in code and keeps them in step with player events. Start,
 * resume and replay restart a one-second tick that refreshes the time and the play symbol; pause,
 * stop, completion and errors stop the tick and show the bars. All showing and hiding goes through
 * setControllerShown, which reads the group values ListPlayer writes (controls on, top bar on,
 * landscape) and schedules the auto-hide only while playing. Back, full screen and errors are sent
 * up as receiver events, not handled here. Every delayed task runs on one main-thread Handler that
 * destroy and unbind clear.
 */
package com.elritia.cc.play.cover;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elritia.cc.play.play.DataInter;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.player.IPlayer;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.kk.taurus.playerbase.receiver.PlayerStateGetter;

import java.io.Serializable;
import java.util.Locale;

/**
 * The player's controls: a top bar (back, title) and a bottom bar (play/pause, play time, full
 * screen). A tap shows or hides them; while playing they hide again after a few seconds.
 */
public class ControllerCover extends BaseCover {
    /**
     * Milliseconds the bars stay up while playing. Each call to setControllerShown first cancels
     * the pending hide, so every tap or event restarts the full wait.
     */
    private static final long HIDE_DELAY = 5000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LinearLayout topBar, bottomBar;
    private TextView titleView, playView, timeView, screenView;

    private final Runnable hide = new Runnable() {
        @Override
        public void run() {
            setControllerShown(false);
        }
    };

    /**
     * Reposts itself only while the state is STARTED. After a pause it does one last refresh and
     * stops, and the start-type events post it again.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            updateTime();
            if (isPlaying()) handler.postDelayed(this, 1000);
        }
    };

    public ControllerCover(Context context) {
        super(context);
    }

    private TextView newText(Context context, String text, float size) {
        TextView v = new TextView(context);
        v.setText(text);
        v.setTextColor(Color.WHITE);
        v.setTextSize(size);
        v.setGravity(Gravity.CENTER_VERTICAL);
        // 8 dp in pixels; at density 3.0 this is 24 px on each side.
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        v.setPadding(pad, pad, pad, pad);
        return v;
    }

    @Override
    protected View onCreateCoverView(Context context) {
        FrameLayout root = new FrameLayout(context);
        topBar = new LinearLayout(context);
        topBar.setBackgroundColor(0x66000000);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        TextView back = newText(context, "\u2039", 22);
        topBar.addView(back);
        titleView = newText(context, "", 15);
        titleView.setSingleLine(true);
        // Width 0 with weight 1 gives the title the room the back button leaves; -2 is
        // WRAP_CONTENT height.
        topBar.addView(titleView, new LinearLayout.LayoutParams(0, -2, 1));
        root.addView(topBar, new FrameLayout.LayoutParams(-1, -2, Gravity.TOP));

        bottomBar = new LinearLayout(context);
        bottomBar.setBackgroundColor(0x66000000);
        bottomBar.setGravity(Gravity.CENTER_VERTICAL);
        playView = newText(context, "\u25B6", 16);
        bottomBar.addView(playView);
        timeView = newText(context, "00:00", 12);
        bottomBar.addView(timeView, new LinearLayout.LayoutParams(0, -2, 1));
        screenView = newText(context, "\u26F6", 16);
        bottomBar.addView(screenView);
        root.addView(bottomBar, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));

        // A tap on the empty area toggles the bars. The bottom bar is the measure because the top
        // bar can stay hidden by config even while the controls are shown.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setControllerShown(bottomBar.getVisibility() != View.VISIBLE);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyReceiverEvent(DataInter.Event.EVENT_CODE_REQUEST_BACK, null);
            }
        });
        screenView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyReceiverEvent(DataInter.Event.EVENT_CODE_REQUEST_TOGGLE_SCREEN, null);
            }
        });
        playView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no state getter the state counts as idle. Any state other than started or
                // paused, such as idle, stopped, completed or error, asks for a replay.
                PlayerStateGetter getter = getPlayerStateGetter();
                int state = getter == null ? IPlayer.STATE_IDLE : getter.getState();
                if (state == IPlayer.STATE_STARTED) {
                    requestPause(null);
                } else if (state == IPlayer.STATE_PAUSED) {
                    requestResume(null);
                } else {
                    requestReplay(null);
                }
                // Keeps the bars up after the tap and restarts the auto-hide wait.
                setControllerShown(true);
            }
        });
        return root;
    }

    private boolean isPlaying() {
        PlayerStateGetter getter = getPlayerStateGetter();
        return getter != null && getter.getState() == IPlayer.STATE_STARTED;
    }

    private void updateTime() {
        PlayerStateGetter getter = getPlayerStateGetter();
        // Whole seconds, rounded down. 3725 s shows as 1:02:05 and 125 s as 02:05.
        long s = getter == null ? 0 : getter.getCurrentPosition() / 1000;
        timeView.setText(s >= 3600 ? String.format(Locale.US, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
                : String.format(Locale.US, "%02d:%02d", s / 60, s % 60));
        playView.setText(isPlaying() ? "\u275A\u275A" : "\u25B6");
    }

    private void setControllerShown(boolean shown) {
        handler.removeCallbacks(hide);
        // Both flags default to true, so the full controls show when no config has been written.
        boolean enabled = getGroupValue().getBoolean(DataInter.Key.KEY_CONTROLLER_ENABLE, true);
        boolean top = getGroupValue().getBoolean(DataInter.Key.KEY_CONTROLLER_TOP_ENABLE, true);
        // While controls are disabled, a show request hides both bars, so in silent config even a
        // tap never brings them up.
        shown = shown && enabled;
        topBar.setVisibility(shown && top ? View.VISIBLE : View.GONE);
        bottomBar.setVisibility(shown ? View.VISIBLE : View.GONE);
        // The full-screen button shows one symbol under landscape config and another otherwise.
        screenView.setText(getGroupValue().getBoolean(DataInter.Key.KEY_IS_LANDSCAPE) ? "\u2715" : "\u26F6");
        if (shown) {
            updateTime();
            if (isPlaying()) handler.postDelayed(hide, HIDE_DELAY);
        }
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            case OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET:
                // The title comes from the DataSource sent under KEY_DATA_SOURCE. A missing bundle
                // or any other type clears it.
                Serializable source = bundle == null ? null : bundle.getSerializable(DataInter.Key.KEY_DATA_SOURCE);
                titleView.setText(source instanceof DataSource ? ((DataSource) source).getTitle() : "");
                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_START:
            case OnPlayerEventListener.PLAYER_EVENT_ON_RESUME:
            case OnPlayerEventListener.PLAYER_EVENT_ON_REPLAY:
                // Removing before posting keeps one tick chain, even when start and resume arrive
                // back to back.
                handler.removeCallbacks(tick);
                handler.post(tick);
                setControllerShown(true);
                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_PAUSE:
            case OnPlayerEventListener.PLAYER_EVENT_ON_STOP:
            case OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE:
                handler.removeCallbacks(tick);
                setControllerShown(true);
                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_DESTROY:
                // Clears both the tick and any pending hide.
                handler.removeCallbacksAndMessages(null);
                break;
            default:
                break;
        }
    }

    /** Shows the controls and tells the screen an error is showing, so it can stop the player. */
    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
        handler.removeCallbacks(tick);
        setControllerShown(true);
        // The bundle is passed on unchanged. ListPlayer stops playback when it gets this event.
        notifyReceiverEvent(DataInter.Event.EVENT_CODE_ERROR_SHOW, bundle);
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {
    }

    @Override
    public void onReceiverUnBind() {
        // The posted runnables touch this cover's views, so none may run after it leaves its
        // group.
        handler.removeCallbacksAndMessages(null);
    }
}
