/*
 * Exposes this screen's global fatal-error navigation action by delegating to
 * DetailEventDirections, so the destination is defined in one place.
 */
package ru.vk.vkdoc.ui.requests;

import androidx.navigation.NavDirections;

import ru.vk.vkdoc.DetailEventDirections;

public class ValidationRulesFragmentDirections {
    private ValidationRulesFragmentDirections() {
    }

    public static NavDirections actionGlobalFatalBlockingError() {
        return DetailEventDirections.actionGlobalFatalBlockingError();
    }
}
