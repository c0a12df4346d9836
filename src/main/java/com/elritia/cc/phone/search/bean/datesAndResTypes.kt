/*
 * Groups lists of years, resource types and categories. Each list is null when its JSON key is
 * absent, so callers must check it before iterating.
 */
package com.elritia.cc.phone.search.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class datesAndResTypes{
    var dates: List<dates>?=null
    var resTypes:List<resTypes>?=null
    var categoryIds:List<resOtherTypes>?=null
}
