/*
 * Evaluates expression text against named values, with the given functions callable by name.
 */
package ru.vk.doc.utils.expressionEval.evaluator

import ru.vk.doc.utils.expressionEval.evaluator.ast.BooleanAstEvaluator
import ru.vk.doc.utils.expressionEval.evaluator.ast.DoubleAstEvaluator

/**
 * Both methods share one Parser built from the given functions.
 */
class Evaluator(functions: List<Function> = DefaultFunctions.ALL) {

    /**
     * The Parser keeps the text and position in fields between calls, so one Evaluator parses one
     * expression at a time.
     */
    private val parser = Parser(functions)

    /**
     * Parsing comes first, so a syntax error or an unknown function fails before any value is
     * read.
     */
    fun evaluateDouble(expression: String, values: Map<String, Any?> = emptyMap()): Double =
        DoubleAstEvaluator().evaluate(parser.parse(expression), values)

    fun evaluateBoolean(expression: String, values: Map<String, Any?> = emptyMap()): Boolean =
        BooleanAstEvaluator().evaluate(parser.parse(expression), values)
}
