/*
 * Click listener whose onClick body is empty, so clicks do nothing.
 */
package com.elritia.cc.phone.listener

import android.view.View

class OnSingleClickListener: View.OnClickListener{
    override fun onClick(v: View?) {
      
    }
}
