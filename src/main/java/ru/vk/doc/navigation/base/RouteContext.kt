/*
 * Pairs a screen with its optional parameters, which readers cast to the type they expect.
 */
package ru.vk.doc.navigation.base

data class RouteContext<S : Screen> (val screen: S, val data: Any? = null)
