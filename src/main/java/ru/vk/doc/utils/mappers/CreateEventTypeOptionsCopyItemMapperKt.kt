/*
 * Builds copy-dialog content from a pair of attribute items (first) and document items (second).
 * When no item in either list is flagged missing, it lists every attribute and document name as
 * what will be copied. Otherwise it shows an error title and text, lists only the missing names,
 * and asks the user to choose another type.
 */
@file:JvmName("CreateEventTypeOptionsCopyItemMapperKt")

package ru.vk.doc.utils.mappers

import ru.vk.doc.data.events.models.CreateEventTypeOptionsCopyItem
import ru.vk.doc.redux.events.displayItems.CopyEventInfoDisplayItem

fun Pair<List<CreateEventTypeOptionsCopyItem>, List<CreateEventTypeOptionsCopyItem>>.mapToDisplayItem(): CopyEventInfoDisplayItem {
    val missingAttributes = first.filter { it.missing }
    val missingDocuments = second.filter { it.missing }

    // Example: attributes A (not missing) and B (missing), with no missing documents, take the
    // error branch, listing attribute B and no documents.
    return if (missingDocuments.isEmpty() && missingAttributes.isEmpty()) {
        CopyEventInfoDisplayItem(
            title = "Копирование в новую заявку",
            copiedAttributeList = CopyEventInfoDisplayItem.CopiedAttributeList(
                attributeList = first.map { it.name }
            ),
            copiedDocumentList = CopyEventInfoDisplayItem.CopiedDocumentList(
                documentList = second.map { it.name }
            )
        )
    } else CopyEventInfoDisplayItem(
        title = "Отсутствуют данные \n" +
                "для создания заявки",
        errorTitle = "Для выбранного типа отсутствует часть данных в исходной заявке. " +
                "Выберите другой тип",
        errorDescription = "В выбранном типе заявки есть данные, которые могут быть только скопированы, \n" +
                "но их нет в исходной заявке",
        copiedAttributeList = CopyEventInfoDisplayItem.CopiedAttributeList(
            title = "Атрибуты:",
            attributeList = missingAttributes.map { it.name },
            information = ""
        ),
        copiedDocumentList = CopyEventInfoDisplayItem.CopiedDocumentList(
            title = "Документы:",
            documentList = missingDocuments.map { it.name },
            information = ""
        )
    )
}
