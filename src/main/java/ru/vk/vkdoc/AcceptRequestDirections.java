/*
 * Supplies this screen's only navigation action, an argument-free NavDirections pointing at the
 * fatal blocking error action id.
 */
package ru.vk.vkdoc;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class AcceptRequestDirections {
    private AcceptRequestDirections() {
    }

    @NonNull
    public static NavDirections actionGlobalFatalBlockingError() {
        return new ActionOnlyNavDirections(R.id.action_global_fatalBlockingError);
    }
}
