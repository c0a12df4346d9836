package com.elritia.cc.phone.view;

/**
 * Player switches shared by every player screen.
 */
public class GlobalPlayerConfig {
    /** whether barrage (danmaku) is shown over the player in full screen */
    public static boolean IS_BARRAGE = true;
}
