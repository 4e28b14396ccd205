/*
 * Gives this screen its only navigation action, NavDirections for the fatal blocking error
 * carrying no arguments.
 */
package ru.vk.vkdoc;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class FiltersDirections {
    private FiltersDirections() {
    }

    @NonNull
    public static NavDirections actionGlobalFatalBlockingError() {
        return new ActionOnlyNavDirections(R.id.action_global_fatalBlockingError);
    }
}
