/*
 * Holds a failed call's message, code, trace id and category, built either from a bare category or
 * from a NetworkError.
 */
package ru.vk.doc.data

class ErrorResponse(var message: String, var code: Int = 0, var traceId: String = "", var type: ErrorType = ErrorType.Other) {

    var errorCode = ""

    constructor(errorType: ErrorType) : this("") {
        this.code = 0
        this.message = ""
        this.type = errorType
    }

    constructor(apiError: NetworkError) : this("") {
        this.code = apiError.body.code
        // The detail text in body.data is used over the top-level message when present; errorCode
        // stays empty when there is no data.
        this.message = apiError.body.data?.errorDetails ?: apiError.body.message
        this.errorCode = apiError.body.data.let{
            it?.errorCode ?: ""
        }
        this.traceId = apiError.traceId
    }
}
