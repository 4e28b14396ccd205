/*
 * Exposes this screen's one outgoing action, the global fatal blocking error, by returning
 * whatever NavDirections DetailEventDirections builds for it.
 */
package ru.vk.vkdoc.ui.requests;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import ru.vk.vkdoc.DetailEventDirections;

public class CommentFragmentDirections {
  private CommentFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalFatalBlockingError() {
    return DetailEventDirections.actionGlobalFatalBlockingError();
  }
}
