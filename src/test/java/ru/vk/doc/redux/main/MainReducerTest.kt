/*
 * Combines MainReducer with NavigationReducer through combineReducers, so each reduce call applies
 * both, and drives MainState through tab, floating button, badge and stack actions. Tests chain
 * results, so each assertion depends on the order of the actions before it.
 */
package ru.vk.doc.redux.main

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import ru.vk.doc.navigation.base.NavigationAction
import ru.vk.doc.navigation.base.NavigationReducer
import ru.vk.doc.redux.common.combineReducers

// The main screen's tab bar and floating button, and the navigation stack rules every store uses.
class MainReducerTest {

    private val reducer = combineReducers(MainReducer(), NavigationReducer())

    @Test
    fun theChatTabShrinksTheFloatingButtonAndAHiddenOneStaysHidden() {
        // The chat tab makes the button COMPACT, and switching to another tab returns it to
        // FLOATING.
        val chat = reducer.reduce(MainAction.SetSelectedTab(MainTab.CHAT), MainState())
        assertEquals(FloatingButtonState.COMPACT, chat.floatingButtonState.state)
        assertEquals(FloatingButtonState.FLOATING, reducer.reduce(MainAction.SetSelectedTab(MainTab.EVENTS), chat).floatingButtonState.state)

        val hidden = reducer.reduce(MainAction.SetFloatingButtonState(FloatingButtonState.HIDDEN), MainState())
        // The tab still changes, but a HIDDEN button is not brought back by the chat tab.
        val switched = reducer.reduce(MainAction.SetSelectedTab(MainTab.CHAT), hidden)
        assertEquals(MainTab.CHAT, switched.selectedTab)
        assertEquals(FloatingButtonState.HIDDEN, switched.floatingButtonState.state)
    }

    @Test
    fun badgesGoToTheTabOfTheirTagAndLeavingResetsTabAndStack() {
        val badged = reducer.reduce(MainAction.SetTabBarBadge(tag = 1, value = 4), MainState())
        // Tag 1 maps to the second of four tab items.
        assertEquals(listOf(0, 4, 0, 0), badged.tabBarItems.map { it.badge })

        // A screen is pushed while on the profile tab, so there is both a tab and a stack for
        // OnDisappear to reset.
        val deep = reducer.reduce(NavigationAction.PushScreen(MainScreen.DETAIL_EVENT), reducer.reduce(MainAction.SetSelectedTab(MainTab.PROFILE), badged))
        // OnDisappear returns to the HOME tab, clears isAppear and cuts the stack back to ROOT.
        val left = reducer.reduce(MainAction.OnDisappear, deep)
        assertEquals(MainTab.HOME, left.selectedTab)
        assertFalse(left.isAppear)
        assertEquals(listOf(MainScreen.ROOT), left.coordinatorState.routes.map { it.screen })
    }

    @Test
    fun popNeverRemovesTheRootAndPopToRootKeepsOnlyIt() {
        val root = MainState()
        // assertSame shows that popping at the root returns the same state instance, not a copy.
        assertSame(root, reducer.reduce(NavigationAction.PopScreen, root))

        var state = reducer.reduce(NavigationAction.PushScreen(MainScreen.EVENT_TYPES), root)
        // The second argument is the screen's data, read back through currentScreenData.
        state = reducer.reduce(NavigationAction.PushScreen(MainScreen.DETAIL_EVENT, "event-1"), state)
        assertEquals("event-1", state.coordinatorState.currentScreenData)
        assertEquals(MainScreen.EVENT_TYPES, reducer.reduce(NavigationAction.PopScreen, state).coordinatorState.currentScreen)
        assertEquals(listOf(MainScreen.ROOT), reducer.reduce(NavigationAction.PopToRootScreen, state).coordinatorState.routes.map { it.screen })
        // SetStack replaces the whole stack, dropping ROOT too.
        assertEquals(listOf(MainScreen.SEARCH_FULL_VIEW),
            reducer.reduce(NavigationAction.SetStack(listOf(MainScreen.SEARCH_FULL_VIEW)), state).coordinatorState.routes.map { it.screen })
    }
}
