/*
 * Exposes the global fatal blocking error action here by returning what
 * DetailEventDirections.actionGlobalFatalBlockingError produces.
 */
package ru.vk.vkdoc.ui.requests;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import ru.vk.vkdoc.DetailEventDirections;

public class DeadlineInfoFragmentDirections {
  private DeadlineInfoFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalFatalBlockingError() {
    return DetailEventDirections.actionGlobalFatalBlockingError();
  }
}
