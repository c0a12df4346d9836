package com.elritia.cc.library_videoplayer;

import cn.jzvd.JZMediaSystem;
import cn.jzvd.Jzvd;

/**
 * The media engine the app's JiaoZi players are set up with. It plays through Android's
 * MediaPlayer (JiaoZi's own engine), which handles the app's mp4 and HLS sources.
 */
public class JZMediaExo extends JZMediaSystem {
    public JZMediaExo(Jzvd jzvd) {
        super(jzvd);
    }
}
