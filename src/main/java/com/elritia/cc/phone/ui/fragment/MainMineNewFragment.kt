/*
 * Runs the user's personal page: the profile header with avatar, name, level badge, check-in
 * button, share count and follower counters, plus two server-configured menus and a
 * viewing-history list. Each of the four backing lists is owned by one adapter built with the
 * fragment. Background calls wrapped by createObservable/bind refill those lists in place and then
 * notify the adapter. On every onResume, InfoBiz.isLogin decides which history adapter is
 * attached, which item listeners are set and which header views show. User and teacher data arrive
 * through view-model LiveData that is observed only once, and they also reload when a login or
 * update event is posted on the "user_event" bus channel.
 */
package com.elritia.cc.phone.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.welberel.library_base.InfoBiz
import com.welberel.library_base.LoginUser
import com.welberel.library_base.util.createObservable
import com.welberel.library_base.util.setGone
import com.welberel.library_base.util.setVisible
import com.elritia.cc.phone.R
import com.elritia.cc.phone.base.BaseStatisticLazyFragment
import com.elritia.cc.phone.bean.LocalHisBean
import com.elritia.cc.phone.bean.home.home.GklsBean
import com.elritia.cc.phone.bean.home.home.appCenterSetting
import com.elritia.cc.phone.biz.MineBiz
import com.elritia.cc.phone.biz.home.MainMineBiz
import com.elritia.cc.phone.network.HttpUrls
import com.elritia.cc.phone.ui.activity.OneKeyLoginActivity
import com.elritia.cc.phone.ui.activity.UserEditSettingActivity
import com.elritia.cc.phone.ui.activity.UserSysSettingActivity
import com.elritia.cc.phone.ui.activity.WebViewActivity
import com.elritia.cc.phone.ui.activity.mine.MyQrCodeActivity
import com.elritia.cc.phone.ui.adapter.home.HomeCycdListAdapt
import com.elritia.cc.phone.ui.adapter.home.HomeGklsListAdapt
import com.elritia.cc.phone.ui.adapter.home.HomeGklsLocalAdapt
import com.elritia.cc.phone.ui.adapter.home.HomeMineListAdapt
import com.elritia.cc.phone.util.JumpUtil
import com.elritia.cc.phone.viewmodel.MainMineNewViewModel
import com.jeremyliao.liveeventbus.LiveEventBus
import com.mx.welronia.manager.AutoHeightLayoutManager
import de.hdodenhof.circleimageview.CircleImageView
import java.util.Date

/**
 * Acts as its own View.OnClickListener, so every debounced header view registered in initView
 * sends its taps to onClick, which tells them apart by view id.
 */
