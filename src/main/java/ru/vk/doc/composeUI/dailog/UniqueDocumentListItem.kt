/*
 * A document name of a popup's list with an id of its own, so that equal names still make
 * distinct keys of a lazy list; and the list rules of the popups: at most countOfDocsForRender
 * names are shown, and a line tells how many more there are.
 */
package ru.vk.doc.composeUI.dailog

import java.util.UUID
import ru.vk.doc.utils.textformatter.PluralizeFormatter

data class UniqueDocumentListItem(
    val name: String,
    val id: String = UUID.randomUUID().toString(),
)

fun List<String>.mappedDocumentList(countOfDocsForRender: Int): List<UniqueDocumentListItem> =
    take(countOfDocsForRender).map { UniqueDocumentListItem(name = it) }

fun List<String>.croppedDocsInformationText(countOfDocsForRender: Int): String? {
    if (size <= countOfDocsForRender) {
        return null
    }
    return "и еще " + PluralizeFormatter.pluralize(
        size - countOfDocsForRender,
        listOf("документ", "документа", "документов"),
    )
}
