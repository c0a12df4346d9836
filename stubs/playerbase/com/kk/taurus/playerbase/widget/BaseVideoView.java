// Stand-in for PlayerBase: a video view without a decoder. It keeps the data source and player state, shows its receivers' cover views over a black picture area, and sends player events as a player would.
package com.kk.taurus.playerbase.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.kk.taurus.playerbase.assist.OnVideoViewEventHandler;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.OnErrorEventListener;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.player.IPlayer;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.kk.taurus.playerbase.receiver.IReceiver;
import com.kk.taurus.playerbase.receiver.OnReceiverEventListener;
import com.kk.taurus.playerbase.receiver.PlayerStateGetter;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;
import com.kk.taurus.playerbase.record.PlayRecordManager;

public class BaseVideoView extends FrameLayout implements PlayerStateGetter {
    private final FrameLayout renderContainer;
    private final FrameLayout coverContainer;
    private ReceiverGroup receiverGroup;
    private OnVideoViewEventHandler eventHandler;
    private OnPlayerEventListener playerEventListener;
    private OnErrorEventListener errorEventListener;
    private OnReceiverEventListener receiverEventListener;
    private DataSource dataSource;
    private int state = IPlayer.STATE_IDLE;
    private long position, startedAt;

    private final OnReceiverEventListener fromReceivers = new OnReceiverEventListener() {
        @Override
        public void onReceiverEvent(int eventCode, Bundle bundle) {
            (eventHandler != null ? eventHandler : new OnVideoViewEventHandler()).onAssistHandle(BaseVideoView.this, eventCode, bundle);
            if (receiverEventListener != null) receiverEventListener.onReceiverEvent(eventCode, bundle);
            if (receiverGroup != null) for (IReceiver r : receiverGroup.getReceivers()) r.onReceiverEvent(eventCode, bundle);
        }
    };

    private final ReceiverGroup.OnReceiverGroupChangeListener groupChange = new ReceiverGroup.OnReceiverGroupChangeListener() {
        @Override
        public void onReceiverAdd(String key, IReceiver receiver) {
            attach(receiver);
        }

        @Override
        public void onReceiverRemove(String key, IReceiver receiver) {
            detach(receiver);
        }
    };

    public BaseVideoView(Context context) {
        this(context, null);
    }

