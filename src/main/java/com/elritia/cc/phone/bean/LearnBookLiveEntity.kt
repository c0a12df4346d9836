package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * A titled group of live courses.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class LearnBookLiveEntity {
    var title: String? = null
    var data: List<LiveEntity>? = null
}
