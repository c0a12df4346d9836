package com.elritia.cc.library_citypicker.model

/**
 * The city found by location, shown at the top of the picker.
 */
class LocatedCity(name: String?, province: String?, code: String?) : City(name, province, code)
