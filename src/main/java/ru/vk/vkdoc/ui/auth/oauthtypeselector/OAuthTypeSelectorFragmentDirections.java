/*
 * Exposes the login graph's global navigation actions to the OAuth type selector screen by
 * forwarding each static method to LoginDirections, so both classes return identical
 * NavDirections.
 */
package ru.vk.vkdoc.ui.auth.oauthtypeselector;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import ru.vk.vkdoc.LoginDirections;

public class OAuthTypeSelectorFragmentDirections {
  private OAuthTypeSelectorFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalLoginFragmentToLoginFragment() {
    return LoginDirections.actionGlobalLoginFragmentToLoginFragment();
  }

  @NonNull
  public static NavDirections actionGlobalFatalBlockingError() {
    return LoginDirections.actionGlobalFatalBlockingError();
  }
}
