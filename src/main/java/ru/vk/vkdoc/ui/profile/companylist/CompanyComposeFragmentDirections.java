/*
 * Navigation classes for the actions from companyFragment in res/navigation/profile.xml, in the shape of the other *Directions.
 */
package ru.vk.vkdoc.ui.profile.companylist;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;
import java.util.HashMap;
import ru.vk.vkdoc.ProfileDirections;
import ru.vk.vkdoc.R;

/**
 * Every factory here delegates to ProfileDirections, so these methods return the same directions
 * as that class does for each action.
 */
public class CompanyComposeFragmentDirections {
  private CompanyComposeFragmentDirections() {
  }

  @NonNull
  public static ProfileDirections.ActionGlobalCreateEvent actionGlobalCreateEvent(@Nullable String text, @Nullable String date) {
    // Both nullable strings pass through unchanged, in this order, to
    // ProfileDirections.actionGlobalCreateEvent.
    return ProfileDirections.actionGlobalCreateEvent(text, date);
  }

  @NonNull
  public static NavDirections actionGlobalFatalBlockingError() {
    return ProfileDirections.actionGlobalFatalBlockingError();
  }

  @NonNull
  public static NavDirections actionProfileFragmentToNotificationsFragment() {
    // The returned directions carry whatever id and arguments ProfileDirections defines for this
    // action.
    return ProfileDirections.actionProfileFragmentToNotificationsFragment();
  }
}
