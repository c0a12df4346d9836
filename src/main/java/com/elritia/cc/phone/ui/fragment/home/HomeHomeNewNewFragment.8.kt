package com.elritia.cc.phone.ui.fragment.home

import android.graphics.Bitmap
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.elritia.cc.phone.R
import com.elritia.cc.phone.base.BaseStatisticFragment
import com.elritia.cc.phone.bean.Home_Home_Color
import com.elritia.cc.phone.bean.home.home.BannerNewBean
import com.elritia.cc.phone.ui.adapter.home.HomeNavigationAdapt
import com.elritia.cc.phone.ui.adapter.home.HomePeopleStageNewListAdapter
import com.elritia.cc.phone.ui.holder.BannerHolderCreator
import com.elritia.cc.phone.util.JumpUtil
import com.elritia.cc.phone.util.PaletteUtils
import com.elritia.cc.phone.util.dp2px
import com.jeremyliao.liveeventbus.LiveEventBus
import com.stx.xhb.xbanner.XBanner
import com.stx.xhb.xbanner.entity.BannerNewBean as XBannerBean

//新版本首页
class HomeHomeNewNewFragment : BaseStatisticFragment() {

    private var tagFlag = false

    private var width1 = 0
    private var width2 = 0

    private fun initBxdwt(list: List<BannerNewBean>?) {
        // A null or empty list keeps the previously shown items.
        if (!list.isNullOrEmpty()) {
            // The adapter holds this same list instance, so the list is refilled in place rather
            // than replaced.
            listDataTwo.clear()
            listDataTwo.addAll(list)
            listAdaptTwo.notifyDataSetChanged()
        }
    }

    private val listData: ArrayList<BannerNewBean> = arrayListOf()
    private val listAdapt = HomeNavigationAdapt(listData)
    private fun initIcon(list: List<BannerNewBean>?) {
        // A null or empty list keeps the previously shown icons.
        if (!list.isNullOrEmpty()) {
            listData.clear()
            listData.addAll(list)
            listAdapt.notifyDataSetChanged()
        }
    }

    private val listDataTwo: ArrayList<BannerNewBean> = arrayListOf()
    /**
     * Property initialisers run top to bottom, so listDataTwo must be declared before the adapter
     * that receives it. The same holds for listData and listAdapt.
     */
    private val listAdaptTwo = HomePeopleStageNewListAdapter(listDataTwo)

    private var positionUp = 0;

