/*
 * Shows one activity's details: a collapsing header image, a two-page pager with detail and
 * organizer fragments, and a bottom button that leads to sign-up. The activity id arrives in the
 * "activity_id" intent extra. loadData observes the view model's detailData and then requests it;
 * a successful response with returnCode 1 fills the header through setDetailInfo, which also
 * passes the same ActivityDetail to both fragments. The sign-up and share handlers read the cached
 * detailData value, so they do nothing until a response is held, while the like handler sends the
 * id from the extra. Scrolling the app bar fades the title bar in and retints its icons, and the
 * like handler keeps its own tint in step with that.
 */
package com.elritia.cc.phone.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager

import cn.sharesdk.onekeyshare.OnekeyShare

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.welberel.library_base.InfoBiz
import com.welberel.library_base.base.BaseLazyFragment
import com.welberel.library_base.base.adapt.FragmentLazyPagerAdapter
import com.welberel.library_base.network.BaseResponse
import com.elritia.cc.phone.R
import com.elritia.cc.phone.base.BaseStatisticLazyActivity
import com.elritia.cc.phone.bean.ActivityDetail
import com.elritia.cc.phone.bean.ActivityDetailResponse
import com.elritia.cc.phone.network.HttpUrls
import com.elritia.cc.phone.ui.fragment.ActivityDetailFragment
import com.elritia.cc.phone.ui.fragment.ActivityOrgFragment
import com.elritia.cc.phone.util.CommonUtils
import com.elritia.cc.phone.viewmodel.ActivityDetailVM
import com.wuhenzhizao.titlebar.widget.CommonTitleBar

import me.leefeng.promptlibrary.PromptDialog

import kotlin.math.absoluteValue

/**
 * Screen bound to ActivityDetailVM; the view model supplies detailData, getActivityDetail,
 * userActivityCollect and saveUserBehavior.
 */
class ActivityDetailActivity : BaseStatisticLazyActivity<ActivityDetailVM>(true) {


    /**
     * Assigned in initViewPager and used later by setDetailInfo's posted block, so initViewPager
     * must run before any detail response is applied.
     */
    private lateinit var detailFragment: ActivityDetailFragment
    private lateinit var orgFragment: ActivityOrgFragment


    override fun getLayoutId(): Int = R.layout.activity_detail


    companion object {


        /**
         * The extra key "activity_id" must match the key read in loadData and in the like handler;
         * a missing extra is read as an empty id. The context is used only to build the Intent.
         */
        fun startActivityDetail(context: Context, id: String) {
            val intent = Intent(context, ActivityDetailActivity::class.java)
            intent.putExtra("activity_id", id)
            ActivityUtils.startActivity(intent)
        }


    }


    override fun initView(intent: Intent, savedInstanceState: Bundle?) {


        initToolbar()

        initViewPager()


        // Debounced so that fast repeated taps open only one target screen.
        ClickUtils.applySingleDebouncing(findViewById<Button>(R.id.bt_go), object : View.OnClickListener {
            override fun onClick(v: View) {
                // Logged-out users are sent to OneKeyLoginActivity instead of ordering.
                if (InfoBiz.isLogin()){

                    viewModel?.run {
                        // Reads the last delivered response; before any data arrives this chain
                        // yields null and the tap does nothing.
                        detailData.value?.data?.returnData?.run{
                            // The third-party order page is used only when the flag is exactly 1
                            // and a URL is present; every other case falls through to the in-app
                            // order screen with the activity's own id.
                            if (isAllowThirdOrder == 1 && !TextUtils.isEmpty(thirdAppOrderUrl)){

                                WebViewActivity.startWebViewActivity(
                                    this@ActivityDetailActivity,
                                    thirdAppOrderUrl,
                                    "详情"
                                )
                            }else{
                                ActivityOrderActivity.startActivityOrder(v.context,id.toString())
                            }
                        }


                    }

                }else{
                    ActivityUtils.startActivity(OneKeyLoginActivity::class.java)
                }
            }
        })

    }

