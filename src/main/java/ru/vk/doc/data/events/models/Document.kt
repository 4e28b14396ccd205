/*
 * Holds one event document decoded from JSON by kotlinx.serialization, with snake_case keys mapped
 * through SerialName, and turns it into the display item used by the redux layer. If read_at is
 * missing from the input, readAt defaults to null. The fields showReadAt and readAt are var, so
 * they can change on an instance after decoding.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.vk.doc.redux.events.displayItems.EventDocumentDisplayItem
import ru.vk.doc.utils.displayItemsFactory.mapDocumentSignatures

@Serializable
data class Document(
    /**
     *  Уникальный идентификатор документа
     */
    val id: String,

    /**
     *  Название типа документа
     */
    @SerialName(value = "document_type_name")
    val documentTypeName: String,

    /**
     *  ссылка для просмотра
     */
    val url: String,
    /**
     * ссылка на просмотр с водяными знаками
     */
    @SerialName(value = "url_with_stamp")
    val urlWithStamp: String,
    /**
     * ссылка для скачивания
     */
    @SerialName(value = "url_zip")
    val urlZip: String,
    /**
     * показывать ли у документа дату ознакомления в рамках события
     */
    @SerialName(value = "show_read_at")
    var showReadAt: Boolean,

    /**
     *  список подписей пользователей
     */
    val signatures: List<DocumentSignature>,

    /**
     *  Дата, когда пользователь ознакомился с документом
     */
    @SerialName(value = "read_at")
    var readAt: String? = null,

    )
{
    /**
     * Copies each field one-to-one into a new display item and converts every signature with
     * mapDocumentSignatures, keeping list order; an empty signature list stays empty. The var
     * fields are read at call time, so earlier changes show up in the result.
     */
    fun mapDocumentToDisplayItem(): EventDocumentDisplayItem.DocumentDisplayItem {
        return EventDocumentDisplayItem.DocumentDisplayItem(
            id = id,
            documentTypeName = documentTypeName,
            url = url,
            urlWithStamp = urlWithStamp,
            urlZip = urlZip,
            showReadAt = showReadAt,
            readAt = readAt,
            signatureDisplayItems = signatures.map { it.mapDocumentSignatures() }
        )
    }
}
