package com.elritia.cc.phone.market

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.mine.MineSupport.server
import com.elritia.cc.phone.mine.MineSupport.tap
import com.elritia.cc.phone.mine.MineSupport.viewWithText
import com.elritia.cc.phone.mine.MineSupport.waitFor
import com.elritia.cc.phone.ui.fragment.home.HomeGdjFragment
import com.welberel.library_base.views.RefreshRecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** E14: the 赶大集 channel, hosted as HomeFragmentNewHome adds it: each block shows its own column, 逛市集 opens its page, a good shows its price and opens its page. */
@RunWith(RobolectricTestRunner::class)
class MarketChannelTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { server }
    }

    @Test
    fun e14_marketShowsGatherListAndGoods() {
        val a = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        a.supportFragmentManager.beginTransaction().add(android.R.id.content, HomeGdjFragment()).commitNow()
        val list: RecyclerView = a.findViewById<RefreshRecyclerView>(R.id.refresh_rv_activity)!!.recyclerView!!
        fun laidOut() = list.apply {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
            layout(0, 0, 1080, 20000)
        }
        assertTrue(waitFor { viewWithText(laidOut(), "皮影戏套装") != null })
        // the classes (GJY_03) and 文采绘 (GJY_07) blocks show their own columns
        assertTrue(waitFor { viewWithText(laidOut(), "剪纸体验课") != null && viewWithText(list, "年画拓印") != null })
        assertNull(viewWithText(list, "景泰蓝书签"))         // 淘新奇 holds SPECIAL_RECOMMEND_GJY_04 only, not the banner's items
        // the section titles are pictures; 逛市集's is the first with a 更多
        val more = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<View>(R.id.tv_more) }.first { it.visibility == View.VISIBLE }
        tap(more)
        assertTrue(shadowOf(a).nextStartedActivity!!.getStringExtra("URL")!!.endsWith("web2.1/going-catch.html"))
        val goods = generateSequence(viewWithText(laidOut(), "皮影戏套装")) { it.parent as? View }.first { it.parent === list }
        assertEquals("¥98.00", goods.findViewById<TextView>(R.id.tv_goods_discount)!!.text.toString())
        tap(goods)
        assertTrue(shadowOf(a).nextStartedActivity!!.getStringExtra("URL")!!.endsWith("trade/#/ResourcesDetail?id=8005"))
    }
}
