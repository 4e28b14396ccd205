/*
 * Builds a sealed family of view models, one per kind of form field, that the form screen shows
 * and fills in. Every variant carries the same descriptive fields plus a default value whose type
 * depends on the field kind. Year builds its choices from a validator's year range. Date carries
 * default label texts for a vacation summary. Computed reads the values of other fields, looked up
 * by their aliases, runs its expression through an Evaluator, formats the result, and can render
 * the formula with field names in place of aliases.
 */
package ru.vk.doc.redux.events.displayItems

import io.github.aakira.napier.Napier
import ru.vk.doc.data.events.models.FormAttribute
import ru.vk.doc.data.events.models.FormAttributeChoice
import ru.vk.doc.data.events.models.FormAttributeOptions
import ru.vk.doc.data.events.models.MaxYearValidator
import ru.vk.doc.utils.expressionEval.DecimalFormatter
import ru.vk.doc.utils.expressionEval.custom.DaysBetweenEval
import ru.vk.doc.utils.expressionEval.evaluator.DefaultFunctions
import ru.vk.doc.utils.expressionEval.evaluator.Evaluator
import ru.vk.doc.utils.extensions.findAliasVars
import ru.vk.doc.utils.extensions.roundTo
import ru.vk.doc.utils.mappers.FormAttributeMappers.DefaultValueItem

/**
 * Every variant must supply all of these shared members, so a when over this sealed type can cover
 * each field kind without an else branch.
 */
sealed class FormAttributeDisplayItem {
    abstract val id: String
    abstract val type: FormAttribute.Type
    abstract val name: String
    abstract val required: Boolean
    abstract val description: String?
    abstract val options: FormAttributeOptions?
    abstract val readOnly: Boolean

    data class Empty(
        override val id: String,
        override val type: FormAttribute.Type,
        override val name: String,
        override val required: Boolean,
        override val description: String?,
        override val options: FormAttributeOptions?,
        override val readOnly: Boolean,
        val defaultValue: DefaultValueItem?,
    ) : FormAttributeDisplayItem()

    data class Text(
        override val id: String,
        override val type: FormAttribute.Type,
        override val name: String,
        override val required: Boolean,
        override val description: String?,
        override val options: FormAttributeOptions?,
        override val readOnly: Boolean,
        val defaultValue: DefaultValueItem?,
    ) : FormAttributeDisplayItem()

    data class LinkURL(
        override val id: String,
        override val type: FormAttribute.Type,
        override val name: String,
        override val required: Boolean,
        override val description: String?,
        override val options: FormAttributeOptions?,
        override val readOnly: Boolean,
        val defaultValue: DefaultValueItem?,
    ) : FormAttributeDisplayItem()

    data class TextArea(
        override val id: String,
        override val type: FormAttribute.Type,
        override val name: String,
        override val required: Boolean,
        override val description: String?,
        override val options: FormAttributeOptions?,
        override val readOnly: Boolean,
        val defaultValue: DefaultValueItem?,
    ) : FormAttributeDisplayItem()

    /**
     * Unlike the text-like variants, the file variants keep their default as a plain list of
     * strings rather than a DefaultValueItem.
     */
    data class File(
        override val id: String,
        override val type: FormAttribute.Type,
        override val name: String,
        override val required: Boolean,
        override val description: String?,
        override val options: FormAttributeOptions?,
        override val readOnly: Boolean,
        val defaultValue: List<String>?,
    ) : FormAttributeDisplayItem()

    data class MultiFile(
        override val id: String,
        override val type: FormAttribute.Type,
        override val name: String,
        override val required: Boolean,
        override val description: String?,
        override val options: FormAttributeOptions?,
        override val readOnly: Boolean,
        val defaultValue: List<String>?,
    ) : FormAttributeDisplayItem()

    /**
     * The default here is a non-null list of choices, which is empty when nothing is preselected;
     * isMultiple is false unless the caller says otherwise.
     */
    data class Option(
        override val id: String,
        override val type: FormAttribute.Type,
        override val name: String,
        override val required: Boolean,
        override val description: String?,
        override val options: FormAttributeOptions?,
        override val readOnly: Boolean,
        val defaultValue: List<FormAttributeChoice>,
        val isMultiple: Boolean = false,
    ) : FormAttributeDisplayItem()

