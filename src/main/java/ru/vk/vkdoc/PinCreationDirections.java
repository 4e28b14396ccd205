/*
 * Navigation classes for the global actions of the pin_creation graph (res/navigation/pin_creation.xml), in the shape of the other *Directions.
 */
package ru.vk.vkdoc;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;
import java.util.HashMap;
import ru.vk.vkdoc.R;

public class PinCreationDirections {
  private PinCreationDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalFatalBlockingError() {
    return new ActionOnlyNavDirections(R.id.action_global_fatalBlockingError);
  }
}
