/*
 * Drives a registration screen for three account kinds chosen by a radio group: a phone user (type
 * 1) and two organisation kinds (types 2 and 3). initView wires the widgets. loadData fetches a
 * failure count that decides whether the image-captcha row is shown, and also fetches printToken,
 * which sendSMSCode later encrypts with the device id. Clicks reach sendSMSCode, the captcha
 * reload or userRegister through onClick. Type 1 registers in one request, while types 2 and 3
 * first check the SMS code, then verifyUser checks the name and re-enters userRegister with type 4
 * or 5 to send the real request.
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
import com.welberel.library_base.util.setGone
import com.welberel.library_base.util.setVisible
import com.elritia.cc.phone.R
import com.elritia.cc.phone.base.BaseStatisticLazyActivity
import com.elritia.cc.phone.network.HttpUrls
import com.elritia.cc.phone.ui.widget.CountDownTimerUtils
import com.elritia.cc.phone.util.DeviceIdUtil
import com.elritia.cc.phone.util.RSAUtils
import com.elritia.cc.phone.util.RegexUtil
import com.elritia.cc.phone.viewmodel.RegisterViewModel
import kotlinx.android.synthetic.main.activity_register.*
import me.leefeng.promptlibrary.PromptDialog
import java.util.UUID

/**
 * Implements View.OnClickListener itself so initEventListener can register this activity as the
 * debounced listener for each clickable widget.
 */
class RegisterActivity : BaseStatisticLazyActivity<RegisterViewModel>(), View.OnClickListener {

    /**
     * Account kind picked in radioGroup, and initType only ever sets it to 1, 2 or 3. userRegister
     * may also receive 4 or 5 as its parameter, but those never land here; verifyUser reads this
     * field when its response arrives and adds 2 to it.
     */
    var type = 1
    /**
     * Sent as tradeUserLabel only in the type-4 request; radioGroup_deal switches it between "1"
     * and "2".
     */
    private var dealType = "1"
    /**
     * Assigned at the end of initView and started only after a successful SMS send.
     */
    private lateinit var downTimerUtils: CountDownTimerUtils
    /**
     * Filled by the sendprintToken response in loadData. sendSMSCode encrypts whatever it holds at
     * click time, so a send before that response arrives uses the initial value.
     */
    private var printToken: String = ""
    // The function-parameter form of AnyFunKt; Activity.setVisible(Boolean) would hide it here.
    private fun setVisible(view: View?) = com.welberel.library_base.util.setVisible(view)
    override fun getLayoutId() = R.layout.activity_register

    /**
     * Listeners are attached before downTimerUtils is assigned, which works because no click is
     * dispatched until initView has returned.
     */
    override fun initView(intent: Intent, savedInstanceState: Bundle?) {
        setPageName("registerPage")
        setPageTitle("注册")
        initType()
        initUserNameET()
        initEventListener()
        downTimerUtils = CountDownTimerUtils(sendMessage, 60000, 1000)
    }


    override fun loadData() {
        // Asks for the logged failure count for this device under page code DIC_PAGE_TYPE_3, the
        // code used for type 1, which is the default. At 3 or more the captcha row is shown and
        // emptied so the user must type a code. Below 3 it is hidden and filled with fixed text;
        // for example, returnData 2 hides it. That non-empty text keeps sendMessage enabled and
        // lets userRegister's captcha check pass.
        var deviceId: String = DeviceIdUtil.getDeviceId(baseContext)
        getViewModel()?.getLoginLogCount(deviceId, "DIC_PAGE_TYPE_3") {
            if (it.isSuccess) {
                val data = it.data ?: return@getLoginLogCount
                if (data.get("returnData").asInt >= 3) {
                    setVisible(ll_captcha)
                    captcha.setText("")
                } else {
                    setGone(ll_captcha)
                    captcha.setText("bzjy")
                }
            }
        }
        // The device id is RSA-encrypted with the key built from InfoBiz.zwData; sendSMSCode
        // re-encrypts it the same way for each send.
        val  key = RSAUtils.keyStrToPublicKey(InfoBiz.zwData)
        val encryptDeviceId = RSAUtils.encryptDataByPublicKey(DeviceIdUtil.getDeviceId(this).toByteArray(), key)
        getViewModel()?.sendprintToken(encryptDeviceId) {
            if (it.isSuccess) {
                // Built with toString on a nullable value, so a null returnData is stored as the
                // text "null" rather than leaving the field unchanged.
                printToken = it.data?.returnData.toString()
            }
        }
    }


