/*
 * Exposes the preview screen's only navigation action, the global fatal blocking error route, by
 * returning DetailEventDirections' action unchanged.
 */
package ru.vk.vkdoc.ui.requests;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import ru.vk.vkdoc.DetailEventDirections;

public class EventPreviewFragmentDirections {
    private EventPreviewFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionGlobalFatalBlockingError() {
        return DetailEventDirections.actionGlobalFatalBlockingError();
    }
}
