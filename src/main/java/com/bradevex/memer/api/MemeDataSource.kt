/*
 * Retrofit interface: each suspend method is one HTTP call, with `{id}` or `{page}` filled from
 * the `@Path` argument. Each returns the raw `Response`, so callers must check the status and body
 * themselves.
 */
package com.bradevex.memer.api

import com.bradevex.memer.commons.model.MemeUploadResponse
import com.bradevex.memer.data.model.Meme
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

/**
 * The meme API, relative to the stored base URL.
 */
interface MemeDataSource {
    @GET("memes/since/{id}")
    suspend fun getMemesSince(@Path("id") id: Int): Response<List<Meme>>

    @GET("memes/random")
    suspend fun getMemes(): Response<List<Meme>>

    /**
     * The page number is placed straight into the path, for example page 2 calls
     * "memes/trending/2".
     */
    @GET("memes/trending/{page}")
    suspend fun getLatestMemes(@Path("page") page: Int): Response<List<Meme>>

    @POST("memes/{id}/like")
    suspend fun likeMeme(@Path("id") id: Int): Response<Any>

    @POST("memes/{id}/share")
    suspend fun markShared(@Path("id") id: Int): Response<Any>

    @POST("memes/{id}/download")
    suspend fun markDownloaded(@Path("id") id: Int): Response<Any>

    /**
     * Sends a single multipart part. `CreateMemeActivity` builds it under the form name "file" and
     * reads `location` from the response body.
     */
    @Multipart
    @POST("upload")
    suspend fun uploadMeme(@Part file: MultipartBody.Part): Response<MemeUploadResponse>
}
