/*
 * Runs a phone login screen where the user signs in with an SMS code. Typing a phone number loads
 * an image captcha, and text in the captcha field enables the send-SMS button. loadData asks the
 * view model for a count tied to the device ID, which decides whether the captcha row is shown,
 * and it also fetches printToken. upsendSmsCode RSA-encrypts the device ID and printToken for the
 * SMS request, and userLoginByCode sends the phone number and SMS code. On success the user is
 * saved, and then loadUserInfo runs or a login event is posted and the screen closes; on failure a
 * log call returns a new count that re-checks the captcha row.
 */
package com.elritia.cc.phone.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.welberel.library_base.InfoBiz
import com.welberel.library_base.LoginUser
import com.welberel.library_base.util.setGone
import com.welberel.library_base.util.setVisible
import com.elritia.cc.phone.R
import com.elritia.cc.phone.base.BaseStatisticLazyActivity
import com.elritia.cc.phone.network.HttpUrls
import com.elritia.cc.phone.ui.widget.CountDownTimerUtils
import com.elritia.cc.phone.util.DeviceIdUtil
import com.elritia.cc.phone.util.RSAUtils
import com.elritia.cc.phone.viewmodel.LoginByCodeVM
import com.jeremyliao.liveeventbus.LiveEventBus
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID
import kotlinx.android.synthetic.main.activity_login_by_code.*
import me.leefeng.promptlibrary.PromptDialog

/**
 * Implements View.OnClickListener itself, so the three debounced views registered in initView all
 * send their clicks to onClick.
 */
class LoginByCodeActivity : BaseStatisticLazyActivity<LoginByCodeVM>(),View.OnClickListener {
    /**
     * Created in initView and started only in upsendSmsCode's success branch, so initView must run
     * before any SMS request returns.
     */
    private lateinit var downTimerUtils: CountDownTimerUtils
    /**
     * Stays empty until sendprintToken succeeds; if the user sends an SMS before that,
     * upsendSmsCode encrypts the empty string.
     */
    private var printToken = ""
    override fun getLayoutId(): Int = R.layout.activity_login_by_code


    override fun initView(intent: Intent, savedInstanceState: Bundle?) {
        setPageName("phoneLoginPage")
        setPageTitle("手机快捷登录")

        initPhoneInput()

        // applySingleDebouncing drops rapid repeat taps, so a double tap does not fire two SMS or
        // login requests.
        ClickUtils.applySingleDebouncing(ivCaptcha, this)
        ClickUtils.applySingleDebouncing(bt_sendMessage, this)
        ClickUtils.applySingleDebouncing(btn_login, this)
        // 60000 ms in total with a 1000 ms tick, which gives a 60-second countdown in 60 steps on
        // the send button.
        downTimerUtils = CountDownTimerUtils(bt_sendMessage, 60000, 1000)
    }

    override fun loadData() {
        // When the returned count is 3 or more, the captcha row is shown and cleared so the user
        // must type the captcha. Below 3, the row is hidden and filled with the fixed text bzjy,
        // so the captcha checks in the watcher and in userLoginByCode still pass.
        viewModel?.getLoginLogCount(DeviceIdUtil.getDeviceId(baseContext),"DIC_PAGE_TYPE_2") {
            if(it.isSuccess){
                it.data?.let {

                    val showCode = it.get("returnData").asInt
                    if(showCode >= 3){
                        ll_show_txyzm.setVisible()
                        captcha.setText("")
                    }else{
                        ll_show_txyzm.setGone()
                        captcha.setText("bzjy")
                    }

                }
            }

        }

        // Despite its name, deviceId holds the public key parsed from InfoBiz.zwData; the real
        // device ID is jiami.
        val deviceId = RSAUtils.keyStrToPublicKey(InfoBiz.zwData)
        val jiami = DeviceIdUtil.getDeviceId(this)
        val jiamiDeviceId = RSAUtils.encryptDataByPublicKey(jiami.toByteArray(), deviceId)

        // Asynchronous: printToken is only set when this callback reports success, and it is left
        // unchanged otherwise.
        viewModel?.sendprintToken(jiamiDeviceId){
            if(it.isSuccess){
                printToken = it.data?.returnData.toString()
            }
        }

    }

