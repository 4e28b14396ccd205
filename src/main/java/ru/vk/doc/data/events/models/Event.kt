/*
 * Holds one event decoded by kotlinx.serialization, with snake_case input keys mapped onto Kotlin
 * properties through @SerialName. Each element of the attribute list and of the optional form
 * metadata list is read by its own custom serializer, named on the type argument, instead of the
 * class's default serializer.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.vk.doc.data.events.models.competency.CompetencyGroup
import ru.vk.doc.utils.textformatter.PluralizeFormatter

/**
 * Properties with a null default may be absent from the input. The id, event type, company,
 * creation time, active nodes, documents, attributes and permissions have no default, so decoding
 * fails when any of them is missing.
 */
@Serializable
data class Event(
    val id: String,
    @SerialName(value = "event_type")
    val eventType: EventTypeItem,
    val employee: EventEmployee? = null,
    val company: CompanyItem,
    @SerialName(value = "created_at")
    val createdAt: String,
    @SerialName(value = "active_nodes")
    val activeNodes: List<ActiveNode>,
    val documents: List<Document>,
    val attributes: List<
        @Serializable(AttributeValueSerializer::class)
        Attribute,
        >,
    @SerialName(value = "attributes_meta")
    val attributesMeta: List<
        @Serializable(FormMetaAbstractObjectSerializer::class)
        FormMetaAbstractObject,
        >? = null,
    val permissions: EventPermissions,
    val deadline: String? = null,
    val canceled: CanceledDetails? = null,
    val nodes: List<EventNode>? = null,
    @SerialName(value = "current_nodes")
    val currentNodes: List<EventNode>? = null,
    val returns: List<EventReturn>? = null,
    val options: EventOptions? = null,
    @SerialName(value = "parent_event_id")
    val parentEventId: String? = null,
    @SerialName(value = "children_events_count")
    val childrenEventsCount: Int? = null,
    @SerialName(value = "competency_groups")
    val competencyGroups: List<CompetencyGroup>? = null,
)

/*
 * Maps vacation balances to display items, turning each day count into pluralized text.
 */
fun List<VacationAvailableDays>.mapToDisplayItem(): List<VacationAvailableDaysDisplayItem> {
    return map {
        // The type and its name are copied unchanged; the day count is passed to PluralizeFormatter with
        // the Russian forms for one, few and many days.
        VacationAvailableDaysDisplayItem(
            id = it.vacationType,
            name = it.typeName,
            daysTitle = PluralizeFormatter.pluralize(
                it.availableDays,
                listOf(
                    "день",
                    "дня",
                    "дней"
                )
            )
        )
    }
}
