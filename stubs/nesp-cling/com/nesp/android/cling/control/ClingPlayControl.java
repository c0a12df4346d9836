// Stand-in for the local DLNA helper (com.nesp.android.cling.control): play/stop on a DLNA renderer; no UPnP control point exists in this build, so every call fails through its callback.
package com.nesp.android.cling.control;

import android.os.Handler;
import android.os.Looper;

import com.nesp.android.cling.control.callback.ControlCallback;
import com.nesp.android.cling.entity.IResponse;
import com.nesp.android.cling.service.manager.ClingManager;

public class ClingPlayControl {
    public static final int PLAY = 1;
    public static final int PAUSE = 2;
    public static final int STOP = 3;

    /** PLAY, PAUSE or STOP, as last reported by the renderer (set by the app from its broadcasts). */
    private int currentState = STOP;

    public int getCurrentState() {
        return currentState;
    }

    public void setCurrentState(int currentState) {
        this.currentState = currentState;
    }

    /** Sends url and title to the selected renderer and starts it. */
    public <T> void playNew(String url, String title, ControlCallback<T> callback) {
        fail(callback, "playNew");
    }

    public <T> void play(ControlCallback<T> callback) {
        fail(callback, "play");
    }

    public <T> void stop(ControlCallback<T> callback) {
        fail(callback, "stop");
    }

    private static <T> void fail(final ControlCallback<T> callback, String action) {
        if (callback == null) return;
        final String reason = (ClingManager.getInstance().getSelectedDevice() == null ? "no device selected" : "no UPnP control point in this build")
                + " (" + action + ")";
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override public void run() {
                callback.fail(new Failure<T>(reason));
            }
        });
    }

    /** A failed call's response; it carries no renderer answer, only why nothing was sent. */
    private static final class Failure<T> implements IResponse<T> {
        private final String reason;

        Failure(String reason) {
            this.reason = reason;
        }

        @Override
        public T getResponse() {
            return null;
        }

        @Override
        public String toString() {
            return reason;
        }
    }
}
