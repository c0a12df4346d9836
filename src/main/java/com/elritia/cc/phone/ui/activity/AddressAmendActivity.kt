/*
 * Lets the user edit their shipping address. The field is prefilled from InfoBiz.userAddress, and
 * the text is sent through the view model's saveAddressInfo. When the response carries returnCode
 * 1, the screen updates the cached user, stores today's date under "long_time", broadcasts on
 * "user_event" and closes. Any other outcome leaves the screen open and shows a toast or a failure
 * dialog.
 */
package com.elritia.cc.phone.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.welberel.library_base.InfoBiz
import com.welberel.library_base.base.BaseActivity
import com.elritia.cc.phone.R
import com.elritia.cc.phone.util.ToastUtil
import com.elritia.cc.phone.viewmodel.ReportSubmitVM
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.android.synthetic.main.activity_amend_address.*
import me.leefeng.promptlibrary.PromptDialog
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 修改收货地址
 */
class AddressAmendActivity : BaseActivity<ReportSubmitVM>() {


    override fun initView(intent: Intent, savedInstanceState: Bundle?) {
        // Prefills only when a cached address exists; otherwise the field keeps its layout
        // default.
        if (!TextUtils.isEmpty(InfoBiz.userAddress)){
            et_reason.setText(InfoBiz.userAddress)
        }
        ClickUtils.applySingleDebouncing(btn_sub) {
            submitReport()
        }
    }

    private fun submitReport() {
        // Only a zero-length field is rejected here; text made only of spaces passes and is
        // submitted.
        if (et_reason.text.isEmpty()) {
            ToastUtils.showShort("地址不能为空！")
            return
        }
        // The call goes through a safe call, so nothing is sent and no message appears if
        // viewModel is null.
        viewModel?.saveAddressInfo(et_reason.text.toString()) {
            if (it.isSuccess) {
                if (it.data == null) {
                    ToastUtil.showShort(baseContext, "数据返回异常！")
                } else {
                    if (it.data == null) return@saveAddressInfo
                    // A missing or null returnCode makes this comparison false, which sends the
                    // response to the failure dialog branch.
                    if (it.data!!["returnCode"]?.asInt == 1) {
                        ToastUtil.showShort(baseContext, "保存成功")
                        val user = InfoBiz.getUser()
                        if (null != user) {
                            // The cached user is only changed when one exists; the server save has
                            // already succeeded either way.
                            user.address = et_reason.text.toString()
                            InfoBiz.saveUser(user)
                        }
                        // The pattern produces a zero-padded year-month-day string, which is
                        // stored under "long_time".
                        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
                        val result = simpleDateFormat.format(Date(System.currentTimeMillis()))
                        SPUtils.getInstance().put("long_time", result)
                        // Any listener on the "user_event" channel receives the string
                        // "modify_mobile_phone" before this screen finishes.
                        LiveEventBus.get<Any>("user_event").post("modify_mobile_phone")
                        finish()
                    } else {
                        val dialog = PromptDialog(this@AddressAmendActivity)
                        dialog.showCustom(
                            R.mipmap.icon_fail,
                            it.data!!["returnMsg"].asString
                        )
                    }
                }
            } else {
                // A request that failed outright shows the message carried on the result.
                ToastUtils.showShort(it.msg)
            }
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_amend_address
    }

    override fun loadData() {
    }
}
