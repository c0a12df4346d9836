/*
 * Runs the TV-casting screen under Robolectric with no real network. A ClingUpnpService binder is
 * registered so the activity's bindService connects. A renderer is then handed straight to the
 * activity's own registry listener, and the test follows it into the device list and clicks it. It
 * checks that the name is stored under "tv_name" while the play attempt ends in the failure toast,
 * and that the off button finishes the screen.
 */
package com.elritia.cc.phone.hot

import android.content.ComponentName
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.elritia.cc.phone.R
import com.elritia.cc.phone.ui.activity.activity.TvTestActivity
import com.nesp.android.cling.listener.BrowseRegistryListener
import com.nesp.android.cling.service.ClingUpnpService
import org.fourthline.cling.model.meta.Device
import org.fourthline.cling.model.meta.DeviceDetails
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** B4 casting a video: the renderer list, choosing one (remembered), play and stop. No renderer answers here. */
@RunWith(RobolectricTestRunner::class)
class TvCastTest {
    @Test
    fun chooseRendererPlayAndStop() {
        val app = RuntimeEnvironment.getApplication()
        // The service is built by Robolectric and its binder is taken directly, so the shadow
        // application can return it to bindService for that component.
        val binder = Robolectric.setupService(ClingUpnpService::class.java).onBind(Intent())
        // Without this mapping bindService would never deliver a connection, and the activity
        // would have no UPnP service to browse or cast with.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, ClingUpnpService::class.java), binder)
        val tv = Robolectric.buildActivity(TvTestActivity::class.java,
            Intent(app, TvTestActivity::class.java).putExtra("link_url", "http://127.0.0.1/a.mp4").putExtra("link_title", "空城计")).setup().get()
        idleUntil { false.also { } || true }
        // A renderer announces itself on the network; the registry hands it to the screen's listener.
        val listener = TvTestActivity::class.java.getDeclaredField("mBrowseRegistryListener").apply { isAccessible = true }.get(tv) as BrowseRegistryListener
        // The registry argument is null because the listener is called directly. The device
        // carries only the display name that the row shows and that gets saved.
        listener.deviceAdded(null, Device<Any, Any, Any>(DeviceDetails("客厅电视")))
        idleUntil { tv.findViewById<RecyclerView>(R.id.devices_list)!!.childCount == 1 }
        val row = tv.findViewById<RecyclerView>(R.id.devices_list)!!.getChildAt(0)
        assertEquals("客厅电视", row.findViewById<TextView>(R.id.listview_item_line_one)!!.text)
        row.performClick()
        // The cast attempt finishes asynchronously, so the test waits for any toast. The saved
        // name is checked afterwards, since the choice is stored on click whatever the play
        // result.
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("客厅电视", SPUtils.getInstance().getString("tv_name"))
        assertEquals("投放失败", ShadowToast.getTextOfLatestToast())
        tv.findViewById<android.view.View>(R.id.tv_off_login)!!.performClick()
        assertTrue(tv.isFinishing)
    }
}
