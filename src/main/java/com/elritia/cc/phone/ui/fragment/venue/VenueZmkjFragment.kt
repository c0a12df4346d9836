/*
 * Shows one ZmkjVenueBean handed in through the fragment arguments: a large image that starts with
 * its poster, its name and vote count, and a four-column grid of at most four of its image URLs.
 * newIncstance packs the bean and a count into a Bundle, and onViewCreated then calls initView,
 * which reads the bean back, wires the grid adapter and fills the shared list. Tapping a grid cell
 * passes its index to the adapter and swaps the large image to that URL's part before "___". When
 * arguments are null, nothing is set up.
 */
package com.elritia.cc.phone.ui.fragment.venue

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.base.BaseStatisticFragment
import com.elritia.cc.phone.bean.home.venue.ZmkjVenueBean
import com.elritia.cc.phone.ui.adapter.home.venue.VenueZmkjItemAdapter
import com.elritia.cc.phone.util.BitmapHelp
import com.elritia.cc.phone.util.dp2px

/**
 * 场馆资源 展示资源页打开的专门制作页
 */
class VenueZmkjFragment : BaseStatisticFragment() {

    /**
     * Backing list handed to the adapter by reference, so every change here must be followed by
     * notifyDataSetChanged.
     */
    private val zmkjStringList = ArrayList<String>()
    private val zmkjItemAdapter =
        VenueZmkjItemAdapter(zmkjStringList)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        val bundle = this.arguments
        if (bundle != null) {
            // Reads the key written by newIncstance; the stored value must be a ZmkjVenueBean for
            // the cast to succeed.
            val message = bundle.getSerializable("message") as ZmkjVenueBean
            bundle.getInt("num", 0)
            requireView().findViewById<RecyclerView>(R.id.pic_recyler).layoutManager =
                GridLayoutManager(context, 4)
            requireView().findViewById<RecyclerView>(R.id.pic_recyler).adapter =
                zmkjItemAdapter
            // Passes index 0 the same way the click handler passes a tapped index, so the first
            // cell starts in the tapped state.
            zmkjItemAdapter.setPostion(0)
            zmkjItemAdapter.setItemClick { pos, url ->
                zmkjItemAdapter.setPostion(pos)
                // 地址中 "___" 之前的部分为图片地址
                BitmapHelp.displayImage(
                    url.split("___")[0],
                    requireView().findViewById(R.id.show_img),
                    R.drawable.place_holder,
                    true,
                    dp2px(10)
                )
            }
            // The fragment and this list can outlive the view, and initView runs on every view
            // creation, so clearing first keeps URLs from piling up.
            zmkjStringList.clear()
            // With more than four URLs only indices 0 to 3 are kept, so six URLs give four cells.
            if (message.urls != null && message.urls!!.size > 4) {
                message.urls!!.forEachIndexed { pos, uelString ->
                    if (pos < 4) {
                        zmkjStringList.add(uelString)
                        zmkjItemAdapter.notifyDataSetChanged()
                    }

                }
            } else {
                // Four or fewer URLs are all shown; a null or empty list leaves the grid empty.
                if (message.urls != null && message.urls?.isNotEmpty() == true) {
                    message.urls?.forEach {
                        zmkjStringList.add(it)
                        zmkjItemAdapter.notifyDataSetChanged()
                    }
                }
            }
            // The large image starts on the poster, not on the first grid URL, even though index 0
            // was passed to setPostion.
            BitmapHelp.displayImage(
                message.poster,
                requireView().findViewById(R.id.show_img),
                R.drawable.place_holder,
                true,
                dp2px(10)
            )
            requireView().findViewById<TextView>(R.id.show_name).text = message.name
            requireView().findViewById<TextView>(R.id.show_lll).text = message.voteNum
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_venue_zmkj
    }

    companion object {
        /**
         * Builds the fragment with the bean under "message" and the size under "num", the keys
         * initView reads.
         */
        fun newIncstance(message: ZmkjVenueBean, size: Int): VenueZmkjFragment {
            val fragment = VenueZmkjFragment()
            val bundle = Bundle()
            bundle.putSerializable("message", message)
            bundle.putInt("num", size)
            fragment.arguments = bundle
            return fragment
        }

    }
}
