// Stand-in for RongCloud IM (io.rong.imlib): no IM connection exists in this build, so sending reports an error code.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.model.Message;

public class RongIMClient {
    private static final RongIMClient INSTANCE = new RongIMClient();

    public enum ErrorCode {
        /** Not connected to the IM server (this build has none). */
        NOT_CONNECTED(-1, "IM service is not available");

        private final int code;
        private final String message;

        ErrorCode(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public int getValue() { return code; }

        public String getMessage() { return message; }
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /** The message is not sent: callback.onError(message, NOT_CONNECTED) follows on the main thread. */
    public void sendMessage(final Message message, String pushContent, String pushData,
                            final IRongCallback.ISendMessageCallback callback) {
        if (callback == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override public void run() {
                callback.onError(message, ErrorCode.NOT_CONNECTED);
            }
        });
    }
}
