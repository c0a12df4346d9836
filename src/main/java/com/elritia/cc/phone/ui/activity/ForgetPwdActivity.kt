/*
 * Runs a password-reset screen for three account types chosen with a radio group (phone,
 * institution, individual), showing or hiding input rows for each. A phone number that passes a
 * simple mobile check loads an image captcha from the server. The send button RSA-encrypts the
 * device id and the printToken fetched in loadData, then asks for an SMS code. The next button
 * validates the fields for the current type: type 1 has the server check the encrypted SMS code
 * before opening ForgetPwdNextActivity, while types 2 and 3 open it directly. The radio listener
 * writes type and forgetPwdNext reads it; loadData writes printToken and sendSMSCode reads it.
 */
package com.elritia.cc.phone.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Base64
import android.view.View
import android.widget.Toast
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.welberel.library_base.InfoBiz
import com.elritia.cc.phone.R
import com.elritia.cc.phone.base.BaseStatisticLazyActivity
import com.elritia.cc.phone.network.HttpUrls
import com.elritia.cc.phone.ui.widget.CountDownTimerUtils
import com.elritia.cc.phone.util.DeviceIdUtil
import com.elritia.cc.phone.util.RSAUtils
import com.elritia.cc.phone.util.ToastUtil
import com.elritia.cc.phone.viewmodel.ForgetPwdVM
import java.util.UUID
import kotlinx.android.synthetic.main.activity_forget_password.*
import me.leefeng.promptlibrary.PromptDialog

/**
 * Each click listener is wired through one onClick, which dispatches on the view id.
 */
class ForgetPwdActivity : BaseStatisticLazyActivity<ForgetPwdVM>(), View.OnClickListener {

    /**
     * Assigned at the end of initView, which must run before an SMS send succeeds, because that
     * callback calls start() on it.
     */
    private lateinit var downTimerUtils: CountDownTimerUtils

    //1:手机  2：机构  3：个人
    private var type = "1"
    /**
     * Filled by loadData only when the token request succeeds; sendSMSCode encrypts whatever it
     * holds at tap time, so a send made before that reply arrives uses the initial value.
     */
    private var printToken = ""
    /**
     * Sets up the reset-type switch and the phone watcher, then routes the captcha image, send
     * button and next button through single debouncing, so quick repeated taps fire onClick once.
     */
    override fun initView(intent: Intent, savedInstanceState: Bundle?) {
        setPageName("forgetPasswordPage")
        setPageTitle("重置密码")
        initGroupType()
        initUserNameET()
        ClickUtils.applySingleDebouncing(ivCaptcha, this)
        ClickUtils.applySingleDebouncing(sendMessage, this)
        ClickUtils.applySingleDebouncing(btn_forget_next, this)
        // The countdown covers 60000 ms in 1000 ms steps, which is 60 ticks on the send button.
        downTimerUtils = CountDownTimerUtils(sendMessage, 60000, 1000)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_forget_password
    }

    /**
     * The device id is encrypted with a public key built from InfoBiz.zwData, the same way
     * sendSMSCode does it later.
     */
    override fun loadData() {
        val publicKeyStr = RSAUtils.keyStrToPublicKey(InfoBiz.zwData)
        val s = DeviceIdUtil.getDeviceId(this).toByteArray()
        val string = RSAUtils.encryptDataByPublicKey(s, publicKeyStr)
        viewModel?.sendprintToken(string) {
            if (it.isSuccess) {
                // Because Kotlin's toString on a null receiver returns "null", a successful reply
                // with no data stores that four-letter text rather than leaving the field
                // unchanged.
                printToken = it.data?.returnData.toString()
            }

        }

    }

