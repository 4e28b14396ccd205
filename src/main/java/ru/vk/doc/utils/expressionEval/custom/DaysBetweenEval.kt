/*
 * days_between(from, to): the number of days from the first date to the second (negative when
 * the second is earlier). Dates are form values such as 2024-03-01 (a time part is ignored).
 */
package ru.vk.doc.utils.expressionEval.custom

import kotlinx.datetime.LocalDate
import kotlinx.datetime.daysUntil
import ru.vk.doc.utils.expressionEval.evaluator.Function

object DaysBetweenEval : Function("days_between", 2) {
    override fun invoke(vararg args: Any?): Any? {
        val (from, to) = args.map { LocalDate.parse(it.toString().take(10)) }
        return from.daysUntil(to).toDouble()
    }
}
