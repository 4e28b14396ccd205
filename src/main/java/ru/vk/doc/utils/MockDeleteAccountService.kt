/*
 * Walks through account deletion in three steps, init with phone and snils, SMS validation, then
 * acceptance, where each step succeeds at once and ignores its arguments, so no order is enforced.
 */
package ru.vk.doc.utils

import ru.vk.doc.data.ContentResponse
import ru.vk.doc.data.auth.SuccessResponse
import ru.vk.doc.services.DeleteAccountServiceInterface

class MockDeleteAccountService : DeleteAccountServiceInterface {
    override suspend fun deleteAccountInit(phone: String, snils: String): ContentResponse<SuccessResponse> {
        return ContentResponse(SuccessResponse())
    }

    /**
     * Any SMS code passes, including an empty one.
     */
    override suspend fun deleteAccountValidateSMS(
        smsCode: String,
        phone: String,
    ): ContentResponse<SuccessResponse> {
        return ContentResponse(SuccessResponse())
    }

    override suspend fun deleteAccountAccept(phone: String): ContentResponse<SuccessResponse> {
        return ContentResponse(SuccessResponse())
    }
}
