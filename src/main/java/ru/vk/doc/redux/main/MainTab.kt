/*
 * Tabs of the main tab bar; value is the bar position, with CHAT and COMPANY both at 2.
 */
package ru.vk.doc.redux.main

/*
    Возможные таб в табвью, необходимо для правильного переключения Таб Бара
    При добавлении нового таба, его также нужно внести и в TabBarConfiguration
*/

enum class MainTab(val value: Int) {
    HOME(0),
    EVENTS(1),
    CHAT(2),
    COMPANY(2),
    PROFILE(3)
}