    private fun initBanner(homeBanner: List<XBannerBean>) {
        //头部广告
        requireView().findViewById<XBanner>(R.id.banner)
            .setBannerData(homeBanner, holderCreator)
        requireView().findViewById<XBanner>(R.id.banner)
            .setOnItemClickListener(object : XBanner.OnItemClickListener {
                override fun onItemClick(banner: XBanner?, p1: Any?, p2: View?, position: Int) {
                    // position indexes the same list passed to setBannerData, so it stays within
                    // homeBanner's bounds.
                    val displayLocation = homeBanner[position].resType
                    // A non-empty publishAppUrl takes precedence, and the web-view jump below is
                    // then skipped.
                    if (!TextUtils.isEmpty(homeBanner[position].publishAppUrl)) {
                        JumpUtil.srartResTypeEmptyDetail(
                            requireContext(),
                            homeBanner[position].publishAppUrl
                        )
                        return
                    }
                    // Without a logicSourceId and publishAppUrl, the tap does nothing.
                    homeBanner[position].logicSourceId?.let {
                        JumpUtil.startWebViewActivity(
                            requireContext(), displayLocation,
                            it, homeBanner[position].detailId, null,
                            homeBanner[position].topicAppUrl//专题的跳转链接
                        )
                    }
                }
            })
        // The page-change listener that drives the colour is registered only when isInTop is true
        // at the time the banner is initialised.
        if (isInTop) {
            requireView().findViewById<XBanner>(R.id.banner)
                .setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {
                        // onPageScrolled fires on every frame of a drag, so the poster is loaded
                        // only when the position differs from the last one seen. Because
                        // positionUp starts at 0, page 0 triggers no load until another page has
                        // been seen.
                        if (positionUp == position)
                            return
                        Glide.with(requireActivity()).asBitmap()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .load(homeBanner[position].poster)
                            .into(object : SimpleTarget<Bitmap>() {
                                override fun onResourceReady(
                                    resource: Bitmap,
                                    transition: Transition<in Bitmap>?
                                ) {
                                    val colorToRoot =
                                        PaletteUtils.getColorToRoot(
                                            requireContext(),
                                            resource
                                        )
                                    // -1 means no usable colour was found, and nothing is posted
                                    // for that bitmap.
                                    if (colorToRoot == -1) {
                                        return
                                    } else {
                                        Log.e("tag", "onResourceReady: $colorToRoot")
                                    }
                                    LiveEventBus
                                        .get("home_home_color")
                                        .post(Home_Home_Color(colorToRoot))
                                }
                            })
                        Log.i("onPageScrolled=", "" + position.toString())
                        positionUp = position
                    }

                    override fun onPageSelected(p0: Int) {
                        Log.i("onPageSelected=", "" + p0.toString())
                    }

                    override fun onPageScrollStateChanged(p0: Int) {
                        Log.i("onPageScrollStateChanged=", "" + p0.toString())
                    }
                })
        }else{//已经滑动过后，直接改变颜色
            // This posts -1, the same value onResourceReady never posts, so receivers of
            // "home_home_color" get -1 only from this branch.
            LiveEventBus.get("home_home_color").post(Home_Home_Color(-1))
        }
    }

    /**
     * 初始化滑动切换的广告位
     */
    private fun initChList() {
        //点击时监听
        requireView().findViewById<ImageView>(R.id.img_jctj).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Skip the tap while the scroll listener is updating the icons.
                if(tagFlag)
                    return
                requireView().findViewById<ImageView>(R.id.img_jctj).background =
                    resources.getDrawable(R.mipmap.icon_home_selec_jctj);
                requireView().findViewById<ImageView>(R.id.img_dfzq).background =
                    resources.getDrawable(R.mipmap.icon_home_dfzc);
                requireView().findViewById<ImageView>(R.id.img_yxzq).background =
                    resources.getDrawable(R.mipmap.icon_home_ytzq);
                //scrollview移动对应位置
                requireView().findViewById<HorizontalScrollView>(R.id.hir_scroll_view).scrollTo(0,0)
            }
        })
        //点击时监听
        requireView().findViewById<ImageView>(R.id.img_yxzq).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                if(tagFlag)
                    return
                requireView().findViewById<ImageView>(R.id.img_jctj).background =
                    resources.getDrawable(R.mipmap.icon_home_jctj);
                requireView().findViewById<ImageView>(R.id.img_dfzq).background =
                    resources.getDrawable(R.mipmap.icon_home_dfzc);
                requireView().findViewById<ImageView>(R.id.img_yxzq).background =
                    resources.getDrawable(R.mipmap.icon_home_select_ytzq)
                // The scroll is smooth, so the scroll listener fires repeatedly and may pass
                // through the other icon states on the way.
                requireView().findViewById<HorizontalScrollView>(R.id.hir_scroll_view).smoothScrollTo(requireView().findViewById<LinearLayout>(R.id.ytzq_banner).left,0)
            }
        })
        requireView().findViewById<ImageView>(R.id.img_dfzq).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                if(tagFlag)
                    return
                requireView().findViewById<ImageView>(R.id.img_jctj).background =
                    resources.getDrawable(R.mipmap.icon_home_jctj);
                requireView().findViewById<ImageView>(R.id.img_dfzq).background =
                    resources.getDrawable(R.mipmap.icon_home_select_dfzc);
                requireView().findViewById<ImageView>(R.id.img_yxzq).background =
                    resources.getDrawable(R.mipmap.icon_home_ytzq)
                // The dfzc section is scrolled to 15 dp before its left edge. The resulting scroll
                // also runs onScrollChange, which sets the icons again from scrollX.
                requireView().findViewById<HorizontalScrollView>(R.id.hir_scroll_view).smoothScrollTo(requireView().findViewById<LinearLayout>(R.id.dfzc_banner).left -
                        dp2px(15),0
                )
            }
        })
        //滑动时监听
        requireView().findViewById<HorizontalScrollView>(R.id.hir_scroll_view).setOnScrollChangeListener(object : View.OnScrollChangeListener{
            override fun onScrollChange(
                v: View?,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int
            ) {
                // tagFlag is true only while this handler runs, and the click handlers ignore taps
                // while it is set.
                tagFlag = true
                // Which icon is highlighted depends on scrollX. Below width1 the first icon (jctj)
                // is lit. From width1 + 1 up to but not including width2 the second (dfzq) is lit.
                // Anything else lights the third (yxzq). With width1 = 300 and width2 = 800,
                // scrollX 100 lights jctj, 500 lights dfzq and 900 lights yxzq.
                if(scrollX<width1){//第一个无tab  第二个带有Tab的起点
                    requireView().findViewById<ImageView>(R.id.img_jctj).background =
                        resources.getDrawable(R.mipmap.icon_home_selec_jctj);
                    requireView().findViewById<ImageView>(R.id.img_dfzq).background =
                        resources.getDrawable(R.mipmap.icon_home_dfzc);
                    requireView().findViewById<ImageView>(R.id.img_yxzq).background =
                        resources.getDrawable(R.mipmap.icon_home_ytzq)
                }else if (width1+1 <=scrollX&& width2>scrollX){//最后一个有tab的起始点
                    requireView().findViewById<ImageView>(R.id.img_jctj).background =
                        resources.getDrawable(R.mipmap.icon_home_jctj);
                    requireView().findViewById<ImageView>(R.id.img_dfzq).background =
                        resources.getDrawable(R.mipmap.icon_home_select_dfzc);
                    requireView().findViewById<ImageView>(R.id.img_yxzq).background =
                        resources.getDrawable(R.mipmap.icon_home_ytzq)
                }else{
                    requireView().findViewById<ImageView>(R.id.img_jctj).background =
                        resources.getDrawable(R.mipmap.icon_home_jctj);
                    requireView().findViewById<ImageView>(R.id.img_dfzq).background =
                        resources.getDrawable(R.mipmap.icon_home_dfzc);
                    requireView().findViewById<ImageView>(R.id.img_yxzq).background =
                        resources.getDrawable(R.mipmap.icon_home_select_ytzq)
                }
                tagFlag = false
            }
        })
    }

    private val holderCreator = BannerHolderCreator()

    private var isInTop = false;
}
