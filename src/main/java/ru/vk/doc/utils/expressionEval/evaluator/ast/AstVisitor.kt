/*
 * A visitor over expression tree nodes, with one method for each node kind. Each method returns
 * Any?, so the implementation decides the result type.
 */
package ru.vk.doc.utils.expressionEval.evaluator.ast

interface AstVisitor {
    fun visitBinary(binaryExpression: Expression.Binary): Any?
    fun visitUnary(unaryExpression: Expression.Unary): Any?
    fun visitTernary(ternaryExpression: Expression.Ternary): Any?
    fun visitFunctionCall(functionCall: Expression.FunctionCall): Any?
    fun visitTerminal(terminal: Expression.Terminal): Any?
}
