/*
 * Checks reporting a user and the my-favourites and my-comments lists against the shared test
 * server. j15 follows a report from the reason list into the submit form, which must refuse a
 * report without evidence and send one that has it. The j21 tests seed server records or collect
 * through the view models directly, then check what the list screens show and open. Each j21 test
 * removes what it added in a finally block, because the server is shared by every later test.
 */
package com.elritia.cc.phone.others

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.mine.MineSupport.login
import com.elritia.cc.phone.mine.MineSupport.server
import com.elritia.cc.phone.mine.MineSupport.tap
import com.elritia.cc.phone.mine.MineSupport.toast
import com.elritia.cc.phone.mine.MineSupport.waitFor
import com.elritia.cc.phone.ui.activity.MyDiscussListActivity
import com.elritia.cc.phone.ui.activity.MyFavListActivity
import com.elritia.cc.phone.ui.activity.ReportActivity
import com.elritia.cc.phone.ui.activity.ReportSubmitActivity
import com.elritia.cc.phone.ui.adapter.MyFavAdapter
import com.elritia.cc.phone.viewmodel.ActivityDetailVM
import com.elritia.cc.phone.viewmodel.SpecialApplyVM
import com.elritia.cc.phone.viewmodel.VodDetailVM
import com.welberel.library_base.views.RefreshRecyclerView
import com.ypx.imagepicker.bean.ImageItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Jobs J15 (report content) and J21 (my favourites, my comments) of the other screens, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class OtherScreensTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() { server }
    }

    /** The rows a list shows, laid out. */
    private fun rows(rv: RecyclerView): List<View> { rv.measure(0, 0); rv.layout(0, 0, 1080, 1920); return (0 until rv.childCount).map { rv.getChildAt(it) } }

    /**
     * Throws if the row lacks the view, which fails the test at that row.
     */
    private fun text(row: View, id: Int) = row.findViewById<TextView>(id)!!.text.toString()

    @Test
    fun j15_reasonOpensFormWhichRefusesAReportWithoutEvidenceAndSendsOneWithIt() {
        login()
        val report = Robolectric.buildActivity(ReportActivity::class.java,
            Intent().putExtra("user_id", "9001")).setup().get()
        val rv = report.findViewById<RecyclerView>(R.id.rv_report)!!
        // measure(0, 0) passes unspecified specs, and the fixed 1080×1920 layout creates view
        // holders so the first position can be looked up.
        rv.measure(0, 0); rv.layout(0, 0, 1080, 1920)
        val first = rv.findViewHolderForAdapterPosition(0)!!.itemView
        // The reason's title is kept to compare with the form's report type and with the stored
        // report.
        val reason = first.findViewById<TextView>(R.id.tv_title)!!.text.toString()
        first.performClick()
        val next = shadowOf(report).nextStartedActivity
        assertEquals(ReportSubmitActivity::class.java.name, next.component?.className)

        // Building the form from the started intent hands it the chosen reason and user id as
        // extras.
        val form = Robolectric.buildActivity(ReportSubmitActivity::class.java, next).setup().get()
        assertEquals(reason, form.findViewById<TextView>(R.id.report_type)!!.text.toString())
        // The first submit has no images and must be refused with a toast.
        tap(form.findViewById<Button>(R.id.btn_sub)!!)
        assertEquals("举报凭证不能为空！", toast())
        // The evidence is a real three-byte temp file added straight to the form's imageList,
        // without going through the picker.
        form.imageList.add(ImageItem().apply { path = java.io.File.createTempFile("evidence", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }.path })
        tap(form.findViewById<Button>(R.id.btn_sub)!!)
        // The form finishes once the upload succeeds; the stored report must carry this user as
        // operId and the chosen reason.
        assertTrue(waitFor { form.isFinishing })
        assertEquals("举报成功，请等待处理！", toast())
        assertTrue(server.records("reports").any { it["operId"] == "9001" && it["reportType"] == reason })
    }

    @Test
    fun j21_favouriteIsListedOpenedAndDeleted() {
        login()
        val app = RuntimeEnvironment.getApplication()
        // an application, a video (6000 is a teacher's id too), a video of one's own and an activity
        server.addRecord("vods", mapOf("id" to "6901", "collectionId" to "6900", "res_name" to "我的昆曲练习", "poster" to server.baseUrl() + "files/vod6900.png"))
        // done counts the four collect callbacks, so the list is opened only after all four
        // favourites exist on the server.
        var done = 0
        SpecialApplyVM(app).userAppCollect("8501", true) { done++ }
        VodDetailVM(app).userVodCollect("6000", true) { done++ }
        VodDetailVM(app).userVodCollect("6900", true) { done++ }
        ActivityDetailVM(app).userActivityCollect("3000", true) { done++ }
        try {
            // The try block starts before this wait so that cleanup runs even if the collects
            // never complete.
            assertTrue(waitFor { done == 4 })
            val a = Robolectric.buildActivity(MyFavListActivity::class.java).setup().get()
            val rv = a.findViewById<RefreshRecyclerView>(R.id.rv_list)!!.recyclerView!!
            // The list is ready once the application's row appears.
            assertTrue(waitFor { rows(rv).any { text(it, R.id.title) == "文化地图" } })
            // associate keys the posters by name, so if two entries shared a name only the last
            // one's poster would remain.
            val posters = (rv.adapter as MyFavAdapter).data.associate { it.name to it.poster }
            // Both video posters are checked: the teacher-id clash must still give the video's own
            // poster, and the user's video gets the one seeded above.
            assertEquals(server.baseUrl() + "files/vod6000.png", posters["昆曲《牡丹亭》"])
            assertEquals(server.baseUrl() + "files/vod6900.png", posters["我的昆曲练习"])
            assertEquals("汤显祖名作，青春版演出实录。", text(rows(rv).first { text(it, R.id.title) == "昆曲《牡丹亭》" }, R.id.address)) // the video's description
            tap(rows(rv).first { text(it, R.id.title) == "昆曲《牡丹亭》" })
            // Opening a video row must start the web page for that video's details with its resId.
            assertTrue(shadowOf(a).nextStartedActivity.getStringExtra("URL")!!.endsWith("video_details.html?resId=6000"))
            tap(rows(rv).first { text(it, R.id.title) == "新春游园会" })
            assertTrue(shadowOf(a).nextStartedActivity.getStringExtra("URL")!!.endsWith("venues-active-details.html?resId=3000"))
            // Deleting the application's favourite must toast and remove its "favs" record for
            // this user.
            tap(rows(rv).first { text(it, R.id.title) == "文化地图" }.findViewById(R.id.delete)!!)
            assertTrue(waitFor { toast() == "取消收藏成功" })
            assertTrue(server.records("favs").none { it["userId"] == "9001" && it["resId"] == "8501" })
        } finally {
            // The finally block removes the added video and the three favourites this test
            // created.
            server.removeRecord("vods", "6901")
            server.records("favs").filter { it["userId"] == "9001" && it["resId"] in listOf("6000", "6900", "3000") }.forEach { server.removeRecord("favs", it["id"].toString()) }
        }
    }

    @Test
    fun j21_commentsShowTheResourceAndTheText() {
        login()
        // The chat points at resource 1001, and the row must show that resource's title above the
        // chat text.
        server.addRecord("chats", mapOf("id" to "c-j21", "userId" to "9001", "resId" to "1001", "chatContent" to "剪得真好", "createTime" to "2026-01-02 10:00:00"))
        try {
            val a = Robolectric.buildActivity(MyDiscussListActivity::class.java).setup().get()
            val rv = a.findViewById<RefreshRecyclerView>(R.id.rv_list)!!.recyclerView!!
            assertTrue(waitFor { rows(rv).any { text(it, R.id.title) == "非遗剪纸教学" && text(it, R.id.sub_title) == "剪得真好" } })
        } finally { server.removeRecord("chats", "c-j21") }
    }
}
