/*
 * Checks a form rule that compares the values of two attributes, left and right, using one
 * CompareOperation, and builds the Russian message that describes the rule. compareValues looks up
 * both values in the form map and checks the other validators to decide whether both sides are
 * numeric. It then compares the values as Long, or otherwise only by equality.
 * isAttributeEnabledForCompare lets the left attribute through and gates every other attribute on
 * the left value being present.
 */
package ru.vk.doc.data.events.models

import io.github.aakira.napier.Napier
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.vk.doc.services.getAttribute

@Serializable
data class ValuesCompareValidator(
    @SerialName("left_attribute_id") override val fromAttributeId: String,
    @SerialName("right_attribute_id") override val toAttributeId: String,
    val operation: CompareOperation,

    override val type: EventValidatorType = EventValidatorType.VALUES_COMPARE
) : ValidatorInner(), RangeValidatorInner {

    /**
     * Always true for the left attribute itself; any other attribute is enabled only when the left
     * value is non-null and non-empty.
     */
    fun isAttributeEnabledForCompare(
        attributeId: String,
        formValues: Map<String, String>
    ): Boolean {
        if (attributeId == fromAttributeId) {
            return true
        } else {
            val fromAttributeValue = formValues.getAttribute(fromAttributeId)

            return !(fromAttributeValue.isNullOrEmpty())
        }
    }

    /**
     * A flag is true only when some NumberValidator in the list targets that attribute id; an
     * empty list gives (false, false), which sends compareValues down the text branch.
     */
    private fun findNumberValidatorsForAttributePair(
        otherValidators: List<ValidatorInner>
    ): Pair<Boolean, Boolean> {
        val fromAttributeHaveNumberValidator =
            otherValidators.filterIsInstance<NumberValidator>()
                .any { it.attributeId == fromAttributeId }
        val toAttributeHaveNumberValidator =
            otherValidators.filterIsInstance<NumberValidator>()
                .any { it.attributeId == toAttributeId }

        return Pair(fromAttributeHaveNumberValidator, toAttributeHaveNumberValidator)
    }

    /**
     * The operation words come from the extensions in ValuesCompareValidatorKt, so GT yields
     * "больше значения" and EQ yields "равно значению".
     */
    fun makeValidationRule(leftLabel: String, rightLabel: String) =
        "Значение поля $leftLabel должно быть ${operation.getPresentationText()} ${operation.getValueWordPresentationText()} поля $rightLabel"

    fun compareValues(
        formValues: Map<String, String>,
        otherValidators: List<ValidatorInner>
    ): Boolean {
        val (fromAttributeHaveNumberValidator, toAttributeHaveNumberValidator) = findNumberValidatorsForAttributePair(
            otherValidators
        )

        // A null lookup result becomes empty text, so two missing values count as equal under EQ.
        val fromAttributeValue = formValues.getAttribute(fromAttributeId) ?: ""
        val toAttributeValue = formValues.getAttribute(toAttributeId) ?: ""

        Napier.d { "[COMPARE_VALUES_DEBUG] fromAttributeValue => $fromAttributeValue toAttributeValue => $toAttributeValue fromAttributeValue == toAttributeId => ${fromAttributeValue == toAttributeId}" }

        // Numeric ordering applies only when both sides carry a NumberValidator; here "10" GT "9"
        // is true.
        return if (fromAttributeHaveNumberValidator && toAttributeHaveNumberValidator) {
            // A value that does not parse as Long, such as "1.5", an empty string or a number
            // beyond the Long range, makes the check fail rather than pass.
            val fromValueAsLong = fromAttributeValue.toLongOrNull() ?: return false
            val toValueAsLong = toAttributeValue.toLongOrNull() ?: return false

            when (operation) {
                CompareOperation.EQ -> {
                    fromValueAsLong == toValueAsLong
                }

                CompareOperation.GT -> {
                    fromValueAsLong > toValueAsLong
                }

                CompareOperation.LT -> {
                    fromValueAsLong < toValueAsLong
                }

                CompareOperation.GE -> {
                    fromValueAsLong >= toValueAsLong
                }

                CompareOperation.LE -> {
                    fromValueAsLong <= toValueAsLong
                }

                CompareOperation.NE -> {
                    fromValueAsLong != toValueAsLong
                }
            }
        } else {
            // Non-numeric values can only be checked for equality
            when (operation) {
                // Every operation other than EQ and NE passes unchecked on non-numeric
                // values.
                CompareOperation.EQ -> {
                    fromAttributeValue == toAttributeValue
                }

                CompareOperation.NE -> {
                    fromAttributeValue != toAttributeValue
                }

                else -> true
            }
        }
    }
}
