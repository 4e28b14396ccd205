/*
 * Lists every global navigation action reachable from this dialog, each delegating to the matching
 * HomeDirections method with its arguments passed through unchanged. Actions without arguments
 * return plain NavDirections. Actions that take arguments return the typed action classes nested
 * in HomeDirections, so callers keep access to those types.
 */
package ru.vk.vkdoc.ui.requests;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import ru.vk.vkdoc.HomeDirections;

public class HomeVacationDialogFragmentDirections {
  /**
   * Private so the class serves only as a holder of static methods.
   */
  private HomeVacationDialogFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalRegistrationFragment() {
    return HomeDirections.actionGlobalRegistrationFragment();
  }

  @NonNull
  public static NavDirections actionGlobalLoginFragment() {
    return HomeDirections.actionGlobalLoginFragment();
  }

  @NonNull
  public static NavDirections actionGlobalIntroFragment() {
    return HomeDirections.actionGlobalIntroFragment();
  }

  @NonNull
  public static NavDirections actionGlobalChooseDateFragment() {
    return HomeDirections.actionGlobalChooseDateFragment();
  }

  @NonNull
  public static NavDirections actionGlobalUnepReleaseFragment() {
    return HomeDirections.actionGlobalUnepReleaseFragment();
  }

  /**
   * logout is forwarded as given, and the returned object is whatever HomeDirections builds for
   * it.
   */
  @NonNull
  public static HomeDirections.ActionGlobalPincodeFragment actionGlobalPincodeFragment(
      boolean logout) {
    return HomeDirections.actionGlobalPincodeFragment(logout);
  }

  @NonNull
  public static HomeDirections.ActionGlobalCreateEvent actionGlobalCreateEvent(
      @NonNull String requestId, @Nullable String eventTypeName) {
    return HomeDirections.actionGlobalCreateEvent(requestId, eventTypeName);
  }

  @NonNull
  public static HomeDirections.ActionGlobalDetailEvent actionGlobalDetailEvent(
      @Nullable String eventId) {
    return HomeDirections.actionGlobalDetailEvent(eventId);
  }

  @NonNull
  public static NavDirections actionGlobalHomeFragment() {
    return HomeDirections.actionGlobalHomeFragment();
  }

  @NonNull
  public static NavDirections actionGlobalUpdateAppBlockingError() {
    return HomeDirections.actionGlobalUpdateAppBlockingError();
  }

  @NonNull
  public static NavDirections actionGlobalFatalBlockingError() {
    return HomeDirections.actionGlobalFatalBlockingError();
  }

  @NonNull
  public static NavDirections actionGlobalServiceUnavailableError() {
    return HomeDirections.actionGlobalServiceUnavailableError();
  }
}
