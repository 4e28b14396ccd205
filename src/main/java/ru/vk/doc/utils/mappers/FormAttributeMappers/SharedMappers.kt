/*
 * Turns form attribute descriptions into the display items the form screen renders, and turns
 * display items back into attributes. Filter helpers split a list into ordinary fields and file
 * fields, or pick out the QR-recognized file field. Index helpers write document and position
 * indexes into ids so one template can repeat per document or row, and toFormAttribute takes them
 * out again. The three mapping entry points share one dispatch on FormAttribute.Type, and each
 * type picks a FormAttributeDisplayItem subclass whose defaults are looked up by exact attribute
 * id. The List<Attribute> overload of mapFormAllAttribute builds both default maps itself, then
 * filters, sorts and maps.
 */
package ru.vk.doc.utils.mappers.FormAttributeMappers

import ru.vk.doc.data.events.models.Attribute
import ru.vk.doc.data.events.models.AttributeType
import ru.vk.doc.data.events.models.AttributeWithMultipleFile
import ru.vk.doc.data.events.models.AttributeWithMultipleText
import ru.vk.doc.data.events.models.AttributeWithText
import ru.vk.doc.data.events.models.FormAttribute
import ru.vk.doc.redux.events.displayItems.FormAttributeDisplayItem
import ru.vk.doc.utils.extensions.findAliasVars
import ru.vk.doc.utils.extensions.splitAttributeIndexed

/*         Form                */
fun List<FormAttribute>.getCommonFormAttributes() = filter {
    // Keeps every attribute that is neither a single or multiple file field nor of unknown type.
    // Input order is preserved, and an empty list gives an empty list.
    it.type !in setOf(FormAttribute.Type.file, FormAttribute.Type.fileMultiple, FormAttribute.Type.unknown)
}

/**
 * Counterpart of getCommonFormAttributes for files: single and multiple file fields pass, in input
 * order. Attributes of type unknown appear in neither list, so they are dropped when a form is
 * split this way.
 */
fun List<FormAttribute>.getFileFormAttributes() = filter {
    it.type == FormAttribute.Type.file || it.type == FormAttribute.Type.fileMultiple
}

/**
 * Returns the first single-file attribute whose options.qrcode flag is true. It returns null when
 * none matches or options is null. fileMultiple attributes are never chosen, even when they carry
 * the flag.
 */
fun List<FormAttribute>.findRecognizedQRAttribute() = firstOrNull {
    it.type == FormAttribute.Type.file && it.options?.qrcode == true
}

/**
 * Copies each attribute with documentIndex appended in brackets to its id and leaves all other
 * fields unchanged. For example, id "amount" with documentIndex 2 becomes "amount[2]". The default
 * maps used by the mappers are keyed by exact id, so defaults for an indexed copy must be stored
 * under the indexed id.
 */
fun List<FormAttribute>.mapToDocumentMetaAttributeWithIndex(
    documentIndex: Int
) = map { item ->
    with(item) {
        FormAttribute(
            id = "$id[$documentIndex]",
            type = type,
            name = name,
            required = required,
            readOnly = readOnly,
            description = description,
            options = options
        )
    }
}

/**
 * Makes the same copy with two bracketed indexes, document first and then position. For example,
 * id "amount" with documentIndex 2 and positionIndex 0 gives "amount[2][0]". Swapping the two
 * arguments would produce the id of a different cell.
 */
fun List<FormAttribute>.mapToDocumentMetaPositionAttributeWithIndex(
    documentIndex: Int,
    positionIndex: Int
) = map { item ->
    with(item) {
        FormAttribute(
            id = "$id[$documentIndex][$positionIndex]",
            type = type,
            name = name,
            required = required,
            readOnly = readOnly,
            description = description,
            options = options
        )
    }
}

/**
 * Maps attributes to display items one to one, in input order. This overload has no file branch,
 * so file and fileMultiple fall into Empty; mapFileFormAttribute and mapFormAllAttribute are the
 * ones that build File and MultiFile. isFormMetaMapping changes only how choice attributes are
 * rendered. A missing key in defaultAttributesMap gives a null default, never an error.
 */
