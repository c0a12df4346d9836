/*
 * Tests the settings and profile screens one at a time: most tests log in, start a single activity
 * with start, fill fields and tap, then check the toast, the next started activity, and the seeded
 * user's record on the server. Changes a test saves, such as the gender, the nickname, the address
 * and the password, stay on the server for the tests after it. The password test therefore ends by
 * setting the password back to the one login() sends. Tests that remove server records restore
 * them in finally blocks.
 */
package com.elritia.cc.phone.mine

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.ToggleButton
import com.blankj.utilcode.util.SPUtils
import com.elritia.cc.phone.R
import com.elritia.cc.phone.mine.MineSupport.login
import com.elritia.cc.phone.mine.MineSupport.seededUser
import com.elritia.cc.phone.mine.MineSupport.server
import com.elritia.cc.phone.mine.MineSupport.tap
import com.elritia.cc.phone.mine.MineSupport.toast
import com.elritia.cc.phone.mine.MineSupport.viewWithText
import com.elritia.cc.phone.mine.MineSupport.waitFor
import com.elritia.cc.phone.ui.activity.AddressAmendActivity
import com.elritia.cc.phone.ui.activity.MobileModifyActivity
import com.elritia.cc.phone.ui.activity.ModifyAndSetPwdActivity
import com.elritia.cc.phone.ui.activity.NichengAmendActivity
import com.elritia.cc.phone.ui.activity.PasswordSetResultActivity
import com.elritia.cc.phone.ui.activity.UserEditSettingActivity
import com.elritia.cc.phone.ui.activity.UserMobileActivity
import com.elritia.cc.phone.ui.activity.UserSysSettingActivity
import com.elritia.cc.phone.ui.activity.mine.MyQrCodeActivity
import com.elritia.cc.phone.ui.fragment.VersionUpdateActivity
import com.welberel.library_base.InfoBiz
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

