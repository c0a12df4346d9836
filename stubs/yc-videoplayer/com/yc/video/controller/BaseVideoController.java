// Stand-in for YC VideoPlayer (com.yc.video): the overlay a VideoPlayer holds; it passes play states on to its control components.
package com.yc.video.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.yc.video.ui.view.InterControlView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseVideoController extends FrameLayout {
    private final List<InterControlView> components = new ArrayList<>();
    private boolean enableOrientation = true;
    private int playState;

    public BaseVideoController(Context context) {
        this(context, null);
    }

    public BaseVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Adds a component. A dissociated one stays where it is (e.g. a cover inside a list item) and is
     * only told the play states; otherwise its view is laid over the video.
     */
    public void addControlComponent(InterControlView component, boolean isDissociate) {
        if (component == null || components.contains(component)) return;
        components.add(component);
        View v = component.getView();
        if (!isDissociate && v != null) {
            if (v.getParent() instanceof ViewGroup) ((ViewGroup) v.getParent()).removeView(v);
            addView(v, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        component.onPlayStateChanged(playState);
    }

    /** Whether turning the device may switch to full screen; kept as a setting, no sensor is read. */
    public void setEnableOrientation(boolean enableOrientation) {
        this.enableOrientation = enableOrientation;
    }

    /** Called by the VideoPlayer on each state change. */
    public void setPlayState(int playState) {
        this.playState = playState;
        for (InterControlView c : new ArrayList<>(components)) c.onPlayStateChanged(playState);
    }
}
