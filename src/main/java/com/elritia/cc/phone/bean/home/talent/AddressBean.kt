/*
 * Area entry read from JSON whose name becomes the picker wheel text; a null area_name shows as
 * the text "null".
 */
package com.elritia.cc.phone.bean.home.talent

import com.contrarywind.interfaces.IPickerViewData
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class AddressBean:IPickerViewData {
    var area_id: String? = null

    var area_name: String? = null
    override fun getPickerViewText(): String? {
        return area_name.toString()
    }
}
