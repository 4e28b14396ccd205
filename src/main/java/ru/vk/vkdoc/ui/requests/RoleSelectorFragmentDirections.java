/*
 * Provides the fatal blocking error action for this screen by returning the CreateEventDirections
 * action of the same name unchanged.
 */
package ru.vk.vkdoc.ui.requests;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import ru.vk.vkdoc.CreateEventDirections;

public class RoleSelectorFragmentDirections {
  private RoleSelectorFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalFatalBlockingError() {
    return CreateEventDirections.actionGlobalFatalBlockingError();
  }
}
