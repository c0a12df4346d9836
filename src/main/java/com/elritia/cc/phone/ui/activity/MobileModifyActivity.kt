/*
 * Lets the user change their bound phone number. initView sets up debounced clicks, a 60-second
 * resend countdown and a phone watcher that loads an image captcha. loadData decides whether the
 * captcha row is shown and fetches printToken, which sendSMSCode later encrypts with the device
 * id. Submitting first checks the SMS code, then calls modifyMobile; a 40003 reply opens a dialog
 * that can retry through modifyCfMobile. Each success path saves the cached user, stores today's
 * date under "long_time", may open AddressAmendActivity, posts "modify_mobile_phone" on
 * "user_event" and finishes.
 */
package com.elritia.cc.phone.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Base64
import android.util.Log
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.google.gson.JsonObject
import com.welberel.library_base.InfoBiz
import com.welberel.library_base.util.setGone
import com.welberel.library_base.util.setVisible
import com.elritia.cc.phone.R
import com.elritia.cc.phone.base.BaseStatisticLazyActivity
import com.elritia.cc.phone.network.HttpUrls
import com.elritia.cc.phone.ui.widget.AmendInfoDialog
import com.elritia.cc.phone.ui.widget.CountDownTimerUtils
import com.elritia.cc.phone.util.DeviceIdUtil
import com.elritia.cc.phone.util.RSAUtils
import com.elritia.cc.phone.util.ToastUtil
import com.elritia.cc.phone.viewmodel.MobileModifyVM
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.android.synthetic.main.activity_mobile_modify.*
import java.security.PublicKey
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID
import me.leefeng.promptlibrary.PromptDialog

/**
 * All three clickable views are routed to the single onClick below through ClickUtils debouncing,
 * so taps are dispatched by view id rather than by separate listeners.
 */
class MobileModifyActivity : BaseStatisticLazyActivity<MobileModifyVM>(), View.OnClickListener {

    override fun getLayoutId() = R.layout.activity_mobile_modify
    /**
     * Created in initView and started only after a confirmed SMS send, so initView must run before
     * sendSMSCode can reach its success path.
     */
    private lateinit var downTimerUtils: CountDownTimerUtils
    /**
     * Stays empty until sendprintToken succeeds; if the user sends an SMS before that, the empty
     * string's bytes are what gets encrypted and sent.
     */
    private var printToken = ""
    /**
     * One dialog instance is kept for the activity; its two listeners are set again each time a
     * 40003 reply arrives, so the latest registration is the one that runs.
     */
    var mWanShanDialog: AmendInfoDialog = AmendInfoDialog()
    override fun initView(intent: Intent, savedInstanceState: Bundle?) {
        setPageName("ChangePhonePage")
        setPageTitle("修改手机号码")
        initPhoneInput()

        // Single debouncing drops rapid repeat taps, which keeps a double tap from firing two SMS
        // requests before the button is disabled.
        ClickUtils.applySingleDebouncing(bt_sendMessage, this)
        ClickUtils.applySingleDebouncing(ivCaptcha, this)
        ClickUtils.applySingleDebouncing(change_result, this)

        // Total of 60000 ms with a 1000 ms interval, so the button counts down through 60
        // one-second ticks.
        downTimerUtils = CountDownTimerUtils(bt_sendMessage, 60000, 1000)

        // The user-info refresh runs only when InfoBiz.bqdz is 1, the same flag that later decides
        // whether AddressAmendActivity may be opened.
        if (InfoBiz.bqdz == 1) {
           loadUserInfo()
        }
    }