fun List<FormAttribute>.mapFormAttribute(
    defaultAttributesMap: Map<String, DefaultValueItem>,
    isFormMetaMapping: Boolean = false
) = map { item ->
    val choices = item.options?.choices.orEmpty()
    // A missing options object or a null flag counts as single selection. The value is used by
    // Employee, Option and the choice default lookup.
    val isMultiple = item.options?.isMultiple ?: false
    // The branch order inside text matters: a non-empty expression is checked before the plain
    // Text case.
    when (item.type) {
        FormAttribute.Type.text -> {
            // An empty expression string is treated like no expression, so the attribute stays a
            // plain, editable Text field.
            val expression = item.options?.expression?.takeIf { it.isNotEmpty() }
            if (expression != null) {
                // Computed fields are always read-only whatever item.readOnly says, because their
                // value comes from the expression. decimals falls back to 0 decimals when options
                // or decimals is null. expressionAliasList is derived from the same expression string that is
                // stored.
                FormAttributeDisplayItem.Computed(
                    id = item.id,
                    type = item.type,
                    name = item.name,
                    required = item.required,
                    description = item.description,
                    options = item.options,
                    readOnly = true,
                    defaultValue = defaultAttributesMap[item.id],
                    expression = expression,
                    expressionAliasList = expression.findAliasVars(),
                    decimals = item.options?.decimals ?: 0
                )
            } else {
                // readOnly ?: false treats a null flag as editable. Every branch below follows the
                // same rule; only Computed overrides it.
                FormAttributeDisplayItem.Text(
                    id = item.id,
                    type = item.type,
                    name = item.name,
                    required = item.required,
                    description = item.description,
                    options = item.options,
                    readOnly = item.readOnly ?: false,
                    defaultValue = defaultAttributesMap[item.id]
                )
            }
        }

        // In meta mapping, every choice attribute becomes an Option no matter how many choices it
        // has. Outside meta mapping, the number of choices decides.
        FormAttribute.Type.choice -> if (isFormMetaMapping) {
            FormAttributeDisplayItem.Option(
                id = item.id,
                type = item.type,
                name = item.name,
                required = item.required,
                description = item.description,
                options = item.options,
                readOnly = item.readOnly ?: false,
                defaultValue = defaultAttributesMap.setDefaultChoiceValue(item.id, choices, isMultiple),
                isMultiple = isMultiple
            )
        } else {
            // Up to three choices render as a SelectInput that carries the choice list itself, and
            // four or more render as an Option. For example, choices [a, b, c] give SelectInput
            // and [a, b, c, d] give Option. A missing choice list counts as 0, so it also gives
            // SelectInput.
            if (choices.size <= 3) {
                // isMultiple is read again from options here, with the same null-as-false rule as
                // the local value.
                FormAttributeDisplayItem.SelectInput(
                    id = item.id,
                    type = item.type,
                    name = item.name,
                    required = item.required,
                    description = item.description,
                    options = item.options,
                    readOnly = item.readOnly ?: false,
                    choices = item.options?.choices.orEmpty(),
                    defaultValue = defaultAttributesMap.setDefaultChoiceValue(item.id, choices, isMultiple),
                    isMultiple = item.options?.isMultiple ?: false
                )
            } else {
                // This is the only setDefaultChoiceValue call in this function that passes a
                // fourth argument, false; the other calls leave it out.
                FormAttributeDisplayItem.Option(
                    id = item.id,
                    type = item.type,
                    name = item.name,
                    required = item.required,
                    description = item.description,
                    options = item.options,
                    readOnly = item.readOnly ?: false,
                    defaultValue = defaultAttributesMap.setDefaultChoiceValue(item.id, choices, isMultiple, false),
                    isMultiple = isMultiple
                )
            }
        }

        FormAttribute.Type.date -> {
            // availableVacationDays is options.info.vacationDays only when info.importVacationDays is
            // true. It is null when options or info is missing or the flag is off, and the wrapper
            // object is created in every case.
            val vacationDaysDisplayItem =
                FormAttributeDisplayItem.Date.VacationDaysDisplayItem(
                    availableVacationDays = item.options?.info?.let { if (it.importVacationDays) it.vacationDays else null }
                )
            FormAttributeDisplayItem.Date(
                id = item.id,
                type = item.type,
                name = item.name,
                required = item.required,
                description = item.description,
                options = item.options,
                readOnly = item.readOnly ?: false,
                vacationDaysInfo = vacationDaysDisplayItem,
                defaultValue = defaultAttributesMap[item.id]
            )
        }

        // A multi-line text field takes the same single DefaultValueItem lookup as Text.
        FormAttribute.Type.textarea -> FormAttributeDisplayItem.TextArea(
            id = item.id,
            type = item.type,
            name = item.name,
            required = item.required,
            description = item.description,
            options = item.options,
            readOnly = item.readOnly ?: false,
            defaultValue = defaultAttributesMap[item.id]
        )

        // Employee takes the single DefaultValueItem plus the isMultiple flag computed above, so
        // one default object serves both single and multiple pickers.
        FormAttribute.Type.employee -> FormAttributeDisplayItem.Employee(
            id = item.id,
            type = item.type,
            name = item.name,
            required = item.required,
            description = item.description,
            options = item.options,
            readOnly = item.readOnly ?: false,
            defaultValue = defaultAttributesMap[item.id],
            isMultiple = isMultiple
        )

        // The catalog branches pass the single DefaultValueItem found by id under the name
        // defaultValueItems. For multi-value defaults, that object holds both the joined display
        // string and the raw list, as built in the List<Attribute> overload.
        FormAttribute.Type.textCatalog -> FormAttributeDisplayItem.TextCatalog(
            id = item.id,
            type = item.type,
            name = item.name,
            required = item.required,
            description = item.description,
            options = item.options,
            readOnly = item.readOnly ?: false,
            defaultValue = defaultAttributesMap[item.id],
            isMultiple = item.options?.isMultiple ?: false
        )


        FormAttribute.Type.textFixedCatalog -> FormAttributeDisplayItem.TextFixedCatalog(
            id = item.id,
            type = item.type,
            name = item.name,
            required = item.required,
            description = item.description,
            options = item.options,
            readOnly = item.readOnly ?: false,
            defaultValue = defaultAttributesMap[item.id],
            isMultiple = item.options?.isMultiple ?: false
        )


        // The type name here is spelled exactly as the enum constant addressСatalog, so matching
        // depends on that exact identifier.
        FormAttribute.Type.addressСatalog -> FormAttributeDisplayItem.AddressCatalog(
            id = item.id,
            type = item.type,
            name = item.name,
            required = item.required,
            description = item.description,
            options = item.options,
            readOnly = item.readOnly ?: false,
            defaultValue = defaultAttributesMap[item.id],
            isMultiple = item.options?.isMultiple ?: false
        )

        // Year builds its default through setDefaultChoiceValue with the attribute's choices, the
        // same way as a choice field, instead of a plain lookup by id.
        FormAttribute.Type.year -> FormAttributeDisplayItem.Year(
            id = item.id,
            type = item.type,
            name = item.name,
            required = item.required,
            description = item.description,
            options = item.options,
            readOnly = item.readOnly ?: false,
            defaultValue = defaultAttributesMap.setDefaultChoiceValue(item.id, choices, isMultiple),
            isMultiple = item.options?.isMultiple ?: false
        )

        // A url attribute keeps a single default, like Text.
        FormAttribute.Type.url -> FormAttributeDisplayItem.LinkURL(
            id = item.id,
            type = item.type,
            name = item.name,
            required = item.required,
            description = item.description,
            options = item.options,
            readOnly = item.readOnly ?: false,
            defaultValue = defaultAttributesMap[item.id]
        )

        else -> FormAttributeDisplayItem.Empty(
            id = item.id,
            type = item.type,
            name = item.name,
            required = item.required,
            description = item.description,
            options = item.options,
            readOnly = item.readOnly ?: false,
            defaultValue = defaultAttributesMap[item.id]
        )
    }
}

