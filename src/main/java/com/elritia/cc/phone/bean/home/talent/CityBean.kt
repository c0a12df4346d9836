package com.elritia.cc.phone.bean.home.talent

import com.contrarywind.interfaces.IPickerViewData
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * A city of the area picker with its districts.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class CityBean : IPickerViewData {
    var area_id: String? = null
    var area_name: String? = null
    var area: List<AddressBean>? = null

    override fun getPickerViewText(): String? {
        return area_name.toString()
    }
}
