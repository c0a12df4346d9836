/*
 * Lets the user pick a UPnP renderer found on the network and cast the URL and title passed in the
 * launching intent to it. The user picks a device from a RecyclerView list, and its friendly name
 * is saved through CommonUtils. initData then swaps to the player panel and calls play(). A bound
 * ClingUpnpService feeds device add and remove events into the list through
 * mBrowseRegistryListener. Playback-state broadcasts are turned into Handler messages, which
 * update mClingPlayControl.currentState, and play() reads that state to choose between starting
 * new media and resuming.
 */
package com.elritia.cc.phone.ui.activity.activity

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.welberel.library_base.util.setGone
import com.welberel.library_base.util.setVisible
import com.elritia.cc.phone.R
import com.elritia.cc.phone.util.CommonUtils
import com.nesp.android.cling.control.ClingPlayControl
import com.nesp.android.cling.control.callback.ControlCallback
import com.nesp.android.cling.entity.ClingDevice
import com.nesp.android.cling.entity.ClingDeviceList
import com.nesp.android.cling.entity.IDevice
import com.nesp.android.cling.entity.IResponse
import com.nesp.android.cling.listener.BrowseRegistryListener
import com.nesp.android.cling.listener.DeviceListChangedListener
import com.nesp.android.cling.service.ClingUpnpService
import com.nesp.android.cling.service.manager.ClingManager
import com.nesp.android.cling.service.manager.DeviceManager
import com.nesp.android.cling.util.Utils
import com.wuhenzhizao.titlebar.widget.CommonTitleBar

import kotlinx.android.synthetic.main.activity_new_tv_mian.*

class TvTestActivity : AppCompatActivity() {

    private var mDeviceList: RecyclerView? = null
    // Created in initView and dereferenced with !! in initListener and refreshDeviceList, so
    // initView must run before either.
    internal var mDevicesAdapter: DevicesNewAdapter? = null
    private var mContext: Context? = null
    private var resetDeviceList: TextView? = null
    private var mTransportStateBroadcastReceiver: BroadcastReceiver? = null
    internal val TAG = TvTestActivity::class.java.simpleName
    // currentState is used here as 1 playing, 2 paused and 3 stopped; the handler and the item
    // click write it, and play() reads it.
    private val mClingPlayControl = ClingPlayControl()
    // Message codes that the broadcast receiver and the play callbacks send to mHandler;
    // InnerHandler compares msg.what against them in branch order.
    val PLAY_ACTION = 0xa1
    val PAUSE_ACTION = 0xa2
    val STOP_ACTION = 0xa3
    val TRANSITIONING_ACTION = 0xa4
    val GET_POSITION_INFO_ACTION = 0xa5
    val ERROR_ACTION = 0xa5
    // Handler() with no looper argument binds to the constructing thread's Looper, which for an
    // activity is the main thread, so handleMessage can show toasts.
    val mHandler: Handler = InnerHandler()

