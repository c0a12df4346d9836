package com.elritia.cc.phone.videoplay;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Cover player of the home recommend list (RecyclerItemNormalHolder): a SampleCoverVideo, which
 * the list plays muted until full screen.
 */
public class SampleCoverNewVideo extends SampleCoverVideo {

    public SampleCoverNewVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public SampleCoverNewVideo(Context context) {
        super(context);
    }

    public SampleCoverNewVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
