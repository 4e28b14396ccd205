/*
 * Exposes one navigation action from this screen and returns exactly what
 * DetailEventDirections.actionGlobalFatalBlockingError returns, adding no arguments.
 */
package ru.vk.vkdoc.ui.requests;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import ru.vk.vkdoc.DetailEventDirections;

public class EventCancelationFragmentDirections {
    private EventCancelationFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionGlobalFatalBlockingError() {
        return DetailEventDirections.actionGlobalFatalBlockingError();
    }
}
