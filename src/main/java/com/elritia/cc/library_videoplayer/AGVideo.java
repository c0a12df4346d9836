/*
 * Builds on JzvdStd: init adds an empty horizontal LinearLayout to the end of topContainer, where
 * screens add their own buttons. Each overridden state callback runs the standard behaviour first,
 * then reports to the optional JzVideoListener. A start is reported through onStartPlay, a state
 * change through onPlayState, and the end of a seek-bar drag through onSeekPlayPosition.
 */
package com.elritia.cc.library_videoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import cn.jzvd.JzvdStd;

/**
 * The app's JiaoZi player: the standard controls, a back button in normal screen too, a menu
 * area at the end of the title bar (layoutTitleMenu) for the screen's own buttons, and a listener
 * told when playback starts, changes state or is seeked.
 */
public class AGVideo extends JzvdStd {
    public interface JzVideoListener {
        void onStartPlay();

        /** state is one of Jzvd's STATE_* values */
        void onPlayState(int state);

        void onSeekPlayPosition();
    }

    public LinearLayout layoutTitleMenu;
    private JzVideoListener jzVideoListener;

    public AGVideo(Context context) {
        super(context);
    }

    public AGVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        layoutTitleMenu = new LinearLayout(context);
        layoutTitleMenu.setOrientation(LinearLayout.HORIZONTAL);
        layoutTitleMenu.setGravity(Gravity.CENTER_VERTICAL);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_END);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // 15dp in pixels (45 at density 3), set as both right and end margin so the gap holds in
        // either layout direction.
        lp.rightMargin = (int) (15 * context.getResources().getDisplayMetrics().density);
        lp.setMarginEnd(lp.rightMargin);
        topContainer.addView(layoutTitleMenu, lp);
    }

    public void setJzVideoListener(JzVideoListener listener) {
        jzVideoListener = listener;
    }

    private void notifyState() {
        // Reads the state field after super has updated it, so the listener sees the new state.
        if (jzVideoListener != null) jzVideoListener.onPlayState(state);
    }

    @Override
    public void startVideo() {
        super.startVideo();
        // Reported after super.startVideo has run.
        if (jzVideoListener != null) jzVideoListener.onStartPlay();
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        notifyState();
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        notifyState();
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        notifyState();
    }

    @Override
    public void onStateError() {
        super.onStateError();
        notifyState();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        super.onStopTrackingTouch(seekBar);
        // Reported when the seek bar is released, after super has handled the drag's end.
        if (jzVideoListener != null) jzVideoListener.onSeekPlayPosition();
    }

    @Override
    public void setScreenNormal() {
        super.setScreenNormal();
        // The back button is shown in normal screen as well, after super has set up the
        // normal-screen controls.
        backButton.setVisibility(VISIBLE);
    }
}
