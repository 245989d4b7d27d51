/*
 * Wraps a subclass's suspending fetchRemote call in a flow that emits Resource.loading() first and
 * then exactly one success or error result.
 */
package com.bradevex.memer.api

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.Response

abstract class NetworkBoundRepository<T> {
    fun asFlow(): Flow<Resource<T>> = flow {
        emit(Resource.loading())
        try {
            val request = fetchRemote()
            // A successful status with a null body is reported as an error carrying the status
            // message.
            if (request.isSuccessful && request.body() != null)
                emit(Resource.success(request.body()!!))
            else
            
 emit(Resource.error(request.message()))
        } catch (e: Exception) {
            emit(Resource.error("Network error! Can't get latest data."))
            e.printStackTrace()
        }
    }

    protected abstract suspend fun fetchRemote(): Response<T>
}
