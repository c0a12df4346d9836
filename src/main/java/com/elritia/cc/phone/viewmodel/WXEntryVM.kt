/*
 * Declares a ViewModel that adds no members to BaseViewModel.
 */
package com.elritia.cc.phone.viewmodel

import android.app.Application
import com.welberel.library_base.base.BaseViewModel

class WXEntryVM(app: Application) : BaseViewModel(app)
