/*
 * Tests the live room through its real entry point. A plain activity calls
 * LiveDetailActivity.startLiveDetailActivity, and the intent it starts builds
 * LiveNewDetailActivity, so the extras are exactly what callers send. Each test sets the login
 * state first, waits on the shared backend with MineSupport.waitFor, and reads the dialogs the
 * room adds to its fragment manager. It then checks both the UI and the records the server stored.
 * The After hook lets late replies land so they cannot disturb the next room.
 */
package com.elritia.cc.phone.live

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.mine.MineSupport
import com.elritia.cc.phone.ui.activity.live.LiveDetailActivity
import com.elritia.cc.phone.ui.activity.live.LiveNewDetailActivity
import com.elritia.cc.phone.ui.widget.BiaoqianDialog
import com.elritia.cc.phone.ui.widget.CommentDialog
import com.elritia.cc.phone.ui.widget.GiftDialog
import com.elritia.cc.phone.ui.widget.LoginDialog
import com.elritia.cc.phone.ui.widget.MoreLiveDialog
import com.welberel.library_base.InfoBiz
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J1–J3: a caller opens live 2000 through LiveDetailActivity; watch, more lives, comment, like/praise/reserve/gift/label. */
@RunWith(RobolectricTestRunner::class)
class LiveRoomTest {
    companion object {
        /**
         * Reading the server property starts the shared backend before the first room asks for its
         * details.
         */
        @BeforeClass @JvmStatic fun backend() { MineSupport.server }
    }

