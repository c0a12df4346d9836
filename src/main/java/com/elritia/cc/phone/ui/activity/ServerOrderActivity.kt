/*
 * Order form for a service whose id arrives in the "server_id" extra. loadData fetches the current
 * user's info and prefills organization name, mobile and contact name, putting the cursor at the
 * end of each. The submit button runs submitServerOrder, which checks the fields in a fixed order,
 * stops at the first failure with a toast, then sends the order through the view model. Its
 * callback reads the raw JSON reply and closes the screen only when both returnCode and
 * returnData.isSuccess equal 1.
 */
package com.elritia.cc.phone.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.EditText

import androidx.lifecycle.Observer

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils
import com.welberel.library_base.base.BaseActivity
import com.elritia.cc.phone.R
import com.elritia.cc.phone.viewmodel.ServerOrderVM
import kotlinx.android.synthetic.main.activity_server_order.*

class ServerOrderActivity : BaseActivity<ServerOrderVM>() {

    override fun getLayoutId() = R.layout.activity_server_order

    override fun initView(intent: Intent, savedInstanceState: Bundle?) {
        // Debounced so one tap cannot send the order twice.
        ClickUtils.applySingleDebouncing(bt_ok) {
            submitServerOrder()
        }
    }

    override fun loadData() {
        val viewModel = viewModel ?: return
        viewModel.userInfo.observe(this, Observer { it ->
            dismissProgress()
            if (it.isSuccess) {
                it.data?.apply {
                    // This profile reply treats 40000 as success, unlike the submit reply below,
                    // which expects 1.
                    if (returnCode == 40000) {
                        returnData?.also {
                            it.cultureOrganizationRecord?.apply {
                                tv_org_name.setText(org_name)
                                // Places the cursor after the prefilled text; org_name is used as
                                // non-null here.
                                tv_org_name.setSelection(org_name.length)
                            }
                            tv_org_mobile.setText(it.userMobile)
                            // Falls back to position 0 when the mobile number is null.
                            tv_org_mobile.setSelection(it.userMobile?.length ?: 0)
                            if (!TextUtils.isEmpty(it.realName)){
                                // The contact name is only overwritten when the profile has a
                                // non-empty real name.
                                findViewById<EditText>(R.id.createname).setText(it.realName)
                                findViewById<EditText>(R.id.createname).setSelection(it.realName?.length ?: 0)
                            }

                        }
                    } else {
                        ToastUtils.showShort(returnMsg)
                    }
                }
            } else {
                ToastUtils.showShort(it.msg)
            }
        })
        showProgress("加载中...")
        viewModel.getUserInfo_2()
    }

    private fun submitServerOrder() {
        // Every field is trimmed first, so input made only of spaces counts as empty.
        val org_name = tv_org_name.text.toString().trim()
        val org_mobile = tv_org_mobile.text.toString().trim()
        val createname = createname.text.toString().trim()
        val createemail = createemail.text.toString().trim()
        val creatinfo = creatinfo.text.toString().trim()
        if(TextUtils.isEmpty(org_name)){
            ToastUtils.showShort("请输入机构名称")
            return
        }

        if(TextUtils.isEmpty(org_mobile)){
            ToastUtils.showShort("请输入联系方式")
            return
        }
        if(TextUtils.isEmpty(createname)){
            ToastUtils.showShort("请输入联系人姓名")
            return
        }
        // Email is optional and is only format-checked when something was typed.
        if (createemail.isNotEmpty()){
            if (!RegexUtils.isEmail(createemail)) {
                ToastUtils.showShort("请输入正确的邮箱地址")
                return
            }
        }


        when {
            // The phone format is chosen by its first character: a leading "1" must pass the exact
            // mobile check, a leading "0" the landline check, and any other start is sent without
            // a format check.
            org_mobile.startsWith("1") -> {
                if (!RegexUtils.isMobileExact(org_mobile)) {
                    ToastUtils.showShort("请输入正确的手机号")
                    return
                }
            }
            org_mobile.startsWith("0") -> {
                if (!RegexUtils.isTel(org_mobile)) {
                    ToastUtils.showShort("请输入正确的电话号码")
                    return
                }
            }
        }

        showProgress("提交中...")
        // The id extra is read with !!, so this screen needs a non-null "server_id"; the progress
        // dialog is dismissed before the reply is examined.
        viewModel?.serverOrder(intent!!.getStringExtra("server_id")!!,createname,org_mobile,createemail,creatinfo,org_name,{
            dismissProgress()
            if (it.isSuccess){
                it.data?.also {
                    val code = it.get("returnCode").asInt
                    if (code == 1) {
                        // A returnCode of 1 alone is not enough: returnData.isSuccess must also be
                        // 1 before the screen closes.
                        val res = it.get("returnData").asJsonObject.get("isSuccess").asInt
                        if (res == 1) {
                            ToastUtils.showShort("提交成功")
                            finish()
                        } else
                            ToastUtils.showShort("提交失败")

                    } else{
                        ToastUtils.showShort(it.get("returnMsg").asString)
                    }
                }

            }else{
                ToastUtils.showShort(it.msg)
            }
        })
    }

    companion object {
        fun startServerOrder(context: Context, id: String) {
            ActivityUtils.startActivity(Intent(context, ServerOrderActivity::class.java).apply {
                putExtra("server_id", id)
            })
        }
    }
}
