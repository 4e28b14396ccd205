/*
 * Exposes the graph-wide navigation actions to a screen by forwarding each call to the matching
 * HomeDirections factory and returning its result unchanged. No state is held. The arguments of
 * the pincode, event-creation and event-detail actions pass straight through, and the other
 * actions take none.
 */
package ru.vk.vkdoc.ui.company;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import ru.vk.vkdoc.HomeDirections;

public class MultiCompanyFragmentDirections {
  /**
   * Private, so the class is reached only through its static methods.
   */
  private MultiCompanyFragmentDirections() {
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

  @NonNull
  public static HomeDirections.ActionGlobalPincodeFragment actionGlobalPincodeFragment(
      boolean needPin) {
    // needPin is forwarded as given. The return type is HomeDirections' own action class rather
    // than plain NavDirections, so its specific methods stay available to the caller.
    return HomeDirections.actionGlobalPincodeFragment(needPin);
  }

  @NonNull
  public static HomeDirections.ActionGlobalCreateEvent actionGlobalCreateEvent(
      @Nullable String eventTypeId, @Nullable String parentId) {
    // Both ids may be null and are passed on without any check.
    return HomeDirections.actionGlobalCreateEvent(eventTypeId, parentId);
  }

  @NonNull
  public static HomeDirections.ActionGlobalDetailEvent actionGlobalDetailEvent(
      @Nullable String eventId) {
    // eventId is forwarded as given, null included.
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