/**
 * Works like mapFormAttribute but also maps file attributes to File and MultiFile, taking their
 * defaults from defaultFileAttributesMap, which maps an id to a list of file strings. Here unknown
 * types become Empty with a null default, while mapFormAttribute looks one up. Sorting happens
 * before mapping, so the output order can differ from the input order.
 */
fun List<FormAttribute>.mapFormAllAttribute(
    defaultAttributesMap: Map<String, DefaultValueItem>,
    defaultFileAttributesMap: Map<String, List<String>>,
    isFormMetaMapping: Boolean = false
) = sortedBy {
    // Outside meta mapping every key is 0, and sortedBy is stable, so the input order is kept
    // exactly.
    if (!isFormMetaMapping) return@sortedBy 0
    // In meta mapping, choices come first, then file fields, then everything else, and each group
    // keeps its input order. For example, types [text, file, choice, date] become [choice, file,
    // text, date].
    when (it.type) {
        FormAttribute.Type.choice -> -1
        FormAttribute.Type.file,
        FormAttribute.Type.fileMultiple -> 1
        else -> 2
    }
}.map { item ->
    val choices = item.options?.choices.orEmpty()
    // Computed once per item and shared by the choice, Employee and Year branches.
    val isMultiple = item.options?.isMultiple ?: false
    when (item.type) {
        FormAttribute.Type.text -> {
            val expression = item.options?.expression?.takeIf { it.isNotEmpty() }
            if (expression != null) {
                FormAttributeDisplayItem.Computed(
                    id = item.id,
                    type = item.type,
                    name = item.name,
                    required = item.required,
                    description = item.description,
                    options = item.options,
                    readOnly = true,
                    defaultValue = defaultAttributesMap[item.id],
                    expression = expression,
                    expressionAliasList = expression.findAliasVars(),
                    decimals = item.options?.decimals ?: 0
                )
            } else {
                FormAttributeDisplayItem.Text(
                    id = item.id,
                    type = item.type,
                    name = item.name,
                    required = item.required,
                    description = item.description,
                    options = item.options,
                    readOnly = item.readOnly ?: false,
                    defaultValue = defaultAttributesMap[item.id]
                )
            }
        }

        // Same choice rule as mapFormAttribute. After sorting in meta mapping, every Option built
        // here sits at the top of the list.
        FormAttribute.Type.choice -> if (isFormMetaMapping) {
            FormAttributeDisplayItem.Option(
                id = item.id,
                type = item.type,
                name = item.name,
                required = item.required,
                description = item.description,
                options = item.options,
                readOnly = item.readOnly ?: false,
                defaultValue = defaultAttributesMap.setDefaultChoiceValue(item.id, choices, isMultiple),
                isMultiple = isMultiple
            )
        } else {
            // The three-choice threshold matches mapFormAttribute, so both overloads render the
            // same choice attribute the same way when isFormMetaMapping is the same.
            if (choices.size <= 3) {
                FormAttributeDisplayItem.SelectInput(
                    id = item.id,
                    type = item.type,
                    name = item.name,
                    required = item.required,
                    description = item.description,
                    options = item.options,
                    readOnly = item.readOnly ?: false,
                    choices = item.options?.choices.orEmpty(),
                    defaultValue = defaultAttributesMap.setDefaultChoiceValue(item.id, choices, isMultiple),
                    isMultiple = isMultiple
                )
            } else {
                FormAttributeDisplayItem.Option(
                    id = item.id,
                    type = item.type,
                    name = item.name,
                    required = item.required,
                    description = item.description,
                    options = item.options,
                    readOnly = item.readOnly ?: false,
                    defaultValue = defaultAttributesMap.setDefaultChoiceValue(item.id, choices, isMultiple, false),
                    isMultiple = isMultiple
                )
            }
        }

        FormAttribute.Type.date -> {
            val vacationDaysDisplayItem =
                FormAttributeDisplayItem.Date.VacationDaysDisplayItem(
                    availableVacationDays = item.options?.info?.let { if (it.importVacationDays) it.vacationDays else null }
                )
            FormAttributeDisplayItem.Date(
                id = item.id,
                type = item.type,
                name = item.name,
                required = item.required,
                description = item.description,
                options = item.options,
                readOnly = item.readOnly ?: false,
                vacationDaysInfo = vacationDaysDisplayItem,
                defaultValue = defaultAttributesMap[item.id]
            )
        }

        FormAttribute.Type.textarea -> FormAttributeDisplayItem.TextArea(
            id = item.id,
            type = item.type,
            name = item.name,
            required = item.required,
            description = item.description,
            options = item.options,
            readOnly = item.readOnly ?: false,
            defaultValue = defaultAttributesMap[item.id]
        )

        FormAttribute.Type.employee -> FormAttributeDisplayItem.Employee(
            id = item.id,
            type = item.type,
            name = item.name,
            required = item.required,
            description = item.description,
            options = item.options,
            readOnly = item.readOnly ?: false,
            defaultValue = defaultAttributesMap[item.id],
            isMultiple = isMultiple
        )

        FormAttribute.Type.textCatalog -> FormAttributeDisplayItem.TextCatalog(
            id = item.id,
            type = item.type,
            name = item.name,
            required = item.required,
            description = item.description,
            options = item.options,
            readOnly = item.readOnly ?: false,
            defaultValue = defaultAttributesMap[item.id],
            isMultiple = item.options?.isMultiple ?: false
        )


        FormAttribute.Type.textFixedCatalog -> FormAttributeDisplayItem.TextFixedCatalog(
            id = item.id,
            type = item.type,
            name = item.name,
            required = item.required,
            description = item.description,
            options = item.options,
            readOnly = item.readOnly ?: false,
            defaultValue = defaultAttributesMap[item.id],
            isMultiple = item.options?.isMultiple ?: false
        )


        FormAttribute.Type.addressСatalog -> FormAttributeDisplayItem.AddressCatalog(
            id = item.id,
            type = item.type,
            name = item.name,
            required = item.required,
            description = item.description,
            options = item.options,
            readOnly = item.readOnly ?: false,
            defaultValue = defaultAttributesMap[item.id],
            isMultiple = item.options?.isMultiple ?: false
        )

        FormAttribute.Type.year -> FormAttributeDisplayItem.Year(
            id = item.id,
            type = item.type,
            name = item.name,
            required = item.required,
            description = item.description,
            options = item.options,
            readOnly = item.readOnly ?: false,
            defaultValue = defaultAttributesMap.setDefaultChoiceValue(item.id, choices, isMultiple),
            isMultiple = isMultiple
        )

        FormAttribute.Type.url -> FormAttributeDisplayItem.LinkURL(
            id = item.id,
            type = item.type,
            name = item.name,
            required = item.required,
            description = item.description,
            options = item.options,
            readOnly = item.readOnly ?: false,
            defaultValue = defaultAttributesMap[item.id]
        )

        // A single file field gets a list of strings, or null when defaultFileAttributesMap has no
        // entry for its id.
        FormAttribute.Type.file -> FormAttributeDisplayItem.File(
            id = item.id,
            type = item.type,
            name = item.name,
            required = item.required,
            description = item.description,
            options = item.options,
            readOnly = item.readOnly ?: false,
            defaultValue = defaultFileAttributesMap[item.id]
        )

        // A multiple file field reads the same map as single files, so one list type covers both.
        FormAttribute.Type.fileMultiple -> FormAttributeDisplayItem.MultiFile(
            id = item.id,
            type = item.type,
            name = item.name,
            required = item.required,
            description = item.description,
            options = item.options,
            readOnly = item.readOnly ?: false,
            defaultValue = defaultFileAttributesMap[item.id]
        )

        else -> FormAttributeDisplayItem.Empty(
            id = item.id,
            type = item.type,
            name = item.name,
            required = item.required,
            description = item.description,
            options = item.options,
            readOnly = item.readOnly ?: false,
            defaultValue = null
        )
    }
}

