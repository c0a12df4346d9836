/*
 * Runs the account flows (sign-in by password, SMS and WeChat, registration, password reset,
 * mobile binding, real-name check) by building the app's activities under Robolectric, typing into
 * their views and tapping them. It then checks toasts, dialog text, started intents, and the
 * records on TestBackend.server. api() posts straight to the server so that newUser can make a
 * fresh account for each test. waitFor and click drive the main looper between steps. @Before logs
 * out and waits for InfoBiz's keys, so each test starts logged out. Every test uses its own phone
 * number because the backend keeps its records for the whole run.
 */
package com.elritia.cc.phone.acct

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.TextView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.ui.activity.*
import com.elritia.cc.phone.TestBackend
import com.elritia.cc.phone.network.HttpService
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.welberel.library_base.InfoBiz
import com.welberel.library_base.LoginUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/** Accounts (H1–H10) through the app's screens against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    companion object {
        /**
         * A getter, so the first access is what triggers TestBackend's lazy start.
         */
        private val server get() = TestBackend.server

        @BeforeClass @JvmStatic
        fun startServer() {
            // Calling baseUrl() forces the lazy server to start, which sets backend.url before any
            // activity is built.
            server.baseUrl()
        }
    }

    /**
     * Posts with the query in the address and no body, reads the whole reply, and parses it; a
     * reply that is not a JSON object throws.
     */
    private fun api(q: String): JsonObject {
        val c = URL(server.baseUrl() + "api/v1/encrypt?$q").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        return JsonParser.parseString(c.inputStream.reader().readText()).asJsonObject
    }

    /** The sign-in, register and password calls carry the (encrypted) password in the form body, not in the logged address. */
    @Test
    fun passwordsStayOutOfTheAddress() {
        // The interceptor records each request before passing it on, so the test can inspect the
        // exact addresses sent.
        val sent = ArrayList<Request>()
        val api = Retrofit.Builder().baseUrl(server.baseUrl()).addConverterFactory(GsonConverterFactory.create())
            .client(OkHttpClient.Builder().addInterceptor { sent.add(it.request()); it.proceed(it.request()) }.build()).build().create(HttpService::class.java)
        runBlocking {
            api.userLogin(loginType = "LOGIN_TYPE_DIC_0", userName = "13800001234", pwd = "SECRET1", password = "SECRET2")
            api.userRegister(params = mapOf("strpwds" to "SECRET3"))
            api.forgetNewPassword(para = mapOf("strpwd" to "SECRET4"))
            api.modifyUserPwd(new_password = "SECRET5", old_password = "SECRET6")
        }
        // Exactly four requests means each of the four calls went out once.
        assertEquals(4, sent.size)
        // The address is the failure message, so a failing run shows which call carried a marker
        // in its address.
        sent.forEach { assertFalse(it.url.toString(), it.url.toString().contains("SECRET")) }
    }

    /** A fresh account (the shared seeded one stays as other tests expect it): registered on the server, logged in. */
    private fun newUser(phone: String, pwd: String = "Abc12345"): LoginUser {
        // The server records the SMS code it issues, and the registration reads it back with
        // lastSmsCode.
        api("apiKey=api_post_sendSMSVerifyCode&phone=$phone")
        val u = api("apiKey=api_post_userRegister&userMobile=$phone&strpwd=$pwd&verifyCode=${server.lastSmsCode(phone)}")["returnData"].asJsonObject
        // The returned user is not saved in InfoBiz; tests that need a logged-in user save it
        // themselves.
        return LoginUser().apply { userId = u["userId"].asString; token = u["token"].asString; userMobile = phone }
    }

    /**
     * Polls for up to 10 s, idling the main looper every 10 ms. The timeout message includes the
     * latest toast, which usually explains a refusal.
     */
    private fun waitFor(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!cond()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out: $what (toast: ${toast()})")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // One more idle after the condition holds runs anything the final step posted.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Collects the texts of a view tree depth first; views that are not TextViews and have no
     * children add nothing.
     */
    private fun texts(v: View?): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Toasts made with custom views give no plain text, so the fallback joins the texts found in
     * the toast's view.
     */
    private fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()
        ?: ShadowToast.getLatestToast()?.let { texts(it.view).joinToString() }

    /**
     * Returns an empty string when no dialog has been shown.
     */
    private fun dialogText(): String = texts((ShadowDialog.getLatestDialog() as Dialog?)?.window?.decorView).joinToString()

    private fun Activity.type(id: Int, s: String) = findViewById<TextView>(id)!!.setText(s)
    /** A tap after the screens' one-second debounce has passed. */
    private fun Activity.click(id: Int) {
        // Advancing the looper clock 1,100 ms puts each tap past the one-second debounce, so taps
        // in quick succession are not dropped. The idle after the click runs the work the click
        // posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        findViewById<View>(id)!!.performClick(); shadowOf(Looper.getMainLooper()).idle()
    }

    /** The user reads the image code the screen loaded for this phone. */
    private fun captchaFor(phone: String): String { waitFor("image code") { server.lastCaptcha(phone) != null }; return server.lastCaptcha(phone) }

    /**
     * nextStartedActivity takes the intent off the queue. A second call returns the next intent or
     * null, which is why tests store the intent in a variable.
     */
    private fun started(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /**
     * Compares with toString() so the id matches whether the record holds it as text or as a
     * number.
     */
    private fun user(id: String) = server.records("users").first { it["userId"].toString() == id }

    @Before
    fun keys() {
        // Logging out first means each test starts with no saved user, whatever the previous test
        // left behind.
        InfoBiz.logout()
        waitFor("RSA keys from MyApp") { InfoBiz.zwData.isNotEmpty() && InfoBiz.yzmData.isNotEmpty() }
    }


    @Test
    fun gateLeadsToTheLoginLanding() {
        val gate = Robolectric.buildActivity(OneKeyLoginActivity::class.java).setup().get()
        // The gate starts the login landing at once and finishes itself.
        assertEquals("com.elritia.cc.phone.ui.activity.LoginNewActivity", started()!!.component!!.className)
        assertTrue(gate.isFinishing)
    }

    @Test
    fun forgotThenResetPassword() {
        val phone = "13700137001"
        val id = newUser(phone).userId
        val a = Robolectric.buildActivity(ForgetPwdActivity::class.java).setup().get()
        a.click(R.id.btn_forget_next)
        // With the form empty, the first tap is refused locally with the empty-phone toast.
        assertEquals("手机号不能为空", toast())
        a.type(R.id.user_username, phone)
        a.type(R.id.captcha, captchaFor(phone))
        a.click(R.id.sendMessage)
        waitFor("SMS") { server.lastSmsCode(phone) != null }
        a.type(R.id.user_verifyCode, server.lastSmsCode(phone))
        a.click(R.id.btn_forget_next)
        var next: Intent? = null
        // The also block keeps the intent that started() consumes.
        waitFor("next step") { started()?.also { next = it } != null }
        assertEquals(ForgetPwdNextActivity::class.java.name, next!!.component!!.className)

        val b = Robolectric.buildActivity(ForgetPwdNextActivity::class.java, next).setup().get()
        // The two passwords differ by one character, so the mismatch toast must appear before
        // anything is sent.
        b.type(R.id.user_password, "Newpass123"); b.type(R.id.user_password_again, "Newpass124")
        b.click(R.id.btn_forget)
        assertEquals("两次输入的密码不一致，请重新输入", toast())
        b.type(R.id.user_password_again, "Newpass123")
        b.click(R.id.btn_forget)
        waitFor("result page") { started()?.component?.className == PasswordSetResultActivity::class.java.name }
        // The reset is checked on the server record itself, not only through the result screen.
        assertEquals("Newpass123", user(id)["password"])
    }

    @Test
    fun bindAMobileNumber() {
        // The new user is saved as the current login, and its id is also passed as the userId
        // extra.
        val me = newUser("13700137002").also { InfoBiz.saveUser(it) }
        val phone = "13900139001"
        val a = Robolectric.buildActivity(PhoneBindActivity::class.java, Intent().putExtra("userId", me.userId)).setup().get()
        a.type(R.id.user_username, phone)
        // A phone number with no image code must be refused with the empty-code toast.
        a.click(R.id.btn_add_mobile)
        assertEquals("验证码不能为空", toast())
        a.type(R.id.captcha, captchaFor(phone))
        a.click(R.id.sendMessage)
        waitFor("SMS") { server.lastSmsCode(phone) != null }
        a.type(R.id.user_verifyCode, server.lastSmsCode(phone))
        a.click(R.id.btn_add_mobile)
        // A successful bind finishes the activity.
        waitFor("bound") { a.isFinishing }
        assertEquals(phone, user(me.userId)["userMobile"])
    }

    @Test
    fun realNameVerification() {
        val id = newUser("13700137003").also { InfoBiz.saveUser(it) }.userId
        val a = Robolectric.buildActivity(UserAuthActivity::class.java).setup().get()
        a.click(R.id.btn_go_auth)
        assertEquals("请输入真实姓名", toast())
        a.type(R.id.et_input_name, "张三")
        // This number has 17 characters and must be refused; adding "X" below makes 18, which is
        // then accepted.
        a.type(R.id.et_input_IDcard, "11010519491231002")
        a.click(R.id.btn_go_auth)
        assertEquals("请输入正确的身份证号码", toast())
        a.type(R.id.et_input_IDcard, "11010519491231002X")
        a.click(R.id.btn_go_auth)
        waitFor("saved") { user(id)["idCard"] == "11010519491231002X" }
        assertEquals("张三", user(id)["realName"])
        waitFor("prompt") { dialogText().contains("提交成功") }
        // A fresh screen must load the verified state: the submit button hidden, the name filled
        // in, and the ID field disabled.
        val again = Robolectric.buildActivity(UserAuthActivity::class.java).setup().get()
        waitFor("verified form") { again.findViewById<View>(R.id.btn_go_auth)!!.visibility == View.GONE }
        assertEquals("张三", again.findViewById<TextView>(R.id.et_input_name)!!.text.toString())
        assertTrue(!again.findViewById<View>(R.id.et_input_IDcard)!!.isEnabled)
    }

    @Test
    fun organisationRegistersThenLogsInWithItsPassword() {
        val phone = "13700137007"
        val a = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        // rb_type_2 selects the organisation form, and the user type checked at the end depends on
        // it.
        a.findViewById<RadioButton>(R.id.rb_type_2)!!.performClick()
        a.type(R.id.organizationName, "朝阳文化志愿者协会")
        a.type(R.id.corporationName, "朝阳区文化馆")
        a.type(R.id.user_username, phone)
        a.type(R.id.user_password, "Org@Pass12345")
        val code = captchaFor(phone)
        // captchaFor runs either way, so the wait for the image code always happens; the code is
        // typed only if the field does not already hold "bzjy".
        if (a.findViewById<TextView>(R.id.captcha)!!.text.toString() != "bzjy") a.type(R.id.captcha, code)
        a.click(R.id.sendMessage)
        waitFor("SMS") { server.lastSmsCode(phone) != null }
        a.type(R.id.user_verifyCode, server.lastSmsCode(phone))
        a.findViewById<CheckBox>(R.id.cb_agreement)!!.isChecked = true
        a.click(R.id.btn_register)
        var next: Intent? = null
        waitFor("registered") { started()?.also { next = it } != null }
        assertEquals(RegisterSuccessActivity::class.java.name, next!!.component!!.className)
        // The success screen gets the intent the register screen sent, and it must log in with the
        // password given there.
        Robolectric.buildActivity(RegisterSuccessActivity::class.java, next).setup()
        waitFor("logged in with the password given") { InfoBiz.isLogin() }
        assertEquals(phone, InfoBiz.getUser()!!.userMobile)
        assertEquals("朝阳文化志愿者协会", InfoBiz.getUser()!!.userName)
        assertEquals("USER_TYPE_DIC_4", InfoBiz.getUser()!!.userTypeDic) // an organisation, whose password rule is its own
    }

    /** H5 after WeChat's own OAuth (the outside service): the app's calls bind a new WeChat user, and find it the next time. */
    @Test
    fun weChatUserIsBoundThenFound() {
        val profile = """{"openid":"wx-open-1","unionid":"wx-union-1","nickname":"微信新用户","headimgurl":""}"""
        var answers = 0
        // Mirrors the WeChat flow: look the user up by unionId; on returnCode 1 the lookup result
        // is handled directly, otherwise the profile is bound first. answers counts only replies
        // that took the bind path.
        fun signIn(a: LoginActivity, open: String = "wx-open-1", union: String = "wx-union-1", p: String = profile) = a.viewModel!!.findUserByUnionId(open, union) { r ->
            if (r.data?.get("returnCode")?.asInt == 1) a.handleLoginResult(r) else a.viewModel!!.bindUser(p) { a.handleLoginResult(it); answers++ }
        }
        // WeChat refused the code: no ids, and nobody is made or logged in
        val users = server.records("users").size
        // Empty ids and an error profile take the bind path, so answers reaches 1 and no user is
        // created.
        signIn(Robolectric.buildActivity(LoginActivity::class.java).setup().get(), "", "", """{"errcode":40029,"errmsg":"invalid code"}""")
        waitFor("refused") { answers == 1 }
        assertTrue(!InfoBiz.isLogin() && server.records("users").size == users)
        val a = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        signIn(a)
        waitFor("bound") { InfoBiz.isLogin() && a.isFinishing }
        val id = InfoBiz.getUserId()
        assertEquals("微信新用户", InfoBiz.getUser()!!.userZhcnName)
        // After logging out, the same ids must take the lookup path and return the user id made by
        // the bind.
        InfoBiz.logout()
        val b = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        signIn(b)
        waitFor("found") { InfoBiz.isLogin() && b.isFinishing }
        assertEquals(id, InfoBiz.getUserId())
    }

    @Test
    fun registeredUserIsLoggedInAutomatically() {
        val id = newUser("13700137004", "Reg12345").userId
        val i = Intent().putExtra("username", "13700137004").putExtra("password", "Wrong999")
        Robolectric.buildActivity(RegisterSuccessActivity::class.java, i).setup()
        // A refused login gives no signal to poll for, so the test sleeps half a second and idles
        // before checking.
        Thread.sleep(500); shadowOf(Looper.getMainLooper()).idle()
        assertTrue("a refused login saves nobody", !InfoBiz.isLogin())
        i.putExtra("password", "Reg12345")
        // The same intent now carries the right password, and a new activity is built from it.
        Robolectric.buildActivity(RegisterSuccessActivity::class.java, i).setup()
        waitFor("auto login") { InfoBiz.isLogin() }
        assertEquals(id, InfoBiz.getUserId())
    }

    @Test
    fun loginLandingAsksForTheAgreementFirst() {
        val a = Robolectric.buildActivity(LoginNewActivity::class.java).setup().get()
        a.click(R.id.login_sjh_login)
        assertEquals("请勾选隐私协议", toast())
        // Without the agreement box checked, the tap shows the toast and starts no activity.
        assertEquals(null, started())
        a.findViewById<CheckBox>(R.id.box)!!.isChecked = true
        a.click(R.id.login_sjh_login)
        // Each started() call consumes one intent, so the next check sees only the intent from the
        // next tap.
        assertEquals(LoginByCodeActivity::class.java.name, started()!!.component!!.className)
        a.click(R.id.btn_other_login)
        assertEquals(LoginActivity::class.java.name, started()!!.component!!.className)
    }

    @Test
    fun qqSignInReportsItIsUnavailable() {
        val a = Robolectric.buildActivity(LoginNewActivity::class.java).setup().get()
        a.findViewById<CheckBox>(R.id.box)!!.isChecked = true
        a.click(R.id.show_qq_login)
        assertEquals("授权失败：QQ登录不可用", toast())
        // The failed QQ sign-in leaves the user logged out and the landing screen open.
        assertTrue(!InfoBiz.isLogin() && !a.isFinishing)
    }

    @Test
    fun logInWithAccountAndPassword() {
        val id = newUser("13700137005", "Pwd12345").userId
        val a = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        a.click(R.id.user_login)
        assertEquals("账号不能为空", toast())
        a.type(R.id.user_username, "13700137005")
        a.type(R.id.user_password, "Pwd99999")
        a.click(R.id.user_login)
        // A wrong password is reported in a dialog, not a toast.
        waitFor("refusal") { dialogText().contains("用户名或密码错误") }
        assertTrue(!InfoBiz.isLogin())
        a.type(R.id.user_password, "Pwd12345")
        a.click(R.id.user_login)
        waitFor("logged in") { InfoBiz.isLogin() && a.isFinishing }
        assertEquals(id, InfoBiz.getUserId())
    }

    @Test
    fun logInWithSmsCodeAsksForTheImageCodeAfterThreeFailures() {
        val phone = "13700137006"
        val a = Robolectric.buildActivity(LoginByCodeActivity::class.java).setup().get()
        // Waits for the screen's first fetch to set the captcha field before typing.
        waitFor("first count") { a.findViewById<TextView>(R.id.captcha)!!.text.toString() == "bzjy" }
        a.type(R.id.input_phone, phone)
        a.type(R.id.input_yanzhengma, "000000")
        // Each attempt waits until the server has written one more login log, so the three
        // failures are counted one at a time.
        repeat(3) {
            val logs = server.records("loginlogs").size
            a.click(R.id.btn_login)
            waitFor("refused") { server.records("loginlogs").size > logs }
        }
        waitFor("image code row") { a.findViewById<View>(R.id.ll_show_txyzm)!!.visibility == View.VISIBLE }
        // the failures are counted for this device, so the row is there again on reopening the screen
        val again = Robolectric.buildActivity(LoginByCodeActivity::class.java).setup().get()
        // A reopened screen must show the image-code row as well, because the count belongs to the
        // device, not to the screen.
        waitFor("image code row on reopening") { again.findViewById<View>(R.id.ll_show_txyzm)!!.visibility == View.VISIBLE }
        // Until an image code is typed, the SMS send button stays disabled and the user is not
        // logged in.
        assertTrue(!InfoBiz.isLogin() && !a.findViewById<View>(R.id.bt_sendMessage)!!.isEnabled)
        a.type(R.id.captcha, captchaFor(phone))
        a.click(R.id.bt_sendMessage)
        waitFor("SMS") { server.lastSmsCode(phone) != null }
        a.type(R.id.input_yanzhengma, server.lastSmsCode(phone))
        // With the image code given and a real SMS code, the fourth attempt logs in and finishes
        // the screen.
        a.click(R.id.btn_login)
        waitFor("logged in") { InfoBiz.isLogin() && a.isFinishing }
        assertEquals(phone, InfoBiz.getUser()!!.userMobile)
    }
}
