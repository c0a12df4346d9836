/*
 * Builds a home tab with one pager page, a HotFocusFragment, plus a title-bar indicator linked to
 * the pager and a search button. onViewCreated sets up the title bar first, which wires the
 * indicator and registers a page listener on the pager, then sets the pager adapter. The indicator
 * and pager are kept in step both ways: tapping a title sets the pager's current item, and the
 * pager's page events are forwarded to the indicator. Hide and show changes are passed on to
 * focusFragment, so initViewPager must have run before onHiddenChanged is called.
 */
package com.elritia.cc.phone.ui.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.ClickUtils
import com.welberel.library_base.base.BaseKTFragment
import com.welberel.library_base.base.adapt.FragmentLazyPagerAdapter
import com.elritia.cc.phone.R
import com.elritia.cc.phone.search.activity.SearchActivity
import com.elritia.cc.phone.ui.widget.ScaleTransitionPagerTitleView
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class HomeFragmentHot: BaseKTFragment() {

    override fun getLayoutId() = R.layout.fragment_main_hot

    lateinit var navigator:CommonNavigator
    lateinit var focusFragment: HotFocusFragment
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initTitleBar()
        initViewPager()
    }
    private fun initTitleBar(){
        requireView().findViewById<CommonTitleBar>(R.id.title_bar).apply {
            leftCustomView.findViewById<MagicIndicator>(R.id.magic_indicator).let {
                initMagicIndicator(it)
            }

        }
        // Debounced so repeated quick taps on the right button within the debounce window do not
        // each start SearchActivity.
        ClickUtils.applyGlobalDebouncing( requireView().findViewById<CommonTitleBar>(R.id.title_bar).rightImageButton){
            startActivity(Intent(requireContext(),SearchActivity::class.java))
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hiding or showing this fragment does not call the child's onHiddenChanged itself, so it
        // is forwarded here; this throws if initViewPager has not yet assigned focusFragment.
        focusFragment.onHiddenChanged(hidden)
    }
    private fun initMagicIndicator(magicIndicator: MagicIndicator) {
        // With no attached activity nothing is set up, and navigator stays unassigned.
        activity?.let {act ->
            val TITLES = arrayOf("关注")
            navigator = CommonNavigator(act)
            navigator.adapter = object : CommonNavigatorAdapter() {
                override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                    val simplePagerTitleView = ScaleTransitionPagerTitleView(act)
                    simplePagerTitleView.setNormalColor(Color.parseColor("#837F7F"))
                    simplePagerTitleView.setSelectedColor(Color.parseColor("#292323"))
                    simplePagerTitleView.textSize = 16f
                    simplePagerTitleView.maxScale = 1.27f
                    // The navigator only asks for index values below getCount, so the index always
                    // falls within TITLES.
                    simplePagerTitleView.text = TITLES[index]
                    simplePagerTitleView.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            requireView().findViewById<ViewPager>(R.id.view_pager).currentItem = index
                        }
                    })
                    return simplePagerTitleView
                }

                override fun getCount(): Int = TITLES.size

                // With no indicator, the selected title is shown only by its color and scale.
                override fun getIndicator(context: Context?): IPagerIndicator? = null

            }

            magicIndicator.navigator = navigator
            // Every pager event is forwarded so that the titles follow swipes as well as taps.
            requireView().findViewById<ViewPager>(R.id.view_pager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                    magicIndicator.onPageScrollStateChanged(state)
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
                }

                override fun onPageSelected(position: Int) {
                    magicIndicator.onPageSelected(position)
                }
            })
        }
    }

    private fun initViewPager(){
        // Reuses a HotFocusFragment that childFragmentManager already holds, such as one restored
        // after recreation, so a second instance is not added.
        focusFragment = childFragmentManager.fragments.filterIsInstance<HotFocusFragment>().firstOrNull() ?: HotFocusFragment()
        mutableListOf(focusFragment).let {
            FragmentLazyPagerAdapter(childFragmentManager, it.toMutableList(), mutableListOf()).apply {
                requireView().findViewById<ViewPager>(R.id.view_pager).adapter = this
            }
            // The limit equals the page count, here 1, so every page stays alive while off screen.
            requireView().findViewById<ViewPager>(R.id.view_pager).offscreenPageLimit = it.size
        }
    }

}
