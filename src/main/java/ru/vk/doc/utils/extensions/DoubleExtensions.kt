package ru.vk.doc.utils.extensions

import kotlin.math.pow
import kotlin.math.round
import kotlin.math.roundToInt

/**
 * Метод, позволяющий округлить дробные числа до нужного количества знаков
 * @param numFractionDigits - допустимая точность (количество знаков после запятой)
 * @return возвращает округленный результат
 * */
fun Double.roundTo(numFractionDigits: Int): Double {
    val factor = 10.0.pow(numFractionDigits)
    return (this * factor).roundToInt() / factor
}


fun Double.getCompetencyPercent(required: Int): Int {
    return round(this / required * 100).toInt()
}
