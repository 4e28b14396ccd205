/*
 * Shared coroutine contexts: Default for background work and Main for UI updates.
 */
package ru.vk.doc

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.Dispatchers

val defaultDispatcher: CoroutineContext = Dispatchers.Default
val uiDispatcher: CoroutineContext = Dispatchers.Main
