/*
 * Starts and stops screen mirroring through LelinkSourceSDK's easy-cast mode. Tapping the on
 * button registers mCastListener with the SDK singleton. Only if the SDK accepts that does the
 * code set the app id and secret from resources and call easyMirror with the browse container. The
 * off button calls stopPlay. The listener's only real work is in onCast, which returns a config
 * with mirrored audio turned off. onDestroy unregisters the listener because the singleton
 * outlives the activity.
 */
package com.elritia.cc.phone.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ToastUtils
import com.elritia.cc.phone.R
import com.elritia.cc.phone.base.BaseStatisticActivity
import com.hpplay.sdk.source.api.LelinkSourceSDK
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo
import com.hpplay.sdk.source.easycast.IEasyCastListener
import com.hpplay.sdk.source.easycast.bean.EasyCastBean
import com.wuhenzhizao.titlebar.widget.CommonTitleBar

// 屏幕投屏
class ScreenProjectionActivity : BaseStatisticActivity(false), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_screen_projection)
        initView()
        loadData()
    }

    private fun initView() {
        // Global debouncing blocks rapid taps on both buttons, so on and off cannot fire back to
        // back.
        ClickUtils.applyGlobalDebouncing(findViewById<TextView>(R.id.tv_on), this);
        ClickUtils.applyGlobalDebouncing(findViewById<TextView>(R.id.tv_off), this);

        var titleBar = findViewById<CommonTitleBar>(R.id.title_bar)
        titleBar.leftImageButton.setOnClickListener {
            finish()
        }
    }

    override fun onClick(v: View?) {
        val id = v?.id
        when (id) {
            R.id.tv_on -> browseAndCast()
            // stopPlay is sent even if no cast was started.
            R.id.tv_off -> LelinkSourceSDK.getInstance().stopPlay()
        }
    }

    private fun browseAndCast() {
        // 返回非0表示当前sdk不支持该接入模式
        if (LelinkSourceSDK.getInstance()
                .setEasyCastListener(mCastListener) == 0
        ) {
            // Registering the listener is part of the check above, so callbacks are already wired
            // when mirroring starts.
            LelinkSourceSDK.getInstance()
                .setSdkInitInfo(
                    this@ScreenProjectionActivity.applicationContext,
                    this@ScreenProjectionActivity.getString(R.string.app_id),
                    this@ScreenProjectionActivity.getString(R.string.app_secret)
                )
                .easyMirror(findViewById<LinearLayout>(R.id.browseContainer))
        } else {
            ToastUtils.showShort("此sdk包不支持该接入模式")
        }
    }

    private val mCastListener: IEasyCastListener = object : IEasyCastListener {
        // Each chosen receiver gets a new config, and since audio is off only the screen is
        // mirrored.
        override fun onCast(info: LelinkServiceInfo): EasyCastBean {
            val cast = EasyCastBean()
            cast.mirrorAudioEnable = false
            return cast
        }

        // This and the other callbacks below do nothing, so the screen does not show cast
        // progress, errors or stops.
        override fun onCastLoading(lelinkServiceInfo: LelinkServiceInfo, cast: EasyCastBean) {
            // nothing
        }

        override fun onCastError(
            lelinkServiceInfo: LelinkServiceInfo,
            cast: EasyCastBean,
            what: Int,
            extra: Int
        ) {
            // nothing
        }

        override fun onDismiss() {
            // nothing
        }

        override fun onCastStart(lelinkServiceInfo: LelinkServiceInfo, cast: EasyCastBean) {
            // nothing
        }

        override fun onCastPause(lelinkServiceInfo: LelinkServiceInfo, cast: EasyCastBean) {
            // nothing
        }

        override fun onCastStop(lelinkServiceInfo: LelinkServiceInfo, castBean: EasyCastBean) {
            // nothing
        }

        override fun onCastCompletion(
            lelinkServiceInfo: LelinkServiceInfo,
            cast: EasyCastBean
        ) {
            // nothing
        }

        override fun onCastPositionUpdate(
            lelinkServiceInfo: LelinkServiceInfo,
            cast: EasyCastBean,
            duration: Long,
            position: Long
        ) {
            // nothing
        }
    }


    private fun loadData() {
    }

    override fun onDestroy() {
        // Clearing the listener before super.onDestroy stops the long-lived SDK singleton from
        // keeping and calling this activity's listener.
        LelinkSourceSDK.getInstance().setEasyCastListener(null)
        super.onDestroy()
    }

    companion object {
        /**
         * A plain explicit intent with no extras.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, ScreenProjectionActivity::class.java))
        }
    }

}
