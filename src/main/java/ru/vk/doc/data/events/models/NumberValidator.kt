/*
 * Checks whether a string is a number that meets a list of bound conditions and returns the
 * failures as text. The input is parsed to Double, then each condition is tested in list order,
 * appending one message per failure. A null result means the value passed. Conditions and their
 * types are read from JSON, with snake_case names mapped onto the enum constants.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NumberValidator(
    override val type: EventValidatorType,
    @SerialName("attribute_id")
    val attributeId: String,
    val conditions: List<Condition>
) : ValidatorInner() {

    fun validate(value: String): String? {
        // Non-numeric input such as "abc" or an empty string returns this single message, and no
        // conditions are checked.
        val numberValue = value.toDoubleOrNull() ?: return "Данные должны быть числовыми значением"
        var result: String? = null

        // Collects a message for every violated condition, each on its own line
        for (condition in conditions) {
            // Each branch is the negation of its condition: with greaterThan 5 and input "5", 5 <=
            // 5 is true, so the condition counts as violated.
            val isViolated = when (condition.type) {
                ConditionType.greaterThan -> numberValue <= condition.value
                ConditionType.greaterThanOrEqual -> numberValue < condition.value
                ConditionType.lessThan -> numberValue >= condition.value
                ConditionType.lessThanOrEqual -> numberValue > condition.value
            }

            if (isViolated) {
                result = when (condition.type) {
                    ConditionType.greaterThan -> {
                        (result ?: "") + "Число должно быть больше чем ${condition.value}\n"
                    }
                    ConditionType.greaterThanOrEqual -> {
                        (result ?: "") + "Число должно быть больше или равно ${condition.value}\n"
                    }
                    ConditionType.lessThan -> {
                        (result ?: "") + "Число должно быть меньше чем ${condition.value}\n"
                    }
                    ConditionType.lessThanOrEqual -> {
                        (result ?: "") + "Число должно быть меньше или равно ${condition.value}\n"
                    }
                }
            }
        }

        // This is null when conditions is empty or none fail; otherwise it ends with a trailing
        // newline.
        return result
    }

    @Serializable
    data class Condition(
        val value: Double,
        val type: ConditionType
    )

    @Serializable
    enum class ConditionType(val value: String) {
        /**
         * The SerialName values are the JSON strings, and they repeat the constructor's value
         * argument.
         */
        @SerialName("less_than")
        lessThan("less_than"),

        @SerialName("less_than_or_equal")
        lessThanOrEqual("less_than_or_equal"),

        @SerialName("greater_than")
        greaterThan("greater_than"),

        @SerialName("greater_than_or_equal")
        greaterThanOrEqual("greater_than_or_equal")
    }
}
