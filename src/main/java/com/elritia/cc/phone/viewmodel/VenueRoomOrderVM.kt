/*
 * Adds no members of its own to BaseViewModel.
 */
package com.elritia.cc.phone.viewmodel

import android.app.Application

import com.welberel.library_base.base.BaseViewModel

class VenueRoomOrderVM(app: Application): BaseViewModel(app)
