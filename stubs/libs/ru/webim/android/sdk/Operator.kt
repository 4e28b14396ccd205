/*
 * Stand-in for the Webim chat SDK (ru.webim.android.sdk, not served): the operator of a chat.
 */
package ru.webim.android.sdk

interface Operator {
    val id: Id
    val name: String

    interface Id
}
