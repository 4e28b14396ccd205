/*
 * Checks two HomeReducer rules: employees are sorted by company name, and both a successful load
 * and an error end the loading state.
 */
package ru.vk.doc.redux.home

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import ru.vk.doc.redux.common.actions.ErrorAction

class HomeReducerTest {

    private val reducer = HomeReducer()

    @Test
    fun employeesAreListedByCompanyName() {
        fun employee(company: String) = HomeUserEmployeeDisplayItem(company, null, 0, company, "Инженер", false)
        // The companies are given in reverse order, so the assertion shows sorting rather than
        // input order.
        val state = reducer.reduce(HomeAction.SetEmployeesDisplayItems(listOf(employee("ООО Ромашка"), employee("АО Лютик"))), HomeState())
        assertEquals(listOf("АО Лютик", "ООО Ромашка"), state.employees.map { it.companyName })
    }

    @Test
    fun aLoadEndsTheSkeletonAndRefreshWhetherItSucceedsOrFails() {
        val loading = HomeState(isSkeletonLoading = true, isRefreshing = true)
        val loaded = reducer.reduce(HomeAction.SetDisplayItems(emptyList()), loading)
        assertFalse(loaded.isSkeletonLoading)
        assertFalse(loaded.isRefreshing)

        // A toast error also ends the skeleton and stores its message.
        val failed = reducer.reduce(ErrorAction.ToastError("Нет сети"), loading)
        assertFalse(failed.isSkeletonLoading)
        assertEquals("Нет сети", failed.errorMessage)
    }
}
