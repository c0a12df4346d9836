// Stand-in for PlayerBase: carries out the requests receivers send to a BaseVideoView.
package com.kk.taurus.playerbase.assist;

import android.os.Bundle;

import com.kk.taurus.playerbase.widget.BaseVideoView;

public class OnVideoViewEventHandler {
    public void onAssistHandle(BaseVideoView assist, int eventCode, Bundle bundle) {
        switch (eventCode) {
            case InterEvent.CODE_REQUEST_PAUSE: assist.pause(); break;
            case InterEvent.CODE_REQUEST_RESUME: assist.resume(); break;
            case InterEvent.CODE_REQUEST_STOP: assist.stop(); break;
            case InterEvent.CODE_REQUEST_SEEK:
                // A seek with no bundle does nothing here, while the library seeks to 0 in that
                // case.
                if (bundle != null) assist.seekTo(bundle.getInt("int_data"));
                break;
            case InterEvent.CODE_REQUEST_RETRY: requestRetry(assist, bundle); break;
            case InterEvent.CODE_REQUEST_REPLAY: assist.rePlay(0); break;
            default: break;
        }
    }

    public void requestRetry(BaseVideoView videoView, Bundle bundle) {
        videoView.rePlay(bundle == null ? 0 : bundle.getInt("int_data"));
    }
}
