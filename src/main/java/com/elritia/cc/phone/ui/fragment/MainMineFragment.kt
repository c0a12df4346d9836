/*
 * Builds the signed-in user's profile page: it binds debounced click handlers to its entries,
 * fills the page from the view model's user and teacher results, and refreshes it on login events
 * and on resume. Data starts in loadUserInfo, which fires the view model's two requests. Their
 * LiveData results reach the observers registered in loadData, which fill the avatar, name,
 * points, level badge, sign-in button and role-specific rows. Merged user fields are written back
 * through InfoBiz.saveUser, so the stored user is state shared with every login check here.
 * onResume reloads only while isLoaded is true, and the failure paths set it to false.
 */
package com.elritia.cc.phone.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.azhon.appupdate.manager.DownloadManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.welberel.library_base.InfoBiz
import com.welberel.library_base.LoginUser
import com.welberel.library_base.util.createObservable
import com.welberel.library_base.util.setGone
import com.welberel.library_base.util.setVisible
import com.elritia.cc.phone.R
import com.elritia.cc.phone.base.BaseStatisticLazyFragment
import com.elritia.cc.phone.bean.AppUpDateReturn
import com.elritia.cc.phone.biz.HomeBiz
import com.elritia.cc.phone.biz.MineBiz
import com.elritia.cc.phone.network.HttpUrls
import com.elritia.cc.phone.ui.activity.HelpActivity
import com.elritia.cc.phone.ui.activity.IntegralListActivity
import com.elritia.cc.phone.ui.activity.LoginActivity
import com.elritia.cc.phone.ui.activity.MyDiscussListActivity
import com.elritia.cc.phone.ui.activity.MyFavListActivity
import com.elritia.cc.phone.ui.activity.ScreenProjectionActivity
import com.elritia.cc.phone.ui.activity.UserAuthActivity
import com.elritia.cc.phone.ui.activity.UserSettingActivity
import com.elritia.cc.phone.ui.activity.WatchRecordActivity
import com.elritia.cc.phone.ui.activity.WebViewActivity
import com.elritia.cc.phone.ui.activity.mine.MyAttentionActivity
import com.elritia.cc.phone.ui.activity.mine.MyPraiseActivity
import com.elritia.cc.phone.ui.activity.mine.MyQrCodeActivity
import com.elritia.cc.phone.ui.activity.platform.PlatformManageActivity
import com.elritia.cc.phone.ui.dialog.UpdateDialog
import com.elritia.cc.phone.viewmodel.MainMineViewModel
import com.jeremyliao.liveeventbus.LiveEventBus
import de.hdodenhof.circleimageview.CircleImageView
import java.util.Date

class MainMineFragment : BaseStatisticLazyFragment<MainMineViewModel>(), View.OnClickListener {
    /**
     * Created only when the user accepts the update dialog, so it stays null until then; each
     * later acceptance replaces it with a fresh DownloadManager.getInstance result.
     */
    private var manager: DownloadManager? = null

