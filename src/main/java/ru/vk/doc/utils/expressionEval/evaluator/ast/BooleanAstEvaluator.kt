/*
 * Evaluates an expression tree with AstEvaluator and the given variable values, and accepts only a
 * Boolean result.
 */
package ru.vk.doc.utils.expressionEval.evaluator.ast

class BooleanAstEvaluator {
    fun evaluate(expression: Expression, values: Map<String, Any?> = emptyMap()): Boolean {
        val result = AstEvaluator(values).evaluate(expression)
        // Fails with IllegalArgumentException when the result is null or not a Boolean.
        require(result is Boolean)
        return result
    }
}
