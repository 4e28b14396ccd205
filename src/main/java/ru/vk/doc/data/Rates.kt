/*
 * Exchange rates of a CourseBank answer: currency code to its rate against the base currency.
 */
package ru.vk.doc.data

typealias Rates = Map<String, Double>