class MainMineNewFragment : BaseStatisticLazyFragment<MainMineNewViewModel>(),
    View.OnClickListener {
    override fun getLayoutId(): Int {
        return R.layout.fragment_main_new_mine
    }

    /**
     * Feeds the vertical "more" menu. listAdapt holds this same instance, so it is only changed in
     * place with clear/addAll, followed by notifyDataSetChanged.
     */
    val appCenterSettingList = ArrayList<appCenterSetting>()
    private val listAdapt: HomeMineListAdapt =
        HomeMineListAdapt(appCenterSettingList)
    /**
     * Feeds the four-column common-function grid and is refilled by initMineCycdView.
     */
    val cycdList = ArrayList<appCenterSetting>()
    private val cycdAdapt: HomeCycdListAdapt =
        HomeCycdListAdapt(cycdList)
    /**
     * Server-side viewing history, used only while logged in.
     */
    val gklsList = ArrayList<GklsBean>()
    private val gklsAdapt: HomeGklsListAdapt =
        HomeGklsListAdapt(gklsList)

    /**
     * History for guests, built from resource ids kept locally under the SPUtils key "LocalData".
     */
    val gklsLoaclList = ArrayList<LocalHisBean>()
    private val gklsLocalAdapt: HomeGklsLocalAdapt =
        HomeGklsLocalAdapt(gklsLoaclList)


    /**
     * Sets the statistics page name and title in the base class, registers the header clicks and
     * the two menu lists, and starts the version check. The version check runs once per view
     * creation, not on each resume.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        setPageName("web2.1/user-center.html")
        setPageTitle("我的")
        // applyGlobalDebouncing shares one time window across all views registered this way, so a
        // tap on any of these five views shortly after another is dropped.
        ClickUtils.applyGlobalDebouncing(
            requireView().findViewById<View>(R.id.ll_click_version),
            this
        )
        ClickUtils.applyGlobalDebouncing(
            requireView().findViewById<View>(R.id.iv_qr_code),
            this
        )
        ClickUtils.applyGlobalDebouncing(
            requireView().findViewById<View>(R.id.user_edit_info),
            this
        )
        ClickUtils.applyGlobalDebouncing(
            requireView().findViewById<View>(R.id.sign),
            this
        )
        ClickUtils.applyGlobalDebouncing(
            requireView().findViewById<View>(R.id.txt_user_login),
            this
        )

        // The menu gets a plain vertical list. The recycler below gets a grid with four items per
        // row.
        requireView().findViewById<RecyclerView>(R.id.recyler_item_more).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recyler_item_more).adapter = listAdapt
        requireView().findViewById<RecyclerView>(R.id.recyler_item_cygn).layoutManager =
            GridLayoutManager(context, 4)
        requireView().findViewById<RecyclerView>(R.id.recyler_item_cygn).adapter = cycdAdapt
        versionUpdate()

    }

    /**
     * Called from every onResume. The history listener goes only on the adapter that matches the
     * current login state, which is the same adapter onResume has just attached to
     * recyler_item_lsjl.
     */
    fun initListener() {
        // Grid items carry a relative appUrl, which is appended to the base H5 URL.
        cycdAdapt.setItemClick { _, record ->
            WebViewActivity.startWebViewActivity(
                requireActivity(),
                HttpUrls.getBaseH5Url() + record.appUrl,
                "详情",
                false,
                null,
                false,
                false
            )
        }
        // The item whose uniqueKey is "settings" opens the native settings screen. Any other item
        // opens its URL through getCenterH5Page, and an item with an empty appUrl does nothing
        // when tapped.
        listAdapt.setItemClick { _, record ->
            if (!TextUtils.isEmpty(record.uniqueKey) && record.uniqueKey.equals("settings")) {
                ActivityUtils.startActivity(UserSysSettingActivity::class.java)
            } else {
                if (!TextUtils.isEmpty(record.appUrl)) {
                    WebViewActivity.startWebViewActivity(
                        requireActivity(),
                        HttpUrls.getCenterH5Page(record.appUrl),
                        "详情",
                        false,
                        null,
                        false,
                        false
                    )
                }
            }
        }

        if (InfoBiz.isLogin()) {
            gklsAdapt.setItemClick { _, record ->
                if (!TextUtils.isEmpty(record.resourceTypeDic)) {
                    JumpUtil.startWebViewActivity(
                        requireContext(),
                        record?.resourceTypeDic,
                        record?.logic_resource_id
                    )
                }
            }
        } else {
            // Guest history items already hold a full appHref, so it is opened as is.
            gklsLocalAdapt.setItemClick { _, record ->
                WebViewActivity.startWebViewActivity(
                    requireContext(),
                    record?.appHref,
                    "详情",
                    false,
                    null,
                    false,
                    false
                )
            }
        }
    }

    /**
     * Runs when a show/hide transaction reveals this fragment again. It repeats onResume's header
     * visibility rules so that a login or logout that happened while hidden is reflected.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            oneLoadData = true
            if (InfoBiz.isLogin()) {
                setVisible(requireView().findViewById(R.id.iv_qr_code))
                setVisible(requireView().findViewById(R.id.user_edit_info))
            } else {
                setGone(requireView().findViewById(R.id.iv_qr_code))
                setGone(requireView().findViewById(R.id.user_edit_info))
                // Resets the avatar to the icon_avatar resource, so the previous user's picture
                // does not stay after logout.
                Glide.with(requireActivity())
                    .load("")
                    .placeholder(R.mipmap.icon_avatar)
                    .fallback(R.mipmap.icon_avatar)
                    .into(requireView().findViewById<CircleImageView>(R.id.img_avatar))
            }

            if (InfoBiz.isLogin()) {
                setVisible(requireView().findViewById(R.id.txt_user_name))
                setVisible(requireView().findViewById(R.id.sign))
                setGone(requireView().findViewById(R.id.txt_user_login))
            } else {
                setGone(requireView().findViewById(R.id.txt_user_name))
                setGone(requireView().findViewById(R.id.sign))
                setVisible(requireView().findViewById(R.id.txt_user_login))
                // Guests see zero shares and zero points instead of the last user's values.
                requireView().findViewById<TextView>(R.id.tv_share_count)?.text = "0"
                requireView().findViewById<TextView>(R.id.tv_integral).text = "0"
            }
        }

    }

    var oneLoadData = true
    /**
     * Rebuilds the page on every resume. It attaches the history adapter for the current login
     * state, resets listeners, reloads the menus, updates header visibility, fetches the share
     * count and, after the first lazy load, refetches user info.
     */
    override fun onResume() {
        super.onResume()
        InfoBiz.saveBqdz(0)
        if (InfoBiz.isLogin()) {
            // A new layout manager and adapter are set each time, so a change of login state swaps
            // the server and local history adapters.
            requireView().findViewById<RecyclerView>(R.id.recyler_item_lsjl).layoutManager =
                AutoHeightLayoutManager(requireContext())
            requireView().findViewById<RecyclerView>(R.id.recyler_item_lsjl).adapter =
                gklsAdapt
        } else {
            requireView().findViewById<RecyclerView>(R.id.recyler_item_lsjl).layoutManager =
                AutoHeightLayoutManager(requireContext())
            requireView().findViewById<RecyclerView>(R.id.recyler_item_lsjl).adapter =
                gklsLocalAdapt
        }
        initListener()
        loadData()
        if (InfoBiz.isLogin()) {
            setVisible(requireView().findViewById(R.id.iv_qr_code))

            setVisible(requireView().findViewById(R.id.user_edit_info))
        } else {
            setGone(requireView().findViewById(R.id.iv_qr_code))
            setGone(requireView().findViewById(R.id.user_edit_info))
            Glide.with(requireActivity())
                .load("")
                .placeholder(R.mipmap.icon_avatar)
                .fallback(R.mipmap.icon_avatar)
                .into(requireView().findViewById<CircleImageView>(R.id.img_avatar))
        }

        if (InfoBiz.isLogin()) {
            setVisible(requireView().findViewById(R.id.txt_user_name))
            setVisible(requireView().findViewById(R.id.sign))
            setGone(requireView().findViewById(R.id.txt_user_login))
        } else {
            setGone(requireView().findViewById(R.id.txt_user_name))
            setGone(requireView().findViewById(R.id.sign))
            setVisible(requireView().findViewById(R.id.txt_user_login))
            requireView().findViewById<TextView>(R.id.tv_share_count)?.text = "0"
            requireView().findViewById<TextView>(R.id.tv_integral).text = "0"
        }

        // dismissProgress is called right after the fetch inside the producer lambda and again on
        // error, so the loading dialog closes whether the call succeeds or fails.
        createObservable({
            val bean = MineBiz.shareCount()
            dismissProgress()
            bean
        })
            .bind(this, {
                var oJson = it.returnData
                if (oJson != null) {
                    // A null or empty shareNum shows "0". A null returnData leaves the current
                    // text unchanged.
                    requireView().findViewById<TextView>(R.id.tv_share_count)?.text =
                        if (oJson.shareNum.isNullOrEmpty()) "0" else oJson.shareNum
                }
            }, {
                dismissProgress()
            })

        // The loginUser observer sets isLoaded to false when a fetch fails, and that makes later
        // resumes skip this refetch.
        if (isLoaded) {
            loadUserInfo()
        }
        LogUtils.i("MainMineFragment", "OnResume()...")
    }

    /**
     * loadData runs on every resume. This flag keeps the bus and LiveData observers from being
     * added again each time, which would make every event trigger several reloads.
     */
    private var observersRegistered = false

    /**
     * Fetches the menu configuration and the common-function grid on each call. The observer
     * registration below happens only on the first call.
     */
    override fun loadData() {
        createObservable({
            MainMineBiz.getHomeNewXBannerList()
        }).bind(this, {
            // A null response or null returnData leaves the menu as it was.
            it?.returnData?.let { it1 ->
                initMineView(it1)
            }
        }, {

        })
        createObservable({
            MainMineBiz.getHomeCycdList()
        }).bind(this, {
            it?.returnData?.let { it1 ->
                initMineCycdView(it1)
            }
        }, {

        })
        if (observersRegistered) return
        observersRegistered = true
        // Bus events are plain strings. "login_event" and "update_user_event" refetch user info
        // and history. "logout_event" triggers nothing here.
        LiveEventBus.get<Any>("user_event").observe(this) {
            if (it == "login_event" || it == "update_user_event") {
                loadUserInfo()
                loadGklsList()
            } else if (it == "logout_event") {

            }
        }
        // Return code 401 logs the user out and stops. A success with data merges it through
        // setUserInfo. A success without data, or a failure, clears isLoaded and shows a toast.
        viewModel?.loginUser?.observe(this, Observer {
            dismissProgress()
            if (it.isSuccess()) {

                if (it.data?.returnCode == 401) {
                    InfoBiz.logout()
                    return@Observer
                }
                if (it.data?.returnData != null) {
                    it.data?.returnData?.let { it1 -> setUserInfo(it1) }
                } else {
                    isLoaded = false
                    ToastUtils.showShort(it.data?.returnMsg)
                }
            } else {
                isLoaded = false
                ToastUtils.showShort("获取用户信息失败")
            }
        })
        // Reads returnData.teacher from the raw JSON only when returnCode is 1. A missing key
        // throws, the exception is caught, and the three counters keep their previous text.
        viewModel?.extraData?.observe(this, Observer { response ->
            dismissProgress()
            if (response.isSuccess()) {
                response.data?.let {
                    try {
                        val strJson = it.toString()
                        if (strJson.isEmpty()) {
                            return@let
                        }
                        if (it["returnCode"].asInt == 1) {
                            val returnData = it["returnData"].asJsonObject
                            val teacher = returnData["teacher"].asJsonObject
                            requireView().findViewById<TextView>(R.id.user_care).text =
                                teacher["guanzCount"].asString
                            requireView().findViewById<TextView>(R.id.user_fans).text =
                                teacher["fansCount"].asString
                            requireView().findViewById<TextView>(R.id.user_praise).text =
                                teacher["praiseCount"].asString
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        })
    }

    /**
     * Logged-in users get history from the server. Guests get it resolved from locally stored ids.
     * A null response or null returnData hides the list, and data makes it visible and refills it.
     */
    private fun loadGklsList() {
        if (InfoBiz.isLogin()) {
            createObservable({
                MainMineBiz.getHomeGklsList()
            }).bind(this, {
                if (it == null) {
                    setGone(requireView().findViewById(R.id.recyler_item_lsjl))
                } else {
                    val it1 = it.returnData
                    if (it1 == null) {
                        setGone(requireView().findViewById(R.id.recyler_item_lsjl))
                    } else {
                        setVisible(requireView().findViewById(R.id.recyler_item_lsjl))
                        initGklsData(it1)
                    }
                }
            }, {

            })
        } else {
            // "LocalData" holds a JSON array of id strings. For example, ["12","34"] is joined
            // into "12,34," with a trailing comma after each id.
            var gklsIds = SPUtils.getInstance().getString("LocalData")
            var ids = ""
            if (!TextUtils.isEmpty(gklsIds)) {
                val gson = Gson()
                var dataList: List<String> =
                    gson.fromJson(gklsIds, object : TypeToken<List<String>>() {}.type)
                for (item in dataList) {
                    ids += "${item},"
                }
            }
            // When no ids are stored, no request is made and the list's visibility and contents
            // stay unchanged.
            if (!TextUtils.isEmpty(ids)) {
                createObservable({
                    MainMineBiz.getResourcelnfoList(ids)
                }).bind(this, {
                    if (it == null) {
                        setGone(requireView().findViewById(R.id.recyler_item_lsjl))
                    } else {
                        val it1 = it.returnData
                        if (it1 == null) {
                            setGone(requireView().findViewById(R.id.recyler_item_lsjl))
                        } else {
                            setVisible(requireView().findViewById(R.id.recyler_item_lsjl))
                            initGklsLocalData(it1)
                        }
                    }
                }, {

                })
            }
        }
    }

    /**
     * Replaces the guest history in place so gklsLocalAdapt sees the new rows.
     */
    private fun initGklsLocalData(it1: List<LocalHisBean>) {
        gklsLoaclList.clear()
        gklsLoaclList.addAll(it1)
        gklsLocalAdapt.notifyDataSetChanged()
    }

    /**
     * Replaces the server history in place so gklsAdapt sees the new rows.
     */
    private fun initGklsData(it1: List<GklsBean>) {
        gklsList.clear()
        gklsList.addAll(it1)
        gklsAdapt.notifyDataSetChanged()
    }

    /**
     * Shows a new-version label when the server reports a higher version code than the installed
     * app, unless the server sets pushStatus to 0.
     */
    private fun versionUpdate() {
        createObservable({
            MainMineBiz.getAppUpdateData()
        }).bind(this, {
            // A pushStatus of 0 hides the notice. A null pushStatus falls through to the version
            // comparison.
            if (it?.returnData?.pushStatus != null && it?.returnData?.pushStatus!!.toInt() == 0) {
                return@bind
            }
            val appVC: Int = AppUtils.getAppVersionCode()
            val data = it?.returnData ?: return@bind
            // For example, installed code 10 and server vercode 12 set the label. Codes 12 and 12
            // leave the layout's default text.
            if (appVC < data.vercode) {
                requireView().findViewById<TextView>(R.id.show_new_version).text =
                    "有新版本V " + data.verName
            }
        }, {

        })
    }

    /**
     * Refills the common-function grid in place and refreshes cycdAdapt.
     */
    private fun initMineCycdView(it1: List<appCenterSetting>) {
        cycdList.clear()
        cycdList.addAll(it1)
        cycdAdapt.notifyDataSetChanged()
    }

    /**
     * Filters the server column configuration into the "more" menu and switches sections on by
     * uniqueKey. Items with typeDic COLUMN_CONFIG_TYPE_DIC_1 are always listed. Items with DIC_3
     * are listed only if they have a uniqueKey. All other types are dropped from the menu, but
     * their uniqueKey still controls the sections.
     */
    private fun initMineView(it1: List<appCenterSetting>) {
        appCenterSettingList.clear()
        it1.forEach {
            if (!TextUtils.isEmpty(it.uniqueKey) && it.uniqueKey.equals("history_record")) {
                setVisible(requireView().findViewById(R.id.ll_show_lsjl))
                // The history section header opens the configured history page through getH5Page.
                // An empty appUrl makes the header do nothing.
                requireView().findViewById<LinearLayout>(R.id.ll_item_gkls)
                    .setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View?) {
                            if (!TextUtils.isEmpty(it.appUrl)) {
                                WebViewActivity.startWebViewActivity(
                                    requireActivity(),
                                    HttpUrls.getH5Page(it.appUrl),
                                    "详情",
                                    false,
                                    null,
                                    false,
                                    false
                                )
                            }
                        }
                    })
                // The history list is loaded only when the configuration contains
                // "history_record", or later from a user_event.
                loadGklsList()
            }
            if (!TextUtils.isEmpty(it.uniqueKey) && it.uniqueKey.equals("common_function")) {
                // The grid section is shown only when the configuration includes
                // "common_function".
                setVisible(requireView().findViewById(R.id.ll_show_cygn))
            }
            if (it.typeDic.equals("COLUMN_CONFIG_TYPE_DIC_1")) {
                appCenterSettingList.add(it)
            } else {
                if (!TextUtils.isEmpty(it.uniqueKey)
                    && it.typeDic.equals("COLUMN_CONFIG_TYPE_DIC_3")
                ) {
                    appCenterSettingList.add(it)
                }
            }
        }
        listAdapt.notifyDataSetChanged()
    }

    /**
     * Performs the check-in. Outer returnCode 1 always shows the server's msg, and an inner code
     * of 1 also shows the new points, refetches user info and switches the button to the
     * shape_sign style. Code 10002 shows a not-yet-available toast. Any other code is ignored
     * silently.
     */
    private fun userSign() {
        viewModel?.userSign { response ->
            if (response.isSuccess()) {
                response.data?.let { data ->
                    when (data["returnCode"]?.asInt) {
                        1 -> {
                            val json = data["returnData"]?.asJsonObject
                            val msg = json?.get("msg")?.asString
                            ToastUtils.showShort(msg)
                            if (json?.get("code")?.asInt == 1) {
                                val i = json.get("integral").asInt
                                requireView().findViewById<TextView>(R.id.tv_integral).text = "$i"
                                loadUserInfo()
                                requireView().findViewById<TextView>(R.id.sign).text = "已签到"
                                requireView().findViewById<TextView>(R.id.sign)
                                    .setBackgroundResource(R.drawable.shape_sign)
                            }
                        }
                        10002 -> {
                            ToastUtils.showShort("签到功能即将上线")
                        }
                    }
                }
            } else {
                ToastUtils.showShort(response.msg)
            }
        }
    }

    /**
     * Does nothing for guests. The two requests return their results through the loginUser and
     * extraData observers registered in loadData.
     */
    private fun loadUserInfo() {
        if (InfoBiz.isLogin()) {
            viewModel?.getUserInfo()
            viewModel?.getTeacherInfo()
        }

    }

    /**
     * Called by the lazy base class. The dialog opened here is closed by the observers or by the
     * share-count call in onResume.
     */
    override fun lazyLoad() {
        showProgress("加载中...")
        loadUserInfo()
    }

    /**
     * Merges the server profile into the stored user. The local avatar and userName are kept when
     * they are already set, and the other listed fields are overwritten before saving. Then the
     * header is filled from the merged user.
     */
    private fun setUserInfo(it: LoginUser) {
        val user = InfoBiz.getUser()
        if (user != null) {
            if (user.userIconUrl == null || user.userIconUrl?.isEmpty() == true) {
                user.userIconUrl = it.userIconUrl
            }
            if (user.userName == null || user.userName?.isEmpty() == true) {
                user.userName = it.userName
            }
            user.userTypeDic = it.userTypeDic
            user.userMobile = it.userMobile
            user.idCard = it.idCard
            user.userZhcnName = it.userZhcnName
            user.passwordFlag = it.passwordFlag
            user.userSexDic = it.userSexDic
            InfoBiz.saveUser(user)
        }

        //加载头像
        Glide.with(requireView().findViewById<CircleImageView>(R.id.img_avatar))
            .load((user?.userIconUrl))
            .placeholder(R.mipmap.icon_avatar)
            .into(requireView().findViewById<CircleImageView>(R.id.img_avatar))
        // The display name is chosen in this order: userZhcnName, realName, masked mobile, then a
        // default label. For example, 13812345678 becomes "138****5678".
        if (!TextUtils.isEmpty(user?.userZhcnName)) {
            requireView().findViewById<TextView>(R.id.txt_user_name).text = user?.userZhcnName
        } else if (!TextUtils.isEmpty(user?.realName)) {
            requireView().findViewById<TextView>(R.id.txt_user_name).text = user?.realName
        } else if (!TextUtils.isEmpty(user?.userMobile)) {
            requireView().findViewById<TextView>(R.id.txt_user_name).text =
                "${user?.userMobile?.substring(0, 3)}****${user?.userMobile?.substring(7, 11)}"
        } else {
            requireView().findViewById<TextView>(R.id.txt_user_name).text = "文化爱好者"
        }

        // The points text comes from the server response, not the stored user. An empty value
        // shows "0".
        requireView().findViewById<TextView>(R.id.tv_integral).text =
            if (TextUtils.isEmpty(it.integral)) "0" else it.integral
        //设置等级头像背景
        if (!TextUtils.isEmpty(it.integral)) {
            // Sets the level badge by points: 0–499 gives a, 500–1499 gives b, 1500–4499 gives c,
            // and 4500 or more gives d. For example, 1200 gives b. A negative value leaves the
            // badge unchanged.
            var points = it.integral?.toInt() ?: 0
            if (0 <= points && 499 >= points) {
                requireView().findViewById<CircleImageView>(R.id.img_level)
                    .setImageResource(R.mipmap.icon_level_a)
            } else if (500 <= points && 1499 >= points) {
                requireView().findViewById<CircleImageView>(R.id.img_level)
                    .setImageResource(R.mipmap.icon_level_b)
            } else if (1500 <= points && 4499 >= points) {
                requireView().findViewById<CircleImageView>(R.id.img_level)
                    .setImageResource(R.mipmap.icon_level_c)
            } else if (4500 <= points) {
                requireView().findViewById<CircleImageView>(R.id.img_level)
                    .setImageResource(R.mipmap.icon_level_d)
            }
        }
        // An empty isCheckIn hides the button. "0" shows the unsigned state with shape_sign_no,
        // and any other value shows the signed state.
        if (TextUtils.isEmpty(it.isCheckIn)) {
            requireView().findViewById<TextView>(R.id.sign).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.sign).visibility = View.VISIBLE
            when (it.isCheckIn) {
                "0" -> {
                    requireView().findViewById<TextView>(R.id.sign).text = "签到"
                    requireView().findViewById<TextView>(R.id.sign)
                        .setBackgroundResource(R.drawable.shape_sign_no)
                }
                else -> {
                    requireView().findViewById<TextView>(R.id.sign).text = "已签到"
                    requireView().findViewById<TextView>(R.id.sign)
                        .setBackgroundResource(R.drawable.shape_sign)
                }
            }
        }
        //判断密码是否失效 0：密码未失效 2：密码已失效
        val suser = InfoBiz.getUser()
        // The expiry check runs only while the stored flagPwd is "0". s is the whole number of
        // days since lastUpdPwdTime, truncated by integer division. With an interval of 90, an
        // update 91.5 days ago gives s = 91, so flagPwd becomes "2". An update 90.9 days ago gives
        // s = 90, which is not greater than 90, so flagPwd stays "0".
        if (suser?.flagPwd == "0" && it.sysuserpwd != null) {
            val updPwdIntervalTime = it.sysuserpwd!!.updPwdIntervalTime
            val lastUpdPwdTime = it.sysuserpwd!!.lastUpdPwdTime
            val t = Date().time - Date(lastUpdPwdTime).time
            val s = t / (1000 * 60 * 60 * 24)

            InfoBiz.getUser()?.let { user2 ->
                user2.flagPwd = if (s > updPwdIntervalTime) "2" else "0"
                InfoBiz.saveUser(user2)
            }
        }
    }

    /**
     * Routes clicks by view id. Editing the profile and checking in require login, and otherwise
     * open the one-key login screen.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.user_edit_info -> {
                if (InfoBiz.isLogin()) {
                    ActivityUtils.startActivity(UserEditSettingActivity::class.java)
                } else {
                    ActivityUtils.startActivity(OneKeyLoginActivity::class.java)
                }
            }
            R.id.sign -> {
                // 签到
                if (InfoBiz.isLogin()) {
                    userSign()
                } else {
                    ActivityUtils.startActivity(OneKeyLoginActivity::class.java)
                }
            }
            // Opens the version screen whether or not the new-version label is showing.
            R.id.ll_click_version -> {//app版本
                ActivityUtils.startActivity(VersionUpdateActivity::class.java)
            }
            R.id.txt_user_login -> {
                //登录
                ActivityUtils.startActivity(OneKeyLoginActivity::class.java)
            }
            // Only reachable while logged in, since the QR icon is hidden for guests.
            R.id.iv_qr_code -> {
                MyQrCodeActivity.start(requireActivity())
            }
            R.id.img_to_mine -> {
                ActivityUtils.startActivity(UserSysSettingActivity::class.java)
            }
        }
    }
}
