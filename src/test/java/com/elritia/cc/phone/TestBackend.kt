package com.elritia.cc.phone

import com.elritia.cc.server.BackendServer

/**
 * The one backend stand-in of a test run. The app reads `backend.url` once (HttpUrls), and Robolectric keeps that
 * state across test classes, so every test shares this server: touch [server] before the app starts (a companion
 * `@BeforeClass`), and never stop it.
 */
object TestBackend {
    val server: BackendServer by lazy {
        // Every device sets http.agent; the statistics read it.
        if (System.getProperty("http.agent") == null) System.setProperty("http.agent", "Dalvik/2.1.0 (Linux; U; Android 15)")
        BackendServer().also { System.setProperty("backend.url", it.start()) }
    }
}
