/*
 * Shows a two-column grid of categories passed in as a list. The factory turns the list into a
 * JSON string in the arguments. initView parses it back, fills the adapter's list and routes each
 * tap to a category web view.
 */
package com.elritia.cc.phone.ui.fragment.venue

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.elritia.cc.phone.R
import com.elritia.cc.phone.base.BaseStatisticFragment
import com.elritia.cc.phone.bean.home.talent.DjzlBean
import com.elritia.cc.phone.ui.adapter.home.talent.XcyYsxyAdapter
import com.elritia.cc.phone.util.JumpUtil

class TalentYsxyFragment : BaseStatisticFragment() {

    private val venueZmkjList = arrayListOf<DjzlBean>()
    /**
     * The adapter wraps venueZmkjList itself, so the list is changed in place and never
     * reassigned.
     */
    private val venueZxkzAdapter = XcyYsxyAdapter(venueZmkjList)

    companion object {
        fun newIncstance(message: MutableList<DjzlBean>): TalentYsxyFragment {
            val fragment = TalentYsxyFragment()
            val gson = Gson()
            val bundle = Bundle()
            // The list travels as one JSON array string under "message", which initView parses
            // back.
            bundle.putString("message", gson.toJson(message))
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_talent_ysxy
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        if (null != arguments) {
            var message = arguments!!.getString("message").toString()
            // The anonymous TypeToken keeps the element type DjzlBean at runtime, so Gson builds
            // DjzlBean objects rather than generic maps.
            var datas = Gson().fromJson<List<DjzlBean>>(
                message,
                object : TypeToken<List<DjzlBean>>() {}.type
            )
            //艺术学院
            requireView().findViewById<RecyclerView>(R.id.xcy_ysxy_recyler).layoutManager =
                GridLayoutManager(context, 2)
            requireView().findViewById<RecyclerView>(R.id.xcy_ysxy_recyler).adapter =
                venueZxkzAdapter
            // A tap passes the record's categoryId and categoryName to the web view, and both must
            // be non-null at that moment.
            venueZxkzAdapter.setItemClick { position: Int, record: DjzlBean ->
                JumpUtil.startWebViewXcyYsxyDActivity(
                    requireContext(),
                    record.categoryId!!,
                    record.categoryName!!
                )
            }
            // Clearing, refilling and notifying replace the grid's contents, and an empty list
            // leaves an empty grid.
            venueZmkjList.clear()
            venueZmkjList.addAll(datas)
            venueZxkzAdapter.notifyDataSetChanged()
        }
    }
}
