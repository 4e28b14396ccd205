/*
 * Defines the fixed set of home navigation destinations as singleton screens.
 */
package ru.vk.doc.redux.home

import ru.vk.doc.navigation.base.Screen

sealed class HomeScreen : Screen {
    object Home : HomeScreen()
    object EmployeePicker : HomeScreen()
    object PayslipList : HomeScreen()
    object PayslipError : HomeScreen()
}
