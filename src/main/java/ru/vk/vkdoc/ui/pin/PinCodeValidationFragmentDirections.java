/*
 * Gives the PIN validation screen its route to the fatal blocking error by delegating to
 * PinValidationDirections, with no arguments.
 */
package ru.vk.vkdoc.ui.pin;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import ru.vk.vkdoc.PinValidationDirections;

public class PinCodeValidationFragmentDirections {
  private PinCodeValidationFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalFatalBlockingError() {
    return PinValidationDirections.actionGlobalFatalBlockingError();
  }
}
