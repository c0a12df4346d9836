package com.elritia.cc.phone.ui.fragment.home

import android.graphics.drawable.AnimationDrawable
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.welberel.library_base.util.setGone
import com.welberel.library_base.util.setVisible
import com.elritia.cc.phone.R
import com.elritia.cc.phone.base.BaseStatisticFragment
import com.shuyu.gsyvideoplayer.GSYVideoManager

class HomeHomeNewNewFragment : BaseStatisticFragment() {
    private fun initHdjj() {
        // The background must be an AnimationDrawable set in the layout; any other drawable or
        // none makes this cast throw. requireView() also throws unless the fragment's view already
        // exists, so this must run after the view is created.
        val leftChild = requireView().findViewById<ImageView>(R.id.img_zzzb_img).background
        (leftChild as AnimationDrawable).start()

        // Tapping the collapsed live entry expands the live panel and resumes the shared
        // GSYVideoManager player. Every expanded item is hidden and tabs two and three are shown
        // collapsed.
        requireView().findViewById<ConstraintLayout>(R.id.cc_live_small).setOnClickListener {
            setGone(requireView().findViewById<ConstraintLayout>(R.id.cc_item_one))
            setGone(requireView().findViewById<LinearLayout>(R.id.cc_item_small_one))
            setGone(requireView().findViewById<ConstraintLayout>(R.id.cc_item_two))
            setVisible(requireView().findViewById<LinearLayout>(R.id.cc_item_small_two))
            setGone(requireView().findViewById<ConstraintLayout>(R.id.cc_item_three))
            setVisible(requireView().findViewById<LinearLayout>(R.id.cc_item_small_three))
            setVisible(requireView().findViewById<ConstraintLayout>(R.id.cc_live_bg))
            setGone(requireView().findViewById<ConstraintLayout>(R.id.cc_live_small))
            GSYVideoManager.instance().start()

        }


        // Expands item one and collapses item two. The rest depends on isLiveKb.
        requireView().findViewById<LinearLayout>(R.id.cc_item_small_one).setOnClickListener {

            setVisible(requireView().findViewById<ConstraintLayout>(R.id.cc_item_one))

            setGone(requireView().findViewById<ConstraintLayout>(R.id.cc_item_two))

            // The player is a process-wide singleton. Pausing here stops whatever is playing,
            // because the live panel is hidden below in both branches.
            GSYVideoManager.instance().pause()



            setVisible(requireView().findViewById<LinearLayout>(R.id.cc_item_small_two))

            setGone(requireView().findViewById<LinearLayout>(R.id.cc_item_small_one))

            // When isLiveKb is true, tab three's collapsed view is hidden and cc_live_small
            // appears so the live entry stays reachable. Otherwise both live views are hidden.
            if (isLiveKb) {

                setGone(requireView().findViewById<ConstraintLayout>(R.id.cc_item_three))

                setGone(requireView().findViewById<LinearLayout>(R.id.cc_item_small_three))

                setGone(requireView().findViewById<ConstraintLayout>(R.id.cc_live_bg))

                setVisible(requireView().findViewById<ConstraintLayout>(R.id.cc_live_small))



            } else {

                setGone(requireView().findViewById<ConstraintLayout>(R.id.cc_item_three))

                setVisible(requireView().findViewById<LinearLayout>(R.id.cc_item_small_three))

                setGone(requireView().findViewById<ConstraintLayout>(R.id.cc_live_bg))

                setGone(requireView().findViewById<ConstraintLayout>(R.id.cc_live_small))

            }

        }


        requireView().findViewById<LinearLayout>(R.id.cc_item_small_two).setOnClickListener {
            setVisible(requireView().findViewById<ConstraintLayout>(R.id.cc_item_two))
            setGone(requireView().findViewById<LinearLayout>(R.id.cc_item_small_two))
            GSYVideoManager.instance().pause()
            // With isLiveKb, the live entry replaces tab one's collapsed view, so tab one stays
            // hidden after this click.
            if (isLiveKb) {
                setGone(requireView().findViewById<ConstraintLayout>(R.id.cc_item_one))
                setGone(requireView().findViewById<LinearLayout>(R.id.cc_item_small_one))
                setGone(requireView().findViewById<ConstraintLayout>(R.id.cc_item_three))
                setVisible(requireView().findViewById<LinearLayout>(R.id.cc_item_small_three))
                setGone(requireView().findViewById<ConstraintLayout>(R.id.cc_live_bg))
                setVisible(requireView().findViewById<ConstraintLayout>(R.id.cc_live_small))

            } else {
                setGone(requireView().findViewById<ConstraintLayout>(R.id.cc_item_one))
                setVisible(requireView().findViewById<LinearLayout>(R.id.cc_item_small_one))
                setGone(requireView().findViewById<ConstraintLayout>(R.id.cc_item_three))
                setVisible(requireView().findViewById<LinearLayout>(R.id.cc_item_small_three))
                setGone(requireView().findViewById<ConstraintLayout>(R.id.cc_live_bg))
                setGone(requireView().findViewById<ConstraintLayout>(R.id.cc_live_small))
            }
        }

        // Expands item three and collapses the others, following the same isLiveKb rule.
        requireView().findViewById<LinearLayout>(R.id.cc_item_small_three)
            .setOnClickListener {
                setVisible(requireView().findViewById<ConstraintLayout>(R.id.cc_item_three))

                setGone(requireView().findViewById<LinearLayout>(R.id.cc_item_small_three))

                // Same rule as the tab two handler. The player is paused only in the live branch.
                if (isLiveKb) {
                    setGone(requireView().findViewById<ConstraintLayout>(R.id.cc_item_one))

                    setGone(requireView().findViewById<LinearLayout>(R.id.cc_item_small_one))

                    setGone(requireView().findViewById<ConstraintLayout>(R.id.cc_item_two))

                    setVisible(requireView().findViewById<LinearLayout>(R.id.cc_item_small_two))

                    setGone(requireView().findViewById<ConstraintLayout>(R.id.cc_live_bg))

                    setVisible(requireView().findViewById<ConstraintLayout>(R.id.cc_live_small))
                    GSYVideoManager.instance().pause()
                } else {
                    setGone(requireView().findViewById<ConstraintLayout>(R.id.cc_item_two))

                    setVisible(requireView().findViewById<LinearLayout>(R.id.cc_item_small_two))

                    setGone(requireView().findViewById<ConstraintLayout>(R.id.cc_item_one))

                    setVisible(requireView().findViewById<LinearLayout>(R.id.cc_item_small_one))

                    setGone(requireView().findViewById<ConstraintLayout>(R.id.cc_live_bg))

                    setGone(requireView().findViewById<ConstraintLayout>(R.id.cc_live_small))
                }

            }

        // Collapses tabs one and two and hides both live views. Tab three's views are left as they
        // were.
        requireView().findViewById<LinearLayout>(R.id.cc_item_small_four)
            .setOnClickListener {
                setGone(requireView().findViewById<ConstraintLayout>(R.id.cc_item_one))

                setVisible(requireView().findViewById<LinearLayout>(R.id.cc_item_small_one))

                setGone(requireView().findViewById<ConstraintLayout>(R.id.cc_item_two))

                setVisible(requireView().findViewById<LinearLayout>(R.id.cc_item_small_two))
                setGone(requireView().findViewById<ConstraintLayout>(R.id.cc_live_bg))

                setGone(requireView().findViewById<ConstraintLayout>(R.id.cc_live_small))
            }

    }
}
