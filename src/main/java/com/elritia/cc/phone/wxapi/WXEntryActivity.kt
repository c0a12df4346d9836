/*
 * Receives WeChat SDK callbacks by passing each incoming intent, at creation or through
 * onNewIntent, to TencentUtil.wxApi.handleIntent with this activity as handler. For login
 * responses it posts the authorization code on the "wechat_event" bus, or an empty string when
 * authorization was denied, cancelled or failed. Share responses are ignored, and the activity
 * closes after any response.
 */
package com.elritia.cc.phone.wxapi

import android.content.Intent
import android.os.Bundle
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.welberel.library_base.base.BaseActivity
import com.elritia.cc.phone.R
import com.elritia.cc.phone.util.TencentUtil
import com.elritia.cc.phone.viewmodel.WXEntryVM
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

/**
 * 微信回调页面
 */
class WXEntryActivity : BaseActivity<WXEntryVM>(), IWXAPIEventHandler {
    override fun getLayoutId(): Int {
        return R.layout.activity_wx_entry
    }

    override fun initView(intent: Intent, savedInstanceState: Bundle?) {
        TencentUtil.wxApi.handleIntent(intent, this)
    }

    override fun loadData() {
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Updates the stored intent so that getIntent matches the intent being handled.
        setIntent(intent)
        TencentUtil.wxApi.handleIntent(intent, this)
    }

    /**
     * type	获取用户个人信息回调	type=1
     * type	分享回调	type=2
     */
    override fun onResp(p0: BaseResp?) {
        val type = p0?.type;
        if(type == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX){
            //分享回调
        } else if(type == ConstantsAPI.COMMAND_SENDAUTH){
            //用户信息回调
            var code: String = ""
            // Error codes other than these three leave code empty and show no toast.
            when (p0?.errCode) {
                BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                    ToastUtils.showShort("授权失败！")
                }
                BaseResp.ErrCode.ERR_USER_CANCEL -> {
                    ToastUtils.showShort("授权失败！")
                }
                BaseResp.ErrCode.ERR_OK -> {
                    // The SENDAUTH type means this response is a SendAuth.Resp, which makes the
                    // cast hold.
                    code = (p0 as SendAuth.Resp).code
                }
            }
            // Every auth response is posted, so subscribers get an empty string on failure rather
            // than no event.
            LiveEventBus.get<String>("wechat_event").post(code)
        }
        // Runs for every response type, including shares and types not checked above.
        finish()
    }

    override fun onReq(p0: BaseReq?) {
        LogUtils.i("微信:${p0?.type}")
    }

}
