/*
 * Offers only the fatal blocking error action from this bottom sheet, delegating to
 * DetailEventDirections and returning its result unchanged.
 */
package ru.vk.vkdoc.ui.requests;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import ru.vk.vkdoc.DetailEventDirections;

public class InfoBottomSheetDialogFragmentDirections {
  private InfoBottomSheetDialogFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalFatalBlockingError() {
    return DetailEventDirections.actionGlobalFatalBlockingError();
  }
}
