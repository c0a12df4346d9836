// Stand-in for PlayerBase: player errors.
package com.kk.taurus.playerbase.event;

import android.os.Bundle;

public interface OnErrorEventListener {
    int ERROR_EVENT_UNKNOWN = -88011;

    void onErrorEvent(int eventCode, Bundle bundle);
}
