package com.bradevex.memer.api

/**
 * State of a network request: pending, done with data, or failed with a message.
 */
sealed class Resource<out T> {
    /**
     * A plain class, so equality is identity and not the data.
     */
    class Success<out T>(val data: T) : Resource<T>()
    /**
     * A single shared object; Nothing lets it stand in for a Resource of any type.
     */
    object Loading : Resource<Nothing>()
    class Error(val message: String?) : Resource<Nothing>()

    companion object {
        fun <T> loading(): Resource<T> = Loading
        fun <T> success(data: T): Resource<T> = Success(data)
        fun <T> error(message: String?): Resource<T> = Error(message)
    }
}
