package com.welberel.library_base.base.adapt

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Pages a fixed list of fragments. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the current
 * page is resumed.
 */
open class FragmentLazyPagerAdapter(fragmentManager: FragmentManager, private val fragments: List<Fragment>, private val titles: List<String>) :
        FragmentPagerAdapter(fragmentManager,BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment = fragments[position]


    override fun getCount(): Int = fragments.size


    override fun getPageTitle(position: Int): String {
        // An empty titles list gives blank titles. A shorter non-empty list throws for positions
        // past its end.
        return if (titles.isNotEmpty()) {
            titles[position]
        } else {
            ""
        }

    }
}
