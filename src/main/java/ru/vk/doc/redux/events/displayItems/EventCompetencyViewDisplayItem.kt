/*
 * Derives a competency block's chip colour, match label and slider colour by comparing a fact sum
 * of entered levels with the sum of required levels. The list-based observe functions compute both
 * sums from an id-to-string map and pass them to the Int-based process functions.
 *
 * Builds the competency evaluation block of an event detail screen from a DetailEvent. The Factory
 * companion finds the event's competency evaluation node and derives two flags: whether any node
 * action is marked as the employee's, and whether the competency step is currently doable. It then
 * turns each competency group into a group item with per-competency rows and an optional sum-based
 * match, and adds an overall percentage. Both match computations are left out when the current
 * user is the employee and the evaluation step is active for them. Nested data classes carry the
 * results to the UI.
 */
package ru.vk.doc.redux.events.displayItems

import io.github.aakira.napier.Napier
import kotlinx.serialization.Serializable
import ru.vk.doc.data.events.models.Action
import ru.vk.doc.data.events.models.EventNode
import ru.vk.doc.data.events.models.NodeAction
import ru.vk.doc.data.events.models.competency.CompetencyGroup
import ru.vk.doc.data.events.models.competency.CompetencyItem
import ru.vk.doc.redux.events.DetailEvent
import ru.vk.doc.redux.events.EventsState
import ru.vk.doc.utils.UUIDRandom
import ru.vk.doc.utils.extensions.getCompetencyPercent

/**
 * Holds the whole block; match is null under the same condition that hides group matches, and
 * nodeId is an empty string when the event has no competency evaluation node.
 */
