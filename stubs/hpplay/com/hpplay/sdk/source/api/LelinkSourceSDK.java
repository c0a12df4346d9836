// Stand-in for Lebo/hpplay casting (com.hpplay.sdk.source.api): no cast engine is included, so the receiver picker finds no devices and nothing is cast.
package com.hpplay.sdk.source.api;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hpplay.sdk.source.easycast.IEasyCastListener;

public class LelinkSourceSDK {
    private static final LelinkSourceSDK INSTANCE = new LelinkSourceSDK();

    private IEasyCastListener easyCastListener;

    public static LelinkSourceSDK getInstance() {
        return INSTANCE;
    }

    /** Returns 0: the easy-cast mode is accepted (its picker simply finds no receivers). */
    public int setEasyCastListener(IEasyCastListener listener) {
        easyCastListener = listener;
        return 0;
    }

    public LelinkSourceSDK setSdkInitInfo(Context context, String appId, String appSecret) {
        return this;
    }

    /** Shows the receiver picker in container; no receiver can be found, so it says so and nothing is cast. */
    public void easyMirror(ViewGroup container) {
        if (container == null) return;
        container.removeAllViews();
        TextView empty = new TextView(container.getContext());
        empty.setText("未发现可投屏设备");
        empty.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        empty.setTextColor(0xFF999999);
        empty.setGravity(Gravity.CENTER);
        int pad = (int) (16 * container.getResources().getDisplayMetrics().density);
        empty.setPadding(pad, pad, pad, pad);
        container.addView(empty, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Nothing is ever being cast, so there is nothing to stop. */
    public void stopPlay() {
    }
}
