/*
 * Shows the signed-in user's share QR code with their avatar, nickname and share count. initData
 * starts a background fetch of the share statistics through MineBiz. Without waiting for that
 * fetch, it draws the QR code from the share URL built for InfoBiz's user id. The fetched bean
 * reaches showData only when its returnData is non-null. The progress indicator is dismissed
 * inside the fetch block once a result is returned, or in the error callback.
 */
package com.elritia.cc.phone.ui.activity.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.welberel.library_base.InfoBiz
import com.welberel.library_base.util.createObservable
import com.elritia.cc.phone.R
import com.elritia.cc.phone.base.BaseStatisticActivity
import com.elritia.cc.phone.bean.ShareCountBean
import com.elritia.cc.phone.biz.MineBiz
import com.elritia.cc.phone.network.HttpUrls
import com.elritia.cc.phone.util.BitmapHelp
import com.elritia.cc.phone.util.QRUtil
import com.elritia.cc.phone.util.dp2px

class MyQrCodeActivity : BaseStatisticActivity() {
    companion object {
        /**
         * Uses a plain intent with no extras, because the screen reads all of its data from
         * InfoBiz and MineBiz.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, MyQrCodeActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_code)
        initData()
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
    }

    private fun initData() {
        showProgress()
        createObservable {
            var bean = MineBiz.shareCount()
            dismissProgress()
            bean
        }.bind({
            it?.returnData?.let {
                showData(it)
            }
        }, {
            dismissProgress()
        })
        //以分享者的userId生成分享二维码
        var qrCodeStr = HttpUrls.getUserShareQrCodeUrl(InfoBiz.getUserId())
        // The QR bitmap is generated at 150dp converted to pixels in both dimensions, so it is
        // always square.
        var createQRCodeBitmap = QRUtil.createQRCodeBitmap(qrCodeStr, 150.dp2px(), 150.dp2px())
        findViewById<ImageView>(R.id.iv_qr_code).setImageBitmap(createQRCodeBitmap)
    }

    private fun showData(shareCountBean: ShareCountBean) {
        BitmapHelp.displayImage(
            shareCountBean.userIconUrl,
            findViewById<ImageView>(R.id.iv_avatar),
            null, true
        )
        findViewById<TextView>(R.id.tv_nickname).text = shareCountBean.userName
        // A null or empty shareNum is shown as "0", so the share_num format never receives a blank
        // count.
        findViewById<TextView>(R.id.tv_share_count).text =
            java.lang.String.format(
                resources.getString(R.string.share_num),
                if (shareCountBean.shareNum.isNullOrEmpty()) "0" else shareCountBean.shareNum.toString()
            )
    }
}
