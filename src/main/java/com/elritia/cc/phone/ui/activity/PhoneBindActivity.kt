/*
 * Binds a mobile number to a user account in three network steps driven from one screen. When the
 * screen loads, the device ID is RSA-encrypted and sent through the view model to fetch a print
 * token, which is kept in printToken. The sendMessage button validates the number and the captcha
 * text, then requests an SMS code with the encrypted device ID and encrypted token. The
 * btn_add_mobile button encrypts the typed SMS code and checks it, and only a returnCode of 40006
 * goes on to modifyMobile, whose returnCode of 1 updates InfoBiz.user and closes the screen. The
 * token is read only by the SMS request, so until loadData's callback runs that request encrypts
 * printToken's initial value.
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
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.welberel.library_base.InfoBiz
import com.elritia.cc.phone.R
import com.elritia.cc.phone.base.BaseStatisticLazyActivity
import com.elritia.cc.phone.network.HttpUrls
import com.elritia.cc.phone.ui.widget.CountDownTimerUtils
import com.elritia.cc.phone.util.DeviceIdUtil
import com.elritia.cc.phone.util.RSAUtils
import com.elritia.cc.phone.viewmodel.PhoneBindVM
import kotlinx.android.synthetic.main.activity_phone_add.*
import me.leefeng.promptlibrary.PromptDialog
import java.util.UUID

class PhoneBindActivity : BaseStatisticLazyActivity<PhoneBindVM>(), View.OnClickListener {

    /**
     * Created in initView and started from sendSMSCode's success callback, so initView must have
     * run before any SMS request returns.
     */
    private lateinit var downTimerUtils: CountDownTimerUtils;
    /**
     * Filled from intent extras in initView, with a missing extra becoming "", and handed on to
     * updateUserInfo.
     */
    private var userId : String = ""//用户ID
    private var userName : String = ""//用户名
    private var userIconUrl : String = ""//用户头像地址
    /**
     * Set only by a successful loadData callback to returnData.toString(); a null returnData or
     * data gives the string "null" through Kotlin's nullable toString.
     */
    private var printToken : String = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_phone_add
    }
    /**
     * Reads the extras, attaches the phone field watcher and routes all three buttons through
     * debounced clicks to onClick.
     */
    override fun initView(intent: Intent, savedInstanceState: Bundle?) {
        setPageName("BondPhonePage")
        setPageTitle("绑定手机")
        userId = intent.getStringExtra("userId") ?: ""
        userName = intent.getStringExtra("userName") ?: ""
        userIconUrl = intent.getStringExtra("userIconUrl") ?: ""

        initUserNameET()

        // Debouncing drops repeat taps inside the debounce window, so a quick double tap cannot
        // send two SMS or bind requests.
        ClickUtils.applySingleDebouncing(ivCaptcha, this)
        ClickUtils.applySingleDebouncing(btn_add_mobile, this)
        ClickUtils.applySingleDebouncing(sendMessage, this)

        // Counts down 60000 ms in 1000 ms steps, giving 60 ticks on the sendMessage view.
        downTimerUtils = CountDownTimerUtils(sendMessage, 60000, 1000)
    }

    override fun loadData() {
        // The device ID bytes are encrypted with the public key parsed from InfoBiz.zwData, the
        // same key sendSMSCode uses.
        val key = RSAUtils.keyStrToPublicKey(InfoBiz.zwData)
        val deviceId = DeviceIdUtil.getDeviceId(this)
        val encryDeviceId = RSAUtils.encryptDataByPublicKey(deviceId.toByteArray(), key)

        // On a failed response printToken is left unchanged.
        viewModel?.sendprintToken(encryDeviceId) {
            if (it.isSuccess) {
                val `object` = it.data
                printToken = `object`?.returnData.toString()
            }
        }
    }

    private fun initUserNameET() {
        user_username.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Runs after every edit: a number passing the simple mobile check shows and loads
                // the captcha, any other text hides it.
                if (RegexUtils.isMobileSimple(s)) {
                    // The random UUID signature gives each request a new cache key, so Glide
                    // fetches a fresh captcha image instead of reusing a cached one.
                    ivCaptcha.visibility = View.VISIBLE
                    //加载验证码
                    Glide.with(ivCaptcha)
                        .load(HttpUrls.getCaptchaUrl(s.toString()))
                        .placeholder(R.color.gray)
                        .signature(
                            ObjectKey(
                                UUID.randomUUID().toString()
                            )
                        )
                        .into(ivCaptcha)
                } else {
                    ivCaptcha.visibility = View.GONE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    /**
     * Each guard shows a toast and returns before any request. Once the request starts,
     * sendMessage stays disabled unless the callback reports failure, and a success leaves it to
     * the countdown.
     */
    private fun sendSMSCode(phone: String, imgCode: String) {
        if (StringUtils.isTrimEmpty(phone)) {
            ToastUtils.showShort("手机号码不能为空")
            return
        }

        // The exact check is stricter than the simple check that decides whether the captcha
        // shows, so a number can display a captcha and still be rejected here.
        if (!RegexUtils.isMobileExact(phone)) {
            ToastUtils.showShort("请输入正确的手机号")
            return
        }

        if (StringUtils.isTrimEmpty(imgCode)) {
            ToastUtils.showShort("请输入正确的数字验证码")
            return
        }

        showProgress("请稍等...")
        // Disabled before the request so that it cannot be sent again while the request is in
        // flight.
        sendMessage.isEnabled = false
        val key = RSAUtils.keyStrToPublicKey(InfoBiz.zwData)
        val jmimei = DeviceIdUtil.getDeviceId(this)
        val jmdid = RSAUtils.encryptDataByPublicKey(jmimei.toByteArray(), key)

        // The token is encrypted with the same zwData key as the device ID.
        val printTokenKEY: String =
            RSAUtils.encryptDataByPublicKey(printToken.toByteArray(), key)

        viewModel?.sendSMSCode(phone, imgCode, jmdid, printTokenKEY){
            dismissProgress()
            if (it.isSuccess) {
                // A successful response with no data counts as a failure and re-enables the
                // button.
                if (it.data == null) {
                    sendMessage.isEnabled = true
                    ToastUtils.showShort("发送失败，请重试！")
                } else {
                    val it = it.data
                    if (it != null) {
                        val returnCode = it.get("returnCode")?.asInt

                        //计算返回结果是否正确
                        val result = it.get("returnData")?.takeIf { it.isJsonObject }?.asJsonObject?.get("result")?.asBoolean ?: false
                        val msg = it.get("returnData")?.takeIf { it.isJsonObject }?.asJsonObject?.get("msg")?.asString ?: ""

                        if (returnCode == 1 && result) {
                            if (TextUtils.isEmpty(msg)) {
                                ToastUtils.showShort("短信发送成功")
                            } else {
                                ToastUtils.showShort(msg)
                            }
                            downTimerUtils.start()
                        } else {
                            sendMessage.isEnabled = true
                            // A server message is shown only for returnCode 1 with result false.
                            // Any other code, or an empty msg, falls back to the generic failure
                            // toast.
                            if (returnCode == 1 && !result && !TextUtils.isEmpty(msg)) {
                                ToastUtils.showShort(msg)
                            } else {
                                ToastUtils.showShort("短信发送失败，请重试！")
                            }
                        }
                    }
                }
            } else {
                sendMessage.isEnabled = true
                ToastUtils.showShort("发送失败，请重试！")
            }
        }
    }


    /**
     * 绑定手机号
     */
    private fun bindPhone() {
        // Both values are trimmed before the checks, unlike the untrimmed phone text that onClick
        // passes to sendSMSCode.
        val userPhone = user_username.text.toString().trim()
        val verifyCode = user_verifyCode.text.toString().trim()
        if (TextUtils.isEmpty(userPhone)) {
            ToastUtils.showShort("手机号不能为空")
            return
        }
        if (!RegexUtils.isMobileExact(userPhone)) {
            ToastUtils.showShort("请输入正确的手机号")
            return
        }
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtils.showShort("验证码不能为空")
            return
        }
        // Only checks that the captcha field is not empty; its text is not used later in this
        // method.
        if (TextUtils.isEmpty(captcha.text.toString())) {
            ToastUtils.showShort("请输入正确的数字验证码")
            return
        }

        showProgress("绑定中...")

        // The SMS code uses the key from InfoBiz.yzmData, not the zwData key used for the device
        // ID. The encrypted string's bytes are then Base64-encoded without line breaks.
        val key = RSAUtils.keyStrToPublicKey(InfoBiz.yzmData)
        val encryCode = RSAUtils.encryptDataByPublicKey(verifyCode.toByteArray(), key)
        val codeContent =
            Base64.encodeToString(encryCode.toByteArray(), Base64.NO_WRAP)

        viewModel?.checkVerifyCode(userPhone, codeContent){
            if (it.isSuccess) {
                if (it.data == null) {
                    dismissProgress()
                    ToastUtils.showShort(it.msg)
                } else {
                    val result = it.data
                    result?.let {
                        // Returning 40006 moves on to updateUserInfo while the progress dialog
                        // stays open; that method's callback closes it.
                        val returnCode = it["returnCode"].asInt
                        if (returnCode == 40006) {
                            updateUserInfo(userPhone, verifyCode, userId, userName, userIconUrl)
                        } else {
                            dismissProgress()
                            PromptDialog(this)
                                .showCustom(R.mipmap.icon_fail, it["returnMsg"].asString)
                        }
                    }
                }
            } else {
                dismissProgress()
                ToastUtils.showShort(it.msg)
            }
        }
    }

    private fun updateUserInfo(
        userPhone: String,
        verifyCode: String,
        userId: String,
        userName: String,
        userIconUrl: String
    ) {
        val jsonObject = HashMap<String, String>()
        jsonObject["userName"] = userName
        jsonObject["userIconUrl"] = userIconUrl
        jsonObject["userIcon"] = ""
        jsonObject["userBirth"] = ""
        jsonObject["userId"] = userId
        jsonObject["verifyCode"] = verifyCode
        jsonObject["userMobile"] = userPhone
        jsonObject["idCard"] = ""
        jsonObject["userSexDic"] = ""
        jsonObject["realName"] = userName
        // Only the phone number and the SMS code are passed to modifyMobile.
        viewModel?.modifyMobile(userPhone, verifyCode) {
            dismissProgress()
            if (it.isSuccess) {
                if (it.data == null) {
                    ToastUtils.showShort(it.msg)
                } else {
                    val result =
                        it.data
                    if (result != null) {
                        // On returnCode 1 the cached user's mobile is updated, which does nothing
                        // if InfoBiz.user is null, and the activity finishes. Any other code shows
                        // returnMsg in a failure dialog.
                        if (result["returnCode"]?.asInt == 1) {
                            PromptDialog(this)
                                .showCustom(R.mipmap.icon_success, "绑定成功")
                            InfoBiz.user?.userMobile = userPhone
                            finish()
                        } else {
                            PromptDialog(this)
                                .showCustom(R.mipmap.icon_fail, result["returnMsg"].asString)
                        }
                    }
                }
            } else {
                ToastUtils.showShort(it.msg)
            }
        }
    }

    /**
     * Dispatches the debounced clicks by view ID; a null view matches no branch and does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_add_mobile -> {
                bindPhone()
            }
            // Tapping the captcha reloads it with a new signature. Unlike the text watcher, an
            // invalid number here shows a toast instead of hiding the image.
            R.id.ivCaptcha -> {
                if (RegexUtils.isMobileSimple(user_username.text.toString())
                ) {
                    ivCaptcha.visibility = View.VISIBLE
                    //加载验证码
                    Glide.with(
                        ivCaptcha
                    )
                        .load(
                            HttpUrls.getCaptchaUrl(
                                user_username.text.toString())
                        )
                        .placeholder(R.color.gray)
                        .signature(ObjectKey(UUID.randomUUID().toString()))
                        .into(ivCaptcha)
                } else {
                    Toast.makeText(this, "您输入的手机号不正确", Toast.LENGTH_SHORT).show()
                }
            }
            R.id.sendMessage -> {
                // Passes the raw field text, so leading or trailing spaces fail the exact mobile
                // check in sendSMSCode.
                sendSMSCode(user_username.text.toString(), captcha.text.toString())
            }
        }
    }
}
