/*
 * Exposes this screen's global fatal-error navigation action by delegating to
 * CreateEventDirections rather than defining it again.
 */
package ru.vk.vkdoc.ui.requests.filter;

import androidx.navigation.NavDirections;

import ru.vk.vkdoc.CreateEventDirections;

public class CompanySearchFilterFragmentDirections {
    private CompanySearchFilterFragmentDirections() {
    }

    public static NavDirections actionGlobalFatalBlockingError() {
        return CreateEventDirections.actionGlobalFatalBlockingError();
    }
}
