/*
 * Calls the login and main view models directly, with no screen, and waits for their callbacks. A
 * wrong password is refused, the right one logs in and its user is saved, and then a home list
 * page loads. await turns each callback into a return value by idling the main looper until the
 * callback fires. Passwords are RSA-encrypted with a key from the server before they are sent.
 */
package com.elritia.cc.phone.viewmodel

import android.os.Looper
import com.blankj.utilcode.util.GsonUtils
import com.elritia.cc.phone.bean.JjtjChildEntity
import com.elritia.cc.phone.util.RSAUtils
import com.elritia.cc.phone.TestBackend
import com.google.gson.JsonObject
import com.welberel.library_base.InfoBiz
import com.welberel.library_base.LoginUser
import com.welberel.library_base.network.BaseResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Log in through LoginViewModel (password RSA-encrypted), then page a home list through MainViewModel. */
@RunWith(RobolectricTestRunner::class)
class ViewModelTest {
    companion object {
        private val server get() = TestBackend.server

        /** Before MyApp starts, so its network set-up already points at the stand-in. */
        @BeforeClass @JvmStatic
        fun startServer() { server }
    }

    /**
     * Passes start a callback that stores the reply, then idles the main looper every 10 ms until
     * a reply arrives or 20 seconds pass; with no reply it throws AssertionError.
     */
    private fun <T> await(start: ((BaseResponse<T>) -> Unit) -> Unit): BaseResponse<T> {
        var result: BaseResponse<T>? = null
        start { result = it }
        val end = System.currentTimeMillis() + 20_000
        while (result == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return result ?: throw AssertionError("no reply")
    }

    @Test
    fun loginThenHomeList() {
        val app = RuntimeEnvironment.getApplication()
        val login = LoginViewModel(app)
        val key = server.publicKey(2)
        fun encrypted(pwd: String) = RSAUtils.encryptDataByPublicKey(pwd, key)

        val refused = await<JsonObject> { login.userLogin("13800138000", encrypted("Wrong999"), "", "", "LOGIN_TYPE_DIC_0", it) }
        // A refused login is still a successful response; the refusal shows as returnCode 10002
        // inside its data.
        assertTrue(refused.isSuccess)
        assertEquals(10002, refused.data!!["returnCode"].asInt)

        val done = await<JsonObject> { login.userLogin("13800138000", encrypted("Abc12345"), "", "", "LOGIN_TYPE_DIC_0", it) }
        assertEquals(40000, done.data!!["returnCode"].asInt)
        // The returned user is saved into InfoBiz before the list request is made.
        InfoBiz.saveUser(GsonUtils.fromJson(done.data!!["returnData"].toString(), LoginUser::class.java))

        val page = await<JjtjChildEntity> { MainViewModel(app).getJcjjList("1", it) }
        assertTrue(page.isSuccess)
        assertEquals(1, page.data!!.returnCode)
        assertTrue(page.data!!.returnData.isNotEmpty())
    }
}