data class EventCompetencyViewDisplayItem(
    val title: String,
    val groups: List<CompetencyGroupDisplayItem>,
    val isEdit: Boolean,
    val isEmployee: Boolean,
    val nodeId: String,
    val match: FinalCompetencyMatchResult?,
) : EventDetailDisplayItem() {

    companion object Factory : DisplayItemFactory() {

        override fun createDisplayItem(
            detailEvent: DetailEvent,
            state: EventsState,
        ): EventCompetencyViewDisplayItem? {
            // The first node with any competencyEval action, or null; it drives both the title and
            // nodeId.
            val node = detailEvent.event
                ?.nodes
                ?.firstOrNull { node ->
                    node.actions.any { it.type == NodeAction.Type.competencyEval }
                }
            // Looks at every action on every node, not just the competency node, so any
            // employee-flagged action anywhere makes this true.
            val isCurrentUserEmployee = detailEvent.event
                ?.nodes
                ?.any { node ->
                    node.actions.any { it.isEmployee }
                }
                ?: false
            // Taken only from the first active node whose action is competencyEval; a missing
            // event, missing node or null chain gives false.
            val isCompetencyActiveOnCurrentUser = detailEvent.event
                ?.activeNodes
                ?.find { it.action.type == Action.Type.competencyEval }
                ?.doable
                ?: false
            // A null or empty group list makes the factory return null, so no competency block is
            // produced at all.
            val competencies = detailEvent.event
                ?.competencyGroups
                ?.takeIf { it.isNotEmpty() }
                ?: return null

            // isEdit repeats the lookup behind isCompetencyActiveOnCurrentUser, so the two values
            // always agree.
            return EventCompetencyViewDisplayItem(
                title = processCompetencyViewTitle(node),
                groups = competencies.map {
                    CompetencyGroupDisplayItem(
                        title = it.name,
                        items = it.competencies.mapToDisplayItems(),
                        match = processGroupCompetencyMatch(
                            it.competencies,
                            isCurrentUserEmployee,
                            isCompetencyActiveOnCurrentUser
                        )
                    )
                },
                match = processFinalCompetencyMatch(
                    competencies,
                    isCurrentUserEmployee,
                    isCompetencyActiveOnCurrentUser
                ),
                isEdit = detailEvent.event
                    ?.activeNodes
                    ?.find { it.action.type == Action.Type.competencyEval }
                    ?.doable
                    ?: false,
                isEmployee = isCurrentUserEmployee,
                nodeId = node?.nodeId ?: ""
            )
        }

        /**
         * Chooses the employee or supervisor form title from the first competencyEval action of
         * the node; with no node or no such action it falls back to the generic heading.
         */
        private fun processCompetencyViewTitle(competencyNode: EventNode?): String =
            competencyNode?.actions
                ?.firstOrNull { it.type == NodeAction.Type.competencyEval }
                ?.let { action ->
                    if (action.isEmployee) {
                        "Форма фактической оценки: заполнение сотрудником"
                    } else {
                        "Форма фактической оценки: заполнение руководителем"
                    }
                }
                ?: "Компетенции"

        private fun processGroupCompetencyMatch(
            competencies: List<CompetencyItem>,
            isCurrentUserEmployee: Boolean,
            isCompetencyActiveOnCurrentUser: Boolean,
        ): GroupCompetencyMatch? {
            // While the employee is filling in their own active evaluation, no group sums are
            // shown.
            if (isCompetencyActiveOnCurrentUser && isCurrentUserEmployee) return null

            // Required and fact sums add raw level values. For example, required levels 3 and 4
            // with supervisor scores 2 and none give requiredSum 7 and factSum 2.
            val requiredSum = competencies.sumOf { it.requiredLevel.value }
            // Only the first non-employee (supervisor) answer counts toward the fact sum; a
            // competency without one adds 0.
            val factSum = competencies.sumOf { it.values.find { !it.isEmployee }?.value?.value ?: 0 }

            return GroupCompetencyMatch(
                requiredSum = requiredSum,
                factSum = factSum,
                color = factSum.processCompetencyChipColor(requiredSum),
                label = factSum.processCompetencyMatchLabel(requiredSum),
                description = "Расчет числового значения соответствия по\u00a0группе происходит после\u00a0заполнения оценок для всех компетенций в группе",
            )
        }

        /**
         * competencies is nullable here, but the factory always passes a non-empty list; a null
         * list would give both sums 0.
         */
        private fun processFinalCompetencyMatch(
            competencies: List<CompetencyGroup>?,
            isCurrentUserEmployee: Boolean,
            isCompetencyActiveOnCurrentUser: Boolean,
        ): FinalCompetencyMatchResult? {
            // Uses the same guard as the group match, so the nested group calls below run with
            // flags that already passed it.
            if (isCompetencyActiveOnCurrentUser && isCurrentUserEmployee) return null

            // Totals are rebuilt by recomputing each group's match, once for required and once for
            // fact sums. For example, groups of 7/2 and 5/4 give requiredSum 12 and factSum 6.
            val requiredSum = competencies
                ?.sumOf {
                    processGroupCompetencyMatch(
                        it.competencies,
                        isCurrentUserEmployee,
                        isCompetencyActiveOnCurrentUser
                    )?.requiredSum
                        ?: 0
                } ?: 0

            val factSum = competencies
                ?.sumOf {
                    processGroupCompetencyMatch(
                        it.competencies,
                        isCurrentUserEmployee,
                        isCompetencyActiveOnCurrentUser
                    )?.factSum
                        ?: 0
                } ?: 0

            // A zero fact total shows the not-set text even when requirements exist; otherwise
            // both totals go to getCompetencyPercent. The color is always SECONDARY.
            return FinalCompetencyMatchResult(
                result = if (factSum == 0) {
                    "Не выставлено"
                } else {
                    "${factSum.toDouble().getCompetencyPercent(requiredSum)}%"
                },
                description = "Процентное соотношение результатов всех соответствий по\u00a0группам компетенций",
                color = EventHeaderStatus.SECONDARY
            )
        }

        /**
         * Builds one display row per competency, keeping the input order.
         */
        private fun List<CompetencyItem>.mapToDisplayItems() = map {
            // Answers are matched by the isEmployee flag, and the first match wins. A missing
            // answer gives value 0, the not-set name and an empty valueTitle.
            val currentUserAnswer = it.values.find { it.isEmployee }?.value
            val supervisorAnswer = it.values.find { !it.isEmployee }?.value
            val requiredLevel = it.requiredLevel
            // values always holds three entries in a fixed order: employee, supervisor,
            // requirement. Each is tagged with its CompetencyViewType so consumers need not rely
            // on position.
            CompetencyItemDisplayItem(
                id = it.competency.id,
                competencyName = it.competency.name,
                competencyDescription = it.competency.description,
                requiredLevel = requiredLevel.value,
                tooltips = it.scaleValues.map {
                    CompetencyItemDisplayItem.TooltipItem(
                        id = it.id,
                        name = it.name,
                        value = it.value,
                        indicators = it.indicators
                    )
                },
                values = listOf(
                    CompetencyItemDisplayItem.ViewItem(
                        label = "От сотрудника:",
                        value = currentUserAnswer?.value ?: 0,
                        requiredLevel = requiredLevel.value,
                        name = currentUserAnswer?.let { answer ->
                            "${answer.name} ${answer.value}/5"
                                .replaceFirstChar { if (it.isLowerCase()) it.titlecase() else it.toString() }
                        } ?: "Не выставлено",
                        valueTitle = currentUserAnswer?.name?.replaceFirstChar {
                            // Only the first character is title-cased, so "средний 3/5" becomes
                            // "Средний 3/5" and the rest of the name stays as given.
                            if (it.isLowerCase()) it.titlecase() else it.toString()
                        } ?: "",
                        color = (currentUserAnswer?.value ?: 0).processCompetencyChipColor(requiredLevel.value),
                        type = CompetencyItemDisplayItem.CompetencyViewType.EMPLOYEE
                    ),
                    CompetencyItemDisplayItem.ViewItem(
                        label = "От руководителя:",
                        value = supervisorAnswer?.value ?: 0,
                        requiredLevel = requiredLevel.value,
                        name = supervisorAnswer?.let { answer ->
                            "${answer.name} ${answer.value}/5"
                                .replaceFirstChar { if (it.isLowerCase()) it.titlecase() else it.toString() }
                        } ?: "Не выставлено",
                        valueTitle = supervisorAnswer?.name?.replaceFirstChar {
                            // The supervisor row builds its name and valueTitle exactly as the
                            // employee row does.
                            if (it.isLowerCase()) it.titlecase() else it.toString()
                        } ?: "",
                        color = (supervisorAnswer?.value ?: 0).processCompetencyChipColor(requiredLevel.value),
                        type = CompetencyItemDisplayItem.CompetencyViewType.SUPERVISOR
                    ),
                    CompetencyItemDisplayItem.ViewItem(
                        label = "Требование:",
                        value = requiredLevel.value,
                        requiredLevel = requiredLevel.value,
                        name = "${requiredLevel.name} ${requiredLevel.value}/5"
                            .replaceFirstChar { if (it.isLowerCase()) it.titlecase() else it.toString() },
                        valueTitle = requiredLevel.name.replaceFirstChar {
                            // The requirement row always has a value and name and is always
                            // colored DONE, unlike the answer rows, which are compared against the
                            // required level.
                            if (it.isLowerCase()) it.titlecase() else it.toString()
                        },
                        color = EventHeaderStatus.DONE,
                        type = CompetencyItemDisplayItem.CompetencyViewType.REQUIRED
                    ),
                )
            )
        }
    }

    /**
     * id defaults to a fresh UUIDRandom() value on every construction. Because it takes part in
     * data-class equality, two rebuilds of the same group are never equal unless an id is passed.
     */
    data class CompetencyGroupDisplayItem(
        val id: String = UUIDRandom(),
        val title: String,
        val items: List<CompetencyItemDisplayItem>,
        val match: GroupCompetencyMatch?,
    )

    @Serializable
    data class CompetencyItemDisplayItem(
        val id: String,
        val competencyName: String,
        val competencyDescription: String,
        val requiredLevel: Int,
        val tooltips: List<TooltipItem>,
        val values: List<ViewItem>,
    ) {

        /**
         * value is 0 when there is no answer; requiredLevel is copied into every row so each one
         * can be compared on its own.
         */
        @Serializable
        data class ViewItem(
            val label: String,
            val value: Int,
            val requiredLevel: Int,
            val name: String,
            val valueTitle: String,
            val color: EventHeaderStatus,
            val type: CompetencyViewType,
        )

        /**
         * Built one per scale value of the competency; indicators may be null.
         */
        @Serializable
        data class TooltipItem(
            val id: String,
            val name: String,
            val value: Int,
            val indicators: List<String>?,
        )

        /**
         * Tells which source a ViewItem row came from.
         */
        enum class CompetencyViewType {
            SUPERVISOR,
            EMPLOYEE,
            REQUIRED
        }
    }

    /**
     * Raw sums from a single group, plus the chip color and label produced from factSum against
     * requiredSum.
     */
    data class GroupCompetencyMatch(
        val requiredSum: Int,
        val factSum: Int,
        val color: EventHeaderStatus,
        val label: String,
        val description: String,
    )

    /**
     * result is either a percentage string ending in "%" or the not-set text.
     */
    data class FinalCompetencyMatchResult(
        val result: String,
        val description: String,
        val color: EventHeaderStatus,
    )
}

