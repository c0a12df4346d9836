/*
 * A GSY video player that keeps the standard player's behaviour but uses its own layout and
 * cancels the double-tap and full-screen swipe gestures.
 */
package com.elritia.cc.phone.videoplay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.elritia.cc.phone.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class EmptyControlVideo extends StandardGSYVideoPlayer {
    public EmptyControlVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public EmptyControlVideo(Context context) {
        super(context);
    }

    public EmptyControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Left empty so a double tap runs none of the parent's handling.
     */
    @Override
    protected void touchDoubleUp(MotionEvent e) {
    }

    /**
     * 滑动增进和减退
     */
    @Override
    protected void touchSurfaceMoveFullLogic(float detlaX, float curWidth) {
        // The parent's logic runs first, then the three flags it may have set are cleared, so no
        // position, volume or brightness swipe stays active.
        super.touchSurfaceMoveFullLogic(detlaX, curWidth);
        mChangePosition = false;
        mChangeVolume = false;
        mBrightness = false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.empty_control_video;
    }
}
