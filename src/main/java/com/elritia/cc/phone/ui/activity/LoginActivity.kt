/*
 * Runs the login screen, where password, QQ and WeChat logins each end in a LoginViewModel call
 * whose BaseResponse goes to handleLoginResult. Password login RSA-encrypts the trimmed password
 * with a key built from InfoBiz.yzmData and Base64-encodes it before sending. WeChat login has two
 * halves: wechatLogin sends the auth request, and the code comes back on the "wechat_event" bus
 * channel observed in loadData, which chains token, user info, union-id lookup and, if needed,
 * bindUser. QQ results reach iUiListener only because onActivityResult forwards them. A successful
 * login saves the user and date, then either loads user info or posts "login_event" and closes.
 */
package com.elritia.cc.phone.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.View

import androidx.lifecycle.Observer

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.welberel.library_base.InfoBiz
import com.welberel.library_base.LoginUser
import com.welberel.library_base.UserResponse
import com.welberel.library_base.network.BaseResponse
import com.elritia.cc.phone.R
import com.elritia.cc.phone.base.BaseStatisticLazyActivity
import com.elritia.cc.phone.network.HttpUrls
import com.elritia.cc.phone.util.RSAUtils
import com.elritia.cc.phone.util.TencentUtil
import com.elritia.cc.phone.viewmodel.LoginViewModel
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.connect.UserInfo
import com.tencent.connect.auth.QQToken
import com.tencent.connect.common.Constants
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError

import kotlinx.android.synthetic.main.activity_login.*

import org.json.JSONObject

import java.security.PublicKey
import java.text.SimpleDateFormat
import java.util.Date

import me.leefeng.promptlibrary.PromptDialog

class LoginActivity : BaseStatisticLazyActivity<LoginViewModel>() , View.OnClickListener {

    /**
     * Assigned from the WeChat user info JSON in loadData; not read within this class.
     */
    var headImag = ""
    var userName = ""
    /**
     * Set to 0, 1 or 2 by userLogin, tencentLogin and wechatLogin, recording which login path was
     * started last.
     */
    private var type = 0
    /**
     * Routes all nine clickable views to onClick through single-view debouncing, so a burst of
     * fast taps on one view yields one click.
     */
    override fun initView(intent: Intent, savedInstanceState: Bundle?) {
        setPageName("loginPage")
        setPageTitle("登录")
        ClickUtils.applySingleDebouncing(tv_register, this)
        ClickUtils.applySingleDebouncing(bwsm, this)
        ClickUtils.applySingleDebouncing(iv_close, this)
        ClickUtils.applySingleDebouncing(user_login_with_code, this)
        ClickUtils.applySingleDebouncing(forget_password, this)
        ClickUtils.applySingleDebouncing(user_login_tencent, this)
        ClickUtils.applySingleDebouncing(user_login_wechat, this)
        ClickUtils.applySingleDebouncing(password_can_see, this)
        ClickUtils.applySingleDebouncing(user_login, this)
    }

