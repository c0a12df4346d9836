/*
 * Runs the login screen: every sign-in route (WeChat, QQ, phone code, other) is blocked until the
 * privacy checkbox is ticked. The WeChat path sends an auth request and takes the returned code
 * from the "wechat_event" bus in loadData. It then chains calls to get an openid, fetch the
 * profile, look the user up and bind the account if needed. The QQ path starts the Tencent login,
 * and onActivityResult forwards request code 11101 to iUiListener, which calls userLogin. Both
 * paths end in handleLoginResult, which saves the user and either loads user info or posts
 * "login_event" and finishes.
 */
package com.elritia.cc.phone.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.google.gson.JsonObject
import com.welberel.library_base.InfoBiz
import com.welberel.library_base.LoginUser
import com.welberel.library_base.network.BaseResponse
import com.elritia.cc.phone.R
import com.elritia.cc.phone.base.BaseStatisticLazyActivity
import com.elritia.cc.phone.util.TencentUtil
import com.elritia.cc.phone.util.ToastUtil
import com.elritia.cc.phone.viewmodel.LoginViewModel
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.connect.UserInfo
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import me.leefeng.promptlibrary.PromptDialog
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date

/**
 *
 * describe :登录界面
 */
class LoginNewActivity : BaseStatisticLazyActivity<LoginViewModel>() ,View.OnClickListener{
    /**
     * Mirrors the privacy checkbox and starts false, so each sign-in entry shows a toast and
     * returns until the box is ticked.
     */
    private var isBoolean = false
    /**
     * Filled from the WeChat profile's headimgurl and nickname in the WeChat chain of loadData.
     */
    var headImag = ""
    var userName = ""
    override fun initView(
        intent: Intent,
        savedInstanceState: Bundle?
    ) {

        // Single-debouncing drops rapid repeat taps, so each tap gives one onClick; all six views
        // use this activity's onClick switch.
        ClickUtils.applySingleDebouncing(findViewById<ImageView>(R.id.login_close), this)
        ClickUtils.applySingleDebouncing(findViewById<LinearLayout>(R.id.login_sjh_login), this)
        ClickUtils.applySingleDebouncing(findViewById<LinearLayout>(R.id.login_wx_login), this)
        ClickUtils.applySingleDebouncing(findViewById<TextView>(R.id.btn_other_login), this)
        ClickUtils.applySingleDebouncing(findViewById<TextView>(R.id.show_yszc), this)
        ClickUtils.applySingleDebouncing(findViewById<TextView>(R.id.show_qq_login), this)
        // The checkbox state is copied on every change, so unticking blocks login again.
        findViewById<CheckBox>(R.id.box).setOnCheckedChangeListener { compoundButton, b ->
            isBoolean = b
        }
    }