/**
 * Maps only file attributes to File or MultiFile. Any other type yields Empty with no default, so
 * the result always has the same size and order as the input.
 */
fun List<FormAttribute>.mapFileFormAttribute(
    defaultAttributesMap: Map<String, List<String>>
) = map { item ->
    when (item.type) {
        // defaultAttributesMap here maps an id to file strings, not to DefaultValueItem, unlike
        // the same-named parameter of mapFormAttribute.
        FormAttribute.Type.file -> FormAttributeDisplayItem.File(
            id = item.id,
            type = item.type,
            name = item.name,
            required = item.required,
            description = item.description,
            options = item.options,
            readOnly = item.readOnly ?: false,
            defaultValue = defaultAttributesMap[item.id]
        )

        FormAttribute.Type.fileMultiple -> FormAttributeDisplayItem.MultiFile(
            id = item.id,
            type = item.type,
            name = item.name,
            required = item.required,
            description = item.description,
            options = item.options,
            readOnly = item.readOnly ?: false,
            defaultValue = defaultAttributesMap[item.id]
        )

        else -> FormAttributeDisplayItem.Empty(
            id = item.id,
            type = item.type,
            name = item.name,
            required = item.required,
            description = item.description,
            options = item.options,
            readOnly = item.readOnly ?: false,
            defaultValue = null
        )
    }
}

