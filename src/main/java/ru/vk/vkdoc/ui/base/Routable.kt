/*
 * A navigation request that a view model posts and the hosting fragment carries out.
 */
package ru.vk.vkdoc.ui.base

interface Routable
