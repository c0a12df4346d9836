/*
 * An empty bean. The annotation lets Jackson map any JSON object onto it by skipping every unknown
 * property.
 */
package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class VenueTypeBean
