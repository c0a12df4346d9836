/*
 * Enforces a watch-time limit read from each VideoDataSource. The limit is read when the data
 * source is set, time is counted while the player reports playing, and a check runs every half
 * second. Watched time is the sum of playing stretches by the device clock, or the player position
 * if that is larger, so a seek forward also counts. At the limit the cover shows the end panel and
 * requests a stop, and its login button sends the watched time up as a receiver event. A limit of
 * -1 turns all of this off.
 */
package com.elritia.cc.play.cover;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elritia.cc.play.bean.VideoDataSource;
import com.elritia.cc.play.play.DataInter;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.kk.taurus.playerbase.receiver.PlayerStateGetter;

import java.io.Serializable;

/**
 * Keeps the server's preview ("试看") limit: a viewer the source limits watches until the preview
 * time, then playback is stopped and an end panel asks to log in. Until the next data source the
 * player is stopped again whenever it starts.
 */
public class PreviewCover extends BaseCover {
    private static final long CHECK_INTERVAL = 500;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TextView hintView;
    private LinearLayout endPanel;
    /**
     * -1 means no limit, 0 stops playback at the first start, and a positive value is
     * milliseconds.
     */
    private long limitMs = -1;
    /**
     * playedMs sums closed playing stretches. playingSince is the elapsedRealtime mark of the open
     * stretch and means something only while playing is true.
     */
    private long playedMs, playingSince;
    private boolean playing, ended;

    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            // pauseCounting removes this runnable, but a run that was already under way still
            // exits here.
            if (!playing) return;
            if (watchedMs() >= limitMs) {
                endPreview();
            } else {
                handler.postDelayed(this, CHECK_INTERVAL);
            }
        }
    };

    public PreviewCover(Context context) {
        super(context);
    }

    @Override
    protected View onCreateCoverView(Context context) {
        float dp = context.getResources().getDisplayMetrics().density;
        FrameLayout root = new FrameLayout(context);
        hintView = new TextView(context);
        hintView.setTextColor(Color.WHITE);
        hintView.setTextSize(12);
        hintView.setBackgroundColor(0x99000000);
        hintView.setPadding((int) (8 * dp), (int) (4 * dp), (int) (8 * dp), (int) (4 * dp));
        hintView.setVisibility(View.GONE);
        FrameLayout.LayoutParams hintLp = new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.START);
        hintLp.setMargins((int) (12 * dp), 0, 0, (int) (48 * dp));
        root.addView(hintView, hintLp);

        endPanel = new LinearLayout(context);
        endPanel.setOrientation(LinearLayout.VERTICAL);
        endPanel.setGravity(Gravity.CENTER);
        endPanel.setBackgroundColor(0xCC000000);
        // Clickable so taps on the panel are consumed and do not reach views beneath it.
        endPanel.setClickable(true);
        endPanel.setVisibility(View.GONE);
        TextView endText = new TextView(context);
        endText.setTextColor(Color.WHITE);
        endText.setTextSize(14);
        endText.setText("试看已结束，登录后观看完整内容");
        endPanel.addView(endText);
        TextView login = new TextView(context);
        login.setText("登录");
        login.setTextColor(Color.WHITE);
        login.setTextSize(14);
        login.setBackgroundColor(0xFFE04B3A);
        login.setPadding((int) (24 * dp), (int) (6 * dp), (int) (24 * dp), (int) (6 * dp));
        LinearLayout.LayoutParams loginLp = new LinearLayout.LayoutParams(-2, -2);
        loginLp.topMargin = (int) (12 * dp);
        endPanel.addView(login, loginLp);
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Watched milliseconds, cast to int, go with the login request under
                // KEY_CURRENT_PLAY_TIME.
                bundle.putInt(DataInter.Key.KEY_CURRENT_PLAY_TIME, (int) watchedMs());
                notifyReceiverEvent(DataInter.Event.EVENT_CODE_REQUEST_LOGIN, bundle);
            }
        });
        root.addView(endPanel, new FrameLayout.LayoutParams(-1, -1));
        return root;
    }

    private long watchedMs() {
        // Example: 20000 ms counted before a pause plus 5 s of playing since playingSince gives
        // 25000. If the player position is 40000 after a seek, 40000 is used.
        long played = playedMs + (playing ? SystemClock.elapsedRealtime() - playingSince : 0);
        PlayerStateGetter getter = getPlayerStateGetter();
        return Math.max(played, getter == null ? 0 : getter.getCurrentPosition());
    }

    private void endPreview() {
        // The count is closed first, so the STOP event that follows finds no open stretch to add.
        pauseCounting();
        ended = true;
        hintView.setVisibility(View.GONE);
        endPanel.setVisibility(View.VISIBLE);
        requestStop(null);
    }

    private void pauseCounting() {
        if (playing) playedMs += SystemClock.elapsedRealtime() - playingSince;
        playing = false;
        handler.removeCallbacks(check);
    }

    private void onPlaying() {
        // With no limit, neither counting nor checks run.
        if (limitMs < 0) return;
        if (ended || limitMs == 0) {
            endPreview();
            return;
        }
        // A repeated start event keeps the open stretch and does not reset its mark.
        if (!playing) {
            playing = true;
            playingSince = SystemClock.elapsedRealtime();
        }
        // Removing before posting keeps a single check chain.
        handler.removeCallbacks(check);
        handler.post(check);
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            case OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET:
                // Any open stretch is closed before the counters reset for the new source.
                pauseCounting();
                Serializable source = bundle == null ? null : bundle.getSerializable(DataInter.Key.KEY_DATA_SOURCE);
                limitMs = source instanceof VideoDataSource ? ((VideoDataSource) source).getPreviewLimitMs() : -1;
                playedMs = 0;
                ended = false;
                endPanel.setVisibility(View.GONE);
                // Shows whole seconds, so 30000 ms reads as 30. The hint is visible only for a
                // positive limit.
                hintView.setText("可试看" + (limitMs / 1000) + "秒，登录后观看完整内容");
                hintView.setVisibility(limitMs > 0 ? View.VISIBLE : View.GONE);
                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_START:
            case OnPlayerEventListener.PLAYER_EVENT_ON_RESUME:
            case OnPlayerEventListener.PLAYER_EVENT_ON_REPLAY:
                onPlaying();
                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_PAUSE:
            case OnPlayerEventListener.PLAYER_EVENT_ON_STOP:
            case OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE:
            case OnPlayerEventListener.PLAYER_EVENT_ON_DESTROY:
                // These events only close the current stretch. The limit and the watched total
                // stay, so a resume continues counting from there.
                pauseCounting();
                break;
            default:
                break;
        }
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {
    }

    @Override
    public void onReceiverUnBind() {
        // Stops counting and cancels the check once the cover leaves its group.
        pauseCounting();
    }
}
