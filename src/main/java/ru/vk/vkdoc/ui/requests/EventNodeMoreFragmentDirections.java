/*
 * Offers this screen a single navigation action, the global fatal-error one, returned unchanged
 * from DetailEventDirections.
 */
package ru.vk.vkdoc.ui.requests;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import ru.vk.vkdoc.DetailEventDirections;

public class EventNodeMoreFragmentDirections {
  private EventNodeMoreFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalFatalBlockingError() {
    return DetailEventDirections.actionGlobalFatalBlockingError();
  }
}
