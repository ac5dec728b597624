package com.eg.zero.post

import com.eg.zero.beans.Basic
import com.eg.zero.beans.Global
import com.eg.zero.beans.Res
import com.eg.zero.beans.UpLoading
import com.eg.zero.beans.ValueBody
import com.eg.zero.beans.VsBean
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The app's API: the config, the server list, the connection report and the ad revenue report.
 */
interface PostRequestInterface {
    @POST("global")
    suspend fun global(@Body basic: Basic): Res<Global>

    @POST("vp")
    suspend fun vp(@Body basic: Basic): Res<VsBean>

    @POST("uploading")
    suspend fun uploading(@Body upLoading: UpLoading): Res<Any>

    @POST("uploadValue")
    suspend fun uploadValue(@Body valueBody: ValueBody): Res<Any>
}
