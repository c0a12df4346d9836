/*
 * Serializable JSON holder for a ticket and suId; unknown keys are ignored.
 */
package com.elritia.cc.phone.bean.home.talent

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
class AiBean : Serializable {
    var ticket: String? = null

    var suId: String? = null
}
