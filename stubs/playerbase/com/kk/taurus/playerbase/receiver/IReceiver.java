// Stand-in for PlayerBase: something in a ReceiverGroup that hears player events.
package com.kk.taurus.playerbase.receiver;

import android.os.Bundle;

public interface IReceiver {
    void onReceiverBind();

    void onReceiverUnBind();

    void onPlayerEvent(int eventCode, Bundle bundle);

    void onErrorEvent(int eventCode, Bundle bundle);

    void onReceiverEvent(int eventCode, Bundle bundle);

    void bindGroup(ReceiverGroup group);

    void bindStateGetter(PlayerStateGetter stateGetter);

    void bindReceiverEventListener(OnReceiverEventListener listener);

    String getKey();
}