    // 重置类型
    private fun initGroupType() {
        // Each branch sets type and toggles the same eight views: type 1 hides all four rows and
        // their divider lines, type 2 shows only the institution and responsible-person rows, and
        // type 3 shows only the user-name and organization-name rows. An id outside these three
        // changes nothing.
        radioGroup.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rb_type_1 -> {
                    type = "1"
                    organization.visibility = View.GONE
                    responsible_person.visibility = View.GONE
                    user_name_ll.visibility = View.GONE
                    organization_name_ll.visibility = View.GONE
                    organization_line.visibility = View.GONE
                    responsible_person_line.visibility = View.GONE
                    user_name_line.visibility = View.GONE
                    organization_name_line.visibility = View.GONE
                }
                R.id.rb_type_2 -> {
                    type = "2"
                    organization.visibility = View.VISIBLE
                    responsible_person.visibility = View.VISIBLE
                    user_name_ll.visibility = View.GONE
                    organization_name_ll.visibility = View.GONE
                    organization_line.visibility = View.VISIBLE
                    responsible_person_line.visibility = View.VISIBLE
                    user_name_line.visibility = View.GONE
                    organization_name_line.visibility = View.GONE
                }
                R.id.rb_type_3 -> {
                    type = "3"
                    organization.visibility = View.GONE
                    responsible_person.visibility = View.GONE
                    user_name_ll.visibility = View.VISIBLE
                    organization_name_ll.visibility = View.VISIBLE
                    organization_line.visibility = View.GONE
                    responsible_person_line.visibility = View.GONE
                    user_name_line.visibility = View.VISIBLE
                    organization_name_line.visibility = View.VISIBLE
                }
            }

        }
    }

    private fun initUserNameET() {
        user_username.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // The watcher runs on every edit, so an 11-digit number shows and reloads the captcha,
            // and deleting one digit hides it again.
            override fun afterTextChanged(s: Editable?) {
                if (RegexUtils.isMobileSimple(s)) {
                    ivCaptcha.visibility = View.VISIBLE
                    // A fresh random UUID signature gives Glide a new cache key on each load, so
                    // the same captcha URL fetches a new image instead of a cached one.
                    Glide.with(ivCaptcha).load(HttpUrls.getCaptchaUrl(s.toString()))
                        .placeholder(R.color.gray)
                        .signature(ObjectKey(UUID.randomUUID().toString())).into(ivCaptcha)
                } else {
                    ivCaptcha.visibility = View.GONE
                }
            }
        })
    }

    /**
     * 发送手机验证码
     */
    private fun sendSMSCode(phone: String, imgCode: String) {
        // The checks run in this order: blank phone, then exact mobile format, then blank captcha.
        // The first failure shows a toast and returns before progress is shown or the button is
        // disabled.
        if (StringUtils.isTrimEmpty(phone)) {
            ToastUtil.showShort(baseContext, "手机号码不能为空")
            return
        } else if (!RegexUtils.isMobileExact(phone)) {
            ToastUtil.showShort(baseContext, "请输入正确的手机号")
            return
        }
        if (StringUtils.isTrimEmpty(imgCode)) {
            ToastUtil.showShort(baseContext, "请输入正确的数字验证码")
            return
        }
        showProgress("请稍等...")
        // Disabled so repeated taps cannot send again while the request is in flight. Every failure
        // path turns it back on, and on success the countdown controls
        // it.
        sendMessage.isEnabled = false

        val publicKeyStr = RSAUtils.keyStrToPublicKey(InfoBiz.zwData)
        val s = DeviceIdUtil.getDeviceId(this).toByteArray()
        val string = RSAUtils.encryptDataByPublicKey(s, publicKeyStr)
        // The device id and printToken are each encrypted with the same key built from
        // InfoBiz.zwData, and both go to the view model along with the phone and captcha.
        val publicKeyprintToken = RSAUtils.encryptDataByPublicKey(printToken.toByteArray(), publicKeyStr)
        viewModel?.sendSMSCode(phone, imgCode,string,publicKeyprintToken) {
            // The progress dialog is closed first on every path through the callback.
            dismissProgress()
            if (it.isSuccess) {
                if (it.data == null) {
                    sendMessage.isEnabled = true
                    ToastUtil.showShort(baseContext, "发送失败，请重试！")
                    // Clicking the captcha view runs onClick's reload branch, so the user gets a
                    // new image to retry with.
                    ivCaptcha.performClick();
                } else {
                    it.data?.let { it1 ->
                        val returnCode = it1.get("returnCode").asInt
                        // returnData is used only when it is a JSON object; otherwise result falls
                        // back to false and msg to an empty string.
                        val returnData = it1.get("returnData")?.takeIf { it.isJsonObject }?.asJsonObject
                        val result = returnData?.get("result")?.asBoolean ?: false
                        val msg = returnData?.get("msg")?.asString ?: ""
                        // Only returnCode 1 together with result true counts as sent. For example,
                        // code 1 with result false and msg "x" shows "x", while code 0 shows the
                        // generic failure text whatever msg holds.
                        if (returnCode == 1 && result) {
                            ToastUtil.showShort(
                                baseContext,
                                if (TextUtils.isEmpty(msg)) "短信发送成功" else msg
                            )
                            // On success the button stays disabled and the countdown takes over.
                            downTimerUtils.start()
                        } else {
                            sendMessage.isEnabled = true
                            ToastUtil.showShort(
                                baseContext,
                                if (returnCode == 1 && !result) {
                                    if (TextUtils.isEmpty(msg)) "短信发送失败，请重试！" else msg
                                } else {
                                    "短信发送失败，请重试！"
                                }
                            )
                            ivCaptcha.performClick();
                        }
                    }
                }
            } else {
                // A request that fails as a whole re-enables the button but does not reload the
                // captcha.
                sendMessage.isEnabled = true
                ToastUtil.showShort(baseContext, "发送失败，请重试！")
            }

        }
    }

    /**
     * Reads every field whatever the type, then checks only those the current type needs, in
     * screen order; the first empty or invalid field shows a toast and stops.
     */
    private fun forgetPwdNext() {
        val userNameByPhone = user_username.text.toString().trim()
        // The predicate trims every character up to a space, so control characters are dropped
        // along with whitespace.
        val verifyCode = user_verifyCode.text.toString().trim { it <= ' ' } // 验证短信验证码
        //机构类型
        val organName = organizationName.text.toString().trim() //机构名称
        val responsible = responsible_person_name.text.toString().trim() //经办人姓名
        //个人类型
        val userName = user_name.text.toString().trim() //用户名
        val organ = organization_name.text.toString().trim() //组织名
        when (type) {
            "1" -> {
                if (TextUtils.isEmpty(userNameByPhone)) {
                    ToastUtil.showShort(baseContext, "手机号不能为空")
                    return
                }
                if (!RegexUtils.isMobileExact(userNameByPhone)) {
                    ToastUtil.showShort(baseContext, "请输入正确的手机号")
                    return
                }
                if (TextUtils.isEmpty(verifyCode)) {
                    ToastUtil.showShort(baseContext, "验证码不能为空")
                    return
                }
                // The captcha is only checked for being non-empty here; its value is not sent by
                // this method.
                val captcha = captcha.text.toString()
                if (TextUtils.isEmpty(captcha)) {
                    ToastUtil.showShort(baseContext, "请输入正确的数字验证码")
                    return
                }


                showProgress("提交中...")
                // The SMS code is encrypted with a key built from InfoBiz.yzmData, and the bytes
                // of the resulting string are Base64-encoded with NO_WRAP, so no line breaks are
                // added.
                val key = RSAUtils.keyStrToPublicKey(InfoBiz.yzmData)
                val s = RSAUtils.encryptDataByPublicKey(verifyCode.toByteArray(), key)
                val base64encode = Base64.encodeToString(s.toByteArray(), Base64.NO_WRAP)
                viewModel?.checkVerifyCode(userNameByPhone, base64encode
                ) {
                    dismissProgress()
                    if (it.isSuccess) {
                        try {
                            it.data?.let { it1 ->
                                val returnCode = it1["returnCode"].asInt
                                // Only a returnCode of 40006 moves on to the next screen, passing
                                // empty strings for the two institution fields.
                                if (returnCode == 40006) {
                                    ForgetPwdNextActivity.startForgetPwdNext(
                                        this@ForgetPwdActivity, userNameByPhone,
                                        "", "", verifyCode, type
                                    )
                                    finish()
                                } else {
                                    // Any other code keeps the user on this screen and shows the
                                    // server's returnMsg in a failure dialog.
                                    PromptDialog(this@ForgetPwdActivity).showCustom(R.mipmap.icon_fail,
                                        it1.get("returnMsg").asString
                                    )
                                }
                            }
                        } catch (ex: Exception) {
                            ToastUtil.showShort(baseContext, "验证发送错误！")
                            ex.printStackTrace()
                        }
                    } else {
                        // A failed request shows the message from the result itself.
                        ToastUtil.showShort(baseContext, it.msg)
                    }

                }
            }
            "2" -> {
                if (TextUtils.isEmpty(organName)) {
                    ToastUtil.showShort(baseContext, "机构名称不能为空")
                    return
                }
                if (TextUtils.isEmpty(responsible)) {
                    ToastUtil.showShort(baseContext, "经办人姓名不能为空")
                    return
                }
                if (TextUtils.isEmpty(userNameByPhone)) {
                    ToastUtil.showShort(baseContext, "手机号不能为空")
                    return
                }
                if (!RegexUtils.isMobileExact(userNameByPhone)) {
                    ToastUtil.showShort(baseContext, "请输入正确的手机号")
                    return
                }
                if (TextUtils.isEmpty(verifyCode)) {
                    ToastUtil.showShort(baseContext, "验证码不能为空")
                    return
                }
                val captcha = captcha.text.toString()
                if (TextUtils.isEmpty(captcha)) {
                    ToastUtil.showShort(baseContext, "请输入正确的数字验证码")
                    return
                }
                // Type 2 goes to the next screen with no server check here, passing the
                // institution name and responsible person as the third and fourth arguments.
                ForgetPwdNextActivity.startForgetPwdNext(this, userNameByPhone,
                    organName, responsible, verifyCode, type)
                finish()
            }
            "3" -> {
                if (TextUtils.isEmpty(userName)) {
                    ToastUtil.showShort(baseContext, "用户名不能为空")
                    return
                }
                if (TextUtils.isEmpty(organ)) {
                    ToastUtil.showShort(baseContext, "组织名不能为空")
                    return
                }
                if (TextUtils.isEmpty(userNameByPhone)) {
                    ToastUtil.showShort(baseContext, "手机号不能为空")
                    return
                }
                if (!RegexUtils.isMobileExact(userNameByPhone)) {
                    ToastUtil.showShort(baseContext, "请输入正确的手机号")
                    return
                }
                if (TextUtils.isEmpty(verifyCode)) {
                    ToastUtil.showShort(baseContext, "验证码不能为空")
                    return
                }
                val captcha = captcha.text.toString()
                if (TextUtils.isEmpty(captcha)) {
                    ToastUtil.showShort(baseContext, "请输入正确的数字验证码")
                    return
                }
                // Type 3 uses the same argument slots for the organization name and the user name,
                // in that order.
                ForgetPwdNextActivity.startForgetPwdNext(this, userNameByPhone,
                    organ, userName, verifyCode, type)
                finish()
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivCaptcha -> {
                // 更换图像验证码
                if (RegexUtils.isMobileSimple(user_username.text.toString())) {
                    ivCaptcha.visibility = View.VISIBLE
                    Glide.with(ivCaptcha).load(HttpUrls.getCaptchaUrl(user_username.text.toString()))
                        .placeholder(R.color.gray)
                        .signature(ObjectKey(UUID.randomUUID().toString())).into(ivCaptcha)
                } else {
                    Toast.makeText(this, "您输入的手机号不正确", Toast.LENGTH_SHORT).show()
                }
            }
            R.id.sendMessage -> {
                // 发送短信验证码
                sendSMSCode(
                    user_username.text.toString(),
                    captcha.text.toString()
                )
            }
            R.id.btn_forget_next -> {
                // 下一步
                forgetPwdNext()
            }
        }
    }
}
