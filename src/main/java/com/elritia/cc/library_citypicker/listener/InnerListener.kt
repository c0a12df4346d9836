package com.elritia.cc.library_citypicker.listener

import com.elritia.cc.library_citypicker.model.City

/**
 * What the city list reports to its picker: a tapped city, or a request to locate again.
 */
interface InnerListener {
    fun dismiss(position: Int, data: City?)

    fun locate()
}