/** The mine screens (jobs G3, G6–G14) against the backend stand-in, logged in as the seeded user. */
@RunWith(RobolectricTestRunner::class)
class MineScreensTest {
    /**
     * Reading server here starts the test server before this class's activities are built.
     */
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() { server }
    }

    /**
     * setup() drives the activity through create, start and resume, so its views exist when this
     * returns. A null intent makes Robolectric use its default one.
     */
    private fun <T : Activity> start(c: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(c, intent).setup().get()

    /**
     * Throws when [id] is not found, so a missing view fails the test at once.
     */
    private fun <T : android.view.View> Activity.v(id: Int): T = findViewById<T>(id)!!

    /**
     * Pops the next activity started by [a], or null when it started none.
     */
    private fun next(a: Activity) = shadowOf(a).nextStartedActivity?.component?.className

    @Test
    fun g3_myQrCodeShowsCodeNameAndShareCount() {
        login()
        val a = start(MyQrCodeActivity::class.java)
        // Checked with no wait, so the QR image must be set during start-up, while the nickname
        // waits for a load.
        assertNotNull(a.v<ImageView>(R.id.iv_qr_code).drawable)
        assertTrue(waitFor { a.v<TextView>(R.id.tv_nickname).text.isNotEmpty() })
        assertTrue(a.v<TextView>(R.id.tv_share_count).text.isNotEmpty())
    }

    @Test
    fun g6_genderSheetSavesTheChoice() {
        login()
        val a = start(UserEditSettingActivity::class.java)
        // the screen asks for the user twice as it starts (loadData, onResume): let both replies land, or a late one
        // shows the old gender over the choice
        val settled = System.currentTimeMillis() + 1_000
        // Waits for the phone number and at least one second, so both start-up replies have landed
        // before the gender is changed.
        assertTrue(waitFor { a.v<TextView>(R.id.phonenum).text == "13800138000" && System.currentTimeMillis() > settled })
        tap(a.v<android.view.View>(R.id.ll_setting_sex))
        // Of all dialogs shown so far, the last one that holds a 女 view is the gender sheet just
        // opened.
        tap(ShadowDialog.getShownDialogs().mapNotNull { it.window?.let { w -> viewWithText(w.decorView, "女") } }.last())
        assertTrue(waitFor { seededUser()["userSexDic"] == "DIC_SEX_2" })
        assertTrue(waitFor { toast() == "修改成功" })
        assertTrue(waitFor { a.v<TextView>(R.id.sex).text == "女" })
        // a new avatar is saved with an empty gender, which leaves the gender as it is
        val icon = seededUser()["userIconUrl"]
        // The 3-byte temp file is passed straight to upPicOss, without the picker.
        a.upPicOss(java.io.File.createTempFile("avatar", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }.path)
        assertTrue(waitFor { seededUser()["userIconUrl"] != icon })
        // The gender saved above must still be DIC_SEX_2 after the avatar is saved.
        assertEquals("DIC_SEX_2", seededUser()["userSexDic"])
    }

    @Test
    fun g7_nicknameEmptyIsRefusedThenSaved() {
        login()
        val a = start(NichengAmendActivity::class.java)
        val field = a.v<EditText>(R.id.et_reason)
        assertEquals("文化爱好者", field.text.toString())
        field.setText("")
        tap(a.v<android.view.View>(R.id.btn_sub))
        // An empty nickname is refused before any request, so the toast is read with no wait.
        assertEquals("昵称不能为空！", toast())
        field.setText("新昵称")
        tap(a.v<android.view.View>(R.id.btn_sub))
        assertTrue(waitFor { a.isFinishing })
        assertEquals("新昵称", seededUser()["userZhcnName"])
        // The saved nickname is checked on the server and in the user InfoBiz keeps.
        assertEquals("新昵称", InfoBiz.getUserZhName())
    }

    @Test
    fun g8_addressEmptyIsRefusedThenSaved() {
        login()
        val a = start(AddressAmendActivity::class.java)
        val field = a.v<EditText>(R.id.et_reason)
        field.setText("")
        tap(a.v<android.view.View>(R.id.btn_sub))
        assertEquals("地址不能为空！", toast())
        field.setText("上海市黄浦区1号")
        tap(a.v<android.view.View>(R.id.btn_sub))
        assertTrue(waitFor { a.isFinishing })
        assertEquals("上海市黄浦区1号", seededUser()["address"])
        // As with the nickname, both the server record and InfoBiz's user must hold the new
        // address.
        assertEquals("上海市黄浦区1号", InfoBiz.getUser()!!.address)
    }

    @Test
    fun g9_mobileShownAndChangeChecksInput() {
        login()
        val shown = start(UserMobileActivity::class.java)
        assertTrue(viewWithText(shown.window.decorView, "13800138000") != null)
        val a = start(MobileModifyActivity::class.java)
        val change = a.v<android.view.View>(R.id.change_result)
        tap(change)
        // With no number entered, the empty check answers first.
        assertEquals("手机号不能为空", toast())
        a.v<EditText>(R.id.input_phone).setText("12345")
        a.v<EditText>(R.id.input_code).setText("1234")
        tap(change)
        // With 12345 entered, the check on the number's form answers even though a code is filled
        // in.
        assertEquals("请输入正确的手机号", toast())
    }

    @Test
    fun g10_passwordRulesThenChange() {
        login()
        val a = start(ModifyAndSetPwdActivity::class.java, Intent().putExtra("modifyType", 2))
        fun submit(old: String, new1: String, new2: String) {
            a.v<EditText>(R.id.primeval_password).setText(old)
            a.v<EditText>(R.id.new_password).setText(new1)
            a.v<EditText>(R.id.user_password_again).setText(new2)
            tap(a.v<android.view.View>(R.id.btn_confirm))
            // Idles the main looper so the toast posted by the submit is there before the next
            // line reads it.
            shadowOf(android.os.Looper.getMainLooper()).idle()
        }
        submit("", "Xyz98765", "Xyz98765")
        assertEquals("请输入原密码", toast())
        submit("Abc12345", "Xyz98765", "Xyz98766")
        assertEquals("两次输入的密码不一致，请重新输入", toast())
        // Xy9 is three characters, below the 8 the rule asks for.
        submit("Abc12345", "Xy9", "Xy9")
        assertEquals("密码不符合规则，请输入8-20位包括大写字母，小写字母，数字或特殊字符的密码", toast())
        // three of the four kinds (no capital) pass the personal rule
        submit("Abc12345", "wenhua2024!", "wenhua2024!")
        assertTrue(waitFor { next(a) == PasswordSetResultActivity::class.java.name })
        // The server keeps the password as it was entered.
        assertEquals("wenhua2024!", seededUser()["password"])
        // Sets the password back to the one login() sends, so later logins still work.
        submit("wenhua2024!", "Abc12345", "Abc12345")
    }

    @Test
    fun g11_togglesWriteSettingsAndCacheClears() {
        val a = start(UserSysSettingActivity::class.java)
        val wifi = a.v<ToggleButton>(R.id.toggle_wifi_button)
        val before = wifi.isChecked
        tap(wifi)
        // Turning the toggle on stores "1" under WIFIFLAG, turning it off stores "0".
        assertEquals(if (before) "0" else "1", SPUtils.getInstance().getString("WIFIFLAG"))
        tap(a.v<android.view.View>(R.id.setting_ll_qkhc))
        // Clearing the cache asks first; the positive button of the latest dialog confirms it.
        tap((ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        assertEquals("清除成功", toast())
        // After clearing, the size label reads 0K.
        assertEquals("0K", a.v<TextView>(R.id.show_hc_size).text.toString())
    }

    @Test
    fun g12_devicesListedAndRemoved() {
        val user = login()
        // Registers a device named P60 by calling the server's API directly with the user's token,
        // before the screen loads its device list.
        java.net.URL(server.baseUrl() + "api/v2/encrypt?apiKey=api_post_saveUserDevice&userId=9001&userToken=" +
                user.token + "&name=P60&mac=aa-bb").readBytes()
        val a = start(UserSysSettingActivity::class.java)
        val list = a.v<androidx.recyclerview.widget.RecyclerView>(R.id.setting_sbgl_recyler)
        assertTrue(waitFor { viewWithText(list, "P60") != null })
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { viewWithText(it, "P60") != null }
        tap(viewWithText(row, "移除")!!)
        // The device must be gone from the server by its mac and from the list.
        assertTrue(waitFor { server.records("devices").none { it["mac"] == "aa-bb" } && viewWithText(list, "P60") == null })
    }

    @Test
    fun g13_logoutClearsTheUser() {
        login()
        val a = start(UserSysSettingActivity::class.java)
        tap(a.v<android.view.View>(R.id.setting_login_out))
        // Logging out also asks first; confirming clears the stored user and closes the screen at
        // once, with no wait.
        tap((ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        assertFalse(InfoBiz.isLogin)
        assertTrue(a.isFinishing)
    }

    @Test
    fun g14_versionCheckAnswersNoUpdate() {
        val a = start(VersionUpdateActivity::class.java)
        // The version label is filled during start-up.
        assertEquals("版本V 1.0.0", a.v<TextView>(R.id.show_version).text.toString())
        tap(a.v<android.view.View>(R.id.ll_click_version))
        assertTrue(waitFor { toast() == "暂无版本更新" })
        // with no version on record at all, the screen opens and says the same
        val v1 = server.records("versions").first()
        server.removeRecord("versions", "v1")
        try {
            // Clears earlier toasts so the 暂无版本更新 toast from the first check cannot pass the wait
            // below.
            org.robolectric.shadows.ShadowToast.reset()
            val b = start(VersionUpdateActivity::class.java)
            tap(b.v<android.view.View>(R.id.ll_click_version))
            assertTrue(waitFor { toast() == "暂无版本更新" })
        } finally { server.addRecord("versions", v1) }
    }
}
