// Stand-in for PlayerBase: a receiver that can ask its video view to pause, resume, stop or retry.
package com.kk.taurus.playerbase.receiver;

import android.content.Context;
import android.os.Bundle;

import com.kk.taurus.playerbase.assist.InterEvent;

public abstract class BaseReceiver implements IReceiver {
    private final Context mContext;
    private ReceiverGroup group;
    private PlayerStateGetter stateGetter;
    private OnReceiverEventListener receiverEventListener;
    private String key;

    public BaseReceiver(Context context) {
        mContext = context;
    }

    protected final Context getContext() {
        return mContext;
    }

    @Override public void onReceiverBind() {}
    @Override public void onReceiverUnBind() {}
    @Override public final void bindGroup(ReceiverGroup group) { this.group = group; }
    @Override public final void bindStateGetter(PlayerStateGetter stateGetter) { this.stateGetter = stateGetter; }
    @Override public final void bindReceiverEventListener(OnReceiverEventListener listener) { receiverEventListener = listener; }
    @Override public String getKey() { return key; }

    void setKey(String key) {
        this.key = key;
    }

    /**
     * Before a group is bound, this stub gives a new empty GroupValue on each call, so values put
     * in it are not kept; the library reads the bound group's value directly.
     */
    protected final GroupValue getGroupValue() {
        return group == null ? new GroupValue() : group.getGroupValue();
    }

    protected final PlayerStateGetter getPlayerStateGetter() {
        return stateGetter;
    }

    /** Sends an event to the video view, which passes it to its handler, listener and the other receivers. */
    protected final void notifyReceiverEvent(int eventCode, Bundle bundle) {
        if (receiverEventListener != null) receiverEventListener.onReceiverEvent(eventCode, bundle);
    }

    protected final void requestPause(Bundle bundle) { notifyReceiverEvent(InterEvent.CODE_REQUEST_PAUSE, bundle); }
    protected final void requestResume(Bundle bundle) { notifyReceiverEvent(InterEvent.CODE_REQUEST_RESUME, bundle); }
    protected final void requestStop(Bundle bundle) { notifyReceiverEvent(InterEvent.CODE_REQUEST_STOP, bundle); }
    protected final void requestRetry(Bundle bundle) { notifyReceiverEvent(InterEvent.CODE_REQUEST_RETRY, bundle); }
    protected final void requestReplay(Bundle bundle) { notifyReceiverEvent(InterEvent.CODE_REQUEST_REPLAY, bundle); }
    protected final void requestSeek(Bundle bundle) { notifyReceiverEvent(InterEvent.CODE_REQUEST_SEEK, bundle); }
}