    /**
     * Runs before loadData, so every entry has its handler before any data arrives. All clicks go
     * to onClick, which dispatches on the view id.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        setPageName("minePage")
        setPageTitle("我的")
        // Global debouncing shares one cooldown across all views registered with it, so a tap on a
        // second entry right after the first is dropped.
        ClickUtils.applyGlobalDebouncing(requireView().findViewById<View>(R.id.tv_settings), this)
        ClickUtils.applyGlobalDebouncing(requireView().findViewById<View>(R.id.user_statement), this)
        ClickUtils.applyGlobalDebouncing(requireView().findViewById<View>(R.id.help), this)
        ClickUtils.applyGlobalDebouncing(requireView().findViewById<View>(R.id.myZP), this)
        ClickUtils.applyGlobalDebouncing(requireView().findViewById<View>(R.id.tv_auth), this)
        ClickUtils.applyGlobalDebouncing(requireView().findViewById<View>(R.id.sign), this)
        ClickUtils.applyGlobalDebouncing(requireView().findViewById<View>(R.id.watch_record), this)
        ClickUtils.applyGlobalDebouncing(requireView().findViewById<View>(R.id.layout_course), this)
        ClickUtils.applyGlobalDebouncing(requireView().findViewById<View>(R.id.iv_news), this)
        ClickUtils.applyGlobalDebouncing(requireView().findViewById<View>(R.id.ll_integral_list), this)
        ClickUtils.applyGlobalDebouncing(requireView().findViewById<View>(R.id.iv_qr_code), this)
        ClickUtils.applyGlobalDebouncing(requireView().findViewById<View>(R.id.tv_my_collect), this)
        ClickUtils.applyGlobalDebouncing(requireView().findViewById<View>(R.id.tv_my_attention), this)
        ClickUtils.applyGlobalDebouncing(requireView().findViewById<View>(R.id.tv_my_praise), this)
        ClickUtils.applyGlobalDebouncing(requireView().findViewById<View>(R.id.tv_my_comment), this)
        ClickUtils.applyGlobalDebouncing(requireView().findViewById<View>(R.id.ll_management), this)
    ClickUtils.applyGlobalDebouncing(requireView().findViewById<View>(R.id.tv_integral), this)
    ClickUtils.applyGlobalDebouncing(requireView().findViewById<View>(R.id.tv_integral_text), this)
        // These two use single debouncing, which keeps a cooldown per view, so they are not
        // blocked by taps on the globally debounced entries.
        ClickUtils.applySingleDebouncing(requireView().findViewById<View>(R.id.screen_projection), this)
        ClickUtils.applySingleDebouncing(requireView().findViewById<View>(R.id.user_version), this)

        // The height is width * 114 / 375 in integer arithmetic, so the banner keeps the same
        // shape on every screen. For example, a 1080 px wide screen gives 123120 / 375 = 328 px.
        val imageView: ImageView = requireView().findViewById(R.id.iv_bg)
        val layoutParams = imageView.layoutParams
        layoutParams.height = (ScreenUtils.getScreenWidth() * 114 / 375)
        imageView.layoutParams = layoutParams


    }

    /**
     * Registers the observers once. The ones on the view model must exist before lazyLoad or
     * onResume start requests, or those results would go unshown.
     */
    override fun loadData() {
        // The bus observer is bound to this fragment's lifecycle. "login_event" and
        // "update_user_event" trigger a reload. "logout_event" and any other value change nothing
        // on this page.
        LiveEventBus.get<Any>("user_event").observe(this, Observer {
            when (it) {
                "login_event", "update_user_event" -> {
                    // 登录成功或者更新用户信息后重新加载用户信息
                    loadUserInfo()
                }
                "logout_event" -> {
                }
            }
        })
        // If viewModel is null, no observers are registered and fetched user data never reaches
        // the screen.
        viewModel?.apply {
            loginUser.observe(this@MainMineFragment, Observer {
                // Every result closes the spinner opened in lazyLoad, whether the fetch succeeded
                // or not.
                dismissProgress()
                if (it.isSuccess) {
                    // A 401 returnCode inside an otherwise successful response logs the user out
                    // instead of rendering. It is checked before returnData, so any data sent with
                    // it is ignored.
                    if (it.data?.returnCode == 401) {
                        InfoBiz.logout()
                    } else if (it.data?.returnData != null) {
                        it.data?.returnData?.let {
                            setUserInfo(it)
                        }
                    } else {
                        // Clearing isLoaded on either failure path matters because onResume
                        // reloads the user only while it is true.
                        isLoaded = false
                        ToastUtils.showShort(it.data?.returnMsg)
                    }
                } else {
                    isLoaded = false
                    ToastUtils.showShort("获取用户信息失败")
                }
            })

            // Parses the teacher counters as raw JSON. Only returnCode 1 fills the care, fans and
            // praise counts from returnData.teacher. A missing field or wrong type throws inside
            // the try, so the earlier texts stay.
            extraData.observe(this@MainMineFragment, Observer {
                dismissProgress()
                if (it.isSuccess) {
                    var data = it.data
                    // 判断返回的内容是否为空
                    if (data != null) {
                        try {
                            val dataStr = data.toString()
                            // An empty string from the object skips the update without touching
                            // the counters.
                            if (dataStr.isEmpty()) return@Observer

                            if (data.get("returnCode").asInt == 1) {
                                val asJsonObject = data.get("returnData").asJsonObject
                                val asJsonObject1 = asJsonObject.get("teacher").asJsonObject
                                (requireView().findViewById(R.id.user_care) as TextView).text =
                                    asJsonObject1.get("guanzCount").asString
                                (requireView().findViewById(R.id.user_fans) as TextView).text =
                                    asJsonObject1.get("fansCount").asString
                                (requireView().findViewById(R.id.user_praise) as TextView).text =
                                    asJsonObject1.get("praiseCount").asString
                            }
                        } catch (e: Exception) {
                            // Failures are only printed, so malformed responses leave the page as
                            // it was with no message to the user.
                            e.printStackTrace()
                        }
                    }
                }
            })
        }
    }

