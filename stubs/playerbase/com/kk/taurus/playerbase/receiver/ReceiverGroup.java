// Stand-in for PlayerBase: the receivers (covers) attached to a video view, by key, with shared values.
package com.kk.taurus.playerbase.receiver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ReceiverGroup {
    public interface OnReceiverGroupChangeListener {
        void onReceiverAdd(String key, IReceiver receiver);

        void onReceiverRemove(String key, IReceiver receiver);
    }

    private final LinkedHashMap<String, IReceiver> receivers = new LinkedHashMap<>();
    private final GroupValue groupValue;
    private final List<OnReceiverGroupChangeListener> changeListeners = new ArrayList<>();

    public ReceiverGroup() {
        this(null);
    }

    public ReceiverGroup(GroupValue groupValue) {
        this.groupValue = groupValue == null ? new GroupValue() : groupValue;
    }

    public GroupValue getGroupValue() {
        return groupValue;
    }

    public void addOnReceiverGroupChangeListener(OnReceiverGroupChangeListener l) {
        changeListeners.add(l);
    }

    public void removeOnReceiverGroupChangeListener(OnReceiverGroupChangeListener l) {
        changeListeners.remove(l);
    }

    public void addReceiver(String key, IReceiver receiver) {
        removeReceiver(key);
        receivers.put(key, receiver);
        if (receiver instanceof BaseReceiver) ((BaseReceiver) receiver).setKey(key);
        receiver.bindGroup(this);
        receiver.onReceiverBind();
        for (OnReceiverGroupChangeListener l : new ArrayList<>(changeListeners)) l.onReceiverAdd(key, receiver);
    }

    public void removeReceiver(String key) {
        IReceiver old = receivers.remove(key);
        if (old == null) return;
        old.onReceiverUnBind();
        for (OnReceiverGroupChangeListener l : new ArrayList<>(changeListeners)) l.onReceiverRemove(key, old);
    }

    @SuppressWarnings("unchecked")
    public <T extends IReceiver> T getReceiver(String key) {
        return (T) receivers.get(key);
    }

    public List<IReceiver> getReceivers() {
        return new ArrayList<>(receivers.values());
    }

    public void clearReceivers() {
        for (String key : new ArrayList<>(receivers.keySet())) removeReceiver(key);
    }
}
