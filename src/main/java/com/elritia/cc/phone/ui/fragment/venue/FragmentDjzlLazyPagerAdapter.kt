/*
 * Feeds a ViewPager from a fixed list of fragments, one page per entry, and getItem hands back the
 * list's own instances. Titles come from a parallel list, and an empty one gives blank titles;
 * otherwise it needs an entry for every position.
 */
package com.elritia.cc.phone.ui.fragment.venue

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

open class FragmentDjzlLazyPagerAdapter(fragmentManager: FragmentManager, private val fragments: List<Fragment>,
                                     private val titles: List<String>) : FragmentPagerAdapter(fragmentManager) {
    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount() = fragments.size

    override fun getPageTitle(position: Int): String {
        return if (titles.isNotEmpty()) {
            titles[position]
        } else {
            ""
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val itemView = super.instantiateItem(container, position)
        return itemView
    }

    /**
     * Each page takes 60% of the pager width, so part of the next page stays visible.
     */
    override fun getPageWidth(position: Int) = 0.6f
}