/**
 * A final item or a zero fact is always SECONDARY, so fact 0 with required 5 is not CANCELED;
 * otherwise equal gives DONE, below gives CANCELED and above gives PRIMARY.
 */
fun Int.processCompetencyChipColor(requiredSum: Int, isFinal: Boolean = false): EventHeaderStatus {

    return if (isFinal) {
        EventHeaderStatus.SECONDARY
    } else if (this == 0) {
        EventHeaderStatus.SECONDARY
    } else if (this == requiredSum) {
        EventHeaderStatus.DONE
    } else if (this < requiredSum) {
        EventHeaderStatus.CANCELED
    } else if (this > requiredSum) {
        EventHeaderStatus.PRIMARY
    } else {
        EventHeaderStatus.SECONDARY
    }
}

fun Int.processCompetencyMatchLabel(requiredSum: Int, isFinal: Boolean = false): String {

    // For a final item, a non-zero fact shows getCompetencyPercent as a percentage instead of a
    // verdict.
    return if (isFinal) {
        if (this != 0) {
            "${this.toDouble().getCompetencyPercent(requiredSum)}%"
        } else {
            "Не выставлено"
        }
    } else if (this == 0) {
        "Не выставлено"
    } else if (this == requiredSum) {
        "Соответствует"
    } else if (this < requiredSum) {
        "Не соответствует"
    } else if (this > requiredSum) {
        "Превышает"
    } else {
        "Не выставлено"
    }
}

