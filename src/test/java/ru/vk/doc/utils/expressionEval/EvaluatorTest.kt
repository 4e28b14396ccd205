/*
 * One Evaluator is shared by all the tests. It has the default functions plus days_between and
 * holds no per-call state. evaluateDouble and evaluateBoolean take an expression and an optional
 * map of alias values. DecimalFormatter is checked on its own.
 */
package ru.vk.doc.utils.expressionEval

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.vk.doc.utils.expressionEval.custom.DaysBetweenEval
import ru.vk.doc.utils.expressionEval.evaluator.DefaultFunctions
import ru.vk.doc.utils.expressionEval.evaluator.Evaluator

// Computed form fields: the expression refers to other fields by $alias and is evaluated with the
// default functions plus days_between, as FormAttributeDisplayItem.Computed builds it.
class EvaluatorTest {

    private val eval = Evaluator(DefaultFunctions.ALL + DaysBetweenEval)

    @Test
    fun `operators follow precedence and aliases take the field values`() {
        assertEquals(7.0, eval.evaluateDouble("\$a * \$b + 1", mapOf("a" to 2.0, "b" to 3.0)), 0.0)
        // Here ^ binds tighter than *: 4^2 = 16, 3 × 16 = 48, and 48 + 2 = 50.
        assertEquals(50.0, eval.evaluateDouble("2 + 3 * 4 ^ 2"), 0.0)
        assertEquals(-4.0, eval.evaluateDouble("-(1 + 3)"), 0.0)
        assertEquals(1.0, eval.evaluateDouble("7 % 3"), 0.0)
        // With a = 3, both 3 > 2 and 3 != 5 hold, so the ternary picks 10.
        assertEquals(10.0, eval.evaluateDouble("\$a > 2 && \$a != 5 ? 10 : 20", mapOf("a" to 3.0)), 0.0)
        assertTrue(eval.evaluateBoolean("!(1 >= 2) || false"))
    }

    @Test
    fun `functions are called by name and days_between counts days between two dates`() {
        // max(1, 3, 2) is 3 and round(0.6) is 1, so the sum is 4.
        assertEquals(4.0, eval.evaluateDouble("max(1, \$x, 2) + round(0.6)", mapOf("x" to 3.0)), 0.0)
        // Dates pass as ISO strings, and 1 March to 14 March gives 13, the difference without
        // counting both ends.
        assertEquals(
            13.0,
            eval.evaluateDouble("days_between(\$from, \$to)", mapOf("from" to "2024-03-01", "to" to "2024-03-14")),
            0.0
        )
    }

    @Test
    fun `a missing value or an unknown function fails, and results are formatted to the decimals`() {
        assertThrows(IllegalArgumentException::class.java) { eval.evaluateDouble("\$a + 1") }
        assertThrows(IllegalArgumentException::class.java) { eval.evaluateDouble("nope(1)") }
        assertEquals("12.50", DecimalFormatter().format(12.5, 2))
        // With 0 decimals, 2.5 becomes "3", so halves are rounded up.
        assertEquals("3", DecimalFormatter().format(2.5, 0))
    }
}
