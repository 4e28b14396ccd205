/*
 * Derives a competency block's chip colour, match label and slider colour by comparing a fact sum
 * of entered levels with the sum of required levels. The list-based observe functions compute both
 * sums from an id-to-string map and pass them to the Int-based process functions.
 */
package ru.vk.doc.redux.events.displayItems

import io.github.aakira.napier.Napier
import ru.vk.doc.utils.extensions.getCompetencyPercent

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
            "${getCompetencyPercent(this, requiredSum)}%"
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
 * value makes toInt throw, and reduce throws on an empty list.
 */
private fun List<EventCompetencyViewDisplayItem.CompetencyItemDisplayItem>.observeCompetencyValuesFactSum(competenciesValues: Map<String, String>): Int {
    return this.map { competencyItemDisplayItem ->
        competenciesValues[competencyItemDisplayItem.id]?.toInt() ?: 0
    }.reduce { acc, i -> acc + i }
}

private fun List<EventCompetencyViewDisplayItem.CompetencyItemDisplayItem>.observeCompetencyValuesRequiredSum(): Int {
    // An empty list sums to 0.
    return this.sumOf { competencyItemDisplayItem ->
        competencyItemDisplayItem.requiredLevel
    }
}