    public BaseVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        renderContainer = new FrameLayout(context);
        // This stays a plain black area because nothing draws video frames into it here, unlike
        // PlayerBase, which puts its render view in this container.
        renderContainer.setBackgroundColor(Color.BLACK);
        addView(renderContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        coverContainer = new FrameLayout(context);
        addView(coverContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void attach(IReceiver receiver) {
        receiver.bindStateGetter(this);
        receiver.bindReceiverEventListener(fromReceivers);
        if (receiver instanceof BaseCover) {
            View v = ((BaseCover) receiver).getView();
            if (v != null && v.getParent() == null) coverContainer.addView(v, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    private void detach(IReceiver receiver) {
        receiver.bindReceiverEventListener(null);
        if (receiver instanceof BaseCover) coverContainer.removeView(((BaseCover) receiver).getView());
    }

    public void setReceiverGroup(ReceiverGroup group) {
        if (receiverGroup != null) {
            receiverGroup.removeOnReceiverGroupChangeListener(groupChange);
            for (IReceiver r : receiverGroup.getReceivers()) detach(r);
        }
        receiverGroup = group;
        if (group == null) return;
        group.addOnReceiverGroupChangeListener(groupChange);
        for (IReceiver r : group.getReceivers()) attach(r);
    }

    public ReceiverGroup getReceiverGroup() { return receiverGroup; }
    public void setEventHandler(OnVideoViewEventHandler handler) { eventHandler = handler; }
    public void setOnPlayerEventListener(OnPlayerEventListener l) { playerEventListener = l; }
    /**
     * The listener is kept but never called here, since no decoder runs that could fail;
     * PlayerBase passes its decoder's errors to this listener.
     */
    public void setOnErrorEventListener(OnErrorEventListener l) { errorEventListener = l; }
    public void setOnReceiverEventListener(OnReceiverEventListener l) { receiverEventListener = l; }

    private void dispatchPlayerEvent(int code, Bundle bundle) {
        if (playerEventListener != null) playerEventListener.onPlayerEvent(code, bundle);
        if (receiverGroup != null) for (IReceiver r : receiverGroup.getReceivers()) r.onPlayerEvent(code, bundle);
    }

    public void setDataSource(DataSource dataSource) {
        this.dataSource = dataSource;
        position = PlayRecordManager.getRecord(dataSource);
        state = IPlayer.STATE_INITIALIZED;
        Bundle bundle = new Bundle();
        bundle.putSerializable("serializable_data", dataSource);
        dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET, bundle);
    }

    public DataSource getDataSource() {
        return dataSource;
    }

    public void start() {
        if (dataSource == null) return;
        if (state == IPlayer.STATE_INITIALIZED || state == IPlayer.STATE_STOPPED || state == IPlayer.STATE_IDLE) {
            state = IPlayer.STATE_PREPARED;
            dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_PREPARED, null);
        }
        startedAt = SystemClock.elapsedRealtime();
        state = IPlayer.STATE_STARTED;
        dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_START, null);
    }

    public void start(int msc) {
        position = msc;
        start();
    }

    public void pause() {
        if (state != IPlayer.STATE_STARTED) return;
        position = getCurrentPosition();
        state = IPlayer.STATE_PAUSED;
        PlayRecordManager.record(dataSource, (int) position);
        dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_PAUSE, null);
    }

    public void resume() {
        if (state != IPlayer.STATE_PAUSED) return;
        startedAt = SystemClock.elapsedRealtime();
        state = IPlayer.STATE_STARTED;
        dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_RESUME, null);
    }

    /**
     * This only moves the clock and sends no event, whereas PlayerBase seeks its decoder.
     */
    public void seekTo(int msc) {
        position = msc;
        startedAt = SystemClock.elapsedRealtime();
    }

    public void stop() {
        if (state == IPlayer.STATE_IDLE || state == IPlayer.STATE_END) return;
        PlayRecordManager.record(dataSource, getCurrentPosition());
        state = IPlayer.STATE_STOPPED;
        dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_STOP, null);
    }

    public void rePlay(int msc) {
        if (dataSource == null) return;
        position = msc;
        startedAt = SystemClock.elapsedRealtime();
        state = IPlayer.STATE_STARTED;
        dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_REPLAY, null);
    }

    public void stopPlayback() {
        stop();
        state = IPlayer.STATE_END;
        dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_DESTROY, null);
        setReceiverGroup(null);
    }

    public boolean isInPlaybackState() {
        return state == IPlayer.STATE_PREPARED || state == IPlayer.STATE_STARTED
                || state == IPlayer.STATE_PAUSED || state == IPlayer.STATE_PLAYBACK_COMPLETE;
    }

    public boolean isPlaying() {
        return state == IPlayer.STATE_STARTED;
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public int getCurrentPosition() {
        // The position counts elapsed clock time rather than decoded media, so position 5000 plus
        // 2000 ms since start gives 7000, even past the media's end; PlayerBase asks its decoder
        // instead.
        return (int) (state == IPlayer.STATE_STARTED ? position + SystemClock.elapsedRealtime() - startedAt : position);
    }

    @Override
    public int getDuration() {
        // This is always 0 here, whereas PlayerBase reports the media's length from its decoder;
        // this stub also never sends a play-complete event.
        return 0;
    }

    @Override
    public int getBufferPercentage() {
        // This is always 0 and isBuffering is always false, because this stub buffers nothing;
        // PlayerBase reports its decoder's buffering.
        return 0;
    }

    @Override
    public boolean isBuffering() {
        return false;
    }
}
