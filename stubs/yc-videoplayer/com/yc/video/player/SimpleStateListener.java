// Stand-in for YC VideoPlayer (com.yc.video): listener of a VideoPlayer's play state; override what you need.
package com.yc.video.player;

public abstract class SimpleStateListener {
    /** playState is one of VideoPlayer.STATE_* (STATE_IDLE = 0 after release). */
    public void onPlayStateChanged(int playState) {
    }
}
