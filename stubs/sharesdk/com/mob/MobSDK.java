// Stand-in for MobSDK (com.mob): no Mob service is included in this build; nothing is started or sent.
package com.mob;

import android.content.Context;

public final class MobSDK {
    private MobSDK() {
    }

    /** Nothing to start. */
    public static void init(Context context) {
    }

    /** There is no Mob server to submit the user's choice to, so a callback hears of failure. */
    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        if (callback != null) callback.onFailure(new UnsupportedOperationException("MobSDK is not included in this build"));
    }
}
