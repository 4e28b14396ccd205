/*
 * A closed set of user intents raised by the home screen; two of them carry the home display item
 * they refer to.
 */
package ru.vk.vkdoc.ui.home

import ru.vk.doc.redux.home.HomeDisplayItem

sealed class HomeScreenActions {

    object AvatarAction : HomeScreenActions()

    data class RequestAction(val notification: HomeDisplayItem.HomeDisplayItemEvent) : HomeScreenActions()

    data class VacationAction(val item: HomeDisplayItem.HomeDisplayItemVacation) : HomeScreenActions()

    object EmptyAction : HomeScreenActions()

}