    private fun initPhoneInput(){
        input_phone.addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                //判断是否是手机号，是的话展示图形验证码
                if (RegexUtils.isMobileSimple(s)) {
                    // The captcha URL is built from the typed number. A random UUID as the Glide
                    // signature gives each load a new cache key, so a fresh captcha image is
                    // fetched each time rather than a cached one.
                    ivCaptcha.visibility = View.VISIBLE
                    // 获取图形验证码
                    Glide.with(ivCaptcha).load(HttpUrls.getCaptchaUrl(s.toString())).placeholder(R.color.gray).signature(
                        ObjectKey(UUID.randomUUID().toString())
                    ).into(ivCaptcha)
                } else {
                    // Hiding the image does not clear the captcha field, so text already typed
                    // there keeps the send button enabled.
                    ivCaptcha.visibility = View.GONE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // The send button starts disabled with the pressed-style background, and only the captcha
        // watcher below enables it.
        bt_sendMessage.setEnabled(false)
        bt_sendMessage.setBackgroundResource(R.drawable.bg_identify_code_press)

        // setText calls in loadData and in the login-failure handler also trigger this watcher, so
        // the filled-in bzjy text enables the button as well.
        captcha.addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                //填写了图形验证码才可发送短信
                if(s.toString().isNotEmpty()){
                    bt_sendMessage.setEnabled(true)
                    bt_sendMessage.setBackgroundResource(R.drawable.bg_identify_code_normal)
                }else{
                    bt_sendMessage.setEnabled(false)
                    bt_sendMessage.setBackgroundResource(R.drawable.bg_identify_code_press)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    //短信发送接口
    private fun upsendSmsCode(phoneNum: String, imageCode: String) {
        // The checks run in order (phone not blank, phone is an exact mobile number, captcha not
        // blank), and each failure shows a toast and returns before any network call.
        if (StringUtils.isTrimEmpty(phoneNum)) {
            ToastUtils.showShort("手机号码不能为空")
            return
        }
        if (!RegexUtils.isMobileExact(phoneNum)) {
            ToastUtils.showShort("请输入正确的手机号")
            return
        }
        LogUtils.i("imgCode：" + imageCode)
        if (StringUtils.isTrimEmpty(imageCode)) {
            ToastUtils.showShort("请输入正确的数字验证码")
            return
        }

        showProgress("请稍等...")
        // Disabled while the request is in flight; each failure branch below enables it again, and
        // the success branch hands it to the countdown instead.
        bt_sendMessage.setEnabled(false)
        val deviceId = RSAUtils.keyStrToPublicKey(InfoBiz.zwData)
        val jiami = DeviceIdUtil.getDeviceId(this)
        val jiamiDeviceId = RSAUtils.encryptDataByPublicKey(jiami.toByteArray(), deviceId)

        // Encrypted with the same public key as the device ID, and sent with it in the same SMS
        // request.
        val jiamiPrintToken = RSAUtils.encryptDataByPublicKey(printToken.toByteArray(), deviceId)
        viewModel?.sendSMSCode(phoneNum, imageCode, jiamiDeviceId, jiamiPrintToken) {
            dismissProgress()
            if (it.isSuccess) {
                if (it.data == null) {
                    bt_sendMessage.setEnabled(true)
                    ToastUtils.showShort("发送失败，请重试！")
                } else {
                    it.data?.let {
                        // A returnData that is missing or not a JSON object gives result false and
                        // an empty msg, so the response counts as a failure.
                        val returnCode = it.get("returnCode").asInt
                        val returnData = it.get("returnData")?.takeIf { it.isJsonObject }?.asJsonObject
                        val result = returnData?.get("result")?.asBoolean ?: false //获取result
                        val mess = returnData?.get("msg")?.asString ?: ""

                        if (returnCode == 1 && result) {
                            //发送成功
                            ToastUtils.showShort(if (TextUtils.isEmpty(mess)) "短信发送成功" else mess)
                            downTimerUtils.start()
                        } else {
                            bt_sendMessage.setEnabled(true)
                            ToastUtils.showShort(if (returnCode != 1 || result || TextUtils.isEmpty(mess)) "短信发送失败，请重试！" else mess)
                        }
                    }
                }
            } else {
                bt_sendMessage.setEnabled(true)
                ToastUtils.showShort("发送失败，请重试！")
            }
        }
    }

    private fun userLoginByCode(){
        //先验证输入框的内容
        val userName = input_phone.text.toString().trim()
        // The trim with a predicate removes leading and trailing characters at or below a space,
        // including control characters.
        val smsCode = input_yanzhengma.text.toString().trim { it <= ' ' }

        if (TextUtils.isEmpty(userName)) {
            ToastUtils.showShort("请输入手机号")
            return
        }
        if (!RegexUtils.isMobileExact(userName)) {
            ToastUtils.showShort("您输入的手机号不正确")
            return
        }
        if (TextUtils.isEmpty(smsCode)) {
            ToastUtils.showShort("请输入验证码")
            return
        }

        // The captcha is read without trimming and is not passed to userLogin; only the phone
        // number and SMS code are sent. When the row is hidden, its bzjy text lets this check
        // pass.
        val mcaptcha = captcha.text.toString()
        if (TextUtils.isEmpty(mcaptcha)) {
            ToastUtils.showShort("请输入正确的数字验证码")
            return
        }

        showProgress("登录中...")
        viewModel?.userLogin(userName, smsCode){

            dismissProgress()
            if (it.isSuccess) {
                if (it.data == null) {
                    ToastUtils.showShort("登录返回的数据异常！")
                } else {
                    it.data?.let {
                        val returnCode = it.get("returnCode").asInt

                        //判断状态码是否等于40000
                        when (returnCode) {
                            // 40000 is the only return code handled as a successful login; any
                            // other code goes to the else branch.
                            40000 -> {
                                ToastUtils.showShort("登录成功")
                                // Parses returnData into LoginUser and stores it through
                                // InfoBiz.saveUser before the login date is recorded.
                                val loginUser = GsonUtils.fromJson(it.get("returnData").asJsonObject.toString(), LoginUser::class.java)
                                InfoBiz.saveUser(loginUser)
                                //保存登录时间
                                SPUtils.getInstance().put("long_time", (SimpleDateFormat("yyyy-MM-dd").format(Date(System.currentTimeMillis()))))
                                // When InfoBiz.bqdz equals 1, loadUserInfo decides where to go and
                                // closes the screen; otherwise other screens get login_event on
                                // user_event and this screen finishes.
                                if(InfoBiz.bqdz ==1){
                                    loadUserInfo()
                                }else{
                                    LiveEventBus.get<String>("user_event").post("login_event")
                                    finish()
                                }
                            }
                            else ->{
                                // The server's returnMsg is shown twice, once in a failure dialog
                                // and once as a toast.
                                val myDialog = PromptDialog(this)
                                myDialog.showCustom(R.mipmap.icon_fail, it.get("returnMsg").asString)
                                ToastUtils.showShort(it.get("returnMsg").asString)

                                // Records the failed attempt with the device ID and phone number.
                                // The returned count applies the same 3-or-more rule as loadData,
                                // so repeated failures show the captcha row again.
                                viewModel!!.apiPostSaveUserLoginLog(DeviceIdUtil.getDeviceId(baseContext),
                                    input_phone.text.toString().trim(),"DIC_PAGE_TYPE_2"){
                                    if(it.isSuccess){
                                        it.data?.let {

                                            val showCode = it.get("returnData").asInt
                                            if(showCode >= 3){
                                                ll_show_txyzm.setVisible()
                                                captcha.setText("")
                                            }else{
                                                ll_show_txyzm.setGone()
                                                captcha.setText("bzjy")
                                            }
                                        }
                                    }

                                }

                            }
                        }
                    }
                }
            } else {
                // A failed request (as opposed to a non-40000 code) shows only the result's msg
                // and leaves the screen open.
                ToastUtils.showShort(it.msg)
            }
        }
    }


    //加载用户信息
    internal fun loadUserInfo() {
        // A failed request, null data or a thrown exception all close this screen after a toast or
        // stack trace.
        showProgress("加载中...")
        viewModel?.getUserInfo {
            dismissProgress()
            if (it.isSuccess) {
                if (it.data == null) {
                    ToastUtils.showShort(it.msg)
                    finish()
                } else {
                    // 用户未绑定手机号时跳转到修改手机号页面
                    try {
                        if (!it.data.toString().isEmpty()) {
                            // A null returnData makes !! throw, and the catch below finishes the
                            // screen. An empty userMobile opens MobileModifyActivity before the
                            // screens close.
                            if(TextUtils.isEmpty(it.data?.returnData!!.userMobile)) {
                                ActivityUtils.startActivity(MobileModifyActivity::class.java)
                            }
                            // LoginNewActivity is closed whether or not the mobile number was
                            // empty.
                            ActivityUtils.finishActivity(LoginNewActivity::class.java)
                            finish()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        finish()
                    }
                }
            } else {
                ToastUtils.showShort(it.msg)
                finish()
            }
        }
    }

    /**
     * Sends each debounced click to login, to the SMS request (with the raw phone and captcha
     * text), or to a captcha reload.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_login -> userLoginByCode()//登录
            //获取验证码
            R.id.bt_sendMessage -> upsendSmsCode(input_phone.text.toString(),captcha.text.toString())
            // Tapping the image reloads the captcha with a new signature. It uses the same simple
            // mobile check as the phone watcher, but shows a toast when the number does not match.
            R.id.ivCaptcha -> {
                val userName = input_phone.text.toString()

                if (RegexUtils.isMobileSimple(userName)) {
                    ivCaptcha.visibility = View.VISIBLE
                    // 获取图形验证码
                    Glide.with(ivCaptcha).load(HttpUrls.getCaptchaUrl(input_phone.text.toString())).placeholder(R.color.gray).signature(
                        ObjectKey(UUID.randomUUID().toString())
                    ).into(ivCaptcha)
                } else {
                    Toast.makeText(this,"您输入的手机号不正确",Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
