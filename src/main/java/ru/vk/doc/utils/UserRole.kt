/*
 * Groups role names as compile-time string constants, usable in when branches and annotations.
 */
package ru.vk.doc.utils

object UserRole {
    const val employee: String = "employee"
    const val company: String = "company"
    const val currentUser: String = "Сотрудник"
}
