package com.elritia.cc.phone.videoplay;

import android.content.Context;
import android.util.AttributeSet;

import com.elritia.cc.phone.viewmodel.SwitchVideoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Cover player that holds several sources of one video (qualities, see SwitchVideoModel) and plays
 * the chosen one; the first source is chosen when the list is set.
 */
public class SmartPickVideo extends SampleCoverVideo {

    private final List<SwitchVideoModel> mUrlList = new ArrayList<>();
    private int mSourcePosition = 0;

    public SmartPickVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public SmartPickVideo(Context context) {
        super(context);
    }

    public SmartPickVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Keeps the sources and sets up the first one; false when the list is empty. */
    public boolean setUp(List<SwitchVideoModel> url, boolean cacheWithPlay, String title) {
        mUrlList.clear();
        mUrlList.addAll(url);
        mSourcePosition = 0;
        if (mUrlList.isEmpty()) return false;
        return setUp(mUrlList.get(0).getUrl(), cacheWithPlay, title);
    }
}
