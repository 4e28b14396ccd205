/*
 * Lists the navigation actions available from the list-search screen; its only action forwards to
 * DetailEventDirections for the global fatal-blocking-error destination.
 */
package ru.vk.vkdoc.ui.requests;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import ru.vk.vkdoc.DetailEventDirections;

public class AppendableListSearchFragmentDirections {
  private AppendableListSearchFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalFatalBlockingError() {
    return DetailEventDirections.actionGlobalFatalBlockingError();
  }
}
