/*
 * Shows one course card from a serialized bean passed in the fragment arguments: the factory
 * stores it, then onViewCreated binds the poster, title and teacher into the layout and makes the
 * card open a web view for the resource.
 */
package com.elritia.cc.phone.ui.fragment.venue

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.welberel.library_base.views.RatioImageView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.base.BaseStatisticFragment
import com.elritia.cc.phone.bean.home.talent.XcyMtxykBean
import com.elritia.cc.phone.bean.home.talent.ZmkjBean
import com.elritia.cc.phone.ui.adapter.home.VenueZmkjAdapter
import com.elritia.cc.phone.util.BitmapHelp
import com.elritia.cc.phone.util.JumpUtil
import com.elritia.cc.phone.util.dp2px

class TalentMtxykFragment : BaseStatisticFragment() {

    private val venueZmkjList = arrayListOf<ZmkjBean>()
    private val venueZxkzAdapter = VenueZmkjAdapter(venueZmkjList)

    companion object {
        // The key "message" must match the one initView reads back; a Serializable bean in the
        // arguments bundle is kept when the system recreates the fragment.
        fun newIncstance(message: XcyMtxykBean): TalentMtxykFragment {
            val fragment = TalentMtxykFragment()
            val bundle = Bundle()
            bundle.putSerializable("message", message)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_talent_mtxyk
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding runs here, after super, because every lookup needs the inflated view.
        initView()
    }

    private fun initView() {
        // Without arguments nothing is bound and the layout keeps its defaults.
        if (null != arguments) {
            var message: XcyMtxykBean? =
                arguments!!.getSerializable("message") as XcyMtxykBean

            //课程图片
            var courseBanner = view?.findViewById<RatioImageView>(R.id.show_pic)
            // Hands the poster, the target image, the placeholder, a flag and 10 dp converted to
            // pixels to BitmapHelp.
            BitmapHelp.displayImage(
                message!!.poster,
                courseBanner, R.drawable.place_holder, true, dp2px(10)
            )

            view?.findViewById<TextView>(R.id.show_kcmc)?.text = message!!.resName
            // The teacher name is appended after the fixed label text.
            view?.findViewById<TextView>(R.id.show_kcxy)?.text =
                "讲师：${message!!.courseTeacherName}"
            // The click handler opens the web view with the resource type and id of the bound
            // bean.
            requireView().findViewById<ConstraintLayout>(R.id.cc_item).setOnClickListener {
                JumpUtil.startWebViewActivity(
                    requireContext(), message!!.resourceTypeDic, message!!.id
                )
            }
        }
    }
}
