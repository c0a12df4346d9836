// Stand-in for GSYVideoPlayer: the callbacks a player sends about its playback and window changes.
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
    void onStartPrepared(String url, Object... objects);

    void onPrepared(String url, Object... objects);

    void onClickStartIcon(String url, Object... objects);

    void onAutoComplete(String url, Object... objects);

    void onPlayError(String url, Object... objects);

    void onEnterFullscreen(String url, Object... objects);

    void onQuitFullscreen(String url, Object... objects);

    void onEnterSmallWidget(String url, Object... objects);

    void onQuitSmallWidget(String url, Object... objects);
}
