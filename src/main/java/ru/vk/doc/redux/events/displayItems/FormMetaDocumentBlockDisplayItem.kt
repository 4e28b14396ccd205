/*
 * Serializable state of a form-driven document block that turns the form's first choice attribute
 * into a payment document row. The saved value is looked up by a key built from that attribute's
 * id, then mapped to a label and category, with a fixed OTHER row when nothing is saved.
 */
package ru.vk.doc.redux.events.displayItems

import io.github.aakira.napier.Napier
import kotlinx.serialization.Serializable
import ru.vk.doc.data.events.models.FormAttribute
import ru.vk.doc.data.tools.QrCodeMessageRequest

@Serializable
data class FormMetaDocumentBlockDisplayItem(
  var documentProcessStatus: DocumentProcessStatus,
  val savedFormValues: Map<String, String>,
  val recognizedFormValues: RecognizedInfoDisplayItem? = null,
  val editDocumentPositions: List<Int> = listOf(0),
  val qrCodeMessageRequest: QrCodeMessageRequest? = null
) {
  fun getPaymentDocumentType(formMetaAttributes: List<FormAttribute>, documentIndex: Int): PaymentDocumentRowDisplayItem {
    Napier.d { "savedFormValues $savedFormValues" }
    Napier.d { "documentIndex $documentIndex" }

    val choiceAttribute = formMetaAttributes.firstOrNull { it.type == FormAttribute.Type.choice }
    // With no choice attribute, the id interpolates as null, giving the key "attributes[null]".
    val documentTypeValue = savedFormValues["attributes[${choiceAttribute?.id}]"]

    return if (documentTypeValue != null) {
      val description = choiceAttribute?.options?.choices?.firstOrNull { it.value == documentTypeValue }?.label ?: ""
      // A saved "0" gives GOODS and "1" gives TRANSPORT; any other value, such as "2", gives OTHER
      // but keeps the matched option's label.
      val type = when(documentTypeValue) {
        "0"  -> PaymentDocumentType.GOODS
        "1"  -> PaymentDocumentType.TRANSPORT
        else -> PaymentDocumentType.OTHER
      }
      PaymentDocumentRowDisplayItem(description, type)
    }
    else PaymentDocumentRowDisplayItem("Прочее", PaymentDocumentType.OTHER)
  }
}
