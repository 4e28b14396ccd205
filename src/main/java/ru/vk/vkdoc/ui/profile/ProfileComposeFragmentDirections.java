/*
 * Supplies navigation requests from the profile screen. Five routes, to the company, about,
 * notifications, signatures and chat screens, carry only an action id and no arguments. The global
 * event-creation and fatal-error routes are delegated to ProfileDirections, so they stay identical
 * to the ones used elsewhere.
 */
package ru.vk.vkdoc.ui.profile;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ru.vk.vkdoc.ProfileDirections;
import ru.vk.vkdoc.R;

public class ProfileComposeFragmentDirections {
  private ProfileComposeFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionProfileFragmentToCompanyFragment() {
    return new ActionOnlyNavDirections(R.id.action_profileFragment_to_companyFragment);
  }

  @NonNull
  public static NavDirections actionProfileFragmentToAboutAppFragment() {
    return new ActionOnlyNavDirections(R.id.action_profileFragment_to_aboutAppFragment);
  }

  @NonNull
  public static NavDirections actionProfileFragmentToNotificationsFragment() {
    return new ActionOnlyNavDirections(R.id.action_profileFragment_to_notificationsFragment);
  }

  @NonNull
  public static NavDirections actionProfileFragmentToSignaturesFragment() {
    return new ActionOnlyNavDirections(R.id.action_profileFragment_to_signaturesFragment);
  }

  @NonNull
  public static NavDirections actionProfileFragmentToChatFragment() {
    return new ActionOnlyNavDirections(R.id.action_profileFragment_to_chatFragment);
  }

  /**
   * Text and date are passed through unchanged, and either one may be null.
   */
  @NonNull
  public static ProfileDirections.ActionGlobalCreateEvent actionGlobalCreateEvent(@Nullable String text,
      @Nullable String date) {
    return ProfileDirections.actionGlobalCreateEvent(text, date);
  }

  @NonNull
  public static NavDirections actionGlobalFatalBlockingError() {
    return ProfileDirections.actionGlobalFatalBlockingError();
  }
}
