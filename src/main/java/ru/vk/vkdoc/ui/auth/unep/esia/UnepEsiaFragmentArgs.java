/*
 * Navigation classes for the arguments of unepEsiaFragment in res/navigation/unep_release.xml, in the shape of the other *Args.
 */
package ru.vk.vkdoc.ui.auth.unep.esia;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;
import java.util.HashMap;

/**
 * Holds the required, non-null string argument "phone" for the UnepEsia screen. fromBundle and
 * fromSavedStateHandle throw IllegalArgumentException when the key is missing or its value is
 * null, so a built instance always carries a phone and getPhone can promise non-null. toBundle and
 * toSavedStateHandle write the value back under the same key.
 */
public class UnepEsiaFragmentArgs implements NavArgs {
  /**
   * Untyped map keyed by argument name; "phone" is its only entry.
   */
  @SuppressWarnings("FieldCanBeLocal")
  private final HashMap arguments = new HashMap();

  private UnepEsiaFragmentArgs() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static UnepEsiaFragmentArgs fromBundle(@NonNull Bundle bundle) {
    UnepEsiaFragmentArgs __result = new UnepEsiaFragmentArgs();
    // The loader is set before containsKey and getString, so any parcelled content resolves
    // against this class's loader.
    bundle.setClassLoader(UnepEsiaFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("phone")) {
      String phone;
      phone = bundle.getString("phone");
      // A present key with a null value counts as invalid, not as absent; both paths throw.
      if (phone == null) {
        throw new IllegalArgumentException("Argument \"phone\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("phone", phone);
    } else {
      // Phone has no default, so the missing-key case cannot fall back to anything and must fail.
      throw new IllegalArgumentException("Required argument \"phone\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static UnepEsiaFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
    UnepEsiaFragmentArgs __result = new UnepEsiaFragmentArgs();
    // Applies the same missing and null checks to saved state and throws the same messages.
    if (savedStateHandle.contains("phone")) {
      String phone;
      phone = savedStateHandle.get("phone");
      if (phone == null) {
        throw new IllegalArgumentException("Argument \"phone\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("phone", phone);
    } else {
      throw new IllegalArgumentException("Required argument \"phone\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public String getPhone() {
    // Non-null by construction, since both factories reject null before putting the value.
    return (String) arguments.get("phone");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("phone")) {
      String phone = (String) arguments.get("phone");
      __result.putString("phone", phone);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("phone")) {
      String phone = (String) arguments.get("phone");
      __result.set("phone", phone);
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
    UnepEsiaFragmentArgs that = (UnepEsiaFragmentArgs) object;
    return arguments.equals(that.arguments);
  }

  @Override
  public int hashCode() {
    // The hash is 31 times the map's hash; with one entry, it follows the phone value alone.
    return 31 * arguments.hashCode();
  }

  @Override
  public String toString() {
    return "UnepEsiaFragmentArgs{" + arguments + "}";
  }
}
