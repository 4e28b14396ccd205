/*
 * Holds this screen's single navigation action, an argument-free NavDirections for the fatal
 * blocking error action id.
 */
package ru.vk.vkdoc;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class DetailEventDirections {
    private DetailEventDirections() {
    }

    @NonNull
    public static NavDirections actionGlobalFatalBlockingError() {
        return new ActionOnlyNavDirections(R.id.action_global_fatalBlockingError);
    }
}
