/*
 * Holds one top-level string constant that filter code can share.
 */
package ru.vk.doc.redux.events.displayItems

const val NO_EMPLOYEE_FILTER = "no_employee"
