package com.elritia.cc.phone.videoplay;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * Auto play for a video list: when the list comes to rest, the first item whose player (the view
 * with playId) lies wholly inside the band [rangeTop, rangeBottom] on screen starts playing; a
 * player that has scrolled out of the band is released.
 */
public class ScrollCalculatorHelper {

    private static final long PLAY_DELAY = 400;
    private final int playId;
    private final int rangeTop;
    private final int rangeBottom;
    private final Handler playHandler = new Handler(Looper.getMainLooper());
    private Runnable pending;

    public ScrollCalculatorHelper(int playId, int rangeTop, int rangeBottom) {
        this.playId = playId;
        this.rangeTop = rangeTop;
        this.rangeBottom = rangeBottom;
    }

    public void onScrollStateChanged(RecyclerView view, int scrollState) {
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            playVideo(view);
        } else if (pending != null) {
            playHandler.removeCallbacks(pending);
            pending = null;
        }
    }

    /** Releases the playing player when it is off the visible items or out of the band. */
    public void onScroll(RecyclerView view, int firstVisibleItem, int lastVisibleItem, int visibleItemCount) {
        GSYBaseVideoPlayer playing = GSYVideoManager.instance().listener();
        if (playing == null || playing.isIfCurrentIsFullscreen()) return;
        int position = playing.getPlayPosition();
        boolean listed = position < 0 || (position >= firstVisibleItem && position <= lastVisibleItem);
        if (!listed || (playing.isAttachedToWindow() && !inBand(playing))) {
            GSYVideoManager.releaseAllVideos();
        }
    }

    private boolean inBand(View player) {
        Rect rect = new Rect();
        if (!player.getGlobalVisibleRect(rect)) return false;
        return rect.height() >= player.getHeight() && rect.top >= rangeTop && rect.bottom <= rangeBottom;
    }

    private void playVideo(RecyclerView view) {
        if (view == null) return;
        GSYBaseVideoPlayer target = null;
        for (int i = 0; i < view.getChildCount(); i++) {
            View found = view.getChildAt(i).findViewById(playId);
            if (found instanceof GSYBaseVideoPlayer && found.getVisibility() == View.VISIBLE && inBand(found)) {
                target = (GSYBaseVideoPlayer) found;
                break;
            }
        }
        if (target == null) return;
        // A row without a play address hides its start button; such a row is not played.
        if (target.getStartButton() != null && target.getStartButton().getVisibility() == View.GONE) return;
        int state = target.getCurrentState();
        if (state == GSYBaseVideoPlayer.CURRENT_STATE_PLAYING || state == GSYBaseVideoPlayer.CURRENT_STATE_PREPAREING
                || state == GSYBaseVideoPlayer.CURRENT_STATE_PLAYING_BUFFERING_START) return;
        if (pending != null) playHandler.removeCallbacks(pending);
        final GSYBaseVideoPlayer player = target;
        pending = new Runnable() {
            @Override
            public void run() {
                pending = null;
                if (player.isAttachedToWindow() && inBand(player)) player.startPlayLogic();
            }
        };
        playHandler.postDelayed(pending, PLAY_DELAY);
    }
}
