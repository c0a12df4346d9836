// Stand-in for GSYVideoPlayer: a VideoAllCallBack whose methods do nothing, for overriding a few.
package com.shuyu.gsyvideoplayer.listener;

/**
 * Only these nine callbacks exist here; GSYVideoPlayer's also has onClickResume, onComplete and
 * others.
 */
public class GSYSampleCallBack implements VideoAllCallBack {
    @Override public void onStartPrepared(String url, Object... objects) {}
    @Override public void onPrepared(String url, Object... objects) {}
    @Override public void onClickStartIcon(String url, Object... objects) {}
    @Override public void onAutoComplete(String url, Object... objects) {}
    @Override public void onPlayError(String url, Object... objects) {}
    @Override public void onEnterFullscreen(String url, Object... objects) {}
    @Override public void onQuitFullscreen(String url, Object... objects) {}
    @Override public void onEnterSmallWidget(String url, Object... objects) {}
    @Override public void onQuitSmallWidget(String url, Object... objects) {}
}
