/*
 * Shows a horizontal list of category tags as a single row of an outer list, and keeps the tag
 * selection and scroll offset across rebinds. tagList is shared with the inner LiveListTagAdapter,
 * so callers fill tagList, and the row disappears while it is empty. A tag click moves the inner
 * selection, records currentCategory, redraws the inner list and then calls the listener set
 * through setOnItemClickListener. recycleOnScroll sums horizontal scroll into scrollX. bindView
 * and onViewAttachedToWindow replay that sum on whichever RecyclerView currently shows the row,
 * reusing one LinearLayoutManager.
 */
package com.elritia.cc.phone.ui.adapter.home_reader

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welberel.library_base.util.Log
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.CategoryTagBean
import com.elritia.cc.phone.ui.adapter.fragment_hot.LiveListTagAdapter
import com.mx.welronia.anytype.SingleLineAdapt
import com.mx.welronia.base.BaseViewHolder

class TagsAdapter(context: Context) : SingleLineAdapt() {

    /**
     * Holds the last tag clicked; it stays null until the first click, and binding never changes
     * it.
     */
    var currentCategory: CategoryTagBean? = null
    override fun getItemCount(): Int {
        // With no tags the row count is 0, so the row is not shown at all; otherwise the base
        // class count applies.
        if (tagList.isEmpty()) {
            return 0
        }
        return super.getItemCount()

    }

    override fun createItem(inflater: LayoutInflater, parent: ViewGroup): View {
        return LayoutInflater.from(parent.context).inflate(R.layout.item_live_list_tag_list, parent, false)
    }

    /**
     * Kept for the adapter's lifetime. A LayoutManager can belong to only one RecyclerView at a
     * time, so bindView first detaches it from the previously bound list.
     */
    val layoutManager = LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false)
    val tagList = arrayListOf<CategoryTagBean>()
    /**
     * Shares the same tagList instance, so changes to tagList appear in the inner list after a
     * notify.
     */
    private val listTagAdapt = LiveListTagAdapter(tagList)
    private var onItemClickListener: ((CategoryTagBean) -> Unit)? = null
    private var attachedList: RecyclerView? = null

    override fun bindView(itemView: View) {
        Log("LiveListTagListAdapter bindView  $scrollX")
        listTagAdapt.itemClick = { position, record ->
            listTagAdapt.selectPosition = position
            currentCategory = record
            listTagAdapt.notifyDataSetChanged()
            onItemClickListener?.invoke(record)
        }
        itemView.findViewById<RecyclerView>(R.id.rv_tag_list).adapter = listTagAdapt
        // Reference comparison: the manager is taken from the old list only when the row is now
        // bound to a different RecyclerView.
        if (attachedList !== itemView.findViewById<RecyclerView>(R.id.rv_tag_list)) {
            attachedList?.layoutManager = null
        }
        attachedList = itemView.findViewById<RecyclerView>(R.id.rv_tag_list)
        itemView.findViewById<RecyclerView>(R.id.rv_tag_list).layoutManager = layoutManager
        listTagAdapt.notifyDataSetChanged()
        // Clearing before the add below keeps exactly one recycleOnScroll on the list however
        // often it is bound; any other scroll listeners are removed as well.
        itemView.findViewById<RecyclerView>(R.id.rv_tag_list).clearOnScrollListeners()
        // restore the horizontal offset recorded before the row was rebound
        if (scrollX > 0) {
            // scrollX is zeroed because the replayed scrollBy is reported through onScrolled and
            // adds itself back. For example, 240 becomes 0, then the posted scrollBy(240, 0)
            // brings it back to 240. Posting runs the scroll after the current layout pass.
            val currentScrollX = scrollX
            scrollX = 0
            itemView.findViewById<RecyclerView>(R.id.rv_tag_list).post {
                itemView.findViewById<RecyclerView>(R.id.rv_tag_list).scrollBy(currentScrollX, 0)
            }
        }
        itemView.findViewById<RecyclerView>(R.id.rv_tag_list).addOnScrollListener(recycleOnScroll)
    }
    private var scrollX = 0
    private val recycleOnScroll:RecyclerView.OnScrollListener = object :RecyclerView.OnScrollListener(){
        override fun onScrolled(recyclerView:RecyclerView , dx:Int , dy:Int) {
            // dx is negative when scrolling back, so scrollX tracks the net offset from the start
            // and is never clamped.
            scrollX +=dx
            Log("onScrolled $scrollX")
        }
    }

    /**
     * Same restore as in bindView, for a row that is reattached without a fresh bind and whose
     * list is back at its start.
     */
    override fun onViewAttachedToWindow(holder:BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.containerView.findViewById<RecyclerView>(R.id.rv_tag_list).clearOnScrollListeners()
        // The offset is replayed only if the list reports offset 0, so a list that kept its
        // position is not scrolled a second time.
        if (scrollX > 0 &&
            holder.containerView.findViewById<RecyclerView>(R.id.rv_tag_list).computeHorizontalScrollOffset() == 0
        ) {
            val currentScrollX = scrollX
            scrollX = 0
            holder.containerView.findViewById<RecyclerView>(R.id.rv_tag_list).post {
                holder.containerView.findViewById<RecyclerView>(R.id.rv_tag_list).scrollBy(currentScrollX, 0)
            }
        }
        holder.containerView.findViewById<RecyclerView>(R.id.rv_tag_list).addOnScrollListener(recycleOnScroll)
    }

    /**
     * Only one callback is kept; a later call replaces the earlier one.
     */
    fun setOnItemClickListener(onItemClickListener:(CategoryTagBean)->Unit) {
        this.onItemClickListener = onItemClickListener
    }


}
