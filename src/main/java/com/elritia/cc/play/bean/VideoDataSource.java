package com.elritia.cc.play.bean;

import com.kk.taurus.playerbase.entity.DataSource;

/**
 * A play source with the server's preview ("试看") terms. watchAttemptFlag 1 means the source is
 * played as a preview to viewers who are not logged in, for watchAttemptTime seconds; a logged-in
 * viewer watches in full. watchCfg is the server's viewing config, carried with the source.
 */
public class VideoDataSource extends DataSource {
    private int watchAttemptFlag;
    private long watchAttemptTime;
    private String watchCfg;
    private boolean login;
    private boolean live;

    public VideoDataSource(String url) {
        super(url);
    }

    public int getWatchAttemptFlag() { return watchAttemptFlag; }
    public void setWatchAttemptFlag(int watchAttemptFlag) { this.watchAttemptFlag = watchAttemptFlag; }
    public long getWatchAttemptTime() { return watchAttemptTime; }
    public void setWatchAttemptTime(long watchAttemptTime) { this.watchAttemptTime = watchAttemptTime; }
    public String getWatchCfg() { return watchCfg; }
    public void setWatchCfg(String watchCfg) { this.watchCfg = watchCfg; }
    public boolean isLogin() { return login; }
    public void setLogin(boolean login) { this.login = login; }
    public boolean isLive() { return live; }
    public void setLive(boolean live) { this.live = live; }

    /** How long this viewer may watch, in ms; -1 when there is no limit. */
    public long getPreviewLimitMs() {
        if (login || watchAttemptFlag != 1) return -1;
        return Math.max(0, watchAttemptTime) * 1000;
    }
}
