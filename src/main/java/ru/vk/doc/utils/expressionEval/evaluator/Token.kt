/*
 * Defines the token kinds an expression is split into: operators, function calls with their
 * argument delimiter, brackets and operands. Because the hierarchies are sealed, a when over a
 * token can cover every case without an else branch.
 */
package ru.vk.doc.utils.expressionEval.evaluator

sealed interface Token {
    sealed interface Operator : Token {
        object Plus : Operator
        object Minus : Operator
        object Multiplication : Operator
        object Division : Operator
        object Modulo : Operator
        object Power : Operator
        object UnaryPlus : Operator
        object UnaryMinus : Operator
        object TernaryIf : Operator
        object TernaryElse : Operator
        object TernaryIfElse : Operator

        object LessEqualThan : Operator
        object LessThan : Operator
        object GreaterEqualThan : Operator
        object GreaterThan : Operator
        object Equal : Operator
        object NotEqual : Operator

        object Or : Operator
        object And : Operator
        object Not : Operator
    }

    /**
     * Token that represents function call.
     *
     * **Caution**: result of [function] invocation is expected to be [Boolean] or [Double] according to expression evaluation
     */
    data class FunctionCall(
        val argsCount: Int,
        val function: Function,
    ) : Token {
        /**
         * Spreads the list into the vararg call, so the function gets the arguments in list order.
         */
        operator fun invoke(args: List<Any?>): Any? = function(*args.toTypedArray())

        /**
         * Delimiter is nested in FunctionCall but is its own Token object and holds no call data.
         */
        object Delimiter : Token
    }

    sealed class Bracket : Token {
        object Left : Bracket()
        object Right : Bracket()
    }

    sealed interface Operand : Token {
        /**
         * These value classes wrap one value each. Because the names Boolean and Number shadow the
         * Kotlin types here, the wrapped types are written fully qualified.
         */
        @JvmInline
        value class Boolean(val value: kotlin.Boolean) : Operand
        @JvmInline
        value class Number(val value: kotlin.Double) : Operand {
            /**
             * An Int operand is stored as a Double, so Number(3) holds 3.0.
             */
            constructor(value: Int) : this(value.toDouble())
        }
        @JvmInline
        value class Variable(val value: String) : Operand
    }
}
