/*
 * Lets a user either change the account password or set a new one, depending on the "modifyType"
 * extra passed by startModifyAndSetPwd. The mode decides whether the original-password row is
 * visible. modifyPwd later reads that row's visibility to decide whether the old password is
 * required. The user type picks one of two password policies, used for both the input hint and the
 * validation. Both passwords are RSA-encrypted and Base64-encoded before ModifyAndSetPwdVM submits
 * them. The callback then opens the result page or shows the server's message.
 */
package com.elritia.cc.phone.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ToastUtils
import com.welberel.library_base.InfoBiz
import com.elritia.cc.phone.R
import com.elritia.cc.phone.base.BaseStatisticLazyActivity
import com.elritia.cc.phone.util.RSAUtils
import com.elritia.cc.phone.util.RegexUtil
import com.elritia.cc.phone.util.ToastUtil
import com.elritia.cc.phone.viewmodel.ModifyAndSetPwdVM
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import me.leefeng.promptlibrary.PromptDialog

/**
 * 修改密码 / 设置新密码
 */
class ModifyAndSetPwdActivity : BaseStatisticLazyActivity<ModifyAndSetPwdVM>(),
    View.OnClickListener {

    companion object {

        /**
         * type 为 1 时设置新密码，否则修改密码
         */
        fun startModifyAndSetPwd(context: Context, type: Int) {
            val intent = Intent(context, ModifyAndSetPwdActivity::class.java)
            // initView reads this same key. Any value other than 1, including the default 0 when
            // the extra is missing, opens the change-password mode.
            intent.putExtra("modifyType", type)
            ActivityUtils.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setPageName("modifyPasswordPage")
        setPageTitle("修改密码")

        //没有绑定手机号，去绑定
        if (InfoBiz.userPhone == "") {
            // An empty stored phone number sends the user to phone binding and closes this screen,
            // so a phone must be bound before any password change.
            showToast("请先绑定手机号码！")
            startActivity(Intent(this, PhoneBindActivity::class.java))
            finish()
        }
    }

    override fun loadData() {

    }


    override fun getLayoutId(): Int = R.layout.activity_modify_and_set_pwd

    override fun initView(intent: Intent, savedInstanceState: Bundle?) {

        // An empty type is treated like USER_TYPE_DIC_1. modifyPwd repeats the same comparison, so
        // the hint shown here and the rules enforced on submit come from one condition.
        var userType = InfoBiz.getUserTypeDic()

        if (userType == "USER_TYPE_DIC_1" || userType == "") {
            findViewById<EditText>(R.id.new_password).hint = "长度8-20位，包含大写、小写、数字、特殊字符至少3种"
        } else {
            findViewById<EditText>(R.id.new_password).hint =
                "长度12-20位，包含大写、小写、数字、特殊字符共4种"
        }


        // Debouncing ignores repeated taps within the interval, so a quick double tap does not
        // submit twice or open two forget-password screens.
        ClickUtils.applySingleDebouncing(findViewById<TextView>(R.id.forget_password), this) //忘记密码
        ClickUtils.applySingleDebouncing(findViewById<Button>(R.id.btn_confirm), this) //提交按钮

        val modifyType = intent.getIntExtra("modifyType", 0)


        // Hiding primeval_password_ll here is what later tells modifyPwd that no original password
        // is needed.
        if (modifyType == 1) {//去设置密码
            findViewById<LinearLayout>(R.id.primeval_password_ll).visibility = View.GONE
            findViewById<TextView>(R.id.forget_password).visibility = View.GONE
            findViewById<CommonTitleBar>(R.id.title_bar).centerTextView.text = "设置新密码"
        } else {//修改密码
            findViewById<LinearLayout>(R.id.primeval_password_ll).visibility = View.VISIBLE
            findViewById<TextView>(R.id.forget_password).visibility = View.VISIBLE
            findViewById<CommonTitleBar>(R.id.title_bar).centerTextView.text = "修改密码"
        }


    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_confirm -> { //提交按钮
                modifyPwd()
            }
            R.id.forget_password -> { //忘记密码
                ActivityUtils.startActivity(ForgetPwdActivity::class.java)
            }
        }
    }


    /**
     * 确认提交
     * 校验输入后，将原密码与新密码经RSA加密、Base64编码后提交给服务器
     */
    private fun modifyPwd() {
        var primevalPwd = findViewById<EditText>(R.id.primeval_password).text.toString().trim()
        var newPwd1 = findViewById<EditText>(R.id.new_password).text.toString().trim()
        var newPwd2 = findViewById<EditText>(R.id.user_password_again).text.toString().trim()


        //验证有无输入
        var isPwdNull: Boolean
        // When the row is hidden, the old password is cleared to an empty string. That empty
        // string is still encrypted and sent below.
        if (findViewById<LinearLayout>(R.id.primeval_password_ll).visibility == View.VISIBLE) {
            isPwdNull = TextUtils.isEmpty(primevalPwd)
        } else {
            isPwdNull = false
            primevalPwd = ""
        }

        if (isPwdNull) {
            ToastUtils.showShort("请输入原密码")
            return
        }


        // Checks run in order: match, then length, then RegexUtil.checkPwd with policy 1. For
        // example, a matching 8-character entry passes this length check but would fail the
        // 12-character minimum in the other branch.
        if (InfoBiz.getUserTypeDic() == "USER_TYPE_DIC_1" || InfoBiz.getUserTypeDic() == "") {

            if (newPwd1 != newPwd2) {
                ToastUtil.showShort(this, "两次输入的密码不一致，请重新输入")
                return
            } else if (newPwd1.length < 8 || newPwd1.length > 20) {
                ToastUtil.showShort(this, "密码不符合规则，请输入8-20位包括大写字母，小写字母，数字或特殊字符的密码")
                return
            } else if (!RegexUtil.checkPwd(1, newPwd1) || !RegexUtil.checkPwd(
                    1,
                    newPwd2
                ) || newPwd1.length < 8 || newPwd2.length < 8 || newPwd1.length > 20 || newPwd2.length > 20
            ) {

                ToastUtil.showShort(this, "密码不符合规则，请输入8-20位包括大写字母，小写字母，数字或特殊字符的密码")
                return
            }
        } else {
            // Other user types use policy 2 with a 12-20 character range, matching the hint set in
            // initView.
            if (newPwd1 != newPwd2) {
                ToastUtil.showShort(this, "两次输入的密码不一致，请重新输入")
                return
            } else if (newPwd1.length < 12 || newPwd1.length > 20) {
                ToastUtil.showShort(this, "密码不符合规则，请输入12-20位包括大写字母，小写字母，数字或特殊字符的密码")
                return
            } else if (!RegexUtil.checkPwd(2, newPwd1) || !RegexUtil.checkPwd(
                    2,
                    newPwd2
                ) || newPwd1.length < 12 || newPwd2.length < 12 || newPwd1.length > 20 || newPwd2.length > 20
            ) {

                ToastUtil.showShort(this, "密码不符合规则，请输入12-20位包括大写字母，小写字母，数字或特殊字符的密码")
                return
            }
        }

        // The public key string comes from InfoBiz.getYzmData(). Both passwords are encrypted with
        // this same key. NO_WRAP keeps the Base64 output free of line breaks.
        val data1 = RSAUtils.keyStrToPublicKey(InfoBiz.getYzmData())
        val byte1 = primevalPwd.toByteArray()
        val encryptData1 = RSAUtils.encryptDataByPublicKey(byte1, data1)

        var userPwd = Base64.encodeToString(encryptData1.toByteArray(), Base64.NO_WRAP)



        val byte = newPwd1.toByteArray()

        val encryptData = RSAUtils.encryptDataByPublicKey(byte, data1)

        var encodePassword = Base64.encodeToString(encryptData.toByteArray(), Base64.NO_WRAP)


        // The progress dialog shows before the request and is dismissed first thing in the
        // callback, whatever the outcome.
        showProgress("提交中...")


        viewModel?.modifyUserPwd(
            userPwd,
            encodePassword
        ) {
            dismissProgress()

            if (it.isSuccess) {
                if (it.data != null) {
                    val json = it.data

                    if (json != null) {
                        // Only returnCode 1 counts as success: the result page opens and this
                        // screen finishes. Any other code shows the server's returnMsg in a
                        // failure dialog.
                        if (json.get("returnCode").asInt == 1) {//修改密码成功

                            ActivityUtils.startActivity(PasswordSetResultActivity::class.java)
                            finish()

                        } else {

                            PromptDialog(this).showCustom(
                                R.mipmap.icon_fail,
                                json.get("returnMsg").asString
                            )
                        }
                    }

                } else {

                    // A successful response with null data and a failed request both show the
                    // response's msg as a toast.
                    ToastUtils.showShort(it.msg)
                }
            } else {

                ToastUtils.showShort(it.msg)
            }

        }
    }
}
