package ru.vk.doc.utils.extensions

import java.time.format.DateTimeFormatter
import java.util.Locale

import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.toJavaLocalDateTime

/**
 * Форматирование даты в строку с помощью паттерна
 * @param format - паттерн, в соответствии с которым будет отформатирована дата
 * @return строку локального времени, отформатированную в соответствии с паттерном
 * */
fun LocalDateTime.format(format: String): String {
    val formatter: DateTimeFormatter = DateTimeFormatter.ofPattern(format, Locale.getDefault())
    return toJavaLocalDateTime().format(formatter)
}