/**
 * Has no zero case: fact 0 against required 3 gives red, and 3 against 3 gives green.
 */
fun Int.processSliderColor(requiredSum: Int): String {
    return if (this < requiredSum) {
        "red"
    } else if (this > requiredSum) {
        "blue"
    } else {
        "green"
    }
}

fun List<EventCompetencyViewDisplayItem.CompetencyItemDisplayItem>.observeCompetencyChipColor(
    competenciesValues: Map<String, String>,
    isFinal: Boolean,
): EventHeaderStatus {
    val factSum = observeCompetencyValuesFactSum(competenciesValues)
    val requiredSum = observeCompetencyValuesRequiredSum()

    return factSum.processCompetencyChipColor(requiredSum, isFinal)
}

fun List<EventCompetencyViewDisplayItem.CompetencyItemDisplayItem>.observeCompetencyMatchLabel(
    competenciesValues: Map<String, String>,
    isFinal: Boolean
): String {
    val factSum = observeCompetencyValuesFactSum(competenciesValues)
    val requiredSum = observeCompetencyValuesRequiredSum()

    if (isFinal) Napier.d { "[OBSERVE] $factSum $requiredSum" }

    return factSum.processCompetencyMatchLabel(requiredSum, isFinal)
}

/**
 * Ids absent from the map count as 0, so {a: "2"} over items a and b sums to 2; a non-numeric
 * value makes toInt throw, and an empty list sums to 0.
 */
private fun List<EventCompetencyViewDisplayItem.CompetencyItemDisplayItem>.observeCompetencyValuesFactSum(competenciesValues: Map<String, String>): Int {
    return this.map { competencyItemDisplayItem ->
        competenciesValues[competencyItemDisplayItem.id]?.toInt() ?: 0
    }.sum()
}

private fun List<EventCompetencyViewDisplayItem.CompetencyItemDisplayItem>.observeCompetencyValuesRequiredSum(): Int {
    // An empty list sums to 0.
    return this.sumOf { competencyItemDisplayItem ->
        competencyItemDisplayItem.requiredLevel
    }
}
