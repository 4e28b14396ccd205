/*
 * Stands in as a batch PEP signer: it ignores the BatchSignResponse argument and always returns a
 * new default SuccessResponse.
 */
package ru.vk.doc.services

import ru.vk.doc.data.auth.SuccessResponse
import ru.vk.doc.data.events.models.BatchSignResponse

internal val eventServiceSignBatchDocumentsWithPep2: suspend (batchResp: BatchSignResponse) -> SuccessResponse =
    {
        SuccessResponse()
    }
