package com.elritia.cc.phone.mine

import android.os.AsyncTask
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.blankj.utilcode.util.GsonUtils
import com.elritia.cc.phone.TestBackend
import com.elritia.cc.phone.network.HttpMgr
import com.elritia.cc.phone.util.RSAUtils
import com.elritia.cc.phone.viewmodel.LoginViewModel
import com.google.gson.JsonObject
import com.welberel.library_base.InfoBiz
import com.welberel.library_base.LoginUser
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.ThreadPoolExecutor

/** Shared steps of the mine tests: the seeded user logged in as the app does it, and bounded waits. */
object MineSupport {
    /** The run's backend stand-in; touch it before the app starts. */
    val server get() = TestBackend.server

    /** Idles the main looper until [done] holds (at most 10 s). */
    fun waitFor(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(10)
        }
        return false
    }

    /**
     * Idles until the screens' loads (AsyncTask's pool) are done and their replies have landed: one landing in the next
     * test's start-up would run before Robolectric has an app for it.
     */
    fun letRepliesLand() = waitFor {
        (AsyncTask.THREAD_POOL_EXECUTOR as ThreadPoolExecutor).run { activeCount == 0 && queue.isEmpty() } && shadowOf(Looper.getMainLooper()).isIdle
    }

    /** The text of the latest toast (the app's own ToastUtil, or blankj's ToastUtils with its own view). */
    fun toast(): String? {
        shadowOf(Looper.getMainLooper()).idle()
        val t = ShadowToast.getLatestToast() ?: return null
        return ShadowToast.getTextOfLatestToast() ?: t.view?.let { texts(it).firstOrNull() }
    }

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** Logs the seeded user in through LoginViewModel (RSA keys as the app fetches them) and stores it with InfoBiz.saveUser. */
    fun login(): LoginUser {
        HttpMgr.Api.loadRsaKeys()
        val pwd = RSAUtils.encryptDataByPublicKey("Abc12345", InfoBiz.getYzmData())
        var reply: JsonObject? = null
        LoginViewModel(RuntimeEnvironment.getApplication())
            .userLogin("13800138000", pwd, "", "", "LOGIN_TYPE_DIC_0") { reply = it.data }
        waitFor { reply != null }
        val user = GsonUtils.fromJson(reply!!["returnData"].toString(), LoginUser::class.java)
        InfoBiz.saveUser(user)
        return user
    }

    /** The screens' global click debouncing re-enables itself by a task posted after a tap; a test that ends first drops it. */
    fun debounceOver() = (Class.forName("com.blankj.utilcode.util.ClickUtils\$OnDebouncingClickListener")
        .getDeclaredField("ENABLE_AGAIN").apply { isAccessible = true }.get(null) as Runnable).run()

    /** A click as a user makes it: a moment after the last one (the screens debounce their buttons). */
    fun tap(v: View) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        debounceOver()
        v.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun seededUser(): Map<String, Any?> = server.records("users").first { it["userId"] == "9001" }

    /** The first view under [root] showing [text]. */
    fun viewWithText(root: View, text: String): View? = when {
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).asSequence().mapNotNull { viewWithText(root.getChildAt(it), text) }.firstOrNull()
        else -> null
    }
}
