/*
 * Evaluates an expression tree with AstEvaluator and the given variable values, and returns the
 * result as a Double.
 */
package ru.vk.doc.utils.expressionEval.evaluator.ast

class DoubleAstEvaluator {
    fun evaluate(expression: Expression, values: Map<String, Any?> = emptyMap()): Double {
        val result = AstEvaluator(values).evaluate(expression)
        // Any Number passes, so an Int result of 2 comes back as 2.0. A null or Boolean result
        // fails with IllegalArgumentException.
        require(result is Number)
        return result.toDouble()
    }
}
