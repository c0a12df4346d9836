// Stand-in for PlayerBase: a receiver with a view that the video view lays over the picture.
package com.kk.taurus.playerbase.receiver;

import android.content.Context;
import android.view.View;

public abstract class BaseCover extends BaseReceiver {
    private final View mCoverView;

    public BaseCover(Context context) {
        super(context);
        mCoverView = onCreateCoverView(context);
    }

    protected abstract View onCreateCoverView(Context context);

    public final View getView() {
        return mCoverView;
    }

    public int getCoverLevel() {
        return 0;
    }

    protected final void setCoverVisibility(int visibility) {
        mCoverView.setVisibility(visibility);
    }

    public final <T extends View> T findViewById(int id) {
        return mCoverView.findViewById(id);
    }
}
