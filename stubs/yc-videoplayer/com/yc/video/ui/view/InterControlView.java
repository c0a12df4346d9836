// Stand-in for YC VideoPlayer (com.yc.video): a control component a controller drives (a View that implements this needs no overrides).
package com.yc.video.ui.view;

import android.view.View;

public interface InterControlView {
    /** The component's view; by default the implementing View itself. */
    default View getView() {
        return this instanceof View ? (View) this : null;
    }

    /** Told every play state of the player (VideoPlayer.STATE_*). */
    default void onPlayStateChanged(int playState) {
    }
}
