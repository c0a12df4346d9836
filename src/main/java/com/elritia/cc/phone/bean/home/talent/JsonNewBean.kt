package com.elritia.cc.phone.bean.home.talent

import com.contrarywind.interfaces.IPickerViewData
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * A province of the area picker with its cities.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class JsonNewBean : IPickerViewData {
    var area_id: String? = null
    var area_name: String? = null
    var city: List<CityBean>? = null

    override fun getPickerViewText(): String? {
        return area_name.toString()
    }
}
