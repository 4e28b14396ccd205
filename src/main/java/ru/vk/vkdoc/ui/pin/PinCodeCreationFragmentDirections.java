/*
 * Gives the pin-creation screen its route to the fatal blocking error by delegating to
 * PinCreationDirections, with no arguments of its own.
 */
package ru.vk.vkdoc.ui.pin;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import ru.vk.vkdoc.PinCreationDirections;

public class PinCodeCreationFragmentDirections {
  private PinCodeCreationFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalFatalBlockingError() {
    return PinCreationDirections.actionGlobalFatalBlockingError();
  }
}
