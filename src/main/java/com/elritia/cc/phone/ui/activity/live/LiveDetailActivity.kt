package com.elritia.cc.phone.ui.activity.live

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

/**
 * The live room under its callers' name: it hands its LIVE_ID on to LiveNewDetailActivity, the
 * fullest live room (player with the preview limit, intro, comments, picture-text live, gifts).
 */
class LiveDetailActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startActivity(liveRoomIntent(this, intent.getStringExtra(LIVE_ID) ?: ""))
        finish()
    }

    companion object {
        const val LIVE_ID = "LIVE_ID"

        private fun liveRoomIntent(context: Context, id: String) =
            Intent(context, LiveNewDetailActivity::class.java).putExtra(LIVE_ID, id)

        fun startLiveDetailActivity(context: Context, id: String) {
            val intent = liveRoomIntent(context, id)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
