/*
 * Gives this screen one navigation action, the global fatal blocking error, by returning whatever
 * DetailEventDirections supplies for it.
 */
package ru.vk.vkdoc.ui.requests;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import ru.vk.vkdoc.DetailEventDirections;

public class EventReturnFragmentDirections {
  private EventReturnFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalFatalBlockingError() {
    return DetailEventDirections.actionGlobalFatalBlockingError();
  }
}
