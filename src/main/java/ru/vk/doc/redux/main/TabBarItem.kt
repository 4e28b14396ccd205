package ru.vk.doc.redux.main

/*
    Информация о табе в таб баре, задается в TabBarConfiguration, таб бар наполняется по
    информации из этого типа.
*/

data class TabBarItem(val title: String, val tag: Int, val tab: MainTab, var badge: Int = 0)
