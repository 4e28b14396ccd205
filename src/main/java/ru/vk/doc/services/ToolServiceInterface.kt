/*
 * Suspend calls for QR recognition: one submits a request and returns a message response, the
 * other fetches a recognition result by message id.
 */
package ru.vk.doc.services

import ru.vk.doc.data.ContentResponse
import ru.vk.doc.data.tools.QrCodeMessageRequest
import ru.vk.doc.data.tools.QrCodeNewMessageResponse
import ru.vk.doc.data.tools.RecognizeQrCodeResponse

interface ToolServiceInterface {
    suspend fun sendQRToRecognize(request: QrCodeMessageRequest): ContentResponse<QrCodeNewMessageResponse>
    suspend fun pollRecognizeResult(messageId: String): ContentResponse<RecognizeQrCodeResponse>
}
