/*
 * Checks EventUIReducer's loader flags, error message, file-caching loaders and soft validation
 * warnings by reducing actions on EventsState.
 */
package ru.vk.doc.redux.events.reducers

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.vk.doc.redux.common.actions.ErrorAction
import ru.vk.doc.redux.events.CachingFileLoaderState
import ru.vk.doc.redux.events.EventAction
import ru.vk.doc.redux.events.EventValidationRulesDisplayItem
import ru.vk.doc.redux.events.EventsState
import ru.vk.doc.utils.filemanager.File

class EventUIReducerTest {

    private val reducer = EventUIReducer()

    @Test
    fun loaderFollowsTheRoleAndErrorsStopIt() {
        // The "company" role sets only the company-list loader.
        val company = reducer.reduce(EventAction.ShowLoader(true, "company"), EventsState())
        assertTrue(company.isCompanyListLoading)
        assertFalse(company.isLoading)

        val loading = reducer.reduce(EventAction.ShowLoader(true), EventsState())
        // An error message also turns the loader off.
        val failed = reducer.reduce(EventAction.ShowErrorMessage("Нет сети"), loading)
        assertEquals("Нет сети", failed.errorMessage)
        assertFalse(failed.isLoading)

        val toast = reducer.reduce(ErrorAction.ToastError("Ошибка"), loading)
        assertEquals("Ошибка", toast.errorMessage)
        // Dismissing leaves an empty string, not null.
        assertEquals("", reducer.reduce(EventAction.DismissError, toast).errorMessage)
    }

    @Test
    fun fileCachingLoaderIsKeyedByAttributeAndPathAndDroppedWhenCached() {
        // The loader is keyed by the attribute id paired with the file's path.
        val loader = CachingFileLoaderState(File("/tmp/a.pdf"), false)
        val shown = reducer.reduce(EventAction.ShowLoaderOnFileCaching("attr", loader, false), EventsState())
        assertEquals(loader, shown.loaderOnCachingFile["attr" to "/tmp/a.pdf"])

        // The final true argument removes the entry instead of storing the loader.
        val done = reducer.reduce(EventAction.ShowLoaderOnFileCaching("attr", loader, true), shown)
        assertTrue(done.loaderOnCachingFile.isEmpty())
    }

    @Test
    fun softWarningsAreKeptPerRangeUntilCleared() {
        val a = listOf(EventValidationRulesDisplayItem("a"))
        val b = listOf(EventValidationRulesDisplayItem("b"))
        // Warnings are keyed by their second argument, so a second key adds an entry rather than
        // replacing the first.
        var state = reducer.reduce(EventAction.SetSoftValidatorWarnings(a, "end-1"), EventsState())
        state = reducer.reduce(EventAction.SetSoftValidatorWarnings(b, "end-2"), state)
        assertEquals(mapOf("end-1" to a, "end-2" to b), state.softValidatorWarnings)
        assertTrue(reducer.reduce(EventAction.ClearSoftValidatorWarnings, state).softValidatorWarnings.isEmpty())
    }
}
