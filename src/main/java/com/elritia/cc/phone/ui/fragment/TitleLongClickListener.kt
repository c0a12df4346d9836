/*
 * Long-click handler that starts TestActivity from the owning fragment's context and returns true
 * to consume the event.
 */
package com.elritia.cc.phone.ui.fragment

import android.view.View
import androidx.fragment.app.Fragment
import com.elritia.cc.phone.ui.activity.TestActivity

internal class TitleLongClickListener(private val owner: Fragment) :
    View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        TestActivity.start(owner.requireContext())
        return true
    }
}
