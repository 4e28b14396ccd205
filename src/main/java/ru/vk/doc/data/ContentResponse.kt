/*
 * Holds either a content value or an ErrorResponse, and each one-argument constructor clears the
 * other field. get returns the content or throws with the error message, and getSafe turns any
 * such failure into null. map and tryMap transform the content while carrying the existing error
 * forward.
 */
package ru.vk.doc.data

class ContentResponse<T> {
    constructor() {

    }

    constructor(
        content: T?
    ) {
        this.content = content
        this.errorResponse = null
    }

    constructor(
        errorResponse: ErrorResponse
    ) {
        this.errorResponse = errorResponse
        this.content = null
    }

    var content: T? = null
    var errorResponse: ErrorResponse? = null
    @Throws(Exception::class, NullPointerException::class)
    fun get(): T {
        // Content wins: if both fields are set, the error is ignored.
        if (content != null)
            return content!!
        errorResponse?.let {
            throw Exception(it.message)
        }
        throw Exception("Something went wrong! Can't contains empty content and empty error")
    }

    val safe: T?
        get() {
            try{
                return get()
            }catch (e: Exception){
               return null
            }
        }

    suspend fun <U> map(mapper: suspend (T) -> U): ContentResponse<U> {
        val response = ContentResponse<U>()
        response.content = content?.let { mapper.invoke(it)  }
        response.errorResponse = errorResponse
        return response
    }

    /**
     * Unlike map, an exception from mapper replaces any carried error with one built from the
     * exception's message.
     */
    suspend fun <U> tryMap(mapper: suspend (T) -> U): ContentResponse<U> {
        val response = ContentResponse<U>()
        try{
            response.content = content?.let { mapper.invoke(it)  }
            response.errorResponse = errorResponse
        }catch (e: Exception){
            response.errorResponse = ErrorResponse(e.message.toString())
        }

        return response
    }
}
