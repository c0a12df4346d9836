/*
 * Dismisses the held dialog on any click, ignoring the clicked view, which may be null.
 */
package com.elritia.cc.phone.ui.fragment.home

import android.app.Dialog
import android.view.View

internal class DocumentTypeDialogClickListener(private val loadingDialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        loadingDialog.dismiss()
    }
}
