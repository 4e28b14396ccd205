@file:JvmName("EventListResponseKt")

package ru.vk.doc.data.home

// Находим в фильтрах тот, который является фильтром по типу события
fun List<Filter>.getEventTypeFilter(): Filter.Select? = find { it.key == "event_type_group" } as? Filter.Select

// Находим в фильтрах строку поиска
fun List<Filter>.getSearchFilter(): Filter.Search? = find { it.key == "employee_id" } as? Filter.Search

// Находим в фильтрах выбор даты
fun List<Filter>.getDeadlineFilter(): Filter.TimeRange? = find { it.key == "deadline" } as? Filter.TimeRange
