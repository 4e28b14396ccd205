/*
 * Navigation classes for the global actions of the login graph (res/navigation/login.xml), in the shape of the other *Directions.
 */
package ru.vk.vkdoc;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;
import java.util.HashMap;
import ru.vk.vkdoc.R;

public class LoginDirections {
  private LoginDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalLoginFragmentToLoginFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_loginFragment_to_loginFragment);
  }

  @NonNull
  public static NavDirections actionGlobalFatalBlockingError() {
    return new ActionOnlyNavDirections(R.id.action_global_fatalBlockingError);
  }
}