    /** Replies still arriving would lay out the room during the next test's start-up: let them land first. */
    @After
    fun letRepliesLand() {
        // The main looper is idled for a fixed second rather than until a condition, since no
        // single view shows that every reply has arrived. The 20 ms sleeps give background threads
        // time to deliver.
        val end = System.currentTimeMillis() + 1_000
        while (System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
    }

    /** Opens the live room as its callers do and waits for the served details. */
    private fun openRoom(): LiveNewDetailActivity {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        LiveDetailActivity.startLiveDetailActivity(caller, "2000")
        // Checking the component confirms that the entry point sends callers on to the new detail
        // screen.
        val next: Intent = shadowOf(caller).nextStartedActivity
        assertEquals(LiveNewDetailActivity::class.java.name, next.component!!.className)
        val room = Robolectric.buildActivity(LiveNewDetailActivity::class.java, next).setup().get()
        // The title is filled only from the served details, so non-empty text marks the detail
        // request as done.
        assertTrue(MineSupport.waitFor { room.findViewById<TextView>(R.id.live_jianjie_titlw)!!.text.isNotEmpty() })
        return room
    }

    private inline fun <reified T : DialogFragment> dialog(room: LiveNewDetailActivity): T? {
        // Idling first runs pending fragment transactions, so a dialog that was just shown is
        // already in the list. Only dialogs still added count.
        shadowOf(Looper.getMainLooper()).idle()
        return room.supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull { it.isAdded }
    }

    /**
     * A list with no adapter yet counts as zero items, so waitFor keeps polling until the list is
     * bound.
     */
    private fun items(room: LiveNewDetailActivity, id: Int) =
        room.findViewById<RecyclerView>(id)!!.adapter?.itemCount ?: 0

    @Test fun j1_watchLiveAndDetails() {
        InfoBiz.logout()
        val room = openRoom()
        assertEquals("京剧《空城计》直播", room.findViewById<TextView>(R.id.live_jianjie_titlw)!!.text.toString())
        assertEquals("说点什么...", room.findViewById<TextView>(R.id.tv_comment)!!.text.toString())
        // picture-and-text live and the comments arrive from their own requests
        assertTrue(MineSupport.waitFor { items(room, R.id.show_tw_recyler) > 0 && items(room, R.id.show_pinglun_recyler) > 0 })
        // 更多直播 opens on the served list of lives
        room.findViewById<android.view.View>(R.id.live_show_more_live)!!.performClick()
        assertTrue(MineSupport.waitFor { (dialog<MoreLiveDialog>(room)?.requireView()?.findViewById<RecyclerView>(R.id.show_more_live)?.adapter?.itemCount ?: 0) > 0 })
        val more = dialog<MoreLiveDialog>(room)!!
        assertEquals(null, more.getEtView()) // the panel has no input field
        // two replies landing before the first add has run open the panel once
        more.dismiss(); shadowOf(Looper.getMainLooper()).idle()
        // Two showDialog calls run back to back before the looper idles. The following check only
        // asserts that a panel is present afterwards.
        more.showDialog(room.supportFragmentManager); more.showDialog(room.supportFragmentManager)
        assertTrue(dialog<MoreLiveDialog>(room) != null)
    }

    @Test fun j2_commentNeedsLoginAndText() {
        InfoBiz.logout()
        var room = openRoom()
        room.findViewById<TextView>(R.id.tv_comment)!!.performClick()
        // A guest tapping the comment field gets the login dialog instead of the comment dialog.
        assertTrue(dialog<LoginDialog>(room) != null)

        MineSupport.login()
        // The room is opened again after login, because the first instance was built for a guest.
        room = openRoom()
        room.findViewById<TextView>(R.id.tv_comment)!!.performClick()
        val d = dialog<CommentDialog>(room)!!
        d.requireView().findViewById<TextView>(R.id.tv_comment_window_send)!!.performClick()
        // Sending empty text is turned away with a toast before anything reaches the server.
        assertEquals("评论不能为空", MineSupport.toast())
        d.requireView().findViewById<EditText>(R.id.et_comment_window_content)!!.setText("好戏连台")
        d.requireView().findViewById<TextView>(R.id.tv_comment_window_send)!!.performClick()
        assertTrue(MineSupport.waitFor { MineSupport.toast() == "发送成功，审核后发布！" })
        // The stored chat must carry the typed text and live id 2000 as its source, which ties the
        // comment to this room.
        assertTrue(MineSupport.server.records("chats").any { it["chatContent"] == "好戏连台" && it["logicSourceId"] == "2000" })
    }

    @Test fun j3_likePraiseReserveGift() {
        MineSupport.login()
        val room = openRoom()
        room.findViewById<android.view.View>(R.id.iv_detail_like)!!.performClick()
        assertTrue(MineSupport.waitFor { MineSupport.server.records("favs").isNotEmpty() })
        room.findViewById<android.view.View>(R.id.like_text)!!.performClick()
        assertTrue(MineSupport.waitFor { MineSupport.server.records("praises").isNotEmpty() })
        room.findViewById<android.view.View>(R.id.live_ll_zbyy)!!.performClick()
        assertTrue(MineSupport.waitFor { MineSupport.server.records("reserves").isNotEmpty() })
        room.findViewById<android.view.View>(R.id.iv_detail_gift)!!.performClick()
        assertTrue(MineSupport.waitFor { dialog<GiftDialog>(room) != null })
        val gifts = dialog<GiftDialog>(room)!!.requireView().findViewById<RecyclerView>(R.id.show_gift_recyler)!!
        // The gift list is measured and laid out by hand, because findViewHolderForAdapterPosition
        // only finds holders for rows that exist after layout.
        gifts.measure(0, 0); gifts.layout(0, 0, 1080, 1920)
        gifts.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.send_gift)!!.performClick()
        assertTrue(MineSupport.waitFor { MineSupport.toast() == "赠送成功" })
        // A gift costs points: the integral record for live 2000 under the flower-gift source must
        // have a negative score.
        assertTrue(MineSupport.server.records("integrals").any { it["source"] == "赠送鲜花" && it["resId"] == "2000" && (it["scoreNum"] as Number).toInt() < 0 })
        // a label the user adds is stored and shows when the room opens again
        room.findViewById<android.view.View>(R.id.text_add_biaoqian)!!.performClick()
        val d = dialog<BiaoqianDialog>(room)!!
        d.requireView().findViewById<EditText>(R.id.input_biaoqian)!!.setText("国粹")
        d.requireView().findViewById<android.view.View>(R.id.btn_biaoqian_add)!!.performClick()
        assertTrue(MineSupport.waitFor { MineSupport.toast() == "添加成功" })
        // A new room instance is opened, so the label can only come from what the server stored,
        // not from the dialog's state.
        val again = openRoom()
        assertTrue(MineSupport.waitFor { MineSupport.viewWithText(again.findViewById(R.id.ll_add_biaoqian)!!, "国粹") != null })
    }
}
