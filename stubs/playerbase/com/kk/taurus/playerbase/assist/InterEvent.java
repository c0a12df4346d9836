// Stand-in for PlayerBase: the requests a receiver makes of its video view.
package com.kk.taurus.playerbase.assist;

public interface InterEvent {
    int CODE_REQUEST_PAUSE = -66001;
    int CODE_REQUEST_RESUME = -66003;
    int CODE_REQUEST_SEEK = -66005;
    int CODE_REQUEST_STOP = -66007;
    int CODE_REQUEST_RETRY = -66011;
    int CODE_REQUEST_REPLAY = -66013;
}
