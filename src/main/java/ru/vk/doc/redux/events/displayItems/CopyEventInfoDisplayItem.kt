/*
 * Holds display data for copying an event's data into a new request: a title, optional error text,
 * and two lists (data fields and documents), each with its own heading and info text. Visibility
 * comes only from the two lists, so callers fill them to make the block appear.
 */
package ru.vk.doc.redux.events.displayItems

data class CopyEventInfoDisplayItem(
    val title: String = "Копирование в новую заявку",
    val errorTitle: String? = null,
    val errorDescription: String? = null,
    val copiedAttributeList: CopiedAttributeList = CopiedAttributeList(),
    val copiedDocumentList: CopiedDocumentList = CopiedDocumentList()
) {
    /**
     * True when at least one list is non-null and non-empty; a null list and an empty list both
     * count as absent, and error text alone never makes it true.
     */
    val isShow: Boolean
        get() = copiedDocumentList.documentList.isNullOrEmpty().not()
                || copiedAttributeList.attributeList.isNullOrEmpty().not()

    data class CopiedAttributeList(
        val title: String = "Список данных",
        val attributeList: List<String>? = null,
        val information: String = "Значения полей будут скопированы, если в новой заявке есть такие же поля."
    )

    data class CopiedDocumentList(
        val title: String = "Список документов",
        val documentList: List<String>? = null,
        val information: String = "Документы могут быть скопированы, если в новой заявке есть такие же типы документов.\n" +
                "Все документы перенесутся в заполненном виде и со всеми подписями "
    )
}
