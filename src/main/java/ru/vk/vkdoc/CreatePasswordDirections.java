/*
 * Returns, for this screen, a fresh argument-free NavDirections aimed at the fatal blocking error
 * action id on each call.
 */
package ru.vk.vkdoc;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class CreatePasswordDirections {
    private CreatePasswordDirections() {
    }

    @NonNull
    public static NavDirections actionGlobalFatalBlockingError() {
        return new ActionOnlyNavDirections(R.id.action_global_fatalBlockingError);
    }
}
