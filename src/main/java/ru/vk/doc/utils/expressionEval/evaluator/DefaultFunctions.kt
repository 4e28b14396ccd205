/*
 * The functions every expression may call: abs, round, floor, ceil, sqrt, min and max.
 */
package ru.vk.doc.utils.expressionEval.evaluator

import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.round
import kotlin.math.sign
import kotlin.math.sqrt

/**
 * ALL is the default function list of Evaluator. The parser finds each call by matching its name.
 */
object DefaultFunctions {

    val ABS = object : OneNumberArgumentFunction("abs", 1) {
        override fun invokeInternal(arg: Number) = abs(arg.toDouble())
    }

    val ROUND = object : OneNumberArgumentFunction("round", 1) {
        // Exact halves go away from zero: 2.5 % 1.0 is 0.5, giving 2.5 + 0.5 = 3.0, and -2.5 gives
        // -2.5 - 0.5 = -3.0. Plain round would turn 2.5 into 2.0. Other values have no tie, so
        // round gives the nearest whole number.
        override fun invokeInternal(arg: Number) =
            arg.toDouble().let { if (abs(it % 1.0) == 0.5) it + 0.5 * sign(it) else round(it) }
    }

    val FLOOR = object : OneNumberArgumentFunction("floor", 1) {
        override fun invokeInternal(arg: Number) = floor(arg.toDouble())
    }

    val CEIL = object : OneNumberArgumentFunction("ceil", 1) {
        override fun invokeInternal(arg: Number) = ceil(arg.toDouble())
    }

    val SQRT = object : OneNumberArgumentFunction("sqrt", 1) {
        override fun invokeInternal(arg: Number) = sqrt(arg.toDouble())
    }

    /**
     * The range starts at 1, so the parser rejects min(). Each argument must be a Number, and
     * anything else, null included, fails with the message. min(3, 1.5) gives 1.5 as a Double.
     */
    val MIN = object : Function("min", 1..Int.MAX_VALUE) {
        override fun invoke(vararg args: Any?) =
            args.indices.minOf { getAsNumber(args, it) { "min supports only numbers" }.toDouble() }
    }

    val MAX = object : Function("max", 1..Int.MAX_VALUE) {
        override fun invoke(vararg args: Any?) =
            args.indices.maxOf { getAsNumber(args, it) { "max supports only numbers" }.toDouble() }
    }

    /**
     * When a list holds two functions with the same name, the parser uses the earlier one.
     */
    val ALL: List<Function> = listOf(ABS, ROUND, FLOOR, CEIL, SQRT, MIN, MAX)
}
