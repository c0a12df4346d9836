/*
 * Sends a like for the current live. The device id and printToken are each RSA-encrypted with a
 * public key built from InfoBiz.zwData, and the reply goes to PraiseResultCallback.
 */
package com.elritia.cc.phone.ui.activity.live

import android.view.View
import com.welberel.library_base.InfoBiz
import com.elritia.cc.phone.util.DeviceIdUtil
import com.elritia.cc.phone.util.RSAUtils
import java.security.PublicKey

class PraiseClickListener(
    val activity: LiveNewDetailActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        val publicKey: PublicKey =
            RSAUtils.keyStrToPublicKey(InfoBiz.zwData)
        val deviceId =
            RSAUtils.encryptDataByPublicKey(DeviceIdUtil.getDeviceId(activity).toByteArray(), publicKey)
        val enToken =
            RSAUtils.encryptDataByPublicKey(activity.printToken.toByteArray(), publicKey)
        // If mViewModel is null, the click does nothing beyond the encryption above.
        activity.mViewModel?.praise(activity.liveId, deviceId, enToken, PraiseResultCallback(this))
    }
}
