package com.eg.zero.post

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Marks each API request as one that takes JSON back.
 */
class PostOkClientInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("Accept", "application/json").build())
}
