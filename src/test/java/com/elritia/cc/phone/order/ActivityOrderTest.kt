/*
 * Drives the activity booking, my-orders and order-detail screens under Robolectric against the
 * shared test server from MineSupport, and checks each outcome in the server's "orders" records
 * for user 9001 rather than only on screen. Every test logs in first. i3 and i4 create their order
 * with bookOnServer, which makes direct HTTP posts, so only the list and detail screens are
 * exercised through the UI. The start, type and click helpers open an activity, fill views and tap
 * after advancing the main looper. waitFor then polls until the server or the views have caught up
 * with the asynchronous calls.
 */
package com.elritia.cc.phone.order

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.mine.MineSupport.login
import com.elritia.cc.phone.mine.MineSupport.server
import com.elritia.cc.phone.mine.MineSupport.toast
import com.elritia.cc.phone.mine.MineSupport.waitFor
import com.elritia.cc.phone.ui.activity.ActivityOrderActivity
import com.elritia.cc.phone.ui.activity.ActivityOrderSuccessActivity
import com.elritia.cc.phone.ui.activity.MyOrderActivity
import com.elritia.cc.phone.ui.activity.MyOrderDetailActivity
import com.welberel.library_base.InfoBiz
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/** Jobs I2–I4: book an activity, my orders (list, delete), order detail with its code (cancel). */
@RunWith(RobolectricTestRunner::class)
class ActivityOrderTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() { server }
    }

    /**
     * setClass overwrites any component on the passed intent, so callers only add extras; setup()
     * runs create, start and resume, so the returned activity is already showing.
     */
    private fun <T : Activity> start(c: Class<T>, i: Intent = Intent()): T =
        Robolectric.buildActivity(c, i.setClass(RuntimeEnvironment.getApplication(), c)).setup().get()

    private fun Activity.type(id: Int, s: String) = findViewById<TextView>(id)!!.setText(s)
    private fun Activity.click(id: Int) {
        // Advancing the main looper clock by 1100 ms first lets any message delayed up to that
        // long run before the tap; idle() afterwards runs what the click itself posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        findViewById<View>(id)!!.performClick(); shadowOf(Looper.getMainLooper()).idle()
    }
    /**
     * userId goes through toString so a number and a string both match "9001"; the tests take
     * last() as the order they just made, relying on the server's record order.
     */
    private fun myOrders() = server.records("orders").filter { it["userId"].toString() == "9001" }

    /** An order made on the server as the booking screen makes it (the setup of I3/I4, not their job). */
    private fun bookOnServer(activityId: String) {
        // The SMS-code request must come first because the order request carries
        // server.lastSmsCode(phone), which exists only after it; readText waits for each response,
        // so the two posts never overlap.
        val phone = "13900002222"
        fun post(q: String) = (URL(server.baseUrl() + "api/v1/encrypt?$q").openConnection() as HttpURLConnection)
            .apply { requestMethod = "POST" }.inputStream.reader().readText()
        post("apiKey=api_post_sendSMSVerifyCode&phone=$phone")
        post("apiKey=api_post_activityOrder&activityId=$activityId&phone=$phone&contact=Li&number=1" +
            "&verifyCode=${server.lastSmsCode(phone)}&userId=9001&userToken=${InfoBiz.getUserToken()}")
    }

    @Test
    fun i2_bookActivityChecksThePhoneThenBooks() {
        login()
        // Counting before the booking lets the test detect exactly one new order whatever earlier
        // tests left on the server.
        val before = myOrders().size
        val a = start(ActivityOrderActivity::class.java, Intent().putExtra("id", "3000"))
        assertTrue(waitFor { a.findViewById<TextView>(R.id.tv_activity_title)!!.text.toString() == "新春游园会" })
        a.type(R.id.name, "张三")
        // A five-digit phone number must be refused at the sure tap with a toast, before any
        // captcha or order request.
        a.type(R.id.et_phone, "12345")
        a.click(R.id.sure)
        assertEquals("请输入正确的手机号", toast())
        val phone = "13900001111"
        // After a valid number is typed, the screen fetches a captcha for it; the test waits until
        // the server holds one and types it back in.
        a.type(R.id.et_phone, phone)
        assertTrue(waitFor { server.lastCaptcha(phone) != null })
        a.type(R.id.captcha, server.lastCaptcha(phone))
        // Sending the SMS needs the captcha just typed; the code the server issued is then read
        // back and entered.
        a.click(R.id.sendMessage)
        assertTrue(waitFor { server.lastSmsCode(phone) != null })
        a.type(R.id.codes, server.lastSmsCode(phone))
        a.click(R.id.sure)
        assertTrue(waitFor { myOrders().size == before + 1 })
        // Booking succeeds only when the order is stored and the success screen has been started
        // from this activity.
        assertTrue(waitFor { shadowOf(a).nextStartedActivity?.component?.className == ActivityOrderSuccessActivity::class.java.name })
        val o = myOrders().last()
        // resId must equal the "id" extra the screen was opened with, and contact and phone are
        // the values typed above.
        assertEquals("3000", o["resId"].toString()); assertEquals("张三", o["contact"]); assertEquals(phone, o["phone"])
    }

    @Test
    fun i3_myOrdersListsAndDeletesACancelledOrder() {
        login()
        bookOnServer("3004")
        // The order's id is kept to prove later that exactly this record was deleted.
        val id = myOrders().last()["id"].toString()
        // a cancelled order may be deleted (a pending one hides its delete button)
        (URL(server.baseUrl() + "api/v2/encrypt?apiKey=api_post_activityOrder&activityId=3004&userId=9001&userToken=${InfoBiz.getUserToken()}")
            .openConnection() as HttpURLConnection).apply { requestMethod = "POST" }.inputStream.close()
        val a = start(MyOrderActivity::class.java)
        lateinit var rv: RecyclerView
        // rv captures the first activity's list and keeps pointing at it, so the row deleted below
        // comes from this instance and not from the recreated one.
        assertTrue(waitFor { (findRecycler(a.window.decorView)?.also { rv = it }?.childCount ?: 0) > 0 })
        // a rotation re-creates the tabs' fragments, which list the orders again
        val again = Robolectric.buildActivity(MyOrderActivity::class.java).setup().recreate().get()
        // This only checks that the recreated screen lists orders again; its views are not used
        // after this point.
        assertTrue(waitFor { (findRecycler(again.window.decorView)?.childCount ?: 0) > 0 })
        // first() throws when no row shows the cancelled status, which fails the test if the
        // cancel post above did not take effect.
        val row = (0 until rv.childCount).map { rv.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.user_order_status)!!.text == "已取消" }
        row.findViewById<View>(R.id.delete)!!.performClick()
        // Idling lets the confirm dialog opened by the delete tap appear before its positive
        // button is pressed.
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(waitFor { myOrders().none { it["id"].toString() == id } })
    }

    @Test
    fun i4_orderDetailShowsTheBookingCodeAndCancels() {
        login()
        bookOnServer("3006")
        val o = myOrders().last()
        // resId and resType tell the detail screen which order to load; the test passes the booked
        // activity's id.
        val a = start(MyOrderDetailActivity::class.java,
            Intent().putExtra("resId", "3006").putExtra("resType", "DIC_RESOURCE_TYPE_7"))
        // The code view must show the server's orderNo for the order, and the booking-code image
        // must be visible.
        assertTrue(waitFor { a.findViewById<TextView>(R.id.code)!!.text.toString() == o["orderNo"] })
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.iv_booking_code)!!.visibility)
        // The expected date line is the first ten characters of the activity's startTime and
        // endTime, joined by " ~ ".
        val act = server.records("activities").first { it["id"] == "3006" }
        assertEquals("${act["startTime"].toString().take(10)} ~ ${act["endTime"].toString().take(10)}",
            a.findViewById<TextView>(R.id.tv_order_date)!!.text.toString())
        // click advances the clock before tapping cancel; the latest dialog's positive button then
        // confirms the cancellation.
        a.click(R.id.bt_cancel)
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(waitFor { myOrders().first { it["id"] == o["id"] }["reserveStatus"] == "RESERVE_STATUS_4" })
    }

    /**
     * Searches depth first and returns the first RecyclerView that isShown, so lists inside hidden
     * tabs or pages are skipped.
     */
    private fun findRecycler(v: View): RecyclerView? = when {
        v is RecyclerView && v.isShown -> v
        v is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findRecycler(v.getChildAt(it)) }
        else -> null
    }
}
