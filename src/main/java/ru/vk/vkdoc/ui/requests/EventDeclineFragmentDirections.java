/*
 * Exposes one navigation action from this screen, passing the call unchanged to
 * DetailEventDirections.actionGlobalFatalBlockingError and adding no arguments.
 */
package ru.vk.vkdoc.ui.requests;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import ru.vk.vkdoc.DetailEventDirections;

public class EventDeclineFragmentDirections {
    private EventDeclineFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionGlobalFatalBlockingError() {
        return DetailEventDirections.actionGlobalFatalBlockingError();
    }
}
