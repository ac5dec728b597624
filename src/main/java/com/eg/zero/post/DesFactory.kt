package com.eg.zero.post

import retrofit2.Converter
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The converter for the API's JSON bodies.
 */
object DesFactory {
    fun create(): Converter.Factory = GsonConverterFactory.create()
}
