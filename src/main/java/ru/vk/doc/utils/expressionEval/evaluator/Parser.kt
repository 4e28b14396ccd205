/*
 * Turns expression text into a syntax tree. Precedence, lowest first: the ternary a ? b : c,
 * ||, &&, == and !=, comparisons, + and -, *, / and %, the unary + - and !, then ^ (right
 * associative). Operands are numbers, true/false, variables ($name or name) and calls name(a, b).
 */
package ru.vk.doc.utils.expressionEval.evaluator

import ru.vk.doc.utils.expressionEval.evaluator.ast.Expression

/**
 * A recursive-descent parser in which each precedence level is a method that calls the next
 * tighter level for its operands.
 */
internal class Parser(private val functions: List<Function>) {

    private lateinit var text: String
    /**
     * This is the index of the next unread character, and every rule moves it forward.
     */
    private var position = 0

    fun parse(expression: String): Expression {
        text = expression
        position = 0
        val result = ternary()
        skipSpaces()
        // Trailing text is rejected. "1 2" parses 1, then stops at "2" with "Unexpected '2'".
        require(position == text.length) { "Unexpected '${text.substring(position)}' in $expression" }
        return result
    }

    private fun skipSpaces() {
        while (position < text.length && text[position].isWhitespace()) position++
    }

    /**
     * This consumes the symbol only when it matches at the position after spaces. On a mismatch it
     * leaves the position just after the skipped spaces.
     */
    private fun take(symbol: String): Boolean {
        skipSpaces()
        if (text.startsWith(symbol, position)) {
            position += symbol.length
            return true
        }
        return false
    }

    private fun expect(symbol: String) = require(take(symbol)) { "'$symbol' expected at $position in $text" }

    /**
     * Both branches recurse into ternary, so a ? b : c ? d : e nests as a ? b : (c ? d : e).
     */
    private fun ternary(): Expression {
        val condition = or()
        if (!take("?")) return condition
        val whenTrue = ternary()
        expect(":")
        val whenFalse = ternary()
        return Expression.Ternary(Token.Operator.TernaryIfElse, condition, whenTrue, whenFalse)
    }

    /**
     * The loop makes each level left-associative: 8 - 3 - 2 becomes (8 - 3) - 2 = 3. Operators are
     * tried in the order given, which is why "<=" is listed before "<".
     */
    private fun binaryLevel(next: () -> Expression, vararg operators: Pair<String, Token.Operator>): Expression {
        var left = next()
        while (true) {
            val operator = operators.firstOrNull { (symbol, _) ->
                skipSpaces()
                text.startsWith(symbol, position) &&
                    // "<" and ">" must not swallow the first sign of "<=" and ">="; "!" is not "!="
                    !(symbol.length == 1 && text.startsWith("$symbol=", position))
            } ?: return left
            // The match comes after the spaces that the predicate already skipped, so the position
            // is advanced by the symbol's length alone.
            position += operator.first.length
            left = Expression.Binary(operator.second, left, next())
        }
    }

    private fun or(): Expression = binaryLevel(::and, "||" to Token.Operator.Or)

    private fun and(): Expression = binaryLevel(::equality, "&&" to Token.Operator.And)

    private fun equality(): Expression =
        binaryLevel(::comparison, "==" to Token.Operator.Equal, "!=" to Token.Operator.NotEqual)

    private fun comparison(): Expression = binaryLevel(
        ::additive,
        "<=" to Token.Operator.LessEqualThan, ">=" to Token.Operator.GreaterEqualThan,
        "<" to Token.Operator.LessThan, ">" to Token.Operator.GreaterThan,
    )

    private fun additive(): Expression =
        binaryLevel(::multiplicative, "+" to Token.Operator.Plus, "-" to Token.Operator.Minus)

    private fun multiplicative(): Expression = binaryLevel(
        ::unary,
        "*" to Token.Operator.Multiplication, "/" to Token.Operator.Division, "%" to Token.Operator.Modulo,
    )

    /**
     * Unary operators bind looser than ^: -2^2 parses as -(2^2) = -4.
     */
    private fun unary(): Expression = when {
        take("-") -> Expression.Unary(Token.Operator.UnaryMinus, unary())
        take("+") -> Expression.Unary(Token.Operator.UnaryPlus, unary())
        take("!") -> Expression.Unary(Token.Operator.Not, unary())
        else -> power()
    }

    private fun power(): Expression {
        val base = primary()
        // The exponent is parsed by unary, which again reaches power, so 2^3^2 is 2^(3^2) = 512,
        // and 2^-1 is accepted.
        return if (take("^")) Expression.Binary(Token.Operator.Power, base, unary()) else base
    }

    private fun primary(): Expression {
        skipSpaces()
        require(position < text.length) { "Unexpected end of $text" }
        val char = text[position]
        return when {
            take("(") -> ternary().also { expect(")") }
            char.isDigit() || char == '.' -> {
                val start = position
                while (position < text.length && (text[position].isDigit() || text[position] == '.')) position++
                Expression.Terminal(Token.Operand.Number(text.substring(start, position).toDouble()))
            }
            // A name starts with $, a letter or _, and a lone "$" is a valid variable name.
            char == '$' || char.isLetter() || char == '_' -> {
                val start = position
                position++
                while (position < text.length && (text[position].isLetterOrDigit() || text[position] == '_')) position++
                val name = text.substring(start, position)
                // true and false are checked before calls and variables, so a variable cannot have
                // either name.
                when {
                    name == "true" -> Expression.Terminal(Token.Operand.Boolean(true))
                    name == "false" -> Expression.Terminal(Token.Operand.Boolean(false))
                    // take skips spaces, so "max (1, 2)" is still a call.
                    take("(") -> call(name)
                    else -> Expression.Terminal(Token.Operand.Variable(name))
                }
            }
            else -> throw IllegalArgumentException("Unexpected '$char' at $position in $text")
        }
    }

    /**
     * Each argument is a full ternary expression, and "f()" gives an empty list.
     */
    private fun call(name: String): Expression {
        val arguments = mutableListOf<Expression>()
        if (!take(")")) {
            do arguments.add(ternary()) while (take(","))
            expect(")")
        }
        val function = functions.firstOrNull { it.name == name }
            ?: throw IllegalArgumentException("Unknown function $name")
        // Arity is checked at parse time: abs(1, 2) fails with "abs takes 1..1 arguments".
        require(arguments.size in function.argsCount) { "$name takes ${function.argsCount} arguments" }
        return Expression.FunctionCall(Token.FunctionCall(arguments.size, function), arguments)
    }
}