    data class Year(
        override val id: String,
        override val type: FormAttribute.Type,
        override val name: String,
        override val required: Boolean,
        override val description: String?,
        override val options: FormAttributeOptions?,
        override val readOnly: Boolean,
        val defaultValue: List<FormAttributeChoice>,
        val isMultiple: Boolean = false,
    ) : FormAttributeDisplayItem() {
        // Adds one choice per year across the inclusive range, with label and value both the
        // decimal year string; minYear 2020 and maxYear 2022 give 2020, 2021 and 2022, while
        // minYear above maxYear gives an empty list.
        fun getValues(validator: MaxYearValidator): List<FormAttributeChoice> {
            val years = mutableListOf<FormAttributeChoice>()

            for (i in validator.minYear..validator.maxYear) {
                years.add(
                    FormAttributeChoice(
                        label = i.toString(),
                        value = i.toString(),
                    )
                )
            }
            return years.toList()
        }
    }

    data class TextFixedCatalog(
        override val id: String,
        override val type: FormAttribute.Type,
        override val name: String,
        override val required: Boolean,
        override val description: String?,
        override val options: FormAttributeOptions?,
        override val readOnly: Boolean,
        val defaultValue: DefaultValueItem?,
        val isMultiple: Boolean = false,
    ) : FormAttributeDisplayItem()

    data class TextCatalog(
        override val id: String,
        override val type: FormAttribute.Type,
        override val name: String,
        override val required: Boolean,
        override val description: String?,
        override val options: FormAttributeOptions?,
        override val readOnly: Boolean,
        val defaultValue: DefaultValueItem?,
        val isMultiple: Boolean = false,
    ) : FormAttributeDisplayItem()

    /**
     * The vacation info has no default and must be passed in, while the holidays notice falls back
     * to its default texts.
     */
    data class Date(
        override val id: String,
        override val type: FormAttribute.Type,
        override val name: String,
        override val required: Boolean,
        override val description: String?,
        override val options: FormAttributeOptions?,
        override val readOnly: Boolean,
        val vacationDaysInfo: VacationDaysDisplayItem,
        val holidaysInVacationInfo: HolidaysInVacationRangeDisplayItem = HolidaysInVacationRangeDisplayItem(),
        val defaultValue: DefaultValueItem?,
    ) : FormAttributeDisplayItem() {
        /**
         * availableVacationDays is null by default, which leaves the available count unset while
         * the titles keep their default texts.
         */
        data class VacationDaysDisplayItem(
            val title: String = "Дни отпуска",
            val availableTitle: String = "Всего доступно:",
            val availableVacationDays: Int? = null,
            val selectedTitle: String = "Выбрано:",
        )

        data class HolidaysInVacationRangeDisplayItem(
            val title: String = "Обратите внимание",
            val description: String = "В выбранных днях отпуска не учитываются праздничные дни"
        )
    }

    /**
     * choices holds every option the field offers, and defaultValue holds the ones preselected
     * from it.
     */
    data class SelectInput(
        override val id: String,
        override val type: FormAttribute.Type,
        override val name: String,
        override val required: Boolean,
        override val description: String?,
        override val options: FormAttributeOptions?,
        override val readOnly: Boolean,
        val choices: List<FormAttributeChoice>,
        val defaultValue: List<FormAttributeChoice>,
        val isMultiple: Boolean = false,
    ) : FormAttributeDisplayItem()

    data class AddressCatalog(
        override val id: String,
        override val type: FormAttribute.Type,
        override val name: String,
        override val required: Boolean,
        override val description: String?,
        override val options: FormAttributeOptions?,
        override val readOnly: Boolean,
        val defaultValue: DefaultValueItem?,
        val isMultiple: Boolean = false,
    ) : FormAttributeDisplayItem()

    /**
     * Employee is the only variant whose isMultiple defaults to true.
     */
    data class Employee(
        override val id: String,
        override val type: FormAttribute.Type,
        override val name: String,
        override val required: Boolean,
        override val description: String?,
        override val options: FormAttributeOptions?,
        override val readOnly: Boolean,
        val defaultValue: DefaultValueItem?,
        val isMultiple: Boolean = true,
    ) : FormAttributeDisplayItem()

