// Stand-in for PlayerBase: read access to the player's state for receivers.
package com.kk.taurus.playerbase.receiver;

public interface PlayerStateGetter {
    int getState();

    int getCurrentPosition();

    int getDuration();

    int getBufferPercentage();

    boolean isBuffering();
}