    private fun initType() {
        // Each branch toggles the organisation rows and sets type and the password hint. Types 1
        // and 3 re-query the failure count with their own page code. Type 2 does not, so the
        // captcha row keeps whatever state the previous selection left.
        radioGroup.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rb_type_1 -> {
                    user_username.requestFocus()
                    ll_organization.visibility = View.GONE
                    line_02.visibility = View.GONE
                    ll_corporation.visibility = View.GONE
                    line_03.visibility = View.GONE
                    ll_child_type.visibility = View.GONE
                    type = 1
                    user_password.hint = "长度8-20位，包含大写、小写、数字、特殊字符至少3种"
                    var deviceId: String = DeviceIdUtil.getDeviceId(baseContext)
                    getViewModel()?.getLoginLogCount(deviceId, "DIC_PAGE_TYPE_3") {
                        if (it.isSuccess) {
                            val data = it.data ?: return@getLoginLogCount
                            if (data.get("returnData").asInt >= 3) {
                                setVisible(ll_captcha)
                                captcha.setText("")
                            } else {
                                setGone(ll_captcha)
                                captcha.setText("bzjy")
                            }
                        }
                    }

                }
                R.id.rb_type_2 -> {
                    organizationName.requestFocus()
                    ll_child_type.visibility = View.VISIBLE
                    ll_organization.visibility = View.VISIBLE
                    line_02.visibility = View.VISIBLE
                    ll_corporation.visibility = View.VISIBLE
                    line_03.visibility = View.VISIBLE
                    tv_organization_name.text = "组织名:"
                    corporationName.hint = "请输入单位/企业名称"
                    user_password.hint = "长度12-20位，包含大写、小写、数字、特殊字符共4种"
                    type = 2
                }
                R.id.rb_type_3 -> {
                    organizationName.requestFocus()
                    ll_child_type.visibility = View.GONE
                    ll_organization.visibility = View.VISIBLE
                    line_02.visibility = View.VISIBLE
                    ll_corporation.visibility = View.VISIBLE
                    line_03.visibility = View.VISIBLE
                    tv_organization_name.text = "机构名称:"
                    corporationName.hint = "请输入机构名称"
                    type = 3
                    user_password.hint = "长度12-20位，包含大写、小写、数字、特殊字符共4种"

                    var deviceId: String = DeviceIdUtil.getDeviceId(baseContext)
                    getViewModel()?.getLoginLogCount(deviceId, "DIC_PAGE_TYPE_4") {
                        if (it.isSuccess) {
                            val data = it.data ?: return@getLoginLogCount
                            if (data.get("returnData").asInt >= 3) {
                                setVisible(ll_captcha)
                                captcha.setText("")
                            } else {
                                setGone(ll_captcha)
                                captcha.setText("bzjy")
                            }
                        }
                    }
                }
            }
        }
        // Only affects the type-4 request built later in userRegister.
        radioGroup_deal.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_type_1_deal -> {
                    dealType = "1"
                }
                R.id.rb_type_2_deal -> {
                    dealType = "2"
                }
            }
        }
    }

    /**
     * Sets up two watchers. A phone number passing the loose mobile check triggers a captcha image
     * load. The captcha field's emptiness enables or disables sendMessage.
     */
    private fun initUserNameET() {

        user_username.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (RegexUtils.isMobileSimple(s)) {
                    ivCaptcha.visibility = View.VISIBLE
                    // A fresh random ObjectKey signature makes each load miss Glide's cache, so
                    // every edit that still matches fetches a new image from the server.
                    Glide.with(ivCaptcha)
                        .load(HttpUrls.getCaptchaUrl(s.toString()))
                        .placeholder(R.color.gray)
                        .signature(ObjectKey(UUID.randomUUID().toString()))
                        .into(ivCaptcha)
                } else {
                    ivCaptcha.visibility = View.GONE
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        // Starts disabled until the captcha watcher sees text. Filling captcha in code, as
        // loadData and initType do, also fires the watcher and enables the button.
        sendMessage.isEnabled = false
        sendMessage.setBackgroundResource(R.drawable.bg_identify_code_press)
        captcha.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s.toString().isNotEmpty()) {
                    sendMessage.isEnabled = true
                    sendMessage.setBackgroundResource(R.drawable.bg_identify_code_normal)
                } else {
                    sendMessage.isEnabled = false
                    sendMessage.setBackgroundResource(R.drawable.bg_identify_code_press)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
    }

    /**
     * Single-view debouncing drops repeat clicks within the debounce window, so a quick double tap
     * on btn_register or sendMessage starts one request.
     */
    private fun initEventListener() {
        ClickUtils.applySingleDebouncing(tv_register_agreement, this)
        ClickUtils.applySingleDebouncing(ivCaptcha, this)
        ClickUtils.applySingleDebouncing(sendMessage, this)
        ClickUtils.applySingleDebouncing(btn_register, this)
        ClickUtils.applySingleDebouncing(captcha, this)
    }

    /**
     * Rejects an empty phone, a phone that fails the exact mobile check, and an empty image code
     * before any network call. imgCode comes from the captcha field, so while the row is hidden
     * its fixed text passes this check.
     */
    private fun sendSMSCode(phone: String, imgCode: String) {
        if (StringUtils.isTrimEmpty(phone)) {
            ToastUtils.showShort("手机号码不能为空")
            return
        }
        if (!RegexUtils.isMobileExact(phone)) {
            ToastUtils.showShort("请输入正确的手机号")
            return
        }
        if (StringUtils.isTrimEmpty(imgCode)) {
            ToastUtils.showShort("请输入正确的数字验证码")
            return
        }
        // The device id and printToken are both encrypted with the zwData key, while the
        // registration fields in userRegister use the yzmData key.
        val key = RSAUtils.keyStrToPublicKey(InfoBiz.zwData)
        val encryptDeviceId = RSAUtils.encryptDataByPublicKey(DeviceIdUtil.getDeviceId(this).toByteArray(), key)
        var token = RSAUtils.encryptDataByPublicKey(printToken.toByteArray(), key)

        showProgress("请稍等...")
        // Disabled for the duration of the request. The failure branches below re-enable it, while
        // success leaves it disabled here and starts downTimerUtils.
        sendMessage.isEnabled = false
        getViewModel()?.sendSMSCode(phone, imgCode, encryptDeviceId, token) {
            dismissProgress()
            if (it.isSuccess) {
                if (it.data == null) {
                    sendMessage.isEnabled = true
                    ToastUtils.showShort("发送失败，请重试！")
                    // Reloads the captcha image through the ivCaptcha branch of onClick. The phone
                    // already passed the exact check, so the loose check there also passes.
                    ivCaptcha.performClick()
                } else {
                    // Success needs returnCode 1 and returnData.result true; a returnData that is
                    // not a JSON object gives state false and an empty msg. Example: returnCode 1
                    // with result false and a msg shows that msg, while returnCode 0 shows the
                    // generic failure text.
                    val result = it.data?.get("returnCode")?.asInt
                    val state = it.data?.get("returnData")?.takeIf { it.isJsonObject }?.asJsonObject?.get("result")?.asBoolean
                            ?: false
                    val msg = it.data?.get("returnData")?.takeIf { it.isJsonObject }?.asJsonObject?.get("msg")?.asString ?: ""
                    if (result == 1 && state) {
                        ToastUtils.showShort(
                                if (TextUtils.isEmpty(msg))
                                    "短信发送成功"
                                else
                                    msg
                        )
                        downTimerUtils.start()
                    } else {
                        sendMessage.isEnabled = true
                        ToastUtils.showShort(
                                if (result == 1 && !state && !TextUtils.isEmpty(msg)) {
                                    msg
                                } else {
                                    "短信发送失败，请重试！"
                                }
                        )
                        ivCaptcha.performClick()
                    }
                }
            } else {
                sendMessage.isEnabled = true
                ToastUtils.showShort("发送失败，请重试！")
            }
        }
    }

    /**
     * Validates the form in a fixed order and stops at the first failure with a toast. The order
     * is organisation and unit names (types 2 and 3 only), phone, password, SMS code, captcha,
     * then the agreement box. Types 1, 4 and 5 then post params. Types 2 and 3 instead start the
     * checkVerifyCode chain and return early.
     */
    private fun userRegister(type: Int) {
        var organizationName = ""

        var corporationNames = ""

        val userName = user_username.text.toString().trim()
        val password = user_password.text.toString().trim()
        val verifyCode = user_verifyCode.text.toString().trim()
        if (type == 2 || type == 3) {
            organizationName = this.organizationName.text.toString().trim()
            val corporationName: String = corporationName.text.toString().trim()
            corporationNames = corporationName
            if (TextUtils.isEmpty(organizationName)) {
                ToastUtils.showShort("请输入用户名称")
                return
            }
            if (TextUtils.isEmpty(corporationName)) {
                ToastUtils.showShort("请输入机构名称")
                return
            }
        }


        if (TextUtils.isEmpty(userName)) {
            ToastUtils.showShort("请输入手机号")
            return
        }

        if (!RegexUtils.isMobileExact(userName)) {
            ToastUtils.showShort("请输入正确的手机号")
            return
        }

        if (TextUtils.isEmpty(password)) {
            ToastUtils.showShort("请输入密码")
            return
        }
        // Type 1 needs 8 to 20 characters; every other type, including the re-entered 4 and 5,
        // needs 12 to 20. For example, a 10-character password fails for type 2 whatever checkPwd
        // says. checkPwd receives the type exactly as passed in.
        if (type == 1) {
            if (!RegexUtil.checkPwd(type, password) || password.length < 8 || password.length > 20) {
                ToastUtils.showShort("密码不符合规则，请输入8-20位包括大写字母，小写字母，数字或特殊字符的密码")
                return
            }
        } else {
            if (!RegexUtil.checkPwd(type, password) || password.length < 12 || password.length > 20) {
                ToastUtils.showShort("密码不符合规则，请输入12-20位包括大写字母，小写字母，数字和特殊字符的密码")
                return
            }
        }

        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtils.showShort("请输入验证码")
            return
        }

        // While the row is hidden, captcha holds the fixed text, so this check only stops a submit
        // when the row is shown and left empty.
        if (TextUtils.isEmpty(captcha.text.toString())) {

            ToastUtils.showShort("请输入正确的数字验证码")
            return
        }

        if (!cb_agreement.isChecked) {
            ToastUtils.showShort("请先阅读并勾选《国家公共文化云用户服务协议及隐私政策》")
            return
        }

        val params = HashMap<String, String>()
        // The password and SMS code are RSA-encrypted with the yzmData key. The bytes of each
        // result are then Base64-encoded with NO_WRAP, so no line breaks enter the form values.
        val key = RSAUtils.keyStrToPublicKey(InfoBiz.yzmData)
        when (type) {
            1 -> {
                params["deviceId"] = ""
                params["userMobile"] = userName
                params["loginOpenId"] = ""
                var strPwd = RSAUtils.encryptDataByPublicKey(password.toByteArray(), key)
                var encodePwd = Base64.encodeToString(strPwd.toByteArray(), Base64.NO_WRAP)
                params["strpwds"] = encodePwd
                var verifyCodes =
                    RSAUtils.encryptDataByPublicKey(verifyCode.toByteArray(), key)
                var verifyCoded = Base64.encodeToString(verifyCodes.toByteArray(), Base64.NO_WRAP)
                params["verifyCode"] = verifyCoded
                params["signupRole"] = "USER_TYPE_DIC_1"
                params["userName"] = ""



            }
            // Reached only from verifyUser for type 3 (3 + 2). The names are re-read from the
            // fields because this call skipped the type-2/3 validation block, which left the
            // locals at their initial values.
            5 -> {
                var strPwd = RSAUtils.encryptDataByPublicKey(verifyCode.toByteArray(), key)
                var encodePwd = Base64.encodeToString(strPwd.toByteArray(), Base64.NO_WRAP)
                organizationName = this.organizationName.text.toString().trim()
                var corporationNames = corporationName.text.toString().trim()
                params["verifyCode"] = encodePwd
                params["userMobile"] = userName
                params["userName"] = organizationName
                params["orgName"] = corporationNames
                params["loginOpenId"] = ""
                var strPwds = RSAUtils.encryptDataByPublicKey(password.toByteArray(), key)
                var encodePwds = Base64.encodeToString(strPwds.toByteArray(), Base64.NO_WRAP)
                params["strpwds"] = encodePwds
                params["signupRole"] = "USER_TYPE_DIC_4"

            }
            // Types 2 and 3 do not register here; they check the SMS code first. returnCode 40006
            // continues to verifyUser with the organisation name and leaves the progress dialog
            // up. Any other code shows returnMsg in a failure dialog.
            2, 3 -> {
                showProgress("请稍等...")
                var verifyCodes =
                    RSAUtils.encryptDataByPublicKey(verifyCode.toByteArray(), key)
                val verifyCoded = Base64.encodeToString(verifyCodes.toByteArray(), Base64.NO_WRAP)
                this.let {
                    getViewModel()?.checkVerifyCode(
                        userName,
                        verifyCoded
                    ) {
                        if (it.isSuccess) {
                            try {
                                // A missing or wrongly typed JSON field throws inside
                                // get(...).asInt, and the catch below dismisses progress and shows
                                // a toast.
                                val data = it.data ?: run { dismissProgress(); return@checkVerifyCode }
                                if (data.get("returnCode").asInt == 40006) {
                                    verifyUser(organizationName)
                                } else {
                                    if (type == 3) {
                                        // Logs the failed attempt under DIC_PAGE_TYPE_4 and
                                        // applies the returned count with the same threshold of 3
                                        // used in loadData.
                                        getViewModel()!!.apiPostSaveUserLoginLog(
                                            DeviceIdUtil.getDeviceId(baseContext),
                                            user_username.text.toString()
                                                .trim(),
                                            "DIC_PAGE_TYPE_4"
                                        ) {
                                            if (it.isSuccess) {
                                                val logData = it.data ?: return@apiPostSaveUserLoginLog
                                                if (logData.get("returnData").asInt >= 3) {
                                                    setVisible(ll_captcha)
                                                    captcha.setText("")
                                                } else {
                                                    setGone(ll_captcha)
                                                    captcha.setText("bzjy")
                                                }
                                            }
                                        }
                                    }
                                    dismissProgress()
                                    PromptDialog(this).showCustom(
                                        R.mipmap.icon_fail,
                                        data.get("returnMsg").asString
                                    )
                                }
                            } catch (e: Exception) {
                                dismissProgress()
                                ToastUtils.showShort("验证码发送错误！")
                                e.printStackTrace()
                                return@checkVerifyCode
                            }
                        } else {
                            ToastUtils.showShort(it.msg)
                            dismissProgress()
                            return@checkVerifyCode
                        }

                    }
                }

                // Returns here so the shared request below is not sent; registration continues
                // only through the checkVerifyCode and verifyUser callbacks.
                return

            }
            // Reached only from verifyUser for type 2 (2 + 2). It adds tradeUserLabel from
            // dealType plus isCom, and like type 5 re-reads both names from the fields.
            4 -> {
                organizationName = this.organizationName.text.toString().trim()
                corporationNames = corporationName.text.toString().trim()
                var verifyCodes =
                    RSAUtils.encryptDataByPublicKey(verifyCode.toByteArray(), key)
                var verifyCoded = Base64.encodeToString(verifyCodes.toByteArray(), Base64.NO_WRAP)
                params["verifyCode"] = verifyCoded
                params["userMobile"] = userName
                params["tradeUserLabel"] = dealType
                params["userName"] = organizationName
                params["CompanyName"] = corporationNames
                params["loginOpenId"] = ""
                var strPwds = RSAUtils.encryptDataByPublicKey(password.toByteArray(), key)
                var encodePwds = Base64.encodeToString(strPwds.toByteArray(), Base64.NO_WRAP)
                params["strpwds"] = encodePwds
                params["isCom"] = "1"
                params["signupRole"] = "USER_TYPE_DIC_4"
            }
        }

        // For types 4 and 5 this runs while the dialog opened by the type-2/3 chain is still up;
        // dismissProgress in the callback closes it.
        showProgress("请稍等...")

        getViewModel()?.userRegister(params) {
            dismissProgress()

            // Types 2 and 3 returned earlier, so only types 1, 4 and 5 reach this branch. On
            // returnCode 1 it passes the login name and the plain password to
            // RegisterSuccessActivity and finishes; the login name is the phone for type 1 and the
            // organisation name otherwise. Any other code shows returnMsg in a failure dialog.
            if (it.isSuccess) {
                if (type == 1 || type == 4 || type == 5) {
                    try {
                        val data = it.data ?: return@userRegister
                        if (data.get("returnCode").asInt == 1) {
                            RegisterSuccessActivity.startRegisterSuccess(
                                this,

                                if (type == 1) userName else organizationName, password,
                                type
                            )
                            finish()
                        } else {
                            // A type-1 failure is logged under DIC_PAGE_TYPE_3, and the returned
                            // count re-applies the captcha threshold of 3.
                            if (type == 1) {
                                getViewModel()!!.apiPostSaveUserLoginLog(
                                    DeviceIdUtil.getDeviceId(baseContext),
                                    user_username.text.toString()
                                        .trim(),
                                    "DIC_PAGE_TYPE_3"
                                ) {
                                    if (it.isSuccess) {
                                        val logData = it.data ?: return@apiPostSaveUserLoginLog
                                        if (logData.get("returnData").asInt >= 3) {
                                            setVisible(ll_captcha)
                                            captcha.setText("")
                                        } else {
                                            setGone(ll_captcha)
                                            captcha.setText("bzjy")
                                        }
                                    }
                                }
                            } else if (type == 3) {
                                getViewModel()!!.apiPostSaveUserLoginLog(
                                    DeviceIdUtil.getDeviceId(baseContext),
                                    user_username.text.toString()
                                        .trim(),
                                    "DIC_PAGE_TYPE_4"
                                ) {
                                    if (it.isSuccess) {
                                        val logData = it.data ?: return@apiPostSaveUserLoginLog
                                        if (logData.get("returnData").asInt >= 3) {
                                            setVisible(ll_captcha)
                                            captcha.setText("")
                                        } else {
                                            setGone(ll_captcha)
                                            captcha.setText("bzjy")
                                        }
                                    }
                                }
                            }
                            PromptDialog(this).showCustom(
                                R.mipmap.icon_fail,
                                data.get("returnMsg").asString
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return@userRegister
                    }
                }
            } else {
                ToastUtils.showShort("注册失败")
                return@userRegister
            }
        }
    }

    /**
     * Second step for types 2 and 3. returnCode 40001 re-enters userRegister with this.type + 2 (2
     * becomes 4, 3 becomes 5); any other code reports the name as taken. A null body, an exception
     * or a failed call dismisses the progress dialog left open by userRegister.
     */
    fun verifyUser(userName: String) {
        getViewModel()?.verifyUser(userName) {
            if (it.isSuccess) {
                try {
                    val data = it.data ?: run { dismissProgress(); return@verifyUser }
                    if (data.get("returnCode").asInt == 40001) {
                        userRegister(this.type + 2)
                    } else {
                        dismissProgress()
                        ToastUtils.showShort("该用户名已经存在")
                        return@verifyUser
                    }
                } catch (e: Exception) {
                    dismissProgress()
                    return@verifyUser
                }
            } else {
                dismissProgress()
                ToastUtils.showShort(it.msg)
                return@verifyUser
            }
        }
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            // Passes the raw phone and captcha text; sendSMSCode trims nothing itself and does its
            // own emptiness and format checks.
            R.id.sendMessage -> sendSMSCode(user_username.text.toString(), captcha.text.toString())
            R.id.btn_register -> userRegister(type)
            // Manual captcha refresh, also triggered by performClick in sendSMSCode. It uses the
            // same loose mobile check and cache-busting signature as the phone watcher, but warns
            // with a toast instead of hiding the image.
            R.id.ivCaptcha -> {
                if (RegexUtils.isMobileSimple(user_username.text.toString())) {
                    ivCaptcha.visibility = View.VISIBLE
                    Glide.with(ivCaptcha)
                        .load(HttpUrls.getCaptchaUrl(user_username.text.toString()))
                        .placeholder(R.color.gray)
                        .signature(ObjectKey(UUID.randomUUID().toString()))
                        .into(ivCaptcha)
                } else {
                    Toast.makeText(this, "您输入的手机号不正确", Toast.LENGTH_SHORT).show()
                }
            }
            // Opens the user service agreement page in WebViewActivity.
            R.id.tv_register_agreement -> {

                WebViewActivity.startWebViewActivity(
                    this,
                    "https://app.agreement-site.example/user-service-agreement.html",
                    "国家公共文化云用户服务协议"
                )
            }
        }
    }

}
