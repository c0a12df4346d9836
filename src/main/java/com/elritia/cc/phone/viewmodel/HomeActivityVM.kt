/*
 * Gives the home screen a view model that adds nothing to what BaseViewModel supplies.
 */
package com.elritia.cc.phone.viewmodel

import android.app.Application
import com.welberel.library_base.base.BaseViewModel

class HomeActivityVM(app: Application) : BaseViewModel(app) {


}
