// Stand-in for PlayerBase: events a receiver (cover) sends out.
package com.kk.taurus.playerbase.receiver;

import android.os.Bundle;

public interface OnReceiverEventListener {
    void onReceiverEvent(int eventCode, Bundle bundle);
}
