/*
 * Base for functions that take one numeric argument. invoke checks that exactly one argument
 * arrived, gets it as a Number through getAsNumber and passes it to invokeInternal, which each
 * subclass implements to give a Double. The secondary constructors turn counts into the IntRange
 * that Function takes.
 */
package ru.vk.doc.utils.expressionEval.evaluator

import kotlin.ranges.IntRange

abstract class OneNumberArgumentFunction : Function {

    constructor(
        name: String,
        argsCount: IntRange
    ) : super(name, argsCount)

    /**
     * A single count n becomes the range n..n, so 1 gives 1..1.
     */
    constructor(
        name: String,
        argsCount: Int
    ) : this(name, IntRange(argsCount, argsCount))

    constructor(
        name: String,
        minArgsCount: Int,
        maxArgsCount: Int
    ) : this(name, IntRange(minArgsCount, maxArgsCount))

    override operator fun invoke(vararg args: Any?): Any? {
        // Zero or several arguments throw IllegalArgumentException before any conversion is tried.
        if (args.size != 1) {
            throw IllegalArgumentException("$name function requires 1 argument")
        }

        return invokeInternal(getAsNumber(args, 0) {
            "$name is called with argument type ${Number::class.simpleName}, but supports only numbers"
        })
    }

    /**
     * Receives the argument already converted to a Number.
     */
    abstract fun invokeInternal(arg: Number): Double
}
