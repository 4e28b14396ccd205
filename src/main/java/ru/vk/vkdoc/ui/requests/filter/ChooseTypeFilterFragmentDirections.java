/*
 * Exposes this screen's global fatal-error navigation action by delegating to FiltersDirections,
 * so the destination is defined in one place.
 */
package ru.vk.vkdoc.ui.requests.filter;

import androidx.navigation.NavDirections;

import ru.vk.vkdoc.FiltersDirections;

public class ChooseTypeFilterFragmentDirections {
    private ChooseTypeFilterFragmentDirections() {
    }

    public static NavDirections actionGlobalFatalBlockingError() {
        return FiltersDirections.actionGlobalFatalBlockingError();
    }
}
