/*
 * Navigation classes for the actions from introFragment in res/navigation/intro.xml, in the shape of the other *Directions.
 */
package ru.vk.vkdoc.ui.auth.intro;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;
import java.util.HashMap;
import ru.vk.vkdoc.R;

/**
 * Gathers the navigation actions that leave the intro screen, with one static factory for each
 * destination. Each factory wraps a single R.id action id in an ActionOnlyNavDirections, so none
 * of these moves carries arguments and the returned NavDirections holds only that id and an empty
 * argument set.
 */
public class IntroFragmentDirections {
  /**
   * Private, so other classes can reach only the static factories below.
   */
  private IntroFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionIntroFragmentToOauthTypeSelectorFragment() {
    return new ActionOnlyNavDirections(R.id.action_introFragment_to_oauthTypeSelectorFragment);
  }

  @NonNull
  public static NavDirections actionIntroFragmentToRegistrationFragment() {
    return new ActionOnlyNavDirections(R.id.action_introFragment_to_registrationFragment);
  }

  @NonNull
  public static NavDirections actionIntroFragmentToPhoneFragment() {
    return new ActionOnlyNavDirections(R.id.action_introFragment_to_phoneFragment);
  }

  @NonNull
  public static NavDirections actionIntroFragmentToPinCreation() {
    return new ActionOnlyNavDirections(R.id.action_introFragment_to_pinCreation);
  }

  @NonNull
  public static NavDirections actionIntroFragmentToLoginFragment() {
    return new ActionOnlyNavDirections(R.id.action_introFragment_to_loginFragment);
  }

  @NonNull
  public static NavDirections actionIntroFragmentToPhoneChangeFragment() {
    return new ActionOnlyNavDirections(R.id.action_introFragment_to_phoneChangeFragment);
  }
}
