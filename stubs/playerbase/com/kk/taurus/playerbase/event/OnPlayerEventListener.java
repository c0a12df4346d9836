// Stand-in for PlayerBase: player events sent by a video view to its listener and receivers.
package com.kk.taurus.playerbase.event;

import android.os.Bundle;

public interface OnPlayerEventListener {
    int PLAYER_EVENT_ON_DATA_SOURCE_SET = -99001;
    int PLAYER_EVENT_ON_START = -99004;
    int PLAYER_EVENT_ON_PAUSE = -99005;
    int PLAYER_EVENT_ON_RESUME = -99006;
    int PLAYER_EVENT_ON_STOP = -99007;
    int PLAYER_EVENT_ON_RESET = -99008;
    int PLAYER_EVENT_ON_DESTROY = -99009;
    /** playback starts over (rePlay) */
    int PLAYER_EVENT_ON_REPLAY = -99015;
    int PLAYER_EVENT_ON_PLAY_COMPLETE = -99016;
    int PLAYER_EVENT_ON_PREPARED = -99018;

    void onPlayerEvent(int eventCode, Bundle bundle);
}
