/*
 * A named function an expression may call, with the number of arguments it accepts.
 */
package ru.vk.doc.utils.expressionEval.evaluator

abstract class Function(
    val name: String,
    val argsCount: IntRange,
) {
    constructor(name: String, argsCount: Int) : this(name, IntRange(argsCount, argsCount))

    abstract operator fun invoke(vararg args: Any?): Any?
}

/**
 * The argument at index as a Number; anything else fails with the message.
 */
fun getAsNumber(args: Array<out Any?>, index: Int, lazyMessage: () -> String): Number {
    val value = args[index]
    require(value is Number) { lazyMessage() }
    return value
}
