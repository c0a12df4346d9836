/*
 * Wraps a list of items of type T, which defaults to a new empty ArrayList and is held in a public
 * val, as one vlayout DelegateAdapter sub-adapter whose rows use BaseViewHolder.
 */
package com.elritia.cc.phone.ui.holder

import android.view.ViewGroup
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.welberel.library_base.base.adapt.BaseViewHolder

class ViewHolderAdapter<T>(val list: ArrayList<T> = ArrayList()) :
    DelegateAdapter.Adapter<BaseViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        TODO("Not yet implemented")
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        TODO("Not yet implemented")
    }

    override fun getItemCount(): Int {
        TODO("Not yet implemented")
    }

    /**
     * Uses RecyclerView's default view type, which is 0 for every position, so all rows share one
     * view type.
     */
    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position)
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        TODO("Not yet implemented")
    }

}
