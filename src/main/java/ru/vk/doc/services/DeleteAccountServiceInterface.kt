/*
 * Declares the account deletion flow: start it with phone and SNILS, confirm the SMS code, then
 * accept the deletion, each a suspending call returning a wrapped SuccessResponse.
 */
package ru.vk.doc.services

import ru.vk.doc.data.ContentResponse
import ru.vk.doc.data.auth.SuccessResponse

interface DeleteAccountServiceInterface {

    /**
     * Запрос инициализации удаления
     */
    suspend fun deleteAccountInit(phone: String, snils: String): ContentResponse<SuccessResponse>

    /**
     * Запрос подтверждения СМС
     */
    suspend fun deleteAccountValidateSMS(smsCode: String, phone: String): ContentResponse<SuccessResponse>

    /**
     * Запрос подтверждения удаления
     */
    suspend fun deleteAccountAccept(phone: String): ContentResponse<SuccessResponse>

}
