/*
 * The syntax tree of a parsed expression: operators with their operands, function calls and
 * terminal operands (numbers, booleans, variables).
 */
package ru.vk.doc.utils.expressionEval.evaluator.ast

import ru.vk.doc.utils.expressionEval.evaluator.Token

/**
 * Each node's accept hands the node to the matching visitor method, so AstEvaluator needs no type
 * checks on nodes.
 */
sealed class Expression {
    abstract fun accept(visitor: AstVisitor): Any?

    data class Binary(
        val token: Token.Operator,
        val leftExpression: Expression,
        val rightExpression: Expression,
    ) : Expression() {
        // The Parser creates this for the left-associative operators and for ^. AstEvaluator
        // rejects any other operator token here.
        override fun accept(visitor: AstVisitor) = visitor.visitBinary(this)
    }

    data class Unary(
        val token: Token.Operator,
        val expression: Expression,
    ) : Expression() {
        override fun accept(visitor: AstVisitor) = visitor.visitUnary(this)
    }

    /**
     * firstExpression is the condition, secondExpression is the value when it is true, and
     * thirdExpression is the value when it is false.
     */
    data class Ternary(
        val token: Token.Operator,
        val firstExpression: Expression,
        val secondExpression: Expression,
        val thirdExpression: Expression,
    ) : Expression() {
        override fun accept(visitor: AstVisitor) = visitor.visitTernary(this)
    }

    /**
     * The arguments keep their call order, which is the order in which they are evaluated.
     */
    data class FunctionCall(
        val token: Token.FunctionCall,
        val arguments: List<Expression>,
    ) : Expression() {
        override fun accept(visitor: AstVisitor) = visitor.visitFunctionCall(this)
    }

    /**
     * A leaf whose token is a number, a boolean or a variable name.
     */
    data class Terminal(
        val token: Token.Operand,
    ) : Expression() {
        override fun accept(visitor: AstVisitor) = visitor.visitTerminal(this)
    }
}
