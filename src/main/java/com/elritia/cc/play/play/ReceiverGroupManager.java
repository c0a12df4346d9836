package com.elritia.cc.play.play;

import android.content.Context;

import com.elritia.cc.play.cover.ControllerCover;
import com.elritia.cc.play.cover.PreviewCover;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;

/** Builds the covers a video view of the app gets: the controls, then the preview ("试看") limit over them. */
public class ReceiverGroupManager {
    private static final ReceiverGroupManager INSTANCE = new ReceiverGroupManager();

    public static ReceiverGroupManager get() {
        return INSTANCE;
    }

    public ReceiverGroup getReceiverGroup(Context context) {
        ReceiverGroup group = new ReceiverGroup();
        group.addReceiver(DataInter.ReceiverKey.KEY_CONTROLLER_COVER, new ControllerCover(context));
        group.addReceiver(DataInter.ReceiverKey.KEY_PREVIEW_COVER, new PreviewCover(context));
        return group;
    }
}
