/*
 * Navigation classes for the arguments of snilsFragment in res/navigation/registration.xml, in the shape of the other *Args.
 */
package ru.vk.vkdoc.ui.auth.snils;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;
import java.util.HashMap;
import ru.vk.vkdoc.R;

/**
 * Holds one optional int argument, "screenName", for the snils screen. fromBundle and
 * fromSavedStateHandle read it when it is present and otherwise put the
 * R.string.title_registration resource id, so the map always has the key and getScreenName can
 * unbox it without a null check. toBundle and toSavedStateHandle write that int back under the
 * same name.
 */
public class SnilsComposeFragmentArgs implements NavArgs {
  @SuppressWarnings("FieldCanBeLocal")
  private final HashMap arguments = new HashMap();

  private SnilsComposeFragmentArgs() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static SnilsComposeFragmentArgs fromBundle(@NonNull Bundle bundle) {
    SnilsComposeFragmentArgs __result = new SnilsComposeFragmentArgs();
    // Sets the bundle's class loader before the lookup, as the other argument classes in this
    // package set do.
    bundle.setClassLoader(SnilsComposeFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("screenName")) {
      int screenName;
      screenName = bundle.getInt("screenName");
      __result.arguments.put("screenName", screenName);
    } else {
      // This is the default when the caller passed nothing: the registration title resource id.
      __result.arguments.put("screenName", R.string.title_registration);
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static SnilsComposeFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
    SnilsComposeFragmentArgs __result = new SnilsComposeFragmentArgs();
    // Applies the same lookup and default as fromBundle to a SavedStateHandle.
    if (savedStateHandle.contains("screenName")) {
      int screenName;
      screenName = savedStateHandle.get("screenName");
      __result.arguments.put("screenName", screenName);
    } else {
      __result.arguments.put("screenName", R.string.title_registration);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getScreenName() {
    // Unboxes the stored Integer; the factories ensure the entry exists.
    return (int) arguments.get("screenName");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // The check always passes for instances built by the factories, so the returned bundle always
    // holds screenName, including the default.
    if (arguments.containsKey("screenName")) {
      int screenName = (int) arguments.get("screenName");
      __result.putInt("screenName", screenName);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("screenName")) {
      int screenName = (int) arguments.get("screenName");
      __result.set("screenName", screenName);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    SnilsComposeFragmentArgs that = (SnilsComposeFragmentArgs) object;
    // Two instances are equal when their screenName values match, since that is the map's only
    // entry.
    return arguments.equals(that.arguments);
  }

  @Override
  public int hashCode() {
    return 31 * arguments.hashCode();
  }

  @Override
  public String toString() {
    return "SnilsComposeFragmentArgs{" + arguments + "}";
  }
}
