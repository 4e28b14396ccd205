package ru.vk.doc.redux.main

/*
    Состояние плавающей кнопки и время его изменения
*/

data class TimedButtonState(val state: FloatingButtonState, val whenChanged: Long)
