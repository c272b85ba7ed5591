// Stand-in for the Mobile Buy SDK's HttpCachePolicy, written from the app's calls.
package com.shopify.buy3

/** A client's cache setting; kept as given (OkHttp does not cache POST responses). */
class HttpCachePolicy private constructor(val name: String) {
    object Default {
        val CACHE_ONLY = HttpCachePolicy("CACHE_ONLY")
        val NETWORK_ONLY = HttpCachePolicy("NETWORK_ONLY")
        val CACHE_FIRST = HttpCachePolicy("CACHE_FIRST")
        val NETWORK_FIRST = HttpCachePolicy("NETWORK_FIRST")
    }
}
