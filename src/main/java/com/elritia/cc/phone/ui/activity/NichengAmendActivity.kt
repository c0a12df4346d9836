/*
 * Lets the user edit their Chinese display name and save it through ReportSubmitVM.saveUserInfo.
 * initView prefills the field from InfoBiz and wires a debounced submit button to submitReport.
 * The save callback checks three things in turn: that the request succeeded, that it returned
 * data, and that returnCode is 40000. Only when all three hold does it update the cached user and
 * store today's date under "long_time". It then posts "modify_mobile_phone" on the "user_event"
 * bus and closes the screen.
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
import kotlinx.android.synthetic.main.activity_amend_nicheng.*
import me.leefeng.promptlibrary.PromptDialog
import java.text.SimpleDateFormat
import java.util.Date

class NichengAmendActivity : BaseActivity<ReportSubmitVM>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_amend_nicheng
    }

    override fun loadData() {
    }

    override fun initView(intent: Intent, savedInstanceState: Bundle?) {
        // If the cached name is null or empty, the field keeps the text the layout gives it.
        if (!TextUtils.isEmpty(InfoBiz.getUserZhName())) {
            et_reason.setText(InfoBiz.getUserZhName())
        }
        // Debouncing drops rapid repeat taps, so one press sends one save request.
        ClickUtils.applySingleDebouncing(btn_sub) {
            // 提交
            submitReport()
        }
    }

    private fun submitReport() {
        // Only an empty field is rejected here; text made only of spaces still passes and is sent
        // as is.
        if (et_reason.text.isEmpty()) {
            ToastUtils.showShort("昵称不能为空！")
            return
        }
        // When viewModel is null the whole block is skipped, so nothing is sent and no message is
        // shown.
        viewModel?.apply {
            saveUserInfo(
                    et_reason.text.toString(),
            ) {
                if (it.isSuccess()) {
                    // 成功
                    if (it.data == null) {
                        ToastUtil.showShort(baseContext, "数据返回异常！")
                    } else {
                        //保存成功
                        if (null != it?.data && null != it?.data?.get("returnCode") && 40000 == (it?.data?.get("returnCode")?.asInt)) {
                            ToastUtil.showShort(baseContext, "保存成功")
                            val user = InfoBiz.getUser()
                            user?.apply {
                                // The name is read from the field again at callback time rather
                                // than reused from the request.
                                userZhcnName = et_reason.text.toString()
                                //缓存到本地
                                InfoBiz.saveUser(user)
                            }
                            // The pattern keeps only the year, month and day, so the stored value
                            // changes at most once per day.
                            val sdf = SimpleDateFormat("yyyy-MM-dd")
                            val gt: Date = Date(System.currentTimeMillis())

                            val long_time = sdf.format(gt)
                            SPUtils.getInstance().put("long_time", long_time)
                            // Subscribers on "user_event" are notified before finish(), while this
                            // activity still exists.
                            LiveEventBus.get<Any>("user_event").post("modify_mobile_phone")
                            finish()
                        } else {
                            val promptDialog = PromptDialog(this@NichengAmendActivity);

                            promptDialog.showCustom(R.mipmap.icon_fail, it.data!!.get("returnMsg").asString)
                        }

                    }
                } else {
                    ToastUtils.showShort(it.msg)
                }
            }

        }
    }
}
