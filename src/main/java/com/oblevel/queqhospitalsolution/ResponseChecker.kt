/*
 * Maps a response's return code to either a normal return or one of three ApiErrors exceptions;
 * checkResponse passes each parsed ReturnResponse's code and message to checkCode, and returns the
 * response only if no exception is thrown.
 */
package com.oblevel.queqhospitalsolution

import com.oblevel.queqhospitalsolution.data.model.ReturnResponse

/**
 * Checks return codes in ReturnResponse and throws appropriate exceptions.
 */
object ResponseChecker {
    @Throws(ApiErrors.SessionConflictException::class, ApiErrors.ApiResultException::class, ApiErrors.TokenInvalidException::class)
    private fun checkCode(code: String, message: String) {
        // The codes are checked in this order: "9001" throws TokenInvalidException with a fixed
        // text, "1007" throws SessionConflictException carrying the server message and code,
        // "0000" returns, and any other code, such as "5000", throws ApiResultException with the
        // server message.
        if (code == "9001") {
            throw ApiErrors.TokenInvalidException("token invalid.")
        } else if (code == "1007") {
            throw ApiErrors.SessionConflictException(message, code)
        } else if (code != "0000") {
            throw ApiErrors.ApiResultException(message)
        }
    }

    /**
     * Validate the response object and return it if valid.
     */
    @Throws(ApiErrors.SessionConflictException::class, ApiErrors.ApiResultException::class, ApiErrors.TokenInvalidException::class)
    fun <T : ReturnResponse> checkResponse(resp: T?): T {
        // A null response skips the code check entirely.
        if (resp != null) {
            checkCode(resp.returnCode, resp.returnMessage)
        }
        return resp as T
    }
}
