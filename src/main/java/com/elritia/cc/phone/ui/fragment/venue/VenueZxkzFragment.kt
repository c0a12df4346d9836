/*
 * Shows one image taken from an ImageUrls object passed in the arguments. newIncstance stores the
 * object and a count in a Bundle, and initView, called from onViewCreated, loads its file_root
 * into show_img with a placeholder. If the arguments are null, the image view keeps its layout
 * state.
 */
package com.elritia.cc.phone.ui.fragment.venue

import android.os.Bundle
import android.view.View
import com.elritia.cc.phone.R
import com.elritia.cc.phone.base.BaseStatisticFragment
import com.elritia.cc.phone.bean.home.talent.ImageUrls
import com.elritia.cc.phone.util.BitmapHelp
import com.elritia.cc.phone.util.dp2px

/**
 * 场馆资源  展示资源 点击打开的专门制作页
 */
class VenueZxkzFragment : BaseStatisticFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        val bundle = this.arguments
        if (bundle != null) {
            // The key must match the one written by newIncstance, and the stored value must be an
            // ImageUrls.
            val message = bundle.getSerializable("message") as ImageUrls
            bundle.getInt("num", 0)
            BitmapHelp.displayImage(
                message.file_root, requireView().findViewById(R.id.show_img),
                R.drawable.place_holder, true, dp2px(10)
            )
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_venue_zxkz_pic
    }

    companion object {
        /**
         * Stores the image under "message" and the size under "num".
         */
        fun newIncstance(message: ImageUrls, size: Int): VenueZxkzFragment {
            val fragment = VenueZxkzFragment()
            val bundle = Bundle()
            bundle.putSerializable("message", message)
            bundle.putInt("num", size)
            fragment.arguments = bundle
            return fragment
        }

    }
}
