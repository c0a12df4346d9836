/*
 * Wraps a single VenueTicket with a return code and an optional message. The VenueTicket is
 * declared non-null.
 */
package com.elritia.cc.phone.bean

data class VenueTicketResponse(
    val returnCode: Int,
    val returnMsg: String?,
    val returnData: VenueTicket
)
