/*
 * A transparent cover over the player that turns taps into pause or resume requests, depending on
 * the current player state. It also logs error and receiver events to standard output.
 * onCreateCoverView registers this cover as the click listener of the view it builds, so onClick
 * only fires once that view exists.
 */
package com.elritia.cc.phone.ui.adapter.video;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.kk.taurus.playerbase.receiver.BaseCover;

public class ShortControllerCover extends BaseCover implements View.OnClickListener {


    @Override
    public void onClick(View v) {
        // Tapping the cover pauses a playing video and resumes one in states 4, 5 or 6
        switch (getPlayerStateGetter().getState()) {
            // Any state outside 3 to 6 matches no case, so the tap is ignored.
            case 3:
                // The null bundle means the request carries no extra arguments.
                requestPause(null);
                break;
            case 4:
            case 5:
            case 6:
                requestResume(null);
                break;
        }
    }

    public ShortControllerCover(Context context) {
        super(context);
    }

    @Override
    protected View onCreateCoverView(Context context) {
        View view = new View(context);
        // A transparent background lets the video show through while the view still catches taps.
        view.setBackgroundColor(Color.TRANSPARENT);
        view.setOnClickListener(this);
        return view;
    }


    @Override
    public void onPlayerEvent(int event, Bundle bundle) {

    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
        System.out.println("ShortVideo=>onErrorEvent:" + eventCode);
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {
        System.out.println("ShortVideo=>onReceiverEvent:" + eventCode);
    }
}
