/*
 * Provides this screen's one navigation action, the fatal blocking error, as NavDirections that
 * carry no arguments.
 */
package ru.vk.vkdoc;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class CreateEventDirections {
    private CreateEventDirections() {
    }

    @NonNull
    public static NavDirections actionGlobalFatalBlockingError() {
        return new ActionOnlyNavDirections(R.id.action_global_fatalBlockingError);
    }
}