    /**
     * Refreshes the cached user's address from the server. A failed request closes the screen,
     * while a successful one with null data only shows the message. Any exception while reading
     * returnData is caught and printed, leaving the cached user unchanged.
     */
    private fun loadUserInfo() {
        showProgress("加载中...")
        viewModel?.getUserInfo {
            dismissProgress()
            if (it.isSuccess) {
                val data = it.data
                if (data != null) {
                    try {
                        // The address is copied only when non-empty, so a blank server address
                        // never overwrites the locally saved one.
                        if (data.toString().isNotEmpty() && !TextUtils.isEmpty(data.returnData.address)) {
                            InfoBiz.user?.let { user ->
                                user.address = data.returnData.address
                                InfoBiz.saveUser(user)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else ToastUtil.showShort(baseContext, it.msg)

            } else {
                ToastUtil.showShort(baseContext, it.msg)
                finish()
            }
        }
    }

    override fun loadData() {

        viewModel?.apply {

            // The device id identifies this device to the login-log count, which drives whether
            // the captcha row is shown.
            val getDeviceId = DeviceIdUtil.getDeviceId(baseContext)
            getLoginLogCount(getDeviceId, "DIC_PAGE_TYPE_5") {
                if (it.isSuccess) {
                    val get: JsonObject? = it.data
                    if (get != null) {
                        // Worked case: a count of 4 shows the row and clears the field for the
                        // user to fill; a count of 3 or less hides it and fills "bzjy", so the
                        // non-empty captcha checks in sendSMSCode and modifyMobile pass without
                        // user input.
                        if (get.get("returnData").asInt > 3) {
                            ll_vcode.setVisible()
                            captcha.setText("")
                        } else {
                            ll_vcode.setGone()
                            captcha.setText("bzjy")
                        }
                    }

                }
            }
        }

        val keyStr = InfoBiz.zwData
        // The public key comes from InfoBiz.zwData; sendSMSCode uses the same key for its two
        // encrypted values.
        val publicKey: PublicKey = RSAUtils.keyStrToPublicKey(keyStr)
        val deviceId = DeviceIdUtil.getDeviceId(this)
        val encrypt = RSAUtils.encryptDataByPublicKey(deviceId.toByteArray(), publicKey)
        viewModel?.sendprintToken(encrypt) {
            if (it.isSuccess) {
                // The token is stored through toString, so a null returnData or null data is kept
                // as the text "null" rather than left empty.
                printToken = it.data?.returnData.toString()
            }
        }
    }

    /**
     * 根据手机号码显示验证码
     */
    private fun initPhoneInput() {
        // Only afterTextChanged does work; the other two callbacks are required by TextWatcher and
        // are left empty.
        input_phone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                // Each edit re-checks the number; once it passes the simple mobile check, a
                // captcha image for that number is loaded, otherwise the image is hidden.
                if (RegexUtils.isMobileSimple(p0)) {
                    ivCaptcha.visibility = View.VISIBLE
                    Glide.with(ivCaptcha)
                            .load(HttpUrls.getCaptchaUrl("$p0"))
                            .placeholder(R.color.gray)
                            .signature(ObjectKey(UUID.randomUUID().toString()))
                            .into(ivCaptcha)
                } else {
                    ivCaptcha.visibility = View.GONE
                }
            }
        })
    }

    /**
     * 发送验证码
     */
    private fun sendSMSCode(phone: String, imgCode: String) {
        // Checks run in order: blank phone, exact mobile format, then blank captcha, and the first
        // failure returns before any request or button change.
        if (StringUtils.isTrimEmpty(phone)) {
            ToastUtil.showShort(baseContext, "手机号码不能为空")
            return
        }
        if (!RegexUtils.isMobileExact(phone)) {
            ToastUtil.showShort(baseContext, "请输入正确的手机号")
            return
        }
        LogUtils.i("imgCode：$imgCode")
        if (StringUtils.isTrimEmpty(imgCode)) {
            ToastUtil.showShort(baseContext, "请输入正确的数字验证码")
            return
        }
        showProgress("请稍等...")
        // The button stays disabled while the request runs. It is re-enabled on every failure
        // path. After a confirmed send it stays disabled and the countdown
        // starts.
        bt_sendMessage.isEnabled = false

        val key = InfoBiz.zwData
        val publicKey: PublicKey = RSAUtils.keyStrToPublicKey(key)
        val deviceId = DeviceIdUtil.getDeviceId(this)
        // Two values are encrypted with the zwData key: the device id as privTid and the stored
        // printToken, and both go with the phone and captcha.
        val privTid = RSAUtils.encryptDataByPublicKey(deviceId.toByteArray(), publicKey)

        val encrypt = RSAUtils.encryptDataByPublicKey(printToken.toByteArray(), publicKey)
        viewModel?.sendSMSCode(phone, imgCode, privTid, encrypt) {
            dismissProgress()
            if (it.isSuccess) {
                // A successful call with no body is treated as a failure: the button is re-enabled
                // and the captcha image is reloaded for another try.
                if (it.data == null) {
                    bt_sendMessage.isEnabled = true
                    ToastUtil.showShort(baseContext, "发送失败，请重试！")
                    ivCaptcha.performClick()
                    return@sendSMSCode
                }
                val get: JsonObject? = it.data
                // returnCode, result and msg are read defensively: result defaults to false and
                // msg to empty unless returnData is a JSON object holding those fields.
                val returnCode = get?.get("returnCode")?.asInt
                val returnData = get?.get("returnData")
                val asJsonObject = returnData?.takeIf { it.isJsonObject }?.asJsonObject
                var result = false
                if (returnData != null && asJsonObject != null && asJsonObject.get("result") != null) {
                    result = returnData.asJsonObject.get("result").asBoolean
                }
                val returnMsg = get?.get("returnData")
                val asJsonObject1 = returnMsg?.takeIf { it.isJsonObject }?.asJsonObject
                var msg = ""
                if (returnMsg != null && asJsonObject1 != null && asJsonObject1.get("msg") != null) {
                    msg = returnMsg.asJsonObject.get("msg").asString
                }
                // Success needs returnCode 1 and result true. Example: returnCode 1 with result
                // false re-enables the button, reloads the captcha and returns without starting
                // the countdown.
                if (returnCode == null || returnCode != 1 || !result) {
                    bt_sendMessage.isEnabled = true
                    ToastUtil.showShort(baseContext, if (returnCode == null || returnCode != 1 || result || TextUtils.isEmpty(msg)) "短信发送失败，请重试！" else msg)
                    ivCaptcha.performClick()
                    return@sendSMSCode
                }
                // The server's msg is shown when present, otherwise the fixed success text, and
                // then the countdown takes over the button.
                ToastUtil.showShort(baseContext, if (TextUtils.isEmpty(msg)) "短信发送成功" else msg)
                downTimerUtils.start()
            } else {
                // A failed request re-enables the button but, unlike the other failure paths, does
                // not reload the captcha.
                bt_sendMessage.isEnabled = true
                ToastUtil.showShort(baseContext, "发送失败，请重试！")
            }
        }
    }

    /**
     * 修改手机号
     */
    private fun modifyMobile() {
        // Validation order: empty phone, empty SMS code, exact mobile format, then empty captcha;
        // each failure returns before the progress dialog is shown.
        val phone = input_phone.text.toString().trim()
        val code = input_code.text.toString().trim()
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showShort(baseContext, "手机号不能为空")
            return
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showShort(baseContext, "验证码不能为空")
            return
        }
        if (!RegexUtils.isMobileExact(phone)) {
            ToastUtil.showShort(baseContext, "请输入正确的手机号")
            return
        }
        // The captcha may hold the "bzjy" filler set when the row is hidden, so this check only
        // blocks a visible row left empty.
        if (TextUtils.isEmpty(captcha.text.toString())) {
            ToastUtil.showShort(baseContext, "请输入正确的数字验证码")
            return
        }
        showProgress("提交中...")

        // The SMS code is encrypted with the yzmData key, not the zwData key, and the resulting
        // string's bytes are Base64-encoded without line wraps before checkVerifyCode.
        val key = InfoBiz.yzmData
        val publicKey: PublicKey = RSAUtils.keyStrToPublicKey(key)
        val cmpcode1 = RSAUtils.encryptDataByPublicKey(code.toByteArray(), publicKey)
        val encoder = Base64.encodeToString(cmpcode1.toByteArray(), Base64.NO_WRAP)

        // Two steps: modifyMobile is requested only when checkVerifyCode answers with returnCode
        // 40006. Any other code dismisses progress and shows the server's returnMsg.
        viewModel?.checkVerifyCode(phone, encoder) {
            if (it.isSuccess) {
                try {
                    val get: JsonObject? = it.data
                    if (get != null) {
                        if (get.get("returnCode") != null && get.get("returnCode").asInt == 40006) {
                            viewModel?.modifyMobile(phone, code) {
                                // Progress stays up across both requests and is dismissed only
                                // when the second one answers.
                                dismissProgress()
                                if (it.isSuccess) {
                                    if (it.data == null) {
                                        ToastUtil.showShort(baseContext, "数据返回异常！")
                                        return@modifyMobile
                                    }

                                    val get: JsonObject? = it.data
                                    if (get != null) {
                                        // returnCode 1 means saved: the new number goes into the
                                        // cached user before the date stamp, event and finish.
                                        if (get.get("returnCode") != null && get.get("returnCode").asInt == 1) {
                                            ToastUtil.showShort(baseContext, "保存成功")
                                            Log.e("MobileModifyActivity", "保存成功")
                                            InfoBiz.user?.let { user ->
                                                user.userMobile = phone
                                                InfoBiz.saveUser(user)
                                            }
                                            Log.e("MobileModifyActivity", "${InfoBiz.user?.address}0000000")

                                            // Today's date is written as year-month-day under the
                                            // "long_time" key in default SharedPreferences.
                                            val format = SimpleDateFormat("yyyy-MM-dd")
                                            val long_time = format.format(Date(System.currentTimeMillis()))
                                            SPUtils.getInstance().put("long_time", long_time)
                                            Log.e("MobileModifyActivity", InfoBiz.userAddress+"111111111")
                                            // AddressAmendActivity opens only when bqdz is 1 and
                                            // the cached address is empty; it starts before this
                                            // screen finishes.
                                            if (InfoBiz.bqdz == 1) {
                                                if (TextUtils.isEmpty(InfoBiz.userAddress)) {
                                                    Log.e("MobileModifyActivity1", "${InfoBiz.userAddress}2222222")
                                                    ActivityUtils.startActivity(AddressAmendActivity::class.java)
                                                }
                                            }
                                            // The event is posted before finish so listeners on
                                            // "user_event" learn of the new number while this
                                            // screen is closing.
                                            LiveEventBus.get<Any>("user_event").post("modify_mobile_phone")
                                            finish()
                                        } else if (get.get("returnCode") != null && get.get("returnCode").asInt == 40003) {
                                            mWanShanDialog.showDialog(supportFragmentManager)
                                            mWanShanDialog.onCommentSendChangeListener {//切换手机号登录
                                                // This choice clears the phone, SMS code and captcha
                                                // fields so the user can start over, then closes the
                                                // dialog.
                                                input_phone.text.apply { clear() }
                                                input_code.text.apply { clear() }
                                                captcha.text?.apply { clear() }
                                                mWanShanDialog.dismiss()
                                            }
                                            mWanShanDialog.onCommentSendOkListener {
                                                // The confirm choice retries with modifyCfMobile
                                                // using the same phone and plain code; on returnCode
                                                // 1 it repeats the success steps above, otherwise it
                                                // shows returnMsg.
                                                viewModel?.modifyCfMobile(phone, code) {
                                                    if (it.isSuccess) {
                                                        if (it.data == null) {
                                                            ToastUtil.showShort(baseContext, "数据返回异常！")
                                                            return@modifyCfMobile
                                                        }

                                                        val get: JsonObject? = it.data
                                                        if (get != null) {
                                                            if (get.get("returnCode") != null && get.get("returnCode").asInt == 1) {
                                                                ToastUtil.showShort(baseContext, "保存成功")
                                                                Log.e("MobileModifyActivity", "保存成功")
                                                                InfoBiz.user?.let { user ->
                                                                    user.userMobile = phone
                                                                    InfoBiz.saveUser(user)
                                                                }
                                                                Log.e("MobileModifyActivity", "${InfoBiz.user?.address}0000000")
                                                                val format = SimpleDateFormat("yyyy-MM-dd")
                                                                val long_time = format.format(Date(System.currentTimeMillis()))
                                                                SPUtils.getInstance().put("long_time", long_time)
                                                                Log.e("MobileModifyActivity", InfoBiz.userAddress+"111111111")
                                                                if (InfoBiz.bqdz == 1) {
                                                                    if (TextUtils.isEmpty(InfoBiz.userAddress)) {
                                                                        Log.e("MobileModifyActivity1", InfoBiz.userAddress+"2222222")
                                                                        ActivityUtils.startActivity(AddressAmendActivity::class.java)
                                                                    }

                                                                }
                                                                LiveEventBus.get<Any>("user_event").post("modify_mobile_phone")

                                                                finish()
                                                            } else {
                                                                PromptDialog(this).showCustom(R.mipmap.icon_fail, get.get("returnMsg").asString)
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        } else {
                                            // Any other returnCode logs the attempt for this
                                            // device and phone, and the returned count decides the
                                            // captcha row by the same rule as loadData.
                                            viewModel!!.apiPostSaveUserLoginLog(DeviceIdUtil.getDeviceId(baseContext), input_phone.text.toString().trim(), "DIC_PAGE_TYPE_5") {
                                                if (it.isSuccess) {
                                                    val get: JsonObject? = it.data
                                                    if (get != null) {
                                                        if (get.get("returnData").asInt > 3) {
                                                            ll_vcode.setVisible()
                                                            captcha.setText("")
                                                        } else {
                                                            ll_vcode.setGone()
                                                            captcha.setText("bzjy")
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    ToastUtil.showShort(baseContext, it.msg)
                                }
                            }
                        } else {
                            dismissProgress()
                            PromptDialog(this).showCustom(R.mipmap.icon_fail, get.get("returnMsg").asString)
                        }
                    }
                } catch (e: Exception) {
                    // Exceptions thrown while reading the checkVerifyCode reply, such as a missing
                    // or non-numeric field, end here with progress dismissed and a generic
                    // message.
                    dismissProgress()
                    ToastUtil.showShort(baseContext, "验证码发送错误！")
                    e.printStackTrace()
                }

            } else {
                // A failed checkVerifyCode request shows the request's own message.
                ToastUtil.showShort(baseContext, it.msg)
                dismissProgress()
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {

            //点击发送验证码
            R.id.bt_sendMessage -> {
                // The raw, untrimmed text is passed; sendSMSCode's checks decide whether it is
                // usable.
                val phone = input_phone.text.toString()
                val imgCode = captcha.text.toString()
                sendSMSCode(phone, imgCode)
            }

            //点击刷新图片验证码
            R.id.ivCaptcha -> {
                // Tapping the image reloads it for the current number, with the same random
                // signature as the watcher, but only when the number passes the simple check.
                if (RegexUtils.isMobileSimple(input_phone.text.toString())) {
                    ivCaptcha.visibility = View.VISIBLE
                    Glide.with(ivCaptcha)
                            .load(HttpUrls.getCaptchaUrl(input_phone.text.toString()))
                            .placeholder(R.color.gray)
                            .signature(ObjectKey(UUID.randomUUID().toString()))
                            .into(ivCaptcha)
                } else {
                    ToastUtil.showShort(baseContext, "您输入的手机号不正确")
                }
            }

            //点击修改手机号
            R.id.change_result -> modifyMobile()
        }
    }

}
