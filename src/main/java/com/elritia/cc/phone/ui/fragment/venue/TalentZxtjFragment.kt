/*
 * Shows one recommended category tile from a serialized bean plus a number. initView binds the
 * image, title and HTML description, and picks one of two backgrounds from the number's parity. A
 * tap goes to a category page or to a generic web view, depending on the bean's resource type.
 */
package com.elritia.cc.phone.ui.fragment.venue

import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.welberel.library_base.views.RatioImageView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.base.BaseStatisticFragment
import com.elritia.cc.phone.bean.home.talent.XcyNewZxtjBean
import com.elritia.cc.phone.util.BitmapHelp
import com.elritia.cc.phone.util.JumpUtil
import com.elritia.cc.phone.util.dp2px

class TalentZxtjFragment : BaseStatisticFragment() {

    companion object {
        /**
         * size is stored as "num", and initView uses only its parity to pick the background.
         */
        fun newIncstance(message: XcyNewZxtjBean, size: Int): TalentZxtjFragment {
            val fragment = TalentZxtjFragment()
            val bundle = Bundle()
            bundle.putSerializable("message", message)
            bundle.putInt("num", size)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_talent_zxtj
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        if (null != arguments) {
            var message: XcyNewZxtjBean? =
                arguments!!.getSerializable("message") as XcyNewZxtjBean
            // A missing "num" reads as 0, which counts as even.
            var num = arguments!!.getInt("num", 0)
            requireView().findViewById<ConstraintLayout>(R.id.item).setOnClickListener {
                // Type "category" opens the category detail with id and name, both of which must
                // be non-null. Any other type, including null, opens the web view with that type
                // and the categoryId.
                if (message!!.resource_type_dic=="category"){
                    JumpUtil.startWebViewZxtjDActivity(
                        requireContext(),  message!!.categoryId!!, message!!.categoryName!!
                    )
                }else{
                    JumpUtil.startWebViewActivity(
                        requireContext(), message!!.resource_type_dic, message!!.categoryId
                    )
                }

            }
            // Even numbers get the _y background and odd ones get _b. Tiles numbered 0, 2 and 4
            // therefore alternate with 1, 3 and 5.
            if (num % 2 == 0) {
                requireView().findViewById<LinearLayout>(R.id.xcy_zxtj_b)
                    .setBackgroundResource(R.drawable.xcy_zxtj_b_bg_y)
            } else {
                requireView().findViewById<LinearLayout>(R.id.xcy_zxtj_b)
                    .setBackgroundResource(R.drawable.xcy_zxtj_b_bg_b)
            }

            // Hands the image, the target view, the placeholder, a flag and 5 dp converted to
            // pixels to BitmapHelp.
            BitmapHelp.displayImage(
                message!!.appImg,
                requireView().findViewById<RatioImageView>(R.id.zbkc_image),
                R.drawable.place_holder,
                true,
                dp2px(5)
            )
            requireView().findViewById<TextView>(R.id.zbkc_title).setText(message!!.categoryName)

            // The description is parsed as HTML only when it is non-empty; otherwise zbkc_time
            // keeps its layout text.
            if (!TextUtils.isEmpty(message!!.categoryDesc)) {
                requireView().findViewById<TextView>(R.id.zbkc_time)
                    .setText(Html.fromHtml(message!!.categoryDesc))
            }

        }
    }
}
