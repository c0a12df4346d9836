package com.elritia.cc.phone.network

interface HttpService {

  // Gives access to the HttpService instance built by NetworkApi.
  companion object {
    /**
     * Getter runs on every read, so each access calls create again.
     */
    val httpService: HttpService
      get() = NetworkApi.getInstance().create(HttpService::class.java)
  }
}
