/*
 * Collects a new password twice, picks one of several password endpoints from the "type" extra and
 * the login state, and submits it through ForgetPwdNextVM. The submit button runs forgetPassword,
 * which validates both fields and builds a parameter map from the Intent extras set by
 * startForgetPwdNext. It then RSA-encrypts the password, and for organization and transaction
 * resets also the verification code, with the key from InfoBiz.getYzmData(), and sends the
 * request. A response with returnCode 1 opens PasswordSetResultActivity and closes this screen;
 * other outcomes show a toast or a failure dialog.
 */
package com.elritia.cc.phone.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClickUtils
import com.welberel.library_base.InfoBiz
import com.elritia.cc.phone.R
import com.elritia.cc.phone.base.BaseStatisticLazyActivity
import com.elritia.cc.phone.util.RSAUtils
import com.elritia.cc.phone.util.RegexUtil
import com.elritia.cc.phone.util.ToastUtil
import com.elritia.cc.phone.viewmodel.ForgetPwdNextVM
import kotlinx.android.synthetic.main.activity_forget_pwd_next.*
import me.leefeng.promptlibrary.PromptDialog

/**
 * 忘记密码·下一步
 */
class ForgetPwdNextActivity : BaseStatisticLazyActivity<ForgetPwdNextVM>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_forget_pwd_next
    }

    override fun initView(intent: Intent, savedInstanceState: Bundle?) {
        // Debouncing means a quick double tap on the button sends only one submit request.
        ClickUtils.applySingleDebouncing(btn_forget) {
            forgetPassword()
        }
    }

    override fun loadData() {
    }

    /**
     * 忘记密码
     */
    private fun forgetPassword() {
        // Trimming with it <= ' ' strips spaces and control characters at both ends, so "  abc "
        // is checked as "abc" by the empty and length tests.
        val password = user_password.text.toString().trim { it <= ' ' }
        val passwordAgain = user_password_again.text.toString().trim { it <= ' ' }
        // type selects the endpoint: "1" is user, "2" is organization, and anything else is
        // transaction. A missing extra also counts as transaction, because equals on a null
        // String? returns false.
        val type = intent.getStringExtra("type")

        if (TextUtils.isEmpty(password) || TextUtils.isEmpty(passwordAgain)) {
            ToastUtil.showShort(baseContext, "密码不能为空")
        } else {
            // Logged-out users get only the match check and the 8–20 length bound; no RegexUtil
            // rule is applied to them.
            if (!InfoBiz.isLogin()) {
                if (password != passwordAgain) {
                    ToastUtil.showShort(baseContext, "两次输入的密码不一致，请重新输入")
                    return
                }
                if (password.length < 8 || password.length > 20){
                    ToastUtil.showShort(baseContext, "密码不符合规则，请输入8-20位包括大写字母，小写字母，数字或特殊字符的密码")
                    return
                }
            } else {
                // 已登录：USER_TYPE_DIC_1 或无类型用规则1，其余用户类型用规则2
                if (InfoBiz.getUserTypeDic() == "USER_TYPE_DIC_1" || InfoBiz.getUserTypeDic() == "") {
                    // Both fields must pass RegexUtil rule 1 and be 8–20 characters long, so a
                    // 7-character value stops here with a toast even if it matches the pattern.
                    if (RegexUtil.checkPwd(1, password).not() || RegexUtil.checkPwd(1, passwordAgain).not()  || password.length < 8 || passwordAgain.length < 8 || password.length > 20 || passwordAgain.length > 20) {
                        ToastUtil.showShort(baseContext, "密码不符合规则，请输入8-20位包括大写字母，小写字母，数字或特殊字符的密码")
                        return
                    }
                }else{
                    // The other user types need rule 2 and 12–20 characters, so a 10-character
                    // password that rule 1 would accept is rejected here.
                    if (RegexUtil.checkPwd(2, password).not() || RegexUtil.checkPwd(2, passwordAgain).not()  || password.length < 12 || passwordAgain.length < 12 || password.length > 20 || passwordAgain.length > 20) {
                        ToastUtil.showShort(baseContext, "密码不符合规则，请输入12-20位包括大写字母，小写字母，数字或特殊字符的密码")
                        return
                    }
                }
            }
            // This change-password endpoint is the default. It is kept only for type "1" when the
            // user is logged in.
            var urlString = "api_post_updatePassword"
            if (password != passwordAgain) {
                ToastUtil.showShort(baseContext, "两次输入的密码不一致，请重新输入")
                return
            }
            if (type.equals("1")){
                if (password != passwordAgain) {
                    ToastUtil.showShort(baseContext, "两次输入的密码不一致，请重新输入")
                    return
                }
                if (!InfoBiz.isLogin()) {
                    urlString = "api_post_forgetUserpwd"
                }
            }else if (type.equals("2")){
                urlString = "api_post_forgetOrganizationPwd"
            }else{
                urlString = "api_post_forgetTransactionPwd"
            }
            if (!TextUtils.isEmpty(urlString)) {
                val map = HashMap<String, String>()
                // Type "1" sends only the phone; every other type sends organization name,
                // contacts and phone. The !! calls rely on startForgetPwdNext, which always puts
                // all five extras.
                if (type.equals("1")){
                    map["userMobile"] = intent.getStringExtra("userPhone")!!
                }else{
                    map["orgName"] = intent.getStringExtra("orgName")!!
                    map["contacts"] = intent.getStringExtra("contacts")!!
                    map["phone"] = intent.getStringExtra("userPhone")!!
                }
                // Only passwordAgain is encrypted; by this point it must equal password.
                val publicKey = RSAUtils.keyStrToPublicKey(InfoBiz.getYzmData())
                // 忘记密码类接口使用 strpwd，修改密码使用 youngStrpwd
                if (urlString == "api_post_forgetUserpwd"|| urlString == "api_post_forgetTransactionPwd" || urlString == "api_post_forgetOrganizationPwd") {
                    // NO_WRAP keeps the Base64 value on a single line, and the old-password field
                    // is sent empty.
                    map["strpwd"] = android.util.Base64.encodeToString(RSAUtils.encryptDataByPublicKey(passwordAgain.toByteArray(), publicKey).toByteArray(), android.util.Base64.NO_WRAP)
                    map["oldPassword"] = ""
                }else{
                    map["youngStrpwd"] = android.util.Base64.encodeToString(RSAUtils.encryptDataByPublicKey(passwordAgain.toByteArray(), publicKey).toByteArray(), android.util.Base64.NO_WRAP)
                    map["agedStrpwd"] = ""
                }

                ToastUtil.showShort(baseContext, "提交中...")
                val rawVerifyCode = intent.getStringExtra("verifyCode")
                // 交易、机构密码接口的验证码也需加密
                val verifyCode = if (urlString == "api_post_forgetTransactionPwd" || urlString == "api_post_forgetOrganizationPwd") {
                    val key = RSAUtils.keyStrToPublicKey(InfoBiz.getYzmData())
                    android.util.Base64.encodeToString(RSAUtils.encryptDataByPublicKey(rawVerifyCode?.toByteArray(), key).toByteArray(), android.util.Base64.NO_WRAP)
                } else {
                    // The updatePassword and forgetUserpwd endpoints receive the verification code
                    // unencrypted.
                    rawVerifyCode!!
                }
                viewModel?.forgetPassword(urlString, verifyCode, map) { result ->
                    dismissProgress()
                    if (result.isSuccess()) {
                        // A successful response without data shows the result message and leaves
                        // the screen open.
                        if (result.getData() == null) {
                            ToastUtil.showShort(baseContext, result.getMsg())
                        } else {
                            val resultObject = result.getData()
                            if (resultObject != null) {
                                val returnCode = resultObject.get("returnCode")
                                // Only returnCode 1 counts as done; any other code shows the
                                // returnMsg text in a dialog with the icon_fail image.
                                if (returnCode != null && returnCode.asInt == 1)  {
                                    ActivityUtils.startActivity(PasswordSetResultActivity::class.java)
                                    finish()
                                } else {
                                    val promptDialog = PromptDialog(this)
                                    promptDialog.showCustom(R.mipmap.icon_fail, resultObject.get("returnMsg").asString)
                                }
                            }
                        }
                    }else{
                        ToastUtil.showShort(baseContext, result.getMsg())
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Every argument is put as a String extra under the key that forgetPassword reads. Pass
         * empty strings for fields a type does not use, such as orgName and contacts for type "1".
         */
        fun startForgetPwdNext(context: Context, userPhone: String, orgName: String, contacts: String, verifyCode: String,type:String) {
            val intent = Intent(context, ForgetPwdNextActivity::class.java)
            intent.putExtra("userPhone", userPhone)
            intent.putExtra("orgName", orgName)
            intent.putExtra("contacts", contacts)
            intent.putExtra("verifyCode", verifyCode)
            intent.putExtra("type", type)
            ActivityUtils.startActivity(intent)
        }
    }

}
