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
        id = "document_number",
        type = FormAttribute.Type.text,
        name = "Номер документа",
        required = false,
        description = "Добавьте номер документа",
        options = null,
        readOnly = false,
        defaultValue = null
    ),
    val documentDate: FormAttributeDisplayItem.Date = FormAttributeDisplayItem.Date(
        id = "document_date",
        type = FormAttribute.Type.date,
        name = "Дата документа",
        required = true,
        description = null,
        options = null,
        readOnly = false,
        vacationDaysInfo = FormAttributeDisplayItem.Date.VacationDaysDisplayItem(),
        defaultValue = null
    )
)
