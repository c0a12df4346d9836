/*
 * Reuses PageBase paging for Home_HomeBean items; Jackson skips unknown JSON fields.
 */
package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class HomePageBean : PageBase<Home_HomeBean>()
