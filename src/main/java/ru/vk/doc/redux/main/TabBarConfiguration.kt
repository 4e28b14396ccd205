/*
 * Holds the two fixed tab bars of the main screen: one for employees and one for the company side.
 * They differ only in the third slot, CHAT or COMPANY, both tagged 2, and each item's tag equals
 * its tab's value.
 */
package ru.vk.doc.redux.main

/*
    В этом объекте можно сконфигурировать ТабВью в Мейне для всех флоу
*/
object TabBarConfiguration {
    val employeeTabBar = listOf(
        TabBarItem(title = "Главная", tag = 0, tab = MainTab.HOME),
        TabBarItem(title = "Мои заявки", tag = 1, tab = MainTab.EVENTS),
        TabBarItem(title = "Чат", tag = 2, tab = MainTab.CHAT),
        TabBarItem(title = "Профиль", tag = 3, tab = MainTab.PROFILE),
    )

    val companySideTabBar = listOf(
        TabBarItem(title = "Главная", tag = 0, tab = MainTab.HOME),
        TabBarItem(title = "Мои заявки", tag = 1, tab = MainTab.EVENTS),
        TabBarItem(title = "Компания", tag = 2, tab = MainTab.COMPANY),
        TabBarItem(title = "Профиль", tag = 3, tab = MainTab.PROFILE),
    )
}