   override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_tv_mian)
        mContext = this

       // Order matters: initView creates the adapter that initListener and refreshDeviceList use,
       // and initListener wires the registry listener before bindServices lets the service feed
       // it.
       initView()
       initListener()
       refreshDeviceList()
       bindServices()
       registerReceivers()
       initData()
    }

    // Shows the device list by default, then switches to the player panel only if a device in the
    // shared list has the saved friendly name.
    private fun initData() {


        show_ll_list.setVisible()
        show_tp_bg.setGone()


        // Reads the singleton list that refreshDeviceList fills; if it is null, or no name
        // matches, the list panel stays visible.
        val clingDeviceList = ClingDeviceList.getInstance().clingDeviceList
        if (clingDeviceList != null) {
            for (clingDevice in clingDeviceList) {
                val device_one = clingDevice.device
                val details = device_one.details
                if (details.friendlyName.equals(CommonUtils.device)){
                    show_tv_name.text =CommonUtils.device
                    show_tp_bg.setVisible()
                    show_ll_list.setGone()
                }
            }
        }

        // Runs whether or not a matching device was found, so playback is attempted even while the
        // list is showing.
        play()
    }



    private fun initListener() {
        mDevicesAdapter!!.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
                // The selection is stored in ClingManager before the inner device is checked, so a
                // later return still leaves it selected.
                val device = mDevicesAdapter!!.getItem(i)

                if (Utils.isNull(device)) {
                    return
                }
                ClingManager.getInstance().setSelectedDevice(device as IDevice<*>)

                val device_one = device!!.device
                if (Utils.isNull(device_one)) {
                    return
                }
                CommonUtils.saveDevice(device_one.details.friendlyName)
                // The newly selected device has not been given the media yet, so start it fresh.
                mClingPlayControl.currentState = 3
                // Re-running initData moves to the player panel for the saved name and, with the
                // state forced to 3, sends play() down the playNew branch.
                initData()
            }
        })

        mBrowseRegistryListener.setOnDeviceListChangedListener(object : DeviceListChangedListener {
            override fun onDeviceAdded(device: IDevice<*>?) {
                // Adapter changes are wrapped in runOnUiThread so they run on the UI thread
                // whichever thread delivers the callback.
                runOnUiThread(object : Runnable {
                    override fun run() {
                        mDevicesAdapter!!.addData(device as ClingDevice)
                        // Copies dmrDevices into the shared singleton so initData can match names;
                        // the adapter row itself comes from addData just above.
                        refreshJcDeviceList()
                    }
                })
                Log.e(TAG, "onDeviceAdded success")
            }

            override fun onDeviceRemoved(device: IDevice<*>?) {
                runOnUiThread(object : Runnable {
                    override fun run() {
                        mDevicesAdapter!!.remove(device as ClingDevice)
                    }
                })
            }
        })
    }

    // Outcome is only logged; the view is not changed and no state is set here.
    private fun stop() {
        mClingPlayControl.stop(object : ControlCallback<Any> {
            override fun success(response: IResponse<Any>?) {
                Log.e(TAG, "stop success")
            }

            override fun fail(response: IResponse<Any>?) {
                Log.e(TAG, "stop fail")
            }
        })
    }

    // State 3 sends the intent's URL and title as new media; any other state, including the
    // initial one, asks the renderer to resume.
    private fun play() {

        // 3: stopped
        if (mClingPlayControl.currentState == 3) {
            // getStringExtra returns null when the activity was started without these extras;
            // startTvMianDetail is the path that sets both.
            mClingPlayControl.playNew(intent.getStringExtra("link_url"),intent.getStringExtra("link_title"), object : ControlCallback<Any> {
                override fun success(response: IResponse<Any>?) {
                    Log.e(TAG, "play success")
                    // Only after a successful first play are AVTransport and RenderingControl
                    // registered with ClingManager.
                    ClingManager.getInstance().registerAVTransport(mContext)
                    ClingManager.getInstance().registerRenderingControl(mContext)
                }

                override fun fail(response: IResponse<Any>?) {
                    Log.e(TAG, "play fail")
                    // Failures post ERROR_ACTION so the toast is shown by InnerHandler on its
                    // looper thread instead of in the callback.
                    mHandler.sendEmptyMessage(ERROR_ACTION)
                }
            })
        } else {
            mClingPlayControl.play(object : ControlCallback<Any> {
                override fun success(response: IResponse<Any>?) {
                    Log.e(TAG, "play success")
                }

                override fun fail(response: IResponse<Any>?) {
                    Log.e(TAG, "play fail")
                    mHandler.sendEmptyMessage(ERROR_ACTION)
                }
            })
        }


    }

    private fun bindServices() {
        // Bind UPnP service
        val upnpServiceIntent = Intent(this, ClingUpnpService::class.java)
        // BIND_AUTO_CREATE starts the service if needed; device search starts only later, in
        // onServiceConnected.
        bindService(upnpServiceIntent, mUpnpServiceConnection, Context.BIND_AUTO_CREATE)
    }

    private fun registerReceivers() {
        // Register play status broadcast
        mTransportStateBroadcastReceiver = TransportStateBroadcastReceiver()
        val statusIntentFilter = IntentFilter()
        statusIntentFilter.addAction("com.zane.androidupnpdemo.action.playing")
        statusIntentFilter.addAction("com.zane.androidupnpdemo.action.paused_playback")
        statusIntentFilter.addAction("com.zane.androidupnpdemo.action.stopped")
        statusIntentFilter.addAction("com.zane.androidupnpdemo.action.transitioning")
        registerReceiver(mTransportStateBroadcastReceiver, statusIntentFilter)
    }

    private fun initView() {
        mDeviceList = findViewById(R.id.devices_list)

        mDevicesAdapter = DevicesNewAdapter()

        mDeviceList?.setLayoutManager(LinearLayoutManager(mContext))
        mDeviceList?.setAdapter(mDevicesAdapter)

        resetDeviceList = findViewById(R.id.reset_devices_list)
        resetDeviceList!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                refreshDeviceList()
            }
        })



        // Stops playback on the renderer before closing; stop() is asynchronous, so finish() does
        // not wait for its result.
        findViewById<LinearLayoutCompat>(R.id.tv_off_login).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                stop()
                finish()
            }
        })

        findViewById<LinearLayoutCompat>(R.id.tv_jh_device).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {

                // Goes back to the picker without stopping the current playback.
                show_ll_list.setVisible()
                show_tp_bg.setGone()
                refreshDeviceList()
            }
        })


        val titleBar =  findViewById<CommonTitleBar>(R.id.title_bar)
        titleBar.leftImageButton.setOnClickListener{
            finish()
        }

    }


    private fun refreshDeviceList() {

        // A null result shows the empty panel and a short toast; a non-null list, even an empty
        // one, shows the list. For example, a list of zero devices still hides the empty panel and
        // shows nothing.
        val clingDeviceList = ClingManager.getInstance().dmrDevices
        ClingDeviceList.getInstance().clingDeviceList = clingDeviceList
        if (clingDeviceList != null) {
            show_ll_empty.setGone()
            devices_list.setVisible()
            mDevicesAdapter!!.setList(clingDeviceList)
        } else {
            show_ll_empty.setVisible()
            devices_list.setGone()
            ToastUtils.showShort("暂无设备")
        }
    }

    // Unlike refreshDeviceList, this does not reset adapter data, so rows added by onDeviceAdded
    // stay.
    internal fun refreshJcDeviceList() {

        val clingDeviceList = ClingManager.getInstance().dmrDevices
        ClingDeviceList.getInstance().clingDeviceList = clingDeviceList

        Log.e(TAG,"haha" + clingDeviceList!!.size)
        show_ll_empty.setGone()
        devices_list.setVisible()
    }

    // Initialized at construction, before onCreate, so initListener can set its callbacks and
    // onServiceConnected can add this same instance to the registry.
    private val mBrowseRegistryListener = BrowseRegistryListener()
    // Manage service lifecycle
    private val mUpnpServiceConnection = object : ServiceConnection {
        // The service and a new DeviceManager are set before the listener is added and the search
        // starts, so search results reach mBrowseRegistryListener.
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            Log.e(TAG, "mUpnpServiceConnection onServiceConnected")
            val binder = service as ClingUpnpService.LocalBinder
            val clingUpnpService = binder.service
            val clingManager = ClingManager.getInstance()
            clingManager.upnpService = clingUpnpService
            clingManager.deviceManager = DeviceManager()
            clingManager.registry.addListener(mBrowseRegistryListener)
            clingManager.searchDevices()
        }

        override fun onServiceDisconnected(className: ComponentName) {
            Log.e(TAG, "mUpnpServiceConnection onServiceDisconnected")
            // Only the service reference is cleared; the registry listener and device manager stay
            // as they were.
            ClingManager.getInstance().upnpService = null
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pending messages are dropped first so no toast fires after teardown; the shared
        // ClingManager and ClingDeviceList singletons are then destroyed.
        mHandler.removeCallbacksAndMessages(null)
        unbindService(mUpnpServiceConnection)
        unregisterReceiver(mTransportStateBroadcastReceiver)
        ClingManager.getInstance().destroy()
        ClingDeviceList.getInstance().destroy()
    }

    inner class TransportStateBroadcastReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {

            // Actions outside the four registered ones are logged and ignored.
            val action = intent.action
            Log.e(TAG, "Receive playback intent:$action")
            if ("com.zane.androidupnpdemo.action.playing" == action) {
                mHandler.sendEmptyMessage(PLAY_ACTION)
            } else if ("com.zane.androidupnpdemo.action.paused_playback" == action) {
                mHandler.sendEmptyMessage(PAUSE_ACTION)
            } else if ("com.zane.androidupnpdemo.action.stopped" == action) {
                mHandler.sendEmptyMessage(STOP_ACTION)
            } else if ("com.zane.androidupnpdemo.action.transitioning" == action) {
                mHandler.sendEmptyMessage(TRANSITIONING_ACTION)
            }
        }
    }

    inner class InnerHandler : Handler() {
        override fun handleMessage(msg: Message) {
            // Playing, paused and stopped only change currentState; transitioning and error only
            // show a toast.
            super.handleMessage(msg)
            val what = msg.what
            if (what == PLAY_ACTION) {
                Log.i(TAG, "Execute PLAY_ACTION")
                Toast.makeText(mContext, "正在投放", Toast.LENGTH_SHORT).show()
                // 1: playing
                mClingPlayControl.currentState = 1

            } else if (what == PAUSE_ACTION) {
                Log.i(TAG, "Execute PAUSE_ACTION")
                // 2: paused
                mClingPlayControl.currentState = 2
            } else if (what == STOP_ACTION) {
                Log.i(TAG, "Execute STOP_ACTION")
                // 3: stopped
                mClingPlayControl.currentState = 3
            } else if (what == TRANSITIONING_ACTION) {
                Log.i(TAG, "Execute TRANSITIONING_ACTION")
                Toast.makeText(mContext, "正在连接", Toast.LENGTH_SHORT).show()
            } else if (what == ERROR_ACTION) {
                Log.e(TAG, "Execute ERROR_ACTION")
                Toast.makeText(mContext, "投放失败", Toast.LENGTH_SHORT).show()
            }
        }
    }

    companion object {

        /**
         * 推送
         */
        fun startTvMianDetail(context: Context, url: String, title: String) {
            // Puts the URL and title under the extra keys that play() reads when it calls playNew.
            val intent = Intent(context, TvTestActivity::class.java)
            intent.putExtra("link_url",url)
            intent.putExtra("link_title",title)
            ActivityUtils.startActivity(intent)
        }
    }

}
