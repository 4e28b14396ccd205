/*
 * Stand-in for the Webim chat SDK (ru.webim.android.sdk, not served): an error of a given kind
 * with its text.
 */
package ru.webim.android.sdk

data class WebimError<T : Enum<T>>(val errorType: T, val errorString: String)