    override fun loadData() {
        // The observer follows this activity's lifecycle, and the value is cast to String, so
        // anything posted on this channel must be a String.
        LiveEventBus.get<Any>("wechat_event").observe(this, Observer { value -> //收到微信code
            val code = value as String
            LogUtils.i("code received")
            // An empty code sends no request and only dismisses the progress dialog.
            if (!TextUtils.isEmpty(code)) {
                showProgress("登录中...")
                viewModel?.getWeChatOpenId(code) { result ->
                    if (result.isSuccess) {
                        if (null != result.data) {
                            val responseJson: JsonObject? = result.data
                            if (null != responseJson && !responseJson.isJsonNull) {
                                // A missing key falls back to "" instead of throwing, so the
                                // user-info request still runs with empty values.
                                val openId =
                                    if (responseJson["openid"] == null) "" else responseJson["openid"].asString
                                val accessToken =
                                    if (responseJson["access_token"] == null) "" else responseJson["access_token"].asString
                                //获取微信用户信息
                                viewModel?.getWeChatUserInfoData(accessToken, openId) {
                                    // Any exception while reading the user info, for example a
                                    // missing headimgurl or nickname, ends in the data-error
                                    // toast.
                                    try {
                                        val userInfoJson: JsonObject? = it.data
                                        if (null != userInfoJson && !userInfoJson.isJsonNull) {
                                            val openIdUser =
                                                if (userInfoJson["openid"] == null) "" else userInfoJson["openid"].asString
                                            val unionId =
                                                if (userInfoJson["unionid"] == null) "" else userInfoJson["unionid"].asString
                                            // A returnCode of 1 means an account is already tied
                                            // to this union id, so that response is used as the
                                            // login result; any other or missing code registers
                                            // the user by sending the whole user info JSON to
                                            // bindUser.
                                            viewModel?.findUserByUnionId(
                                                openIdUser,
                                                unionId
                                            ) { bindUserResponse ->
                                                Log.e("TAG", "loadData: findUserByUnionId")
                                                // A null data payload goes straight to
                                                // handleLoginResult, which shows the data-error
                                                // toast for a successful response with no data.
                                                bindUserResponse.data?.let { bindResponse ->
                                                    val returnCode: JsonElement? =
                                                        bindResponse.get("returnCode")
                                                    if (returnCode?.asInt == 1) {
                                                        dismissProgress()
                                                        handleLoginResult(bindUserResponse)
                                                    } else {
                                                        viewModel?.bindUser(userInfoJson.toString()) { result ->
                                                            dismissProgress()
                                                            handleLoginResult(result)
                                                        }
                                                    }
                                                } ?: run {
                                                    dismissProgress()
                                                    handleLoginResult(bindUserResponse)
                                                }
                                            }
                                            // These run as soon as findUserByUnionId is issued,
                                            // before its callback; asString on a missing key
                                            // throws into the catch below.
                                            headImag = userInfoJson["headimgurl"].asString
                                            userName = userInfoJson["nickname"].asString
                                        } else {
                                            dismissProgress()
                                            handleLoginResult(it)
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        dismissProgress()
                                        ToastUtils.showShort("登录返回的数据异常！")
                                    }
                                }
                            }
                        } else {
                            // A successful response with null data shows the server message, just
                            // as a failed one does.
                            dismissProgress()
                            ToastUtils.showShort(result.msg)
                        }
                    } else {
                        dismissProgress()
                        ToastUtils.showShort(result.msg)
                    }
                }
            } else {
                dismissProgress()
            }
        })
        // Any post of "login_event" on this channel closes this screen, including the one
        // handleLoginResult sends itself.
        LiveEventBus.get<Any>("user_event").observe(this, Observer { value ->
            if (value == "login_event") {
                finish()
            }
        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {

            R.id.tv_register -> {
                ActivityUtils.startActivity(RegisterActivity::class.java)
            }

            // The statement page URL is HttpUrls.baseH5Url with a relative page path appended.
            R.id.bwsm -> {//本网声明
                WebViewActivity.startWebViewActivity(
                    this@LoginActivity,
                    HttpUrls.baseH5Url + "inner/user-statement.html",
                    "本网声明"
                )
            }

            R.id.iv_close -> {
                finish()
            }

            R.id.user_login_tencent -> {//QQ登录
                tencentLogin()
            }

            R.id.user_login_wechat -> {//微信登录
                wechatLogin()
            }

            R.id.user_login -> {//账号登录
                userLogin()
            }

            R.id.forget_password -> {//忘记密码
                ActivityUtils.startActivity(ForgetPwdActivity::class.java)
            }

            R.id.user_login_with_code -> {//验证码登录
                ActivityUtils.startActivity(LoginByCodeActivity::class.java)
            }

            R.id.password_can_see -> {//查看密码
                // The toggle's selected state is the truth here: selected means the password is
                // shown, and hiding restores the text-plus-password input type.
                if (password_can_see.isSelected) {
                    password_can_see.isSelected = false
                    user_password!!.inputType =
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                } else {
                    password_can_see.isSelected = true
                    // Changing inputType can reset the cursor, so the selection is set back to the
                    // end of the current text.
                    user_password!!.inputType =
                        InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    user_password!!.setSelection(user_password!!.text.toString().length)
                }
            }

        }
    }

    /**
     * QQ authorization callback, used both by tencentLogin and by the forwarder in
     * onActivityResult.
     */
    private val iUiListener: IUiListener = object : IUiListener {
        override fun onComplete(response: Any?) {
            LogUtils.i("onComplete...")
            // A null authorization result ends here with a toast and no login request.
            if (null == response) {
                dismissProgress()
                ToastUtils.showShort("授权登录信息为空！")
                return
            }
            if (response is JSONObject) {
                val jsonResponse: JSONObject = response
                val openId = jsonResponse.getString("openid")
                val accessToken = jsonResponse.getString("access_token")
                val expires = jsonResponse.getString("expires_in")
                val tencent = TencentUtil.getTencent()
                // Storing the openid and token on the shared Tencent instance makes the QQToken
                // read back below authorized for the UserInfo request.
                tencent.openId = openId
                tencent.setAccessToken(accessToken, expires)
                val info: QQToken? = tencent.qqToken
                val userInfo: UserInfo = UserInfo(Utils.getApp(), info)
                userInfo.getUserInfo(object : IUiListener {
                    // The fetched profile is not inspected; completion only triggers userLogin
                    // with the QQ openId, empty username and password fields, and type
                    // LOGIN_TYPE_DIC_2.
                    override fun onComplete(response: Any?) { ///获取用户信息
                        viewModel?.userLogin(
                            "",
                            "",
                            "",
                            openId,
                            "LOGIN_TYPE_DIC_2"
                        ) {
                            dismissProgress()
                            handleLoginResult(it)
                        }
                    }

                    // Error and cancel during the profile fetch both dismiss progress and show the
                    // same failure toast.
                    override fun onError(uiError: UiError?) {
                        dismissProgress()
                        ToastUtils.showShort("获取QQ授权用户信息失败")
                    }

                    override fun onCancel() {
                        dismissProgress()
                        ToastUtils.showShort("获取QQ授权用户信息失败")
                    }
                })
            }
        }

        override fun onError(uiError: UiError?) {
            dismissProgress()
            ToastUtils.showShort("授权失败：${uiError?.errorMessage}")
            LogUtils.i("onError...")
        }

        override fun onCancel() {
            dismissProgress()
            ToastUtils.showShort("授权取消")
            LogUtils.i("onCancel...")
        }
    }

    /****账号登录  */
    private fun userLogin() {
        // Username is checked before password; both are trimmed, so whitespace-only input counts
        // as empty.
        type = 0
        val username = user_username!!.text.toString().trim()
        val password = user_password!!.text.toString().trim()
        if (TextUtils.isEmpty(username)) {
            ToastUtils.showShort("账号不能为空")
            return
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showShort("密码不能为空")
            return
        }
        // The key string is parsed into a PublicKey, the password bytes are encrypted with it, and
        // the encrypted value's bytes are Base64-encoded with NO_WRAP so the result has no line
        // breaks.
        val pj: String? = InfoBiz.yzmData
        val rsaPublicKey: PublicKey = RSAUtils.keyStrToPublicKey(pj)
        val user = RSAUtils.encryptDataByPublicKey(password.toByteArray(), rsaPublicKey)
        val data2: ByteArray = Base64.encode(user.toByteArray(), Base64.NO_WRAP)
        val enBufferData: String = String(data2)
        // With no view model nothing is sent and no progress dialog is shown.
        viewModel?.let { loginViewModel ->
            showProgress("登录中...")
            loginViewModel.userLogin(username, enBufferData, "", "", "LOGIN_TYPE_DIC_0") {
                dismissProgress()
                handleLoginResult(it)
            }
        }
    }

    /**
     * Routing: a failed response toasts its msg; a successful one with null data toasts the data
     * error; returnCode 1 or 40000 logs in; 40002 handles password lockout; any other code shows
     * returnMsg in a dialog. Exceptions, such as a missing returnData or returnMsg, end in the
     * data-error toast.
     */
    fun handleLoginResult(result: BaseResponse<JsonObject>) {
        if (result.isSuccess) {
            if (null != result.data) {
                val responseJSON: JsonObject? = result.data
                try {
                    if (null != responseJSON) {
                        Log.e("TAG", "handleLoginResult")
                        val responseValue = responseJSON.toString()
                        if (responseValue.isEmpty()) {
                            return
                        }
                        // A missing returnCode gives null and falls to the generic failure branch.
                        val loginReturnCode: Int? = responseJSON["returnCode"]?.asInt
                        if (loginReturnCode == 1 || loginReturnCode == 40000) {
                            val user = responseJSON["returnData"]
                            val userInfo =
                                GsonUtils.fromJson(user.asJsonObject.toString(), LoginUser::class.java)
                            ToastUtils.showShort("登录成功")
                            InfoBiz.saveUser(userInfo)
                            // Today's date is saved under "long_time" in yyyy-MM-dd form, using
                            // the device's default time zone.
                            val sdf = SimpleDateFormat("yyyy-MM-dd")
                            val str = sdf.format(Date(System.currentTimeMillis()))
                            SPUtils.getInstance().put("long_time", str)
                            // When InfoBiz.bqdz is 1, loadUserInfo closes this screen itself; that
                            // branch posts no "login_event".
                            if (InfoBiz.bqdz == 1) { //先加载用户信息
                                loadUserInfo()
                            } else {
                                // The phone-bind screen opens only for a user with no mobile while
                                // InfoBiz.firstBind is false, and the flag is saved as true before
                                // launching.
                                if (TextUtils.isEmpty(userInfo.getUserMobile()) && !InfoBiz.firstBind) {
                                    InfoBiz.saveFirstBindPhone(true)
                                    val intent: Intent =
                                        Intent(this@LoginActivity, PhoneBindActivity::class.java)
                                    intent.putExtra("userId", userInfo.getUserId().toString())
                                    intent.putExtra("userName", userInfo.getUserName().toString())
                                    intent.putExtra(
                                        "userIconUrl",
                                        userInfo.getUserIconUrl().toString()
                                    )
                                    ActivityUtils.startActivity(intent)
                                }
                                // Posting before finish lets other observers of "user_event" react
                                // to the login.
                                LiveEventBus.get<Any>("user_event").post("login_event")
                                finish()
                            }
                        } else if (loginReturnCode == 40002) {
                            // Lockout details need both flagPwd and residual in returnData;
                            // without them returnMsg is shown.
                            val objResult: JsonObject =
                                responseJSON["returnData"].getAsJsonObject()
                            if (objResult.has("flagPwd") && objResult.has("residual")) {
                                val flagPwd: Int? = objResult["flagPwd"].asInt
                                val residual: Int? = objResult["residual"].asInt
                                // userTypeDic is optional; a missing value selects the two-hour
                                // wording.
                                val userTypeDic: String? = objResult["userTypeDic"]?.asString
                                // Example: flagPwd 4, residual 2 and USER_TYPE_DIC_1 show a
                                // wrong-password warning with 2 attempts left and a one-hour lock;
                                // flagPwd 3 says the account is locked; any other flagPwd shows
                                // returnMsg.
                                if (flagPwd == 4) {
                                    if (userTypeDic == "USER_TYPE_DIC_1" || userTypeDic == "USER_TYPE_DIC_3") {
                                        PromptDialog(this).showCustom(R.mipmap.icon_fail, "输入密码错误(剩余" + residual + "次)帐号将锁定1小时!")
                                    } else {
                                        PromptDialog(this).showCustom(R.mipmap.icon_fail, "输入密码错误(剩余" + residual + "次)帐号将锁定2小时!")
                                    }
                                } else if (flagPwd == 3) {
                                    if (userTypeDic == "USER_TYPE_DIC_1" || userTypeDic == "USER_TYPE_DIC_3") {
                                        PromptDialog(this).showCustom(R.mipmap.icon_fail, "账号已锁定(请1小时后重新输入)!")
                                    } else {
                                        PromptDialog(this).showCustom(R.mipmap.icon_fail, "账号已锁定(请2小时后重新输入)!")
                                    }
                                } else {
                                    PromptDialog(this).showCustom(
                                        R.mipmap.icon_fail,
                                        responseJSON["returnMsg"].asString
                                    )
                                }
                            } else {
                                PromptDialog(this).showCustom(
                                    R.mipmap.icon_fail,
                                    responseJSON["returnMsg"].asString
                                )
                            }
                        } else {
                            //登录失败
                            PromptDialog(this).showCustom(
                                R.mipmap.icon_fail,
                                responseJSON["returnMsg"].asString
                            )
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    ToastUtils.showShort("登录返回的数据异常！")
                }
            } else {
                ToastUtils.showShort("登录返回的数据异常！")
            }
        } else {
            ToastUtils.showShort("登录失败：${result.msg}")
        }
    }

    /****加载用户信息  */
    private fun loadUserInfo() {
        // Reached only from handleLoginResult when InfoBiz.bqdz is 1; failure branches and
        // exceptions still finish this screen after a toast or stack trace.
        showProgress("加载中...")
        viewModel?.getUserInfo {
            dismissProgress()
            if (it.isSuccess) {
                if (null != it.data) {
                    val responseJSON: UserResponse? = it.data
                    try {
                        if (null != responseJSON && responseJSON.toString().isNotEmpty()) {
                            // A user with no mobile is sent to MobileModifyActivity before this
                            // screen and any LoginNewActivity are closed.
                            if (TextUtils.isEmpty(responseJSON.getReturnData().getUserMobile())) {
                                ActivityUtils.startActivity(MobileModifyActivity::class.java)
                            }
                            ActivityUtils.finishActivity(LoginNewActivity::class.java)
                            finish()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        finish()
                    }
                } else {
                    ToastUtils.showShort(it.msg)
                    finish()
                }
            } else {
                ToastUtils.showShort(it.msg)
                finish()
            }
        }
    }

    /****QQ登录  */
    private fun tencentLogin() {
        // The result comes back through onActivityResult into iUiListener, which also dismisses
        // the progress dialog.
        type = 1
        showProgress("登录中...")
        TencentUtil.getTencent()?.login(this, "all", iUiListener)
    }

    /****微信登录  */
    private fun wechatLogin() {
        type = 2
        // The request is sent only when the WeChat app is installed; the code then arrives on
        // "wechat_event", handled in loadData.
        if (TencentUtil.getWXApi()?.isWXAppInstalled!!) {
            showProgress("正在打开微信")
            val req = SendAuth.Req()
            req.scope = "snsapi_userinfo"
            // The state value travels with the request; the "wechat_event" observer does not
            // compare it.
            req.state = "login_state"
            TencentUtil.getWXApi()?.sendReq(req)
        } else {
            PromptDialog(this).showCustom(R.mipmap.icon_fail, "未安装微信客户端")
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_login
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the QQ login request code is forwarded to the SDK, which then calls iUiListener;
        // every result still reaches super.
        if (requestCode == Constants.REQUEST_LOGIN) {
            Tencent.onActivityResultData(requestCode, resultCode, data, iUiListener) //这个一定要加，否则不会回调到IUiListener.onComplete
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
}
