package com.elritia.cc.phone.others

import android.content.Intent
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.mine.MineSupport.login
import com.elritia.cc.phone.mine.MineSupport.server
import com.elritia.cc.phone.mine.MineSupport.tap
import com.elritia.cc.phone.mine.MineSupport.toast
import com.elritia.cc.phone.mine.MineSupport.waitFor
import com.elritia.cc.phone.ui.activity.MyFavListActivity
import com.elritia.cc.phone.ui.activity.ReportActivity
import com.elritia.cc.phone.ui.activity.ReportSubmitActivity
import com.elritia.cc.phone.viewmodel.SpecialApplyVM
import com.welberel.library_base.views.RefreshRecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Jobs J15 (report content) and J21 (my favourites) of the other screens, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class OtherScreensTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() { server }
    }

    @Test
    fun j15_reasonOpensFormWhichRefusesAReportWithoutEvidence() {
        val report = Robolectric.buildActivity(ReportActivity::class.java,
            Intent().putExtra("user_id", "9001")).setup().get()
        val rv = report.findViewById<RecyclerView>(R.id.rv_report)!!
        rv.measure(0, 0); rv.layout(0, 0, 1080, 1920)
        val first = rv.findViewHolderForAdapterPosition(0)!!.itemView
        val reason = first.findViewById<TextView>(R.id.tv_title)!!.text.toString()
        first.performClick()
        val next = shadowOf(report).nextStartedActivity
        assertEquals(ReportSubmitActivity::class.java.name, next.component?.className)

        val form = Robolectric.buildActivity(ReportSubmitActivity::class.java, next).setup().get()
        assertEquals(reason, form.findViewById<TextView>(R.id.report_type)!!.text.toString())
        tap(form.findViewById<Button>(R.id.btn_sub)!!)
        assertEquals("举报凭证不能为空！", toast())
    }

    @Test
    fun j21_favouriteIsListed() {
        login()
        var done = false
        SpecialApplyVM(RuntimeEnvironment.getApplication()).userAppCollect("801", true) { done = true }
        assertTrue(waitFor { done })
        val favs = server.records("favs").size
        assertTrue(favs > 0)

        val a = Robolectric.buildActivity(MyFavListActivity::class.java).setup().get()
        val rv = a.findViewById<RefreshRecyclerView>(R.id.rv_list)!!.recyclerView!!
        assertTrue(waitFor { (rv.adapter?.itemCount ?: 0) > 0 })
    }
}
