/*
 * Click listener that opens a web view screen through JumpUtil for one DjzlBean, passing its
 * categoryId and title; requireContext throws if the fragment is detached when clicked.
 */
package com.elritia.cc.phone.ui.fragment.home

import android.view.View
import com.elritia.cc.phone.bean.home.talent.DjzlBean
import com.elritia.cc.phone.util.JumpUtil

class DjzlItemClickListener(private val djzlBean: DjzlBean, private val fragment: LearnTalentNewFragment) :
    View.OnClickListener {
    override fun onClick(it: View?) {
        JumpUtil.startWebViewXcyDjzlMoreActivity(fragment.requireContext(), djzlBean.categoryId, djzlBean.title)
    }
}
