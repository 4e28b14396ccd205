/*
 * Splits a mixed list of event attributes into text, label-object and file groups, turning each
 * subtype into one shared shape per group.
 */
package ru.vk.doc.redux.events.mappers

import ru.vk.doc.data.events.models.Attribute
import ru.vk.doc.data.events.models.AttributeType
import ru.vk.doc.data.events.models.AttributeWithListOfLabelObject
import ru.vk.doc.data.events.models.AttributeWithMultipleFile
import ru.vk.doc.data.events.models.AttributeWithMultipleText
import ru.vk.doc.data.events.models.AttributeWithNestedLabelObjects
import ru.vk.doc.data.events.models.AttributeWithText
import ru.vk.doc.data.events.models.LabelObject
import ru.vk.doc.data.events.models.flatToAttributeWithText

//region Text and multi-text attributes taken from the common list
fun List<Attribute>.getTextAttributes(): List<AttributeWithText> {
  // File, multi-file and unknown types are removed first; multi-text entries are then flattened,
  // and any other subtype is dropped by mapNotNull.
  return this.filterNot {
    it.type in setOf(
      AttributeType.file,
      AttributeType.fileMultiple,
      AttributeType.unknown
    )
  }.mapNotNull {
    when (it) {
      is AttributeWithMultipleText -> it.flatToAttributeWithText()
      is AttributeWithText -> it
      else -> null
    }
  }
}
//endregion

//region Label objects or nested label object lists taken from the common list
fun List<Attribute>.getLabelObjectAttributes(): List<AttributeWithListOfLabelObject> {
  // Unknown types are not excluded here, but they still drop out unless they are one of the two
  // label-object subtypes.
  return this.filterNot {
    it.type in setOf(
      AttributeType.file,
      AttributeType.fileMultiple,
    )
  }.mapNotNull {
    // Nested lists are flattened in order, so [[a, b], [c]] becomes [a, b, c]; a value that is not
    // a List becomes an empty list.
    when (it) {
      is AttributeWithListOfLabelObject -> it
      is AttributeWithNestedLabelObjects -> AttributeWithListOfLabelObject(
        id = it.id,
        type = it.type,
        name = it.name,
        description = it.description,
        value = (it.value as? List<List<LabelObject>>)?.flatten() ?: emptyList()
      )
      else -> null
    }
  }
}
//endregion

fun List<Attribute>.getFileAttributes(): List<AttributeWithText> {
  // Single files are kept only when their type is file and they are an AttributeWithText.
  val singleFiles = filter { it.type == AttributeType.file }.mapNotNull { it as? AttributeWithText }
  // Every non-null file of a multi-file attribute becomes its own text attribute
  val multipleFiles = filterIsInstance<AttributeWithMultipleFile>()
    .flatMap { it.value.filterNotNull() }
    .map { attributeFile ->
      AttributeWithText(
        id = attributeFile.id,
        type = AttributeType.fileMultiple,
        name = "",
        description = null,
        value = attributeFile.url
      )
    }
  // Single files always come before the files taken from multi-file attributes.
  return singleFiles + multipleFiles
}
