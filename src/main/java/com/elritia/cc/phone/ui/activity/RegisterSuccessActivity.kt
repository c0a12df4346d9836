/*
 * Shows a screen after registration and, as soon as it loads, logs the new account in with the
 * username and password from its launch intent. startRegisterSuccess puts those two strings and a
 * type into the intent. initView reads the type to adjust the layout, and loadData encrypts the
 * password with an RSA public key built from InfoBiz.getYzmData before passing it to the view
 * model's login. On a successful reply the user is saved, the current day is stored in SPUtils
 * under "long_time", and "login_event" is posted on the "user_event" bus.
 */
package com.elritia.cc.phone.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.welberel.library_base.InfoBiz
import com.welberel.library_base.LoginUser
import com.welberel.library_base.base.BaseActivity
import com.elritia.cc.phone.R
import com.elritia.cc.phone.util.RSAUtils
import com.elritia.cc.phone.viewmodel.RegisterSuccessVM
import com.jeremyliao.liveeventbus.LiveEventBus

import java.text.SimpleDateFormat
import java.util.Date

class RegisterSuccessActivity :
    BaseActivity<RegisterSuccessVM>(), View.OnClickListener {

    override fun getLayoutId(): Int {
        return R.layout.activity_register_success
    }

    /**
     * For types 4 and 5 the hint is cleared and the auth button is hidden.
     */
    override fun initView(intent: Intent, savedInstanceState: Bundle?) {


        intent.getIntExtra("type", 0).run {
            if (this == 4 || this == 5) {
                findViewById<TextView>(R.id.tv_hint).text = ""
                findViewById<Button>(R.id.regist_go_auth).visibility = View.GONE
            }
        }
        // Single debouncing drops repeated taps inside ClickUtils' window, so a quick double tap
        // cannot start the next screen twice; both buttons share this activity's onClick.
        ClickUtils.applySingleDebouncing(findViewById<Button>(R.id.regist_go_home), this)
        ClickUtils.applySingleDebouncing(findViewById<Button>(R.id.regist_go_auth), this)
    }


    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.regist_go_home -> {
                finish()
            }
            // InfoBiz.isLogin is checked at tap time, so the result depends on whether the login
            // from loadData has already completed; if it has not, the one-key login screen opens
            // instead, and in both cases this screen closes.
            R.id.regist_go_auth -> {
                if (InfoBiz.isLogin()) {
                    ActivityUtils.startActivity(UserAuthActivity::class.java)
                } else {
                    ActivityUtils.startActivity(OneKeyLoginActivity::class.java)
                }
                finish()
            }
        }
    }

    override fun loadData() {
        showProgress("登录中...")
        val publicKey = RSAUtils.keyStrToPublicKey(InfoBiz.getYzmData())
        // The encrypted result is turned into bytes and then into Base64 with NO_WRAP, so the
        // value sent to login contains no line breaks.
        val password = RSAUtils.encryptDataByPublicKey(
            intent.getStringExtra("password")?.toByteArray(),
            publicKey
        ).toByteArray()
        val passwordBase64: String = Base64.encodeToString(password, Base64.NO_WRAP)

        getViewModel()?.run {
            login(
                intent.getStringExtra("username") ?: "",
                passwordBase64,
                "",
                {
                    dismissProgress()
                    if (it.isSuccess()) {
                        val data = it.getData()//返回用户信息
                        // Any exception while reading returnCode or returnData is caught and only
                        // printed, so a malformed reply leaves no user saved and shows no message.
                        try {
                            if (data?.toString()?.isEmpty() == false) {
                                val returnCode = data.get("returnCode")
                                // Only returnCode 40000 counts as a login; any other code is
                                // ignored without feedback.
                                if (returnCode.asInt == 40000) {
                                    val user = GsonUtils.fromJson(
                                        data.get("returnData").asJsonObject.toString(),
                                        LoginUser::class.java
                                    )
                                    InfoBiz.saveUser(user)
                                    // The pattern keeps the day only, so the stored value changes
                                    // once per calendar day in the device's default time zone.
                                    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
                                    val currentTime = simpleDateFormat.format(
                                        Date(System.currentTimeMillis())
                                    )
                                    SPUtils.getInstance().put("long_time", currentTime)
                                    LiveEventBus.get<Any>("user_event").post("login_event")
                                }
                            }
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }


                    } else {
                        ToastUtils.showShort(it.getMsg())
                    }
                }
            )
        }
    }

    companion object {
        /**
         * The password is passed in plain text and is encrypted only later, in loadData; a type of
         * 4 or 5 hides the authentication button.
         */
        fun startRegisterSuccess(
            context: Context,
            userName: String,
            password: String,
            type: Int
        ) {
            val intent = Intent(context, RegisterSuccessActivity::class.java)
            intent.putExtra("username", userName)
            intent.putExtra("password", password)
            intent.putExtra("type", type)
            ActivityUtils.startActivity(intent)
        }
    }
}
