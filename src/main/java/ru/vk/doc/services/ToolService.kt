/*
 * Wraps the network client's QR-recognition endpoints: a request is posted to one path, and its
 * result is later fetched from that path with the message id appended.
 */
package ru.vk.doc.services

import ru.vk.doc.data.ContentResponse
import ru.vk.doc.data.tools.QrCodeMessageRequest
import ru.vk.doc.data.tools.QrCodeNewMessageResponse
import ru.vk.doc.data.tools.RecognizeQrCodeResponse
import ru.vk.doc.network.NetworkClient

class ToolService(private val networkClient: NetworkClient) : ToolServiceInterface {

    companion object Urls {
        const val recognizeQR = "/tools/qr_code/recognize/message"
        /**
         * For id "42" this yields "/tools/qr_code/recognize/message/42".
         */
        fun getResult (messageId: String) = "$recognizeQR/$messageId"
    }

    override suspend fun sendQRToRecognize(request: QrCodeMessageRequest): ContentResponse<QrCodeNewMessageResponse> {
        return networkClient.postData<QrCodeNewMessageResponse>(
            path = recognizeQR,
            body = request
        )
    }

    /**
     * Issues one GET per call; any repeated polling is left to the caller.
     */
    override suspend fun pollRecognizeResult(messageId: String): ContentResponse<RecognizeQrCodeResponse> {
        return networkClient.getData<RecognizeQrCodeResponse>(
            path = getResult(messageId)
        )
    }
}
