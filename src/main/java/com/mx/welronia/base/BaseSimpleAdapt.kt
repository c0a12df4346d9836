package com.mx.welronia.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter over list (kept by reference: change it, then notify). Subclasses inflate in
 * createItem and fill a row in bindView; setItemClick reports taps on a whole row.
 */
abstract class BaseSimpleAdapt<T>(val list: ArrayList<T>) : RecyclerView.Adapter<BaseViewHolder>() {

    protected var itemClickCall: ((position: Int, item: T) -> Unit)? = null

    abstract fun createItem(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): View

    abstract fun bindView(position: Int, itemView: View, record: T)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(createItem(LayoutInflater.from(parent.context), parent, viewType))
    }

    /**
     * The row's click is set before bindView, so a listener bindView sets on the row wins. Bind
     * errors are printed, so one bad record does not break the list.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val record = getItem(position) ?: return
        itemClickCall?.let { call -> holder.itemView.setOnClickListener { call(position, record) } }
        try {
            bindView(position, holder.itemView, record)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    open fun getItem(position: Int): T? = list.getOrNull(position)

    override fun getItemCount(): Int = list.size

    fun setItemClick(click: (position: Int, item: T) -> Unit) {
        itemClickCall = click
    }
}