    /**
     * expressionAliasList names the variables the expression uses, each matched against the alias
     * in another attribute's options; decimals sets both rounding and displayed precision.
     */
    data class Computed(
        override val id: String,
        override val type: FormAttribute.Type,
        override val name: String,
        override val required: Boolean,
        override val description: String?,
        override val options: FormAttributeOptions?,
        override val readOnly: Boolean,
        val defaultValue: DefaultValueItem?,
        val isMultiple: Boolean = false,
        val expressionAliasList: List<String> = emptyList(),
        val expression: String,
        val decimals: Int,
    ) : FormAttributeDisplayItem() {
        private val df = DecimalFormatter()
        private val datesIntervalEvalFunc = "days_between"

        // One evaluator per item, built with the default functions plus DaysBetweenEval so
        // expressions can call the days_between function.
        private val eval = Evaluator((DefaultFunctions.ALL + DaysBetweenEval))

        fun calculate(
            formValues: Map<String, String>,
            formAttributes: List<FormAttribute>,
        ): String? {
            val scopeMap = createScopeForEval(formValues, formAttributes)
            // The expression runs only when every alias got a value. If a field is missing, the
            // scope is smaller than the alias list and "0" is returned. An empty alias list also
            // yields an empty scope, so the result is "0" as well. For example, with aliases a and
            // b and only a filled in, the scope has size 1 and "0" is returned.
            val evaluated = if (scopeMap.isNotEmpty() && scopeMap.size == expressionAliasList.size) {
                try {
                    // Rounding happens before formatting, so the formatter receives a value
                    // already cut to the requested decimals.
                    val evaluatedValue = eval.evaluateDouble(expression, scopeMap).roundTo(decimals)
                    // A days_between result is shown as a whole number, with toInt dropping any
                    // fraction, instead of going through the decimal formatter.
                    if (isEvalDatesInterval()) {
                        "${evaluatedValue.toInt()}"
                    } else {
                        df.format(evaluatedValue, decimals)
                    }
                } catch (e: Exception) {
                    Napier.e { "EVAL EX: ${e.message}" }
                    null
                }
            } else {
                "0"
            }

            return evaluated
        }

        private fun isEvalDatesInterval(): Boolean {
            // Any expression that contains the days_between text counts as a date interval,
            // wherever that text appears.
            return expression.contains(datesIntervalEvalFunc)
        }

        private fun createScopeForEval(
            formValues: Map<String, String>,
            formAttributes: List<FormAttribute>,
        ): Map<String, Any> {
            // Aliases with no matching attribute are dropped, so this list can be shorter than
            // expressionAliasList.
            val requiredAttributeIds = expressionAliasList.mapNotNull { alias ->
                formAttributes.find { it.options?.alias == alias }?.id
            }

            // Form values are keyed as attributes[id]; ids with no value are skipped, which
            // shortens the list again.
            val values = requiredAttributeIds.mapNotNull { id ->
                formValues["attributes[$id]"]
            }

            return buildMap {
                // Values are paired with aliases by position, so the map has as many entries as
                // there were usable values found. Once any alias or value was dropped, the pairing
                // can shift. The size check in calculate then stops evaluation in that case.
                values.forEachIndexed { i, it ->
                    val current = if (isEvalDatesInterval())  {
                        it
                    } else {
                        it.toDoubleOrNull() ?: return@forEachIndexed
                    }
                   put(expressionAliasList[i], current)
                }
            }
        }

        // Returns text for display, not for evaluation: aliases become attribute names and
        // asterisks become multiplication signs.
        fun processFormulaNames(
            formAttributes: List<FormAttribute>,
        ): String {
            val formulaOut = if (isEvalDatesInterval()) {
                // When findAliasVars finds exactly two names in a days_between expression, they
                // become the ends of the range. Any other count falls back to the generic start
                // and end placeholders.
                val findAlias = expression.findAliasVars()
                if (findAlias.size == 2) {
                    // find interval dates for process
                    "Диапазон: ${findAlias[0]} - ${findAlias[1]}"
                } else {
                    "Диапазон: \$start - \$end"
                }
            } else {
                expression
            }

            // An alias whose attribute is not found maps to null and is later removed from the
            // text as an empty string.
            val aliasIdPairs = expressionAliasList.associateWith { alias ->
                formAttributes.find { it.options?.alias == alias }?.name
            }

            var newExpressionout: String = formulaOut
            aliasIdPairs.forEach {
                // Uses plain substring replacement in alias order. For example, "a*b" with a named
                // Price and b named Count becomes "Price×Count". The asterisk replacement runs
                // inside the loop, so with an empty alias list the asterisks are left unchanged.
                newExpressionout = newExpressionout.replace(it.key, it.value ?: "")
                newExpressionout = newExpressionout.replace("*", "×")
            }

            return newExpressionout
        }
    }
}
