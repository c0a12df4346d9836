/*
 * Sends a like for the current live item. The device id and the activity's token are each
 * encrypted with a public key parsed from InfoBiz.zwData, then passed with the live id to the view
 * model's praise call. On success the displayed like count goes up by one and the icon switches to
 * its selected version. Otherwise a toast reports the failure.
 */
package com.elritia.cc.phone.ui.activity.live

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.welberel.library_base.InfoBiz
import com.elritia.cc.phone.R
import com.elritia.cc.phone.util.DeviceIdUtil
import com.elritia.cc.phone.util.RSAUtils
import com.elritia.cc.phone.bean.AnyResult

import java.security.PublicKey

internal class LiveNewNewPraiseClickListener(private val activity: LiveNewNewDetailActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        // One key is parsed per tap and used for both encrypted values.
        val publicKey: PublicKey = RSAUtils.keyStrToPublicKey(InfoBiz.zwData)

        val deviceId = DeviceIdUtil.getDeviceId(activity).toByteArray()
        val uuid = RSAUtils.encryptDataByPublicKey(deviceId, publicKey)

        val bytes: ByteArray = activity.printToken.toByteArray()
        val encryptedToken = RSAUtils.encryptDataByPublicKey(bytes, publicKey)
        activity.mViewModel?.praise<AnyResult>(
            activity.liveId, uuid, encryptedToken
        ) {
            if (it.isSuccess()) {
                // The new count is computed locally from the displayed text rather than reloaded
                // from the server.
                val dz_count = activity.findViewById<TextView>(R.id.live_show_dz).text.toString().toIntOrNull()?.plus(
                    1
                )
                activity.findViewById<TextView>(R.id.live_show_dz).text = dz_count.toString()
                activity.findViewById<ImageView>(R.id.live_click_dz).setImageResource(R.mipmap.icon_live_dz_xz)
            } else {
                Toast.makeText(activity, "点赞失败", Toast.LENGTH_SHORT).show()
            }
        }

    }
}
