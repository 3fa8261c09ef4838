// Stand-in for ApiResponse of Google's android-architecture-components GithubBrowserSample (outside
// sample code, not served): the result of a Retrofit call, either the body or the failure.
package com.android.example.github.api

import retrofit2.Response

sealed class ApiResponse<T> {
    companion object {
        fun <T> create(error: Throwable): ApiErrorResponse<T> =
            ApiErrorResponse(null, error.message ?: error.toString())

        fun <T> create(response: Response<T>): ApiResponse<T> {
            val body = response.body()
            // A successful response with no body gives ApiErrorResponse here, where the sample
            // returns ApiEmptyResponse.
            return if (response.isSuccessful && body != null) {
                ApiSuccessResponse(body)
            } else {
                ApiErrorResponse(response.code(), response.errorBody()?.string()?.takeIf { it.isNotBlank() } ?: response.message())
            }
        }
    }
}

class ApiSuccessResponse<T>(val body: T) : ApiResponse<T>()

/**
 * [errorCode] is the HTTP status, null when no response came (no connection, unreadable body).
 */
class ApiErrorResponse<T>(val errorCode: Int?, val errorMessage: String) : ApiResponse<T>()
