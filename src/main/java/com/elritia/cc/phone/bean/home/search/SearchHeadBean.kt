package com.elritia.cc.phone.bean.home.search

/** The search page's head filters are the same category filter beans as its category lists. */
typealias SearchHeadBean = com.elritia.cc.phone.search.bean.GdjFlBean
