package com.elritia.cc.play.play;

/** Event codes the player's covers send, and the group-value keys they read. */
public interface DataInter {
    interface Event {
        int EVENT_CODE_REQUEST_BACK = -100;
        int EVENT_CODE_REQUEST_TOGGLE_SCREEN = -104;
        int EVENT_CODE_ERROR_SHOW = -111;
        /** the preview has ended and the viewer asks to log in; bundle: KEY_CURRENT_PLAY_TIME */
        int EVENT_CODE_REQUEST_LOGIN = -200000;
    }

    interface Key {
        String KEY_IS_LANDSCAPE = "isLandscape";
        String KEY_CONTROLLER_TOP_ENABLE = "controller_top_enable";
        String KEY_CONTROLLER_ENABLE = "controller_enable";
        String KEY_CURRENT_PLAY_TIME = "current_play_time";
        /** the bundle key under which a video view sends its DataSource with PLAYER_EVENT_ON_DATA_SOURCE_SET */
        String KEY_DATA_SOURCE = "serializable_data";
    }

    interface ReceiverKey {
        String KEY_CONTROLLER_COVER = "controller_cover";
        String KEY_PREVIEW_COVER = "preview_cover";
    }
}
