/*
 * Navigation classes for the arguments of changePhoneFragment in res/navigation/change_phone.xml, in the shape of the other *Args.
 */
package ru.vk.vkdoc.ui.auth.changephone;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;
import java.util.HashMap;

/**
 * status is the only argument. After either factory the map always holds a non-null status, which
 * is change_phone when the source lacks the key.
 */
public class ChangePhoneComposeFragmentArgs implements NavArgs {
  @SuppressWarnings("FieldCanBeLocal")
  private final HashMap arguments = new HashMap();

  private ChangePhoneComposeFragmentArgs() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ChangePhoneComposeFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ChangePhoneComposeFragmentArgs __result = new ChangePhoneComposeFragmentArgs();
    // The class loader is set before any read, so parcelable or serializable values in the bundle
    // can be unmarshalled.
    bundle.setClassLoader(ChangePhoneComposeFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("status")) {
      String status;
      status = bundle.getString("status");
      // A missing key and a null value are treated differently: a missing key gives change_phone,
      // while an explicit null throws.
      if (status == null) {
        throw new IllegalArgumentException("Argument \"status\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("status", status);
    } else {
      __result.arguments.put("status", "change_phone");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ChangePhoneComposeFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
    ChangePhoneComposeFragmentArgs __result = new ChangePhoneComposeFragmentArgs();
    if (savedStateHandle.contains("status")) {
      String status;
      // The rules are the same as in fromBundle, reading from the handle instead, which needs no
      // class loader.
      status = savedStateHandle.get("status");
      if (status == null) {
        throw new IllegalArgumentException("Argument \"status\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("status", status);
    } else {
      __result.arguments.put("status", "change_phone");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public String getStatus() {
    // The result is never null, since both factories put a non-null string and the constructor is
    // private.
    return (String) arguments.get("status");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // status is always present, default included, so fromBundle(toBundle()) gives an equal object.
    if (arguments.containsKey("status")) {
      String status = (String) arguments.get("status");
      __result.putString("status", status);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("status")) {
      String status = (String) arguments.get("status");
      __result.set("status", status);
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
    ChangePhoneComposeFragmentArgs that = (ChangePhoneComposeFragmentArgs) object;
    // Equality and the hash depend only on the argument map, so two instances with the same status
    // are equal and hash alike.
    return arguments.equals(that.arguments);
  }

  @Override
  public int hashCode() {
    return 31 * arguments.hashCode();
  }

  @Override
  public String toString() {
    return "ChangePhoneComposeFragmentArgs{" + arguments + "}";
  }
}
