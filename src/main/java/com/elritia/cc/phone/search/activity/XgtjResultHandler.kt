/*
 * Finishes the related-results request. It hides progress, then either opens mMoreDialog with the
 * rows as JSON or shows the no-result view. The choice rests on the bean held in the shared Ref,
 * not on the success flag.
 */
package com.elritia.cc.phone.search.activity

import android.os.Bundle
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import com.welberel.library_base.util.setGone
import com.welberel.library_base.util.setVisible
import com.welberel.library_base.util.toJson
import com.elritia.cc.phone.R
import com.elritia.cc.phone.search.bean.SearchResultYuyiBean
import kotlin.jvm.internal.Ref

class XgtjResultHandler(
    val activity: SearchOtherNewActivity,
    val resultListBean: Ref.ObjectRef<SearchResultYuyiBean>
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        activity.dismissProgress()
        // Both data and rows must be non-null; for example, data present with rows null falls to
        // the else branch and shows the empty view.
        if (resultListBean.element?.data != null && resultListBean.element?.data!!.rows != null) {
            resultListBean.element?.data?.let {
                // The isAdded check skips showing the dialog again while it is already attached.
                if (!activity.mMoreDialog.isAdded) {
                    val bundle = Bundle()
                    // The dialog gets its rows as a JSON string under the "content" key of its
                    // arguments.
                    bundle.putString("content", toJson(it.rows))
                    activity.mMoreDialog.arguments = bundle
                    activity.mMoreDialog.showDialog(activity.supportFragmentManager)
                }

            }
        } else {
            // The no-result view replaces the result list.
            activity.findViewById<NestedScrollView>(R.id.layout_no_result).setVisible()
            activity.findViewById<LinearLayout>(R.id.layout_search_result).setGone()
            activity.dismissProgress()
        }
    }
}
