/*
 * Tests the mine tab as MainActivity shows it, and the screens reached from it, by driving real
 * activities under Robolectric against the shared test server from MineSupport. Each test builds
 * its activities, waits with waitFor for their loads to land, taps with MineSupport.tap, then
 * checks the started intents, the latest toast and the server's records. Tests that add server
 * records remove them again, most in finally blocks, so the other tests see the seeded data.
 * login() must run before building a screen that needs the logged-in user, and the debounce is
 * reset around every test so a tap is not swallowed by one left over from the test before.
 */
package com.elritia.cc.phone.mine

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.elritia.cc.phone.R
import com.elritia.cc.phone.biz.HomeBiz
import com.elritia.cc.phone.mine.MineSupport.login
import com.elritia.cc.phone.mine.MineSupport.seededUser
import com.elritia.cc.phone.mine.MineSupport.server
import com.elritia.cc.phone.mine.MineSupport.tap
import com.elritia.cc.phone.mine.MineSupport.toast
import com.elritia.cc.phone.mine.MineSupport.viewWithText
import com.elritia.cc.phone.mine.MineSupport.waitFor
import com.elritia.cc.phone.ui.activity.HelpActivity
import com.elritia.cc.phone.ui.activity.MainActivity
import com.elritia.cc.phone.ui.activity.OneKeyLoginActivity
import com.elritia.cc.phone.ui.activity.ScreenProjectionActivity
import com.elritia.cc.phone.ui.activity.UserSysSettingActivity
import com.elritia.cc.phone.ui.activity.IntegralListActivity
import com.elritia.cc.phone.ui.activity.WatchRecordActivity
import com.elritia.cc.phone.ui.activity.WebViewActivity
import com.elritia.cc.phone.ui.activity.mine.MyAttentionActivity
import com.elritia.cc.phone.ui.activity.mine.MyPraiseActivity
import com.elritia.cc.phone.ui.activity.platform.PlatformApplyActivity
import com.elritia.cc.phone.ui.activity.platform.PlatformManageActivity
import com.elritia.cc.phone.ui.activity.platform.PlatformReviewActivity
import com.elritia.cc.phone.ui.fragment.MainMineNewFragment
import com.welberel.library_base.InfoBiz
import com.welberel.library_base.views.RefreshRecyclerView
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The mine tab as MainActivity opens it (G1, G2, G4, G5) and the screens it led to before (J16–J20). */
@RunWith(RobolectricTestRunner::class)
class MineMoreTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() { server }
    }

    /**
     * Runs before and after each test: a debounce re-enable task dropped at the end of one test
     * would otherwise keep the next test's first tap disabled.
     */
    @Before @After
    fun debounceOver() = MineSupport.debounceOver()

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Each call builds a fresh MainActivity, so a test can open the tab once logged in and again
     * after logging out. Clicking tab5 shows the fragment at index 4; the wait ends once that
     * fragment is a MainMineNewFragment with its view created.
     */
    private fun mineTab(): View {
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        main.findViewById<View>(R.id.tab5)!!.performClick()
        assertTrue(waitFor { (main.fragments[4] as? MainMineNewFragment)?.view != null })
        return main.fragments[4]!!.requireView()
    }

    /** The view showing [text] under [root], after a layout pass (lists place their rows then). */
    private fun shown(root: View, text: String): View? {
        // A RecyclerView creates no child rows until it is measured and laid out, so viewWithText
        // would find nothing without this pass. The width is exactly 1080 and the height at most
        // 5000.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST))
        // Laid out at the height it just measured, so every row that fits in 5000 pixels is
        // placed.
        root.layout(0, 0, 1080, root.measuredHeight)
        return viewWithText(root, text)
    }

    /** The list row holding [v] (rows take the taps). */
    private fun row(v: View): View = generateSequence(v) { it.parent as? View }.first { it.parent is RecyclerView }

    /**
     * Pops the next activity started from the application, so two calls in a row return two
     * different starts. Gives null when nothing was started.
     */
    private fun started() = shadowOf(app).nextStartedActivity?.component?.className

    /**
     * Throws when [id] is missing under [v], which fails the test at that point.
     */
    private fun text(v: View, id: Int) = v.findViewById<TextView>(id)!!.text.toString()

    @Test
    fun g1_headerShowsUserPointsAndCountsAndLoggedOutOffersLogin() {
        login()
        // Adds a follow with a known id so the count is above zero and the record can be removed
        // again in the finally block.
        server.addRecord("follows", mapOf("id" to "f-g1", "userId" to "9001", "resId" to "4001"))
        try {
            // The expected count comes from the server's current records for user 9001, not a
            // fixed number, so follows left by other tests still match.
            val follows = server.records("follows").count { it["userId"] == "9001" }.toString()
            val name = seededUser()["userZhcnName"] // another test may have renamed the user
            val v = mineTab()
            // Waits for both the name and the follow count, so the check does not pass while one
            // of the two loads is still pending.
            assertTrue(waitFor { text(v, R.id.txt_user_name) == name && text(v, R.id.user_care) == follows })
            assertEquals(seededUser()["integral"].toString(), text(v, R.id.tv_integral))
            assertEquals(View.GONE, v.findViewById<View>(R.id.txt_user_login)!!.visibility)
        } finally { server.removeRecord("follows", "f-g1") }

        // After logging out, a new MainActivity is built so the tab shows the logged-out header.
        InfoBiz.logout()
        val out = mineTab()
        assertEquals(View.VISIBLE, out.findViewById<View>(R.id.txt_user_login)!!.visibility)
        tap(out.findViewById(R.id.txt_user_login)!!)
        assertTrue(waitFor { started() == OneKeyLoginActivity::class.java.name })
    }

    @Test
    fun g2_checkInAddsPointsOnceADay() {
        login()
        // Clears every sign record, so today counts as not yet checked in and the button starts as
        // 签到.
        server.records("signs").forEach { server.removeRecord("signs", it["id"].toString()) }
        // two gifts' spendings, with no scoreType, around more check-ins than the screen holds
        val gift = { id: String, name: String -> mapOf("id" to id, "userId" to "9001", "scoreNum" to -5, "source" to name) }
        // Ten check-ins with scoreType, more rows than the 300-pixel window used below can show at
        // once.
        val checkIns = (0..9).map { mapOf("id" to "i-g2-$it", "userId" to "9001", "scoreNum" to 10, "source" to "每日签到", "scoreType" to "USER_COLLECT_SCORE_DIC_4") }
        // Order of adding: 赠送奖杯 first, then the ten check-ins, then 赠送鲜花 last, so the two gifts
        // sit at opposite ends of the list.
        val added = listOf(gift("i-g2b", "赠送奖杯")) + checkIns + gift("i-g2", "赠送鲜花")
        added.forEach { server.addRecord("integrals", it) }
        // Read before the tap so the +10 can be checked against the server's stored total.
        val before = (seededUser()["integral"] as Number).toInt()
        val v = mineTab()
        val sign = v.findViewById<TextView>(R.id.sign)!!
        assertTrue(waitFor { sign.visibility == View.VISIBLE && sign.text == "签到" })
        tap(sign)
        assertTrue(waitFor { sign.text == "已签到" && toast() == "签到成功，积分+10" })
        assertEquals(before + 10, (seededUser()["integral"] as Number).toInt())
        // A second tap on the same day is refused with its own toast.
        tap(sign)
        assertTrue(waitFor { toast() == "今日已签到" })
        // the points list shows the check-in on top
        val points = Robolectric.buildActivity(IntegralListActivity::class.java).setup().get().findViewById<RefreshRecyclerView>(R.id.rv_list)!!.recyclerView!!
        // measure(0, 0) passes UNSPECIFIED specs; the layout is then forced to 1080 by 1920 so
        // rows are created.
        assertTrue(waitFor { points.apply { measure(0, 0); layout(0, 0, 1080, 1920) }.childCount > 0 })
        // The check-in made by the tap above is the first row, with +10 and 每日签到.
        assertEquals(listOf("+10", "每日签到"), listOf(R.id.point_num, R.id.point_type).map { text(points.getChildAt(0), it) })
        // The test expects the gift added last, 赠送鲜花, right after today's check-in.
        assertEquals("赠送鲜花", text(points.getChildAt(1), R.id.point_type))
        // scrolled down and back up, rows are reused: no gift row shows an icon
        points.apply { measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY)); layout(0, 0, 1080, 300) }
        val gifts = mutableSetOf<String>()
        // Scrolls down 50 pixels at a time to the end, then up 50 at a time back to the top,
        // checking the gift rows shown after each step.
        for (dy in listOf(50, -50)) while (points.canScrollVertically(dy)) {
            points.scrollBy(0, dy)
            (0 until points.childCount).map { points.getChildAt(it) }.filter { text(it, R.id.point_type).startsWith("赠送") }
                .forEach { gifts += text(it, R.id.point_type); assertNull(it.findViewById<android.widget.ImageView>(R.id.point_image)!!.drawable) }
        }
        // 赠送奖杯 sits below the ten check-ins, so it is only seen if the scrolling reached the end
        // of the list.
        assertTrue(gifts.containsAll(setOf("赠送鲜花", "赠送奖杯")))
        added.forEach { server.removeRecord("integrals", it["id"].toString()) }
    }

    @Test
    fun g4_menuOpensSettingsAndCommonFunctionsOpenTheirPages() {
        val v = mineTab()
        // Runs without login(). The menu list loads asynchronously, so the wait ends only once a
        // 设置 row is laid out.
        assertTrue(waitFor { shown(v.findViewById(R.id.recyler_item_more)!!, "设置") != null })
        tap(row(shown(v.findViewById(R.id.recyler_item_more)!!, "设置")!!))
        assertEquals(UserSysSettingActivity::class.java.name, started())
        tap(row(shown(v.findViewById(R.id.recyler_item_more)!!, "观看历史")!!))
        // The history entry starts a page whose URL is the server's base URL plus
        // web2.1/history.html.
        assertEquals(server.baseUrl() + "web2.1/history.html", shadowOf(app).nextStartedActivity.getStringExtra("URL"))
        // The common-functions section must be visible and have its 我的订单 row before that row can
        // be tapped.
        assertTrue(waitFor { v.findViewById<View>(R.id.ll_show_cygn)!!.visibility == View.VISIBLE && shown(v.findViewById(R.id.recyler_item_cygn)!!, "我的订单") != null })
        tap(row(shown(v.findViewById(R.id.recyler_item_cygn)!!, "我的订单")!!))
        val web = shadowOf(app).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component?.className)
        // Looks through every extra of the intent for the value ending in the column page's path,
        // not a fixed key.
        val url = web.extras!!.keySet().map { web.extras!!.get(it).toString() }.first { it.endsWith("web2.1/column-279801.html") }
        // Exactly one "http" in the URL shows the base address was put in front of the path only
        // once.
        assertEquals(1, Regex("http").findAll(url).count())
    }

    @Test
    fun g5_watchHistoryListsWhatTheUserWatched() {
        login()
        // The watch record for resource 1001 gives the history list its one known entry.
        server.addRecord("watches", mapOf("id" to "w-g5", "userId" to "9001", "resId" to "1001", "resourceTypeDic" to "DIC_RESOURCE_TYPE_1"))
        try {
            val v = mineTab()
            val list = v.findViewById<RecyclerView>(R.id.recyler_item_lsjl)!!
            // shown lays out the whole tab, which places the history list's rows; the item count
            // confirms the list itself holds them.
            assertTrue(waitFor { shown(v, "非遗剪纸教学") != null && list.adapter!!.itemCount > 0 })
            tap(row(viewWithText(list, "非遗剪纸教学")!!))
            assertEquals(WebViewActivity::class.java.name, started())
        } finally { server.removeRecord("watches", "w-g5") }
    }

    @Test
    fun j16_feedbackIsSent() {
        login()
        val a = Robolectric.buildActivity(HelpActivity::class.java).setup().get()
        a.findViewById<EditText>(R.id.addvice)!!.setText("希望增加夜间模式")
        tap(a.findViewById(R.id.done)!!)
        // The help screen finishes itself once the feedback is accepted.
        assertTrue(waitFor { a.isFinishing })
        assertEquals("提交成功！", toast())
        // The feedback must be stored on the server with the text and the logged-in user's id.
        assertTrue(server.records("suggests").any { it["suggestText"] == "希望增加夜间模式" && it["userId"] == "9001" })
    }

    @Test
    fun j17_watchRecordsListedThenDeleted() {
        login()
        server.addRecord("watches", mapOf("id" to "100", "userId" to "9001", "resId" to "1002", "resourceTypeDic" to "DIC_RESOURCE_TYPE_1"))
        // a video's episode, as the video screen records it
        server.addRecord("watches", mapOf("id" to "101", "userId" to "9001", "resId" to "6000", "resourceDetailId" to "6001", "resourceTypeDic" to "DIC_RESOURCE_TYPE_1"))
        val a = Robolectric.buildActivity(WatchRecordActivity::class.java).setup().get()
        val root = a.window.decorView
        assertTrue(waitFor { shown(root, "江南丝竹音乐会") != null && shown(root, "昆曲《牡丹亭》") != null })
        tap(viewWithText(root, "编辑")!!)
        tap(a.findViewById(R.id.check_all)!!)
        tap(a.findViewById(R.id.delete)!!)
        // Both records must be gone from the server, and none may remain for user 9001, so the
        // check-all has to reach every record of that user.
        assertTrue(waitFor { server.records("watches").none { it["userId"] == "9001" } && shown(root, "江南丝竹音乐会") == null && shown(root, "昆曲《牡丹亭》") == null })
    }

    @Test
    fun j18_castingFindsNoDevice() {
        val a = Robolectric.buildActivity(ScreenProjectionActivity::class.java).setup().get()
        tap(a.findViewById(R.id.tv_on)!!)
        // Read right after the tap, with no wait, so the message must appear in the same pass.
        assertTrue(viewWithText(a.findViewById(R.id.browseContainer)!!, "未发现可投屏设备") != null)
        tap(a.findViewById(R.id.tv_off)!!)
        // Stopping the search leaves the screen open.
        assertTrue(!a.isFinishing)
    }

    @Test
    fun j19_platformMenuBuildsTabsAndOpensTheApplicationWhoseFirstStepIsStored() {
        login()
        val a = Robolectric.buildActivity(PlatformManageActivity::class.java).setup().get()
        val root = a.window.decorView
        // The tabs and their menu rows are built from a load, so the wait covers both 运营 and 申请直播.
        assertTrue(waitFor { shown(root, "运营") != null && shown(root, "申请直播") != null })
        tap(row(shown(root, "申请直播")!!))
        assertEquals(PlatformApplyActivity::class.java.name, started())
        tap(row(shown(root, "申请审核")!!))
        // The started intent is passed to PlatformReviewActivity so it is built with the extras
        // the menu row set.
        val review = Robolectric.buildActivity(PlatformReviewActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertEquals("我的直/录播申请", review.findViewById<CommonTitleBar>(R.id.title_bar)!!.centerTextView.text.toString())

        val f = Robolectric.buildActivity(PlatformApplyActivity::class.java).setup().get()
        // Waits until the category text is filled, which shows the form's own loads have landed
        // before the fields are set.
        assertTrue(waitFor { text(f.window.decorView, R.id.tv_items_category).isNotEmpty() })
        mapOf(R.id.activity_subject to "社区春晚直播", R.id.et_session_name to "第一场", R.id.tv_live_or_recorded to "直播",
            R.id.tv_create_time to "2026-02-01 19:00:00", R.id.tv_end_time to "2026-02-01 21:00:00", R.id.tv_activity_type to "文艺演出",
            R.id.et_contacts to "王五", R.id.contact_information to "13800138000").forEach { (id, s) -> f.findViewById<TextView>(id)!!.text = s }
        tap(f.findViewById(R.id.activity_base_info_submit)!!)
        // The detail section becoming visible means step one was accepted and the form moved on.
        assertTrue(waitFor { f.findViewById<View>(R.id.activity_detail_info)!!.visibility == View.VISIBLE })
        assertEquals("流程一提交成功", toast())
        // The first step is stored on the server under old_live_name for user 9001.
        assertTrue(server.records("applies").any { it["old_live_name"] == "社区春晚直播" && it["userId"] == "9001" })
    }

    @Test
    fun j20_followsListedAndUnfollowedAndPraisesListed() {
        login()
        // Runs the follow call on its own thread and joins it, so the follow is on the server
        // before the screen loads its list.
        Thread { HomeBiz.venueFollow("4000", true) }.apply { start(); join() }
        val a = Robolectric.buildActivity(MyAttentionActivity::class.java).setup().get()
        val root = a.window.decorView
        assertTrue(waitFor { shown(root, "朝阳区文化馆") != null })
        val rv = a.findViewById<RefreshRecyclerView>(R.id.rv_list)!!.recyclerView!!
        // Finds the row holding 朝阳区文化馆 among the laid-out rows and taps its tv_attention view to
        // unfollow.
        tap((0 until rv.childCount).map { rv.getChildAt(it) }.first { viewWithText(it, "朝阳区文化馆") != null }.findViewById(R.id.tv_attention)!!)
        assertTrue(waitFor { server.records("follows").none { it["userId"] == "9001" && it["resId"] == "4000" } && shown(root, "朝阳区文化馆") == null })

        server.addRecord("praises", mapOf("id" to "pr-j20", "userId" to "9001", "resId" to "1003", "title" to "点赞的节目", "resourceTypeDic" to "DIC_RESOURCE_TYPE_1"))
        try {
            val p = Robolectric.buildActivity(MyPraiseActivity::class.java).setup().get()
            assertTrue(waitFor { shown(p.window.decorView, "点赞的节目") != null })
            // A praise of resource type DIC_RESOURCE_TYPE_1 is tagged 点播 in its row.
            assertEquals("点播", text(row(shown(p.window.decorView, "点赞的节目")!!), R.id.tv_tag))
        } finally { server.removeRecord("praises", "pr-j20") }
    }
}
