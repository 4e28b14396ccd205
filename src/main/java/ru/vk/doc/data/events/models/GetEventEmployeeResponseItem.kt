/*
 * Decodes one employee entry, mapping snake_case keys to the optional unit, position and personnel
 * number fields.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetEventEmployeeResponseItem(
  val id: String,
  val name: String,
  @SerialName("unit_name") val unitName: String? = null,
  val position: String? = null,
  @SerialName("personnel_number") val personnelNumber: String? = null
) {

  fun getPresentationEmployeeDescription(): String {

    // Nulls are dropped, so position "Engineer" with no number gives "Engineer", and both null
    // give an empty string.
    return listOfNotNull(this.position, this.personnelNumber).joinToString(", ") { it }
  }
}
