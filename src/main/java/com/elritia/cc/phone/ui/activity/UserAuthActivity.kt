/*
 * Real-name verification screen: on load it observes the view model's loginUser response and
 * requests user info, and if the user is already verified it fills both fields and locks them. The
 * debounced submit button checks the name and an 18-digit ID card before calling saveUserAuthInfo.
 * A returnCode of 1 shows a success dialog and calls getUserInfo again, which goes back through
 * the same observer and can lock the form. A progress dialog is shown before each request and
 * dismissed on every response branch.
 */
package com.elritia.cc.phone.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils
import com.welberel.library_base.LoginUser
import com.welberel.library_base.UserResponse
import com.welberel.library_base.network.BaseResponse
import com.elritia.cc.phone.R
import com.elritia.cc.phone.base.BaseStatisticLazyActivity
import com.elritia.cc.phone.viewmodel.UserAuthViewModel
import kotlinx.android.synthetic.main.activity_user_auth.*
import me.leefeng.promptlibrary.PromptDialog

/**
 * 用户实名认证
 */
class UserAuthActivity : BaseStatisticLazyActivity<UserAuthViewModel>() {

    companion object {}

    override fun initView(intent: Intent, savedInstanceState: Bundle?) {
        setPageName("authenticatePage")
        setPageTitle("实名认证")
        ClickUtils.applySingleDebouncing(btn_go_auth) {
            //提交信息
            val name = et_input_name.text.toString().trim()
            val idCard = et_input_IDcard.text.toString().trim()
            //校验身份证号码
            when {
                // The checks run in order (empty name, empty ID, valid ID, otherwise invalid), so
                // a blank name with a valid ID card only shows the name toast.
                TextUtils.isEmpty(name) -> {
                    ToastUtils.showShort("请输入真实姓名")
                    return@applySingleDebouncing
                }
                TextUtils.isEmpty(idCard) -> {
                    ToastUtils.showShort("请输入身份证号码")
                    return@applySingleDebouncing
                }
                // Only a value that passes the 18-digit ID card check reaches the network request;
                // anything else falls through to the invalid-number toast.
                RegexUtils.isIDCard18(idCard) -> {
                    showProgress("提交中...")
                    viewModel?.saveUserAuthInfo(name, idCard) {
                        if (it.isSuccess) {
                            dismissProgress()
                            if (it.data != null) {
                                //弹出是否成功
                                if (it.data?.get("returnCode")?.asInt == 1) {
                                    // After success, getUserInfo is called again so the loginUser
                                    // observer re-runs setUserInfo and can hide the button and
                                    // lock the fields.
                                    val prompt = PromptDialog(this)
                                    prompt.showCustom(R.mipmap.icon_success, "提交成功")
                                    //刷新用户信息
                                    viewModel?.getUserInfo()
                                } else {
                                    val prompt = PromptDialog(this)
                                    prompt.showCustom(R.mipmap.icon_fail, "提交失败")
                                }
                            } else {
                                // A successful response without data is handled like a failure and
                                // shows the server message.
                                dismissProgress()
                                ToastUtils.showShort(it.msg)
                            }
                        } else {
                            dismissProgress()
                            ToastUtils.showShort(it.msg)
                        }
                    }

                }
                else -> {
                    ToastUtils.showShort("请输入正确的身份证号码")
                    return@applySingleDebouncing
                }
            }
        }
    }

    override fun loadData() {
        // The observer is registered before getUserInfo is called so the response is handled, and
        // it is bound to this activity's lifecycle.
        viewModel?.let { vm ->
            vm.loginUser.observe(this, object : Observer<BaseResponse<UserResponse>> {
                override fun onChanged(it: BaseResponse<UserResponse>?) {
                    dismissProgress()
                    if (it!!.isSuccess) {
                        it.let { userResponse ->
                            if (userResponse.data == null) return
                            when (userResponse.data?.returnCode) {
                                // A returnCode of 401 opens OneKeyLoginActivity and leaves this
                                // screen open underneath without filling the form.
                                401 -> {
                                    ActivityUtils.startActivity(OneKeyLoginActivity::class.java)
                                    return
                                }
                                else -> {
                                    when {
                                        // When returnData is present the form state is set from
                                        // it; otherwise returnMsg is shown as a toast.
                                        userResponse.data?.returnData != null -> setUserInfo(userResponse.data?.returnData!!)
                                        else -> ToastUtils.showShort(userResponse.data?.returnMsg)
                                    }
                                }
                            }

                        }
                    } else {
                        ToastUtils.showShort("获取用户信息失败")
                    }
                }
            })
            //获取用户信息
            showProgress("加载中...")
            vm.getUserInfo()
        }
    }

    //设置用户信息
    private fun setUserInfo(userInfo: LoginUser) {
        // Only these three user types change the view; for any other type the button keeps its
        // layout state.
        if (userInfo.userTypeDic == "USER_TYPE_DIC_1" || userInfo.userTypeDic == "USER_TYPE_DIC_2" || userInfo.userTypeDic == "USER_TYPE_DIC_3") {
            // A verified status with a non-empty realName hides the button and disables both
            // fields, while a verified status without a name leaves submission available.
            if (userInfo.cardStatusDic == "CARD_STATUS_DIC_2") {
                //已认证
                if (!TextUtils.isEmpty(userInfo.realName)) {
                    //设置不可编辑
                    btn_go_auth.visibility = View.GONE
                    et_input_name.setText(userInfo.realName)
                    et_input_name.isFocusable = false
                    et_input_name.isFocusableInTouchMode = false
                    et_input_name.isEnabled = false
                    et_input_IDcard.setText(userInfo.idCard)
                    et_input_IDcard.isFocusable = false
                    et_input_IDcard.isFocusableInTouchMode = false
                    et_input_IDcard.isEnabled = false
                } else {
                    //可编辑
                    btn_go_auth.visibility = View.VISIBLE
                }
            } else {
                //未认证
                btn_go_auth.visibility = View.VISIBLE
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_user_auth

}
