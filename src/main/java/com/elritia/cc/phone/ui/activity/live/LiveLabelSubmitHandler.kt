/*
 * Sends the entered label for the current live id. On success it toasts and dismisses the label
 * dialog.
 */
package com.elritia.cc.phone.ui.activity.live

import android.widget.Toast

class LiveLabelSubmitHandler(
    val outer: LiveLabelClickListener
) : (String) -> Unit {
    override fun invoke(it: String) {
        outer.outer.mViewModel?.liveLabelInfo(
            outer.outer.liveId,
            it
        ) { response ->
            if (response.isSuccess) {
                Toast.makeText(
                    outer.outer,
                    "添加成功",
                    Toast.LENGTH_SHORT
                ).show()
                outer.outer.biaoqianDialog.dismiss()
            }
        }
    }
}