    override fun loadData() {

        viewModel?.run {

            // The observer is registered before the request is sent, so the first response reaches
            // it. Each response closes the progress dialog, whatever its outcome.
            detailData.observe(this@ActivityDetailActivity, Observer<BaseResponse<ActivityDetailResponse>> {
                dismissProgress()
                if (it.isSuccess) {
                    it.data?.run {
                        // A transport-level success still needs returnCode 1 before the UI is
                        // filled; any other code shows returnMsg as a toast instead.
                        if (returnCode == 1) {

                            var id: String = intent.getStringExtra("activity_id") ?: ""
                            saveUserBehavior(id)

                            setDetailInfo(returnData)



                        } else
                            ToastUtils.showShort(returnMsg)
                    }


                } else
                    ToastUtils.showShort(it.msg)


            })


            // The progress dialog opened here is closed only by the observer above, so it stays up
            // until a response is posted.
            showProgress("加载中...")

            var id: String = intent.getStringExtra("activity_id") ?: ""
            getActivityDetail(id)


        }

    }


    private fun initToolbar() {
        findViewById<CommonTitleBar>(R.id.title_bar).leftImageButton.setOnClickListener {
            finish()
        }


        val rightCustomView = findViewById<CommonTitleBar>(R.id.title_bar).rightCustomView
        ClickUtils.applySingleDebouncing(
            rightCustomView.findViewById<ImageView>(R.id.iv_like),
            object : View.OnClickListener {
                override fun onClick(v: View) {

                    // Collecting needs a login; otherwise the login screen opens and no request is
                    // made.
                    if (InfoBiz.isLogin()) {


                        viewModel?.run {
                            var id: String = intent.getStringExtra("activity_id") ?: ""
                            // Requests the opposite of the icon's current selected state, so a
                            // selected icon asks to uncollect and an unselected one asks to
                            // collect.
                            userActivityCollect(id, !v.isSelected, {
                                if (it.isSuccess) {
                                    it.data?.run {


                                        // The body is read as a JSON object, and returnCode 1
                                        // means the toggle succeeded.
                                        if (get("returnCode").asInt == 1) {
                                            // The message is picked before the toggle below, so a
                                            // still-selected icon here means the item has just
                                            // been uncollected.
                                            PromptDialog(this@ActivityDetailActivity).showCustom(
                                                R.mipmap.icon_success,
                                                if (v.isSelected) "取消收藏成功" else "收藏成功"
                                            )
                                            v.isSelected = !v.isSelected
                                            findViewById<CommonTitleBar>(R.id.title_bar).rightCustomView.findViewById<ImageView>(
                                                R.id.iv_like
                                            ).setImageResource(if (v.isSelected) R.mipmap.icon_like else R.mipmap.icon_like_un)

                                            // An uncollected icon copies the share icon's current
                                            // filter so it matches the scroll-driven tint. A
                                            // collected icon has its filter cleared so it shows
                                            // its own drawable colours, the same rule the scroll
                                            // listener applies.
                                            if (!v.isSelected) {
                                                findViewById<CommonTitleBar>(R.id.title_bar).rightCustomView.findViewById<ImageView>(
                                                    R.id.iv_like
                                                ).setColorFilter(findViewById<CommonTitleBar>(R.id.title_bar).rightCustomView.findViewById<ImageView>(
                                                    R.id.iv_share
                                                ).colorFilter)
                                            } else {
                                                findViewById<CommonTitleBar>(R.id.title_bar).rightCustomView.findViewById<ImageView>(
                                                    R.id.iv_like
                                                ).clearColorFilter()
                                            }


                                        } else {
                                            ToastUtils.showShort(get("returnMsg").asString)
                                        }


                                    }
                                } else {
                                    ToastUtils.showShort(it.msg)
                                }
                            })

                        }
                    } else {
                        ActivityUtils.startActivity(OneKeyLoginActivity::class.java)
                    }

                }
            }

        )
        ClickUtils.applySingleDebouncing(
            findViewById<CommonTitleBar>(R.id.title_bar).findViewById<ImageView>(
                R.id.iv_share
            ), object : View.OnClickListener {
                override fun onClick(v: View?) {
                    showShare()
                }
            })

        //随折叠偏移渐变标题栏
        findViewById<AppBarLayout>(R.id.appbar).addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener{
            // verticalOffset runs from 0 (expanded) down to -totalScrollRange (collapsed). With a
            // range of 400 and an offset of -200, 255/400 × -200 = -127.5, whose absolute value
            // truncates to 127. So the bar is transparent when expanded and opaque white when
            // collapsed.
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                //255系数
                val alphaInt = (255f / appBarLayout.totalScrollRange * verticalOffset)
                    .absoluteValue.toInt()
                //根据坐标设置ToolBar的透明度
                findViewById<Toolbar>(R.id.tool_bar).setBackgroundColor(
                    Color.argb(
                        alphaInt,
                        255,
                        255,
                        255
                    )
                )
                //设置标题透明度
                findViewById<CommonTitleBar>(R.id.title_bar).centerTextView.alpha= alphaInt/255f
                //设置底部线的透明度
                findViewById<CommonTitleBar>(R.id.title_bar).bottomLine.alpha= alphaInt/255f

                // -1 is opaque white as an ARGB int, and #333333 is the target. alphaInt out of
                // 255 sets how far the tint has moved toward the target; the result tints the
                // back, like and share icons alike.
                val color = CommonUtils.interpolateColor(
                    -1,//fromColor
                    Color.parseColor("#333333"),//toColor
                    alphaInt,
                    255
                )
                //动态设置返回和分享的颜色
                findViewById<CommonTitleBar>(R.id.title_bar).leftImageButton.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)

                // A collected like icon is left untinted so its selected drawable stays visible at
                // every scroll position.
                if (!findViewById<CommonTitleBar>(R.id.title_bar).rightCustomView.findViewById<ImageView>(R.id.iv_like).isSelected)
               findViewById<CommonTitleBar>(R.id.title_bar).rightCustomView.findViewById<ImageView>(R.id.iv_like).setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
                else
                    findViewById<CommonTitleBar>(R.id.title_bar).rightCustomView.findViewById<ImageView>(R.id.iv_like).clearColorFilter()

                findViewById<CommonTitleBar>(R.id.title_bar).rightCustomView.findViewById<ImageView>(R.id.iv_share).setColorFilter(color, PorterDuff.Mode.SRC_ATOP)

            }
        })

    }

    private fun initViewPager() {

        detailFragment = ActivityDetailFragment()
        orgFragment = ActivityOrgFragment()

        // Order matters: index 0 is the detail page and index 1 the organizer page, matching the
        // bt1 and bt2 mapping below.
        var fragments = mutableListOf<BaseLazyFragment<*>>(detailFragment, orgFragment)


        var pagerAdapter = FragmentLazyPagerAdapter(
            supportFragmentManager,
            fragments.toMutableList(),
            mutableListOf(),
        )
        findViewById<ViewPager>(R.id.view_pager).adapter = pagerAdapter
        // The limit equals the page count (2), so the ViewPager keeps both fragments created
        // rather than destroying the one offscreen.
        findViewById<ViewPager>(R.id.view_pager).offscreenPageLimit = pagerAdapter.count

        findViewById<ViewPager>(R.id.view_pager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(p0: Int) {

            }

            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {

            }

            override fun onPageSelected(p0: Int) {
                // Page 0 maps to bt1 and any other page to bt2, which covers the two pages.
                // check() fires the RadioGroup listener below, which sets the same page again.
                findViewById<RadioGroup>(R.id.rg_menu).check(if (p0 == 0) R.id.bt1 else R.id.bt2)
            }

        })

        findViewById<RadioGroup>(R.id.rg_menu).setOnCheckedChangeListener(object :
            RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(p0: RadioGroup?, p1: Int) {
                // This is the reverse mapping: bt1 selects page 0 and any other checked id selects
                // page 1.
                findViewById<ViewPager>(R.id.view_pager).currentItem = if (p1 == R.id.bt1) 0 else 1
            }

        })


    }


    /**
     * The button state is decided by checks in order, and later checks override earlier ones. If
     * status equals the constant, the button is disabled; otherwise isExpire "1" or "4" enables it
     * and a non-positive surplusNum then disables it again. Finally isExpire "2" overrides
     * everything. For example, isExpire "1" with surplusNum 0 ends disabled with the full-capacity
     * text. Other isExpire values keep the layout's default text.
     */
    fun setDetailInfo(data: ActivityDetail) {

        if (data.status == "ACTIVITY_AVAILABLE_TYPE_DIC_2") {

            findViewById<Button>(R.id.bt_go).text = "直接前往"

            findViewById<Button>(R.id.bt_go).isEnabled = false

        } else {


            if (data.isExpire == "1" || data.isExpire == "4") {
                findViewById<Button>(R.id.bt_go).text = "立即报名"
                findViewById<Button>(R.id.bt_go).isEnabled = true
            }



            if (data.surplusNum <= 0) {
                findViewById<Button>(R.id.bt_go).text = "报名人数已满"
                findViewById<Button>(R.id.bt_go).isEnabled = false
            }

        }




        if (data.isExpire == "2") {

            findViewById<Button>(R.id.bt_go).text = "已结束"
            findViewById<Button>(R.id.bt_go).isEnabled = false


        }
        // The first image's file_root is preferred; the poster is used only when the image list is
        // empty.
        if (data.activityImgs.isNotEmpty()) {

            Glide.with(this)
                .load(data.activityImgs.get(0).file_root)
                .placeholder(R.drawable.place_holder)
                .centerCrop()
                .into(findViewById<ImageView>(R.id.activity_image))
        } else
            Glide.with(this).load(data.poster)
                .placeholder(R.drawable.place_holder)
                .centerCrop()
                .into(findViewById<ImageView>(R.id.activity_image))


        findViewById<TextView>(R.id.activity_venue_name).text = data.name



        // An empty startDate hides the time row. An empty endDate shows the start alone, with no
        // "~" separator.
        if (TextUtils.isEmpty(data.startDate)) {
            findViewById<TextView>(R.id.activity_time).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.activity_time).visibility = View.VISIBLE
            findViewById<TextView>(R.id.activity_time).text =
                "时间：" + (data.startDate + (if (TextUtils.isEmpty(data.endDate)) "" else "~" + data.endDate))

        }

        findViewById<TextView>(R.id.activity_adress).text =
            "地点：" + data.address

        // A tap opens a map navigation web page. It runs from the coordinates held in InfoBiz to
        // the activity's coordinates, with the URI-encoded address as the destination name.
        ClickUtils.applySingleDebouncing(
            findViewById<TextView>(R.id.activity_adress),
            object : View.OnClickListener {
                override fun onClick(v: View?) {

                    //高德导航页：起点为当前位置，终点为活动地址
                    var startUrl =
                        "http://m.amap.com/navi/?start=" + InfoBiz.longitude + "," + InfoBiz.latitude + "&dest=" + data.longitude + "," + data.latitude + "&destName=" + Uri.encode(data.address) + "&key=YOUR_AMAP_KEY"

                    WebViewActivity.startWebViewActivity(
                        this@ActivityDetailActivity,
                        startUrl,
                        "活动地址"
                    )

                }


            }
        )


        // Only a flag of 1 marks the like icon as collected; other values leave it as it is.
        if (data.collectFlag == 1) {
            findViewById<CommonTitleBar>(R.id.title_bar).rightCustomView.findViewById<ImageView>(
                R.id.iv_like
            ).isSelected = true
            findViewById<CommonTitleBar>(R.id.title_bar).rightCustomView.findViewById<ImageView>(
                R.id.iv_like
            ).setImageResource(R.mipmap.icon_like)
        }

        // Posted to the view pager's queue, so both fragments receive the data after the current
        // pass instead of inline.
        findViewById<ViewPager>(R.id.view_pager).post {
            detailFragment.setDetailInfo(data)
            orgFragment.setActivityOrgInfo(data)

        }


    }

    private fun showShare() {
        viewModel?.run {
            // As with the sign-up button, sharing does nothing until a detail response has been
            // delivered.
            detailData.value?.data?.returnData?.run {
                val oks = OnekeyShare()
                //关闭sso授权
                oks.disableSSOWhenAuthorize()
                oks.setTitle(name)
                // The link, the title link and the site link all use the same share address built
                // from the activity id.
                oks.setUrl(HttpUrls.getShareActivityDetail(id))
                oks.setComment("测试评论文本")

                // The poster URL gets an object-storage resize parameter, so the share thumbnail
                // is requested 100 px wide.
                oks.setImageUrl(
                    poster + "?x-oss-process=image/resize,w_100")
                oks.setTitleUrl(
                    HttpUrls.getShareActivityDetail(id))
                oks.setText(activityDesc)
                oks.setSite(AppUtils.getAppName())
                oks.setSiteUrl(
                    HttpUrls.getShareActivityDetail(id))

                // 启动分享GUI
                oks.show(this@ActivityDetailActivity)
            }

        }

    }


}
