/*
 * Runs one debounced search stream at a time. Each search call cancels the previous collector and
 * starts a new one in searchScope, which passes settled, long-enough queries to onCollect.
 */
package ru.vk.doc.redux.common.thunk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter

/**
 * Общий класс для поиска.
 * Подставляет задержку в 700мс и пропускает только запросы длиной от 3 символов
 * (пустой запрос — только при allowEmptyQuery).
 * */
open class SearchThunk(
    open val searchScope: CoroutineScope = CoroutineScope(Dispatchers.Main)
) {
    private var searchJob: Job? = null

    fun search(
        query: MutableStateFlow<String>,
        allowEmptyQuery: Boolean = false,
        onCollect: (String) -> Unit
    ) {
        // Cancelling first keeps at most one collector calling onCollect.
        searchJob?.cancel()

        searchJob = searchScope.launch {
            // searchJob holds the outer job, so cancelling it also cancels this child collector.
            launch {
                // A value passes after 700 ms without change and at 3 or more characters, so "abc"
                // passes and "ab" does not. An empty string passes only with allowEmptyQuery, and
                // a repeat of the last passed value is dropped.
                query
                    .debounce(timeoutMillis = 700)
                    .filter { allowEmptyQuery && it.isEmpty() || it.length >= 3 }
                    .distinctUntilChanged()
                    .collect { value ->
                        onCollect(value)
                    }
            }
        }
    }

    fun stopSearch() {
        searchJob?.cancel()
        searchJob = null
    }
}