    /**
     * Runs on every resume, so the share count is refetched each time the page is shown. The user
     * profile is refetched only when isLoaded is set.
     */
    override fun onResume() {
        super.onResume()
        // dismissProgress is called inside the block and again in the error callback, so the
        // spinner closes on both paths.
        createObservable {
            val response = MineBiz.shareCount()
            dismissProgress()
            response
        }.bind({ it ->
            it.returnData?.let { data ->
                requireView().findViewById<TextView>(R.id.tv_share_count)?.let { tv ->
                    tv.text = if (data.shareNum.isNullOrEmpty()) "0" else data.shareNum
                }
            }
        }, {
            dismissProgress()
        })
        if (isLoaded) {
            loadUserInfo()
        }
        LogUtils.i("MainMineFragment", "OnResume()...")
    }


    /**
     * 加载用户信息
     */
    private fun loadUserInfo() {
        // When nobody is logged in, neither request is sent and no observer fires. The page then
        // keeps whatever it last showed.
        if (InfoBiz.isLogin) {
            viewModel?.getUserInfo()
            viewModel?.getTeacherInfo()
        }
    }

    /**
     * Merges the fetched user into the stored one, saves it, and renders from both objects.
     */
    @SuppressLint("SetTextI18n")
    private fun setUserInfo(loginUser: LoginUser) {
        // 保存用户信息
        val user = InfoBiz.user
        if (user != null) {
            // Icon URL and name are taken from the server only when the stored value is empty, so
            // stored values win. The five fields below are always overwritten.
            if (user.userIconUrl.isNullOrEmpty()) {
                user.userIconUrl = loginUser.userIconUrl
            }
            if (user.userName.isNullOrEmpty()) {
                user.userName = loginUser.userName
            }
            user.userTypeDic = loginUser.userTypeDic
            user.userMobile = loginUser.userMobile
            user.idCard = loginUser.idCard
            user.passwordFlag= loginUser.passwordFlag
            user.userSexDic=loginUser.userSexDic
            InfoBiz.saveUser(user)
        }
        // The avatar and name come from the merged stored user, not from loginUser. A null URL
        // leaves the placeholder image showing.
        Glide.with(requireView().findViewById<CircleImageView>(R.id.img_avatar))
            .load(user?.userIconUrl)
            .placeholder(R.mipmap.icon_avatar)
            .into(requireView().findViewById<CircleImageView>(R.id.img_avatar))
        (requireView().findViewById(R.id.txt_user_name) as TextView).text =
            if (TextUtils.isEmpty(user?.userName)) "未设置昵称" else user?.userName
        (requireView().findViewById(R.id.tv_integral) as TextView).text =
            if (TextUtils.isEmpty(loginUser.integral)) "0" else loginUser.integral
        // The level badge follows integral. For example, "1200" falls in 500..1499 and shows
        // icon_level_b, while "4500" shows icon_level_d. A negative number matches no branch and
        // leaves the previous image.
        if (!TextUtils.isEmpty(loginUser.integral)) {
            val level = loginUser.integral?.toInt() ?: 0
            if (level in 0..499) {
                requireView().findViewById<CircleImageView>(R.id.img_level)
                    .setImageResource(R.mipmap.icon_level_a)
            } else if (level in 500..1499) {
                requireView().findViewById<CircleImageView>(R.id.img_level)
                    .setImageResource(R.mipmap.icon_level_b)
            } else if (level in 1500..4499) {
                requireView().findViewById<CircleImageView>(R.id.img_level)
                    .setImageResource(R.mipmap.icon_level_c)
            } else if (level >= 4500) {
                requireView().findViewById<CircleImageView>(R.id.img_level)
                    .setImageResource(R.mipmap.icon_level_d)
            }
        }
        // An empty isCheckIn hides the button. "0" shows the unsigned style, and any other
        // non-empty value shows it as already signed.
        if (TextUtils.isEmpty(loginUser.isCheckIn)) {
            requireView().findViewById<TextView>(R.id.sign).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.sign).visibility = View.VISIBLE
            if (loginUser.isCheckIn == "0") {
                requireView().findViewById<TextView>(R.id.sign).text = "签到"
                requireView().findViewById<TextView>(R.id.sign)
                    .setBackgroundResource(R.drawable.shape_sign_no)
            } else {
                requireView().findViewById<TextView>(R.id.sign).text = "已签到"
                requireView().findViewById<TextView>(R.id.sign)
                    .setBackgroundResource(R.drawable.shape_sign)
            }
        }

