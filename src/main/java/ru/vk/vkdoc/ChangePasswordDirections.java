/*
 * Exposes one navigation target for this screen: the fatal blocking error action, wrapped as
 * NavDirections without any arguments.
 */
package ru.vk.vkdoc;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class ChangePasswordDirections {
    private ChangePasswordDirections() {
    }

    @NonNull
    public static NavDirections actionGlobalFatalBlockingError() {
        return new ActionOnlyNavDirections(R.id.action_global_fatalBlockingError);
    }
}
