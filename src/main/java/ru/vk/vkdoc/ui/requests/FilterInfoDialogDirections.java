/*
 * Exposes the one global navigation action available from this dialog, returning the
 * DetailEventDirections action unchanged.
 */
package ru.vk.vkdoc.ui.requests;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import ru.vk.vkdoc.DetailEventDirections;

public class FilterInfoDialogDirections {
  private FilterInfoDialogDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalFatalBlockingError() {
    return DetailEventDirections.actionGlobalFatalBlockingError();
  }
}
