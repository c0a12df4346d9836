/*
 * Robolectric tests for InfoBiz's saved login and for the bind callbacks of createObservable, run
 * against a plain Application. The first test checks the login state across logout, saveUser and a
 * second logout. The second test starts one task that succeeds and one that throws. It then runs
 * the main looper until both callbacks have fired or ten seconds pass, and checks the values they
 * delivered and the threads they ran on.
 */
package com.welberel.library_base

import android.os.Looper
import com.blankj.utilcode.util.Utils
import com.welberel.library_base.util.createObservable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The login storage every gate reads, and the background task every Biz call runs through. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LibraryBaseTest {

    @Test
    fun userIsKeptUntilLogout() {
        Utils.init(RuntimeEnvironment.getApplication())
        // Logging out first makes the checks below independent of any user saved before this test
        // ran.
        InfoBiz.logout()
        assertFalse(InfoBiz.isLogin)
        // With nobody logged in, getUserId is expected to give "0", not null or an empty string.
        assertEquals("0", InfoBiz.getUserId())

        InfoBiz.saveUser(LoginUser().apply { userId = "9001"; token = "t1"; userName = "张三" })
        assertTrue(InfoBiz.isLogin)
        assertEquals("9001", InfoBiz.getUser()?.userId)
        assertEquals("t1", InfoBiz.getUserToken())

        InfoBiz.logout()
        assertFalse(InfoBiz.isLogin)
    }

    @Test
    fun backgroundResultComesBackOnTheMainThread() {
        var worker: Thread? = null
        var result: String? = null
        var failure: Exception? = null
        // The block records the thread it ran on, and the success callback asserts that it runs on
        // the main looper before it stores the value.
        createObservable { worker = Thread.currentThread(); "done" }.bind(onSuccess = {
            assertTrue(Looper.myLooper() == Looper.getMainLooper()); result = it
        })
        createObservable<String> { throw IllegalStateException("boom") }.bind(onError = { failure = it })
        val end = System.currentTimeMillis() + 10_000
        // Callbacks posted to the main looper run here only when the test idles it, so the loop
        // idles and sleeps until both have landed; after ten seconds it gives up, leaving result
        // or failure null so the asserts below fail.
        while ((result == null || failure == null) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10)
        }
        assertEquals("done", result)
        // worker was set by the block itself, so this shows the block ran off the main thread.
        assertTrue(worker != Looper.getMainLooper().thread)
        assertEquals("boom", failure?.message)
    }
}
