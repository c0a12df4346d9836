package com.elritia.cc.phone.ui.fragment

import com.elritia.cc.phone.ui.fragment.home.HomeChangeVenueFragment

/** The venue screen's body: the 逛场馆 channel. */
typealias MainVenueFragment = HomeChangeVenueFragment