        //判断是否修改密码
        if (InfoBiz.user?.flagPwd == "0" && loginUser.sysuserpwd != null) {
            // The password-age check runs only while the stored flagPwd is "0". Once it becomes
            // "2", this block no longer recomputes it.
            loginUser.sysuserpwd?.let { sysuserpwd ->
                val dateSub1 = Date().time
                val dateSub2 = Date(sysuserpwd.lastUpdPwdTime).time
                val sleepDay = dateSub1 - dateSub2
                // Elapsed milliseconds are divided by 86,400,000 per day, and integer division
                // keeps whole days. For example, 95 days against an interval of 90 sets "2", but
                // exactly 90 keeps "0" because the comparison is strict.
                val sleepDays = sleepDay / (86400 * 1000)
                val noEdit = sysuserpwd.updPwdIntervalTime
                InfoBiz.user?.let { user ->
                    user.flagPwd = if (sleepDays > noEdit) "2" else "0"
                    InfoBiz.saveUser(user)
                }
            }
        }
        // Types 1 to 3 get the same personal-verification row, labelled verified only for
        // CARD_STATUS_DIC_2. Type 4 gets the organisation row, and type 5 hides both rows and the
        // course entry. Any other value changes none of these views.
        when (loginUser.userTypeDic) {
            "USER_TYPE_DIC_1" -> {
                requireView().findViewById<LinearLayout>(R.id.tv_auth).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.auth_jigou).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.isrenzheng).text =
                    if (loginUser.cardStatusDic == "CARD_STATUS_DIC_2") "已认证" else "未认证"
                requireView().findViewById<LinearLayout>(R.id.layout_course).setVisible()

            }
            "USER_TYPE_DIC_2" -> {
                requireView().findViewById<LinearLayout>(R.id.tv_auth).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.auth_jigou).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.isrenzheng).text =
                    if (loginUser.cardStatusDic == "CARD_STATUS_DIC_2") "已认证" else "未认证"
                requireView().findViewById<LinearLayout>(R.id.layout_course).setVisible()
            }
            "USER_TYPE_DIC_3" -> {
                requireView().findViewById<LinearLayout>(R.id.tv_auth).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.auth_jigou).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.isrenzheng).text =
                    if (loginUser.cardStatusDic == "CARD_STATUS_DIC_2") "已认证" else "未认证"
                requireView().findViewById<LinearLayout>(R.id.layout_course).setVisible()
            }
            "USER_TYPE_DIC_4" -> {
                requireView().findViewById<LinearLayout>(R.id.tv_auth).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.layout_course).setVisible()
                requireView().findViewById<LinearLayout>(R.id.auth_jigou).visibility = View.VISIBLE
                // With no organisation record the row reads unverified. ORG_STATUS_DIC_1 reads
                // under review, ORG_STATUS_DIC_2 verified, and any other status not passed.
                val authV = loginUser.cultureOrganizationRecord
                if (authV == null) {
                    requireView().findViewById<TextView>(R.id.is_zz_auth).text = "未认证"
                } else {
                    when {
                        authV.org_status == "ORG_STATUS_DIC_1" -> {
                            requireView().findViewById<TextView>(R.id.is_zz_auth).text = "审核中"
                        }
                        authV.org_status == "ORG_STATUS_DIC_2" -> {
                            requireView().findViewById<TextView>(R.id.is_zz_auth).text = "已认证"
                        }
                        else -> {
                            requireView().findViewById<TextView>(R.id.is_zz_auth).text = "未通过"
                        }
                    }
                }

            }

            "USER_TYPE_DIC_5" -> {
                requireView().findViewById<LinearLayout>(R.id.tv_auth).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.auth_jigou).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.layout_course).setGone()

            }
        }

        // Unlike the switch above, this branch hides the management entry for every type except 4,
        // including unknown values.
        if (loginUser.userTypeDic == "USER_TYPE_DIC_4") {
            requireView().findViewById<LinearLayout>(R.id.ll_management).visibility = View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_management).visibility = View.GONE
        }
    }

    /**
     * 用户签到
     */
    private fun userSign() {
        // Reads the raw JSON result. returnCode 1 shows the server's msg; only when
        // returnData.code is also 1 does it show the new points, mark the button signed and
        // refetch the user. returnCode 10002 shows a coming-soon notice, and any other code does
        // nothing.
        viewModel?.userSign { response ->
            if (response.isSuccess) {
                response.data?.let { data ->
                    val returnCode = data.get("returnCode")?.asInt
                    when (returnCode) {
                        1 -> {
                            val returnData = data.get("returnData")?.asJsonObject
                            val msg = returnData?.get("msg")?.asString
                            ToastUtils.showShort(msg)
                            val code = returnData?.get("code")?.asInt
                            if (code == 1) {
                                val integral = returnData?.get("integral")!!.asInt
                                (requireView().findViewById(R.id.tv_integral) as TextView).text =
                                    integral.toString()
                                // The refetch sends fresh data back through setUserInfo, so the
                                // level badge and other fields catch up with the new points.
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
                // A failed call shows the response's own message rather than a fixed text.
                ToastUtils.showShort(response.msg)
            }
        }
    }

    /**
     * Entries other than help, the statement, the QR code, screen projection and the version check
     * open LoginActivity when nobody is logged in.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_settings -> {
                if (InfoBiz.isLogin) {
                    ActivityUtils.startActivity(UserSettingActivity::class.java)
                } else {
                    ActivityUtils.startActivity(LoginActivity::class.java)
                }
            }

            R.id.user_statement -> {
                // The page address is HttpUrls.baseH5Url with a relative path appended. The same
                // pattern is used by the works and course entries below.
                WebViewActivity.startWebViewActivity(
                    v!!.context,
                    HttpUrls.baseH5Url + "inner/user-statement.html",
                    "本网声明"
                )
            }

            R.id.help -> {
                ActivityUtils.startActivity(HelpActivity::class.java)
            }

            R.id.myZP -> {
                // 我的作品
                if (InfoBiz.isLogin) {
                    WebViewActivity.startWebViewActivity(
                        v!!.context,
                        HttpUrls.baseH5Url + "inner/user-center-management.html",
                        "我的作品"
                    )
                } else {
                    ActivityUtils.startActivity(LoginActivity::class.java)
                }
            }

            R.id.tv_auth -> {
                if (InfoBiz.isLogin) {
                    ActivityUtils.startActivity(UserAuthActivity::class.java)
                } else {
                    ActivityUtils.startActivity(LoginActivity::class.java)
                }
            }

            R.id.sign -> {
                if (InfoBiz.isLogin) {
                    userSign()
                } else {
                    ActivityUtils.startActivity(LoginActivity::class.java)
                }
            }

            R.id.watch_record -> {
                // 观看记录
                if (InfoBiz.isLogin) {
                    ActivityUtils.startActivity(WatchRecordActivity::class.java)
                } else {
                    ActivityUtils.startActivity(LoginActivity::class.java)
                }
            }

            R.id.layout_course -> {
                if (InfoBiz.isLogin) {
                    // The course page is opened with sharing turned off, unlike the other web
                    // pages here.
                    WebViewActivity.startWebViewActivity(
                        v!!.context,
                        HttpUrls.baseH5Url + "learning-course_list.html",
                        "在学课程", showShare = false
                    )
                } else {
                    ActivityUtils.startActivity(LoginActivity::class.java)
                }
            }

            // The points number and its label both open the same points list.
            R.id.tv_integral, R.id.tv_integral_text -> {
                if (InfoBiz.isLogin) {
                    ActivityUtils.startActivity(IntegralListActivity::class.java)
                } else {
                    ActivityUtils.startActivity(LoginActivity::class.java)
                }
            }

            // Opens without a login check, unlike the other personal entries.
            R.id.iv_qr_code -> {//我的二维码
                MyQrCodeActivity.start(requireActivity())
            }

            R.id.tv_my_collect -> {//我的收藏
                if (InfoBiz.isLogin) {
                    ActivityUtils.startActivity(MyFavListActivity::class.java)
                } else {
                    ActivityUtils.startActivity(LoginActivity::class.java)
                }
            }

            R.id.tv_my_attention -> {//我的关注
                if (InfoBiz.isLogin) {
                    MyAttentionActivity.start(requireActivity())
                } else {
                    ActivityUtils.startActivity(LoginActivity::class.java)
                }
            }

            R.id.tv_my_praise -> {//我的点赞
                if (InfoBiz.isLogin) {
                    MyPraiseActivity.start(requireActivity())
                } else {
                    ActivityUtils.startActivity(LoginActivity::class.java)
                }
            }

            R.id.tv_my_comment -> {//我的评论
                if (InfoBiz.isLogin) {
                    ActivityUtils.startActivity(MyDiscussListActivity::class.java)
                } else {
                    ActivityUtils.startActivity(LoginActivity::class.java)
                }
            }

            R.id.ll_management -> { //平台管理
                if (InfoBiz.isLogin) {
                    ActivityUtils.startActivity(PlatformManageActivity::class.java)
                } else {
                    ActivityUtils.startActivity(LoginActivity::class.java)
                }
            }

            R.id.screen_projection -> {
                // Opens without a login check.
                ActivityUtils.startActivity(ScreenProjectionActivity::class.java)
            }

            R.id.user_version -> {
                versionUpdate()
            }
        }
    }

    /**
     * The fetched result is stored in a local variable that the success callback reads afterwards.
     * The error callback is empty, so a failed check shows nothing.
     */
    private fun versionUpdate() {
        var data: AppUpDateReturn? = null
        createObservable {
            data = HomeBiz.getAppUpdateData()
        }.bind(this, {
            val returnData = data?.returnData
            // A null pushStatus gives null from toInt(), which is not 0, so the check goes on to
            // compare versions.
            if (returnData == null || returnData.pushStatus?.toInt() == 0) {
                ToastUtils.showShort("暂无版本更新")
                return@bind
            }
            // A dialog appears only when the installed version code is lower. For example,
            // installed 12 against vercode 13 shows it, while 13 against 13 shows the no-update
            // notice.
            if (AppUtils.getAppVersionCode() < returnData!!.vercode) {
                initDialog(returnData.content, returnData.downloadUrl)
            } else
                ToastUtils.showShort("暂无版本更新")
        }, {

        })
    }

    /**
     * No download starts until the user agrees. The APK file is named after the app_name string
     * plus ".apk".
     */
    private fun initDialog(content: String?, url: String?) {
        val updateDialog = UpdateDialog(requireActivity(), content)
        updateDialog.setOnAgreeClickListener {
            manager = DownloadManager.getInstance(requireActivity())
            manager?.setApkUrl(url)
                ?.setApkName(getString(R.string.app_name) + ".apk")
                ?.setSmallIcon(R.mipmap.ic_launcher)
                ?.download()
        }
        updateDialog.show()
    }

    /**
     * Opens the spinner that the user-info observers close. If nobody is logged in, no request is
     * sent to close it.
     */
    override fun lazyLoad() {
        showProgress("加载中...")
        loadUserInfo()
    }

    /**
     * Supplies the layout that every findViewById call in this fragment reads from.
     */
    override fun getLayoutId(): Int {
        return R.layout.fragment_main_mine
    }
}
