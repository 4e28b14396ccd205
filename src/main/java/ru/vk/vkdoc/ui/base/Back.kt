/*
 * Routable that the dialog base classes handle by popping one back-stack destination.
 */
package ru.vk.vkdoc.ui.base

class Back : Routable
