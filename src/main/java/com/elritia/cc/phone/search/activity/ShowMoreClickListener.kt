/*
 * On click, shows progress and runs XgtjLoader, with XgtjResultHandler bound to take its Boolean
 * result. Both are given the same Ref, so the handler reads whatever the loader stored.
 */
package com.elritia.cc.phone.search.activity

import android.view.View
import com.welberel.library_base.util.createObservable
import com.elritia.cc.phone.search.bean.SearchResultYuyiBean
import kotlin.jvm.internal.Ref

class ShowMoreClickListener(val activity: SearchOtherNewActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.showProgress()
        // A fresh empty Ref per click keeps one click's result apart from another click's handler.
        val ref = Ref.ObjectRef<SearchResultYuyiBean>()
        ref.element = null
        createObservable(
            XgtjLoader(
                activity,
                ref
            )
        ).bind(activity, XgtjResultHandler(activity, ref))
    }

}
