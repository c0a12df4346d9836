// Stand-in for GSYVideoPlayer: collects play options and applies them to a player in build().
package com.shuyu.gsyvideoplayer.builder;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.Map;

public class GSYVideoOptionBuilder {
    private boolean isTouchWiget = true, rotateViewAuto = true, lockLand, showFullAnimation = true,
            needLockFull, cacheWithPlay, needShowWifiTip = true, thumbPlay;
    private String url, videoTitle, playTag = "";
    private int playPosition = -22;
    private Map<String, String> mapHeadData;
    private VideoAllCallBack callBack;

    public GSYVideoOptionBuilder setIsTouchWiget(boolean v) { isTouchWiget = v; return this; }
    public GSYVideoOptionBuilder setRotateViewAuto(boolean v) { rotateViewAuto = v; return this; }
    public GSYVideoOptionBuilder setLockLand(boolean v) { lockLand = v; return this; }
    public GSYVideoOptionBuilder setShowFullAnimation(boolean v) { showFullAnimation = v; return this; }
    public GSYVideoOptionBuilder setNeedLockFull(boolean v) { needLockFull = v; return this; }
    public GSYVideoOptionBuilder setCacheWithPlay(boolean v) { cacheWithPlay = v; return this; }
    public GSYVideoOptionBuilder setUrl(String v) { url = v; return this; }
    public GSYVideoOptionBuilder setVideoTitle(String v) { videoTitle = v; return this; }
    public GSYVideoOptionBuilder setPlayTag(String v) { playTag = v; return this; }
    public GSYVideoOptionBuilder setPlayPosition(int v) { playPosition = v; return this; }
    public GSYVideoOptionBuilder setNeedShowWifiTip(boolean v) { needShowWifiTip = v; return this; }
    public GSYVideoOptionBuilder setMapHeadData(Map<String, String> v) { mapHeadData = v; return this; }
    public GSYVideoOptionBuilder setThumbPlay(boolean v) { thumbPlay = v; return this; }
    public GSYVideoOptionBuilder setVideoAllCallBack(VideoAllCallBack v) { callBack = v; return this; }

    public void build(StandardGSYVideoPlayer player) {
        player.setPlayTag(playTag);
        player.setPlayPosition(playPosition);
        player.setThumbPlay(thumbPlay);
        player.setIsTouchWiget(isTouchWiget);
        player.setRotateViewAuto(rotateViewAuto);
        player.setLockLand(lockLand);
        player.setShowFullAnimation(showFullAnimation);
        player.setNeedLockFull(needLockFull);
        player.setNeedShowWifiTip(needShowWifiTip);
        player.setMapHeadData(mapHeadData);
        player.setVideoAllCallBack(callBack);
        player.setUp(url, cacheWithPlay, videoTitle);
    }
}
