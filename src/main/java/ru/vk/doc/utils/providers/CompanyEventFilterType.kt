package ru.vk.doc.utils.providers

/**
 * @param value - company event filter
 */
enum class CompanyEventFilterType(val value: String) {
    /**
     * Information by employee
     */
    Employee("employee"),

    /**
     * Template filter
     */
    EventType("eventType"),

    /**
     * Deadline filter
     */
    Deadline("deadline"),
}