    override fun loadData() {
        // Bound to this activity's lifecycle; the payload is cast to String and treated as the
        // WeChat auth code.
        LiveEventBus.get<Any>("wechat_event").observe(
            this
        ) {
            val code = it as String
            LogUtils.i("code：$code")
            // An empty code only dismisses the progress shown by wechatLogin; no network call is
            // made.
            if (!TextUtils.isEmpty(code)) {
                showProgress("登录中...")
                // Step one exchanges the code for openid and access_token. A missing field becomes
                // an empty string rather than aborting.
                viewModel?.getWeChatOpenId(code) { data ->
                    if (data.isSuccess) {
                        if (data.data != null) {
                            data.data?.let {
                                var openid = if (null != it["openid"]) {
                                    it["openid"].asString
                                } else ""
                                var access_token = if (null != it["access_token"]) {
                                    it["access_token"].asString
                                } else ""
                                // Step two fetches the WeChat profile with the token and openid
                                // from step one.
                                viewModel?.getWeChatUserInfoData(access_token, openid) { userInfoData ->
                                    if (userInfoData.data == null) {
                                        dismissProgress()
                                        ToastUtil.showShort(baseContext, userInfoData.msg)
                                    }
                                    try {
                                        userInfoData.data?.let { userInfo ->
                                            var openid =
                                                if (null != userInfo["openid"]) userInfo["openid"].asString else ""
                                            var unionid =
                                                if (null != userInfo["unionid"]) userInfo["unionid"].asString else ""
                                            // Step three looks up an account by openid and
                                            // unionid. returnCode 1 passes that result straight to
                                            // handleLoginResult. Any other code sends the whole
                                            // profile JSON to bindUser, and its response is
                                            // handled the same way.
                                            viewModel?.findUserByUnionId(openid, unionid) { result ->
                                                Log.e("TAG", "loadData: $result")
                                                // A null lookup result dismisses progress and shows
                                                // the server message; no binding is tried.
                                                if (result.data == null) {
                                                    dismissProgress()
                                                    ToastUtil.showShort(baseContext, result.msg)
                                                }
                                                result.data?.let { returnBean ->
                                                    if (null != returnBean["returnCode"] && returnBean["returnCode"].asInt == 1) {
                                                        dismissProgress()
                                                        handleLoginResult(result)
                                                    } else {
                                                        viewModel?.bindUser(userInfo.toString()) { loginResult ->
                                                            dismissProgress()
                                                            handleLoginResult(loginResult)
                                                        }
                                                    }
                                                }
                                            }
                                            // These lines run right after the lookup call is
                                            // issued, not inside its callback. A missing
                                            // headimgurl or nickname makes get return null, so
                                            // asString throws and the catch below shows the data
                                            // error toast.
                                            headImag = userInfo["headimgurl"].asString
                                            userName = userInfo["nickname"].asString
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        dismissProgress()
                                        ToastUtil.showShort(baseContext, "登录返回的数据异常！")
                                    }
                                }
                            }
                        } else {
                            // Success with a null body is treated like a failure: progress is
                            // dismissed and the server message shown.
                            dismissProgress()
                            ToastUtil.showShort(baseContext, data.msg)
                        }
                    } else {
                        dismissProgress()
                        ToastUtil.showShort(baseContext, data.msg)
                    }
                }
            } else {
                dismissProgress()
            }
        }
        // Any "login_event" posted on "user_event", including the one from handleLoginResult,
        // closes this screen.
        LiveEventBus.get<Any>("user_event").observe(this)
        {
            if (it == "login_event") {
                finish()
            }
        }
    }

    /**
     * Requires the checkbox first, then checks that WeChat is installed. Otherwise a failure
     * dialog is shown and no request is sent.
     */
    private fun wechatLogin() {
        if (!isBoolean) {
            Toast.makeText(this, "请勾选隐私协议", Toast.LENGTH_SHORT).show()
            return
        }
        val isWxInstalled = TencentUtil.getWXApi().isWXAppInstalled
        if (isWxInstalled) {
            showProgress("正在打开微信")
            val req: SendAuth.Req = SendAuth.Req()
            // The snsapi_userinfo scope lets the later profile call return openid, unionid,
            // nickname and headimgurl; the state value is sent with the request.
            req.scope = "snsapi_userinfo"
            req.state = "login_state"
            TencentUtil.getWXApi().sendReq(req)
        } else {
            PromptDialog(this).showCustom(R.mipmap.icon_fail, "未安装微信客户端")
        }
    }

    /**
     * 处理登录
     */
    internal fun handleLoginResult(response: BaseResponse<JsonObject>) {
        // A non-success response only toasts. On success the body's returnCode picks the path: 1
        // or 40000 log in, 40002 reports password lockout, and any other or missing code shows
        // returnMsg in a dialog. Any parsing exception ends in the data error toast.
        if (response.isSuccess) {
            if (response.getData() == null) {
                ToastUtil.showShort(baseContext, "登录返回的数据异常！")
            } else {
                val data = response.getData()
                if (data != null) {
                    try {
                        Log.e("TAG", "handleLoginResult: $data")
                        val str = data.toString()
                        if (str.isEmpty()) return
                        // A missing returnCode becomes null, which matches no branch and falls to
                        // the final returnMsg dialog.
                        var errorcode = if (null != data["returnCode"]) {
                            data["returnCode"].asInt
                        } else {
                            null
                        }
                        if (errorcode == 1 || errorcode == 40000) {
                            // returnData must be a JSON object that maps onto LoginUser; if it is
                            // not, the exception is caught below.
                            val dataObject = data["returnData"].asJsonObject
                            //登录成功
                            val user = GsonUtils.fromJson(
                                dataObject.toString(),
                                LoginUser::class.java
                            )
                            ToastUtil.showShort(baseContext, "登录成功")
                            InfoBiz.saveUser(user)
                            // Today's date is stored as yyyy-MM-dd under "long_time" in
                            // SharedPreferences after each successful login.
                            val str =
                                SimpleDateFormat("yyyy-MM-dd").format(Date(System.currentTimeMillis()))
                            SPUtils.getInstance().put("long_time", str)
                            // When bqdz is 1, this branch neither posts login_event nor finishes;
                            // loadUserInfo closes the screen from its own callback.
                            if (InfoBiz.bqdz == 1) {
                                loadUserInfo()
                            } else {
                                // The phone-binding screen opens only when the user has no mobile
                                // and the first-bind flag is unset. The flag is set before
                                // launching, so later logins skip it. The screen still finishes
                                // either way.
                                if (TextUtils.isEmpty(user.userMobile) && !InfoBiz.getFirstBind()) {
                                    InfoBiz.saveFirstBindPhone(true)
                                    val intent = Intent(this, PhoneBindActivity::class.java)
                                    intent.putExtra("userId", user.userId.toString())
                                    intent.putExtra("userName", user.userName.toString())
                                    intent.putExtra("userIconUrl", user.userIconUrl.toString())
                                    ActivityUtils.startActivity(intent)
                                }
                                LiveEventBus.get<Any>("user_event").post("login_event")
                                finish()
                            }
                        } else if (errorcode == 40002) {
                            val returnData = data["returnData"].asJsonObject
                            // Lockout details need both flagPwd and residual. userTypeDic is then
                            // read as well, so if it is absent the catch shows the data error
                            // toast.
                            if (returnData.has("flagPwd") && returnData.has("residual")) {
                                var flagPwd = returnData["flagPwd"].asInt
                                var residual = returnData["residual"].asInt
                                var userTypeDic = returnData["userTypeDic"].asString
                                // flagPwd 4 warns with the remaining attempts and flagPwd 3 says
                                // the account is locked; USER_TYPE_DIC_1 and _3 get the 1-hour
                                // text and other types the 2-hour text. For example, flagPwd 4,
                                // residual 2, USER_TYPE_DIC_2 shows "输入密码错误(剩余2次)帐号将锁定2小时!".
                                if (flagPwd == 4) {
                                    if (userTypeDic == "USER_TYPE_DIC_1" || userTypeDic == "USER_TYPE_DIC_3") {
                                        PromptDialog(this).showCustom(
                                            R.mipmap.icon_fail,
                                            "输入密码错误(剩余${residual}次)帐号将锁定1小时!"
                                        )
                                    } else {
                                        PromptDialog(this).showCustom(
                                            R.mipmap.icon_fail,
                                            "输入密码错误(剩余${residual}次)帐号将锁定2小时!"
                                        )
                                    }
                                } else if (flagPwd == 3) {
                                    if (userTypeDic == "USER_TYPE_DIC_1" || userTypeDic == "USER_TYPE_DIC_3") {
                                        PromptDialog(this).showCustom(
                                            R.mipmap.icon_fail,
                                            "账号已锁定(请1小时后重新输入)!"
                                        )
                                    } else {
                                        PromptDialog(this).showCustom(
                                            R.mipmap.icon_fail,
                                            "账号已锁定(请2小时后重新输入)!"
                                        )
                                    }
                                } else {
                                    // Any other flagPwd value falls back to the server's
                                    // returnMsg.
                                    PromptDialog(this).showCustom(
                                        R.mipmap.icon_fail,
                                        data["returnMsg"].asString
                                    )
                                }
                            } else {
                                PromptDialog(this).showCustom(
                                    R.mipmap.icon_fail,
                                    data["returnMsg"].asString
                                )
                            }
                        } else {
                            PromptDialog(this).showCustom(
                                R.mipmap.icon_fail,
                                data["returnMsg"].asString
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ToastUtil.showShort(baseContext, "登录返回的数据异常！")
                    }
                }
            }
        } else {
            ToastUtil.showShort(baseContext, "登录失败：${response.msg}")
        }
    }

    /**
     * 获取用户信息
     */
    private fun loadUserInfo() {
        // Most branches dismiss progress and finish the screen. A user without a mobile number is
        // first sent to MobileModifyActivity.
        showProgress("加载中...")
        viewModel?.getUserInfo {
            dismissProgress()
            if (it.isSuccess) {
                if (it.data == null) {
                    ToastUtil.showShort(baseContext, it.msg)
                    finish()
                } else {
                    try {
                        // An empty data string returns without finishing, leaving the login screen
                        // open.
                        if (it.data?.toString()?.length == 0) return@getUserInfo
                        val userBean = it.getData()
                        if (TextUtils.isEmpty(userBean?.returnData?.userMobile)) {
                            ActivityUtils.startActivity(MobileModifyActivity::class.java)
                        }
                        finish()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        finish()
                    }
                }
            } else {
                ToastUtil.showShort(baseContext, it.msg)
                finish()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_login_new
    }

    /**
     * The close button and the agreement link work without the checkbox; the WeChat, QQ, phone and
     * other-login entries each check isBoolean before going on.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.login_close -> {
                finish()
            }
            R.id.show_yszc -> {//国家公共文化云用户服务协议及隐私政策
                // Opens the service agreement and privacy policy in the in-app web view.
                WebViewActivity.startWebViewActivity(
                    this@LoginNewActivity,
                    "https://app.portal.example/user-service-agreement.html",
                    "国家公共文化云用户服务协议及隐私政策"
                )
            }
            R.id.login_wx_login -> {//微信登录
                wechatLogin()
            }
            R.id.btn_other_login -> {//其它登录方式
                if (!isBoolean) {
                    Toast.makeText(this, "请勾选隐私协议", Toast.LENGTH_SHORT).show()
                    return
                }
                ActivityUtils.startActivity(LoginActivity::class.java)
            }
            R.id.show_qq_login -> {//qq登录
                tencentLogin()
            }
            R.id.login_sjh_login -> {//手机号登录
                if (!isBoolean) {
                    Toast.makeText(this, "请勾选隐私协议", Toast.LENGTH_SHORT).show()
                    return
                }
                ActivityUtils.startActivity(LoginByCodeActivity::class.java)
            }
        }
    }

    /**
     * 使用qq登录
     */
    private fun tencentLogin() {
        // Starts the Tencent login with the "all" scope. The SDK reports back through iUiListener,
        // which is reached via onActivityResult below.
        if (!isBoolean) {
            Toast.makeText(this, "请勾选隐私协议", Toast.LENGTH_SHORT).show()
            return
        }
        showProgress("登录中...")
        TencentUtil.getTencent().login(this, "all", iUiListener)
    }

    /**
     * A null result dismisses progress with a toast. A result that is not a JSONObject matches no
     * branch, so nothing further happens.
     */
    private val iUiListener = object : IUiListener {
        override fun onComplete(o: Any?) {
            LogUtils.i("onComplete...")
            if (o == null) {
                dismissProgress()
                ToastUtil.showShort(baseContext, "授权登录信息为空！")
                return
            }
            if (o is JSONObject) {
                var jsonObject = o as JSONObject
                val openid: String = jsonObject.getString("openid")
                val accessToken: String = jsonObject.getString("access_token")
                val expires: String = jsonObject.getString("expires_in")
                val tencent: Tencent = TencentUtil.getTencent()
                // The openid and token are set on the shared Tencent instance so getQQToken
                // carries them into the UserInfo profile request.
                tencent.openId = openid
                tencent.setAccessToken(accessToken, expires)
                val userInfo = UserInfo(Utils.getApp(), tencent.getQQToken())
                // The profile result is not read. Success only triggers userLogin with empty first
                // fields, the openid and LOGIN_TYPE_DIC_2. Error and cancel both toast the same
                // failure text.
                userInfo.getUserInfo(object : IUiListener {
                    override fun onComplete(o: Any?) {
                        viewModel?.userLogin(
                            "",
                            "",
                            "",
                            openid,
                            "LOGIN_TYPE_DIC_2"
                        ) { loginResult ->
                            dismissProgress()
                            handleLoginResult(loginResult)
                        }
                    }

                    override fun onError(uiError: UiError?) {
                        dismissProgress()
                        ToastUtil.showShort(baseContext, "获取QQ授权用户信息失败")
                    }

                    override fun onCancel() {
                        dismissProgress()
                        ToastUtil.showShort(baseContext, "获取QQ授权用户信息失败")
                    }
                })
            }
        }

        // Authorisation failure shows the SDK error message through ToastUtils; cancel dismisses
        // progress the same way with its own toast.
        override fun onError(uiError: UiError?) {
            dismissProgress()
            ToastUtils.showShort("授权失败：${uiError?.errorMessage}")
            LogUtils.i("onError...")
        }

        override fun onCancel() {
            dismissProgress()
            ToastUtil.showShort(baseContext, "授权取消")
            LogUtils.i("onCancel...")
        }

    }

    /**
     * Only request code 11101 is forwarded to the Tencent SDK with iUiListener, which then fires
     * its callbacks. super is still called for every request code.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // QQ login request code
        if (requestCode == 11101) {
            Tencent.onActivityResultData(requestCode, resultCode, data, iUiListener)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
}