/**
 * Entry point that takes saved Attribute values instead of prebuilt maps. It builds file defaults
 * and field defaults from defaultValues, removes excluded attributes when a QR file field is
 * present in meta mapping, and then sorts and maps by the same rules as the map-based overload.
 * Both maps are local and rebuilt on every call.
 */
fun List<FormAttribute>.mapFormAllAttribute(
    defaultValues: List<Attribute>,
    isFormMetaMapping: Boolean,
    excludedAttributeItems: List<FormAttribute> = emptyList()
) : List<FormAttributeDisplayItem> {
    // Maps an id to a list of file strings. Only values typed file or fileMultiple enter it.
    val filesDefaultValueMap = mutableMapOf<String, List<String>>()
    // The filter is on AttributeType of the saved value, not on the form attribute's type, so a
    // file value saved under an id whose form type differs still lands here.
    defaultValues.filter {
        it.type == AttributeType.file || it.type == AttributeType.fileMultiple
    }.forEach {
        // A file value stored as plain text gives a one-element list. A multi-file value gives the
        // urls of its files and drops both null files and files without a url. Other Attribute
        // subclasses are skipped. If two values share an id, the later one overwrites the earlier.
        when (it) {
            is AttributeWithText -> {
                filesDefaultValueMap[it.id] = listOf(it.value)
            }
            is AttributeWithMultipleFile -> {
                // For example, files [f1(url "u1"), null, f2(url null)] give ["u1"]. An empty file
                // list gives an empty list rather than no entry.
                filesDefaultValueMap[it.id] = it.value.mapNotNull { file -> file?.url }
            }
            else -> {}
        }
    }
    // Built from all defaultValues with no type filter, so a file value stored as
    // AttributeWithText also gets an entry here next to its file entry.
    val defaultAttributesMap = mutableMapOf<String, DefaultValueItem>()
    defaultValues.forEach {
        when (it) {
            is AttributeWithText -> {
                // A single text value fills both fields: the string itself and a one-element list
                // holding it.
                defaultAttributesMap[it.id] =
                    DefaultValueItem(
                        text = it.value,
                        values = listOf(it.value)
                    )
            }
            is AttributeWithMultipleText -> {
                // Several text values become one display string joined by a comma and a space,
                // together with the raw list. For example, ["A", "B"] gives "A, B" and ["A", "B"].
                // An empty list gives an empty string and an empty list.
                defaultAttributesMap[it.id] =
                    DefaultValueItem(
                        text = it.value.joinToString(", ") { value -> value },
                        values = it.value
                    )
            }
            else -> {}
        }
    }

    // Removal happens only in meta mapping and only when some attribute in this same list has
    // options.qrcode set to true. In that case, any attribute whose id contains an excluded
    // attribute's id as a substring is dropped, so excluding "amount" also removes "amount[2]".
    // Otherwise nothing is removed, and an empty excluded list removes nothing.
    return this
        .filterNot { attribute ->
            isFormMetaMapping && any { it.options?.qrcode == true } &&
                excludedAttributeItems.any { attribute.id.contains(it.id) }
        }
        .sortedBy {
            // The same stable ordering as the map-based overload: choices, then files, then the
            // rest, applied only in meta mapping.
            if (!isFormMetaMapping) return@sortedBy 0
            when (it.type) {
                FormAttribute.Type.choice -> -1
                FormAttribute.Type.file,
                FormAttribute.Type.fileMultiple -> 1
                else -> 2
            }
        }
        .map { item ->
            val choices = item.options?.choices.orEmpty()
            val isMultiple = item.options?.isMultiple ?: false
            when (item.type) {
                // Text and Computed defaults come from defaultAttributesMap. A text value saved
                // for a file id is also in that map, but it is not read here.
                FormAttribute.Type.text -> {
                    val expression = item.options?.expression?.takeIf { it.isNotEmpty() }
                    if (expression != null) {
                        FormAttributeDisplayItem.Computed(
                            id = item.id,
                            type = item.type,
                            name = item.name,
                            required = item.required,
                            description = item.description,
                            options = item.options,
                            readOnly = true,
                            defaultValue = defaultAttributesMap[item.id],
                            expression = expression,
                            expressionAliasList = expression.findAliasVars(),
                            decimals = item.options?.decimals ?: 0
                        )
                    } else {
                        FormAttributeDisplayItem.Text(
                            id = item.id,
                            type = item.type,
                            name = item.name,
                            required = item.required,
                            description = item.description,
                            options = item.options,
                            readOnly = item.readOnly ?: false,
                            defaultValue = defaultAttributesMap[item.id]
                        )
                    }
                }

                // Choice defaults are built from the DefaultValueItem collected above, filtered
                // through setDefaultChoiceValue with this attribute's choices.
                FormAttribute.Type.choice -> if (isFormMetaMapping) {
                    FormAttributeDisplayItem.Option(
                        id = item.id,
                        type = item.type,
                        name = item.name,
                        required = item.required,
                        description = item.description,
                        options = item.options,
                        readOnly = item.readOnly ?: false,
                        defaultValue = defaultAttributesMap.setDefaultChoiceValue(item.id, choices, isMultiple),
                        isMultiple = isMultiple
                    )
                } else {
                    if (choices.size <= 3) {
                        FormAttributeDisplayItem.SelectInput(
                            id = item.id,
                            type = item.type,
                            name = item.name,
                            required = item.required,
                            description = item.description,
                            options = item.options,
                            readOnly = item.readOnly ?: false,
                            choices = item.options?.choices.orEmpty(),
                            defaultValue = defaultAttributesMap.setDefaultChoiceValue(item.id, choices, isMultiple),
                            isMultiple = isMultiple
                        )
                    } else {
                        FormAttributeDisplayItem.Option(
                            id = item.id,
                            type = item.type,
                            name = item.name,
                            required = item.required,
                            description = item.description,
                            options = item.options,
                            readOnly = item.readOnly ?: false,
                            defaultValue = defaultAttributesMap.setDefaultChoiceValue(item.id, choices, isMultiple, false),
                            isMultiple = isMultiple
                        )
                    }
                }

                // The date default is the plain DefaultValueItem. Vacation days come only from
                // options.info, never from the saved values.
                FormAttribute.Type.date -> {
                    val vacationDaysDisplayItem =
                        FormAttributeDisplayItem.Date.VacationDaysDisplayItem(
                            availableVacationDays = item.options?.info?.let { if (it.importVacationDays) it.vacationDays else null }
                        )
                    FormAttributeDisplayItem.Date(
                        id = item.id,
                        type = item.type,
                        name = item.name,
                        required = item.required,
                        description = item.description,
                        options = item.options,
                        readOnly = item.readOnly ?: false,
                        vacationDaysInfo = vacationDaysDisplayItem,
                        defaultValue = defaultAttributesMap[item.id]
                    )
                }

                FormAttribute.Type.textarea -> FormAttributeDisplayItem.TextArea(
                    id = item.id,
                    type = item.type,
                    name = item.name,
                    required = item.required,
                    description = item.description,
                    options = item.options,
                    readOnly = item.readOnly ?: false,
                    defaultValue = defaultAttributesMap[item.id]
                )

                FormAttribute.Type.employee -> FormAttributeDisplayItem.Employee(
                    id = item.id,
                    type = item.type,
                    name = item.name,
                    required = item.required,
                    description = item.description,
                    options = item.options,
                    readOnly = item.readOnly ?: false,
                    defaultValue = defaultAttributesMap[item.id],
                    isMultiple = isMultiple
                )

                // If several text values were saved for a catalog attribute, the DefaultValueItem
                // holds the joined string and the list, and both go to the item.
                FormAttribute.Type.textCatalog -> FormAttributeDisplayItem.TextCatalog(
                    id = item.id,
                    type = item.type,
                    name = item.name,
                    required = item.required,
                    description = item.description,
                    options = item.options,
                    readOnly = item.readOnly ?: false,
                    defaultValue = defaultAttributesMap[item.id],
                    isMultiple = item.options?.isMultiple ?: false
                )


                FormAttribute.Type.textFixedCatalog -> FormAttributeDisplayItem.TextFixedCatalog(
                    id = item.id,
                    type = item.type,
                    name = item.name,
                    required = item.required,
                    description = item.description,
                    options = item.options,
                    readOnly = item.readOnly ?: false,
                    defaultValue = defaultAttributesMap[item.id],
                    isMultiple = item.options?.isMultiple ?: false
                )


                FormAttribute.Type.addressСatalog -> FormAttributeDisplayItem.AddressCatalog(
                    id = item.id,
                    type = item.type,
                    name = item.name,
                    required = item.required,
                    description = item.description,
                    options = item.options,
                    readOnly = item.readOnly ?: false,
                    defaultValue = defaultAttributesMap[item.id],
                    isMultiple = item.options?.isMultiple ?: false
                )

                // Year uses the choice default logic, like the earlier overloads.
                FormAttribute.Type.year -> FormAttributeDisplayItem.Year(
                    id = item.id,
                    type = item.type,
                    name = item.name,
                    required = item.required,
                    description = item.description,
                    options = item.options,
                    readOnly = item.readOnly ?: false,
                    defaultValue = defaultAttributesMap.setDefaultChoiceValue(item.id, choices, isMultiple),
                    isMultiple = isMultiple
                )

                FormAttribute.Type.url -> FormAttributeDisplayItem.LinkURL(
                    id = item.id,
                    type = item.type,
                    name = item.name,
                    required = item.required,
                    description = item.description,
                    options = item.options,
                    readOnly = item.readOnly ?: false,
                    defaultValue = defaultAttributesMap[item.id]
                )

                // File defaults come from filesDefaultValueMap built above, not from
                // defaultAttributesMap. An id with no saved file value gets null.
                FormAttribute.Type.file -> FormAttributeDisplayItem.File(
                    id = item.id,
                    type = item.type,
                    name = item.name,
                    required = item.required,
                    description = item.description,
                    options = item.options,
                    readOnly = item.readOnly ?: false,
                    defaultValue = filesDefaultValueMap[item.id]
                )

                // A multiple file field shares filesDefaultValueMap with single files. A saved
                // multi-file value with no urls gives an empty list, not null.
                FormAttribute.Type.fileMultiple -> FormAttributeDisplayItem.MultiFile(
                    id = item.id,
                    type = item.type,
                    name = item.name,
                    required = item.required,
                    description = item.description,
                    options = item.options,
                    readOnly = item.readOnly ?: false,
                    defaultValue = filesDefaultValueMap[item.id]
                )

                else -> FormAttributeDisplayItem.Empty(
                    id = item.id,
                    type = item.type,
                    name = item.name,
                    required = item.required,
                    description = item.description,
                    options = item.options,
                    readOnly = item.readOnly ?: false,
                    defaultValue = null
                )
            }
        }
}

/**
 * Rebuilds a FormAttribute from a display item and turns an indexed id back into its base id.
 * Fields that only the display item has, such as defaults, choices, expression or vacation days,
 * are not carried over. readOnly is copied as stored, so a Computed item comes back read-only even
 * if the source attribute was not.
 */
fun FormAttributeDisplayItem.toFormAttribute(): FormAttribute {
    // Takes the first component that splitAttributeIndexed returns for the id. When it returns
    // null, the id is kept unchanged, so ids without indexes pass through as they are.
    val attributeId = id.splitAttributeIndexed()?.first ?: id
    return FormAttribute(
        id = attributeId,
        type = type,
        name = name,
        required = required,
        readOnly = readOnly,
        description = description,
        options = options
    )
}
