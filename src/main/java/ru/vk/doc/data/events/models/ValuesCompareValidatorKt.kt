/*
 * Maps each CompareOperation to the Russian words that makeValidationRule puts into its message;
 * JVM callers reach these functions through the class name ValuesCompareValidatorKt.
 */
@file:JvmName("ValuesCompareValidatorKt")

package ru.vk.doc.data.events.models

fun CompareOperation.getPresentationText(): String = when (this) {
    CompareOperation.EQ -> "равно"

    CompareOperation.NE -> "не равно"

    CompareOperation.GT -> "больше"

    CompareOperation.LT -> "меньше"

    CompareOperation.GE -> "больше либо равно"

    CompareOperation.LE -> "меньше либо равно"
}

fun CompareOperation.getValueWordPresentationText(): String = when (this) {
    // GT and LT take the genitive form, and all other operations take the dative.
    CompareOperation.GT, CompareOperation.LT -> "значения"

    else -> "значению"
}
