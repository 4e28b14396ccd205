/*
 * Walks a syntax tree and computes its value: numbers come out as Double, comparisons and logic
 * as Boolean. A variable is looked up in values by its name, with or without the leading $.
 */
package ru.vk.doc.utils.expressionEval.evaluator.ast

import kotlin.math.pow
import ru.vk.doc.utils.expressionEval.evaluator.Token

/**
 * The values map is read only by variable lookups, and every other node is computed from its
 * children.
 */
class AstEvaluator(private val values: Map<String, Any?> = emptyMap()) : AstVisitor {

    fun evaluate(expression: Expression): Any? = expression.accept(this)

    /**
     * This accepts any Number type and widens it to Double. null fails as "null is not a number".
     */
    private fun number(expression: Expression): Double {
        val value = evaluate(expression)
        require(value is Number) { "$value is not a number" }
        return value.toDouble()
    }

    private fun boolean(expression: Expression): Boolean {
        val value = evaluate(expression)
        require(value is Boolean) { "$value is not a boolean" }
        return value
    }

    /**
     * Numbers compare as doubles, so Int 2 equals 2.0. Any other pair uses equals, so two nulls
     * are the same. NaN never equals NaN.
     */
    private fun same(left: Any?, right: Any?): Boolean =
        if (left is Number && right is Number) left.toDouble() == right.toDouble() else left == right

    override fun visitBinary(binaryExpression: Expression.Binary): Any? {
        val left = binaryExpression.leftExpression
        val right = binaryExpression.rightExpression
        // The left operand is evaluated before the right one. Arithmetic is on Double, so 1 / 0
        // gives Infinity and 7 % 0 gives NaN rather than failing.
        return when (binaryExpression.token) {
            Token.Operator.Plus -> number(left) + number(right)
            Token.Operator.Minus -> number(left) - number(right)
            Token.Operator.Multiplication -> number(left) * number(right)
            Token.Operator.Division -> number(left) / number(right)
            Token.Operator.Modulo -> number(left) % number(right)
            Token.Operator.Power -> number(left).pow(number(right))
            Token.Operator.LessThan -> number(left) < number(right)
            Token.Operator.LessEqualThan -> number(left) <= number(right)
            Token.Operator.GreaterThan -> number(left) > number(right)
            Token.Operator.GreaterEqualThan -> number(left) >= number(right)
            // Equality accepts operands of any type, while the comparisons above it require
            // numbers.
            Token.Operator.Equal -> same(evaluate(left), evaluate(right))
            Token.Operator.NotEqual -> !same(evaluate(left), evaluate(right))
            // && and || skip the right side when the left side decides the result, so false &&
            // $missing gives false without a lookup failure.
            Token.Operator.And -> boolean(left) && boolean(right)
            Token.Operator.Or -> boolean(left) || boolean(right)
            else -> throw IllegalArgumentException("${binaryExpression.token} is not a binary operator")
        }
    }

    override fun visitUnary(unaryExpression: Expression.Unary): Any? = when (unaryExpression.token) {
        Token.Operator.UnaryMinus -> -number(unaryExpression.expression)
        Token.Operator.UnaryPlus -> number(unaryExpression.expression)
        Token.Operator.Not -> !boolean(unaryExpression.expression)
        else -> throw IllegalArgumentException("${unaryExpression.token} is not a unary operator")
    }

    /**
     * Only the chosen branch is evaluated, and its value may be of any type.
     */
    override fun visitTernary(ternaryExpression: Expression.Ternary): Any? =
        if (boolean(ternaryExpression.firstExpression)) evaluate(ternaryExpression.secondExpression)
        else evaluate(ternaryExpression.thirdExpression)

    /**
     * Arguments are evaluated left to right and passed to the call token as one list.
     */
    override fun visitFunctionCall(functionCall: Expression.FunctionCall): Any? =
        functionCall.token(functionCall.arguments.map { evaluate(it) })

    override fun visitTerminal(terminal: Expression.Terminal): Any? = when (val token = terminal.token) {
        is Token.Operand.Number -> token.value
        is Token.Operand.Boolean -> token.value
        is Token.Operand.Variable -> {
            // Lookup order is the name as written, then without $, then with $. So $sum finds the
            // key "sum", and sum finds the key "$sum".
            val name = token.value.removePrefix("$")
            when {
                // containsKey lets a key that is present but null return null. number or boolean
                // then rejects that null.
                values.containsKey(token.value) -> values[token.value]
                values.containsKey(name) -> values[name]
                values.containsKey("$$name") -> values["$$name"]
                else -> throw IllegalArgumentException("No value for variable ${token.value}")
            }
        }
    }
}
