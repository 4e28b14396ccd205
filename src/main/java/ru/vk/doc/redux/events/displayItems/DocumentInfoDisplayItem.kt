/*
 * Holds the document number and document date form fields, each set up by default with its code,
 * type, label and placeholder where one applies.
 */
package ru.vk.doc.redux.events.displayItems

import ru.vk.doc.data.events.models.FormAttribute

/**
 * By default the number is optional and the date is mandatory; the date starts with a default
 * fromDate item and no toDate, and its remove button is not shown.
 */
data class DocumentInfoDisplayItem(
    val documentNumber: FormAttributeDisplayItem.Text = FormAttributeDisplayItem.Text(
        code = "document_number",
        type = FormAttribute.Type.text,
        name = "Номер документа",
        isMandatory = false,
        placeHolder = "Добавьте номер документа",
        hint = null,
        false,
        null
    ),
    val documentDate: FormAttributeDisplayItem.Date = FormAttributeDisplayItem.Date(
        code = "document_date",
        type = FormAttribute.Type.date,
        name = "Дата документа",
        isMandatory = true,
        isAutoFill = null,
        hint = null,
        isRemoveBtnShown = false,
        fromDate = FormAttributeDisplayItem.Date.VacationDaysDisplayItem(),
        toDate = null
    )
)
