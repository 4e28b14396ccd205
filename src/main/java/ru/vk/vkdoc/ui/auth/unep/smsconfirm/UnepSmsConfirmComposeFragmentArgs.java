/*
 * Navigation classes for the arguments of unepSmsConfirmFragment in res/navigation/unep_release.xml, in the shape of the other *Args.
 */
package ru.vk.vkdoc.ui.auth.unep.smsconfirm;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;
import java.util.HashMap;

/**
 * Holds one required but nullable String "phone". The key must be present when parsing, yet its
 * value may be null; the constructor is private, so only the two factories build instances.
 */
public class UnepSmsConfirmComposeFragmentArgs implements NavArgs {
  @SuppressWarnings("FieldCanBeLocal")
  private final HashMap arguments = new HashMap();

  private UnepSmsConfirmComposeFragmentArgs() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static UnepSmsConfirmComposeFragmentArgs fromBundle(@NonNull Bundle bundle) {
    UnepSmsConfirmComposeFragmentArgs __result = new UnepSmsConfirmComposeFragmentArgs();
    // Sets the loader the bundle uses if it unparcels its contents during the read.
    bundle.setClassLoader(UnepSmsConfirmComposeFragmentArgs.class.getClassLoader());
    // A missing key throws. A key whose value getString reads as null is stored as null without
    // error.
    if (bundle.containsKey("phone")) {
      String phone;
      phone = bundle.getString("phone");
      __result.arguments.put("phone", phone);
    } else {
      throw new IllegalArgumentException("Required argument \"phone\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static UnepSmsConfirmComposeFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
    UnepSmsConfirmComposeFragmentArgs __result = new UnepSmsConfirmComposeFragmentArgs();
    // Applies the same rule to the SavedStateHandle: the key must be present, but null is
    // accepted. A non-String value here fails at the String assignment with ClassCastException.
    if (savedStateHandle.contains("phone")) {
      String phone;
      phone = savedStateHandle.get("phone");
      __result.arguments.put("phone", phone);
    } else {
      throw new IllegalArgumentException("Required argument \"phone\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @Nullable
  @SuppressWarnings("unchecked")
  public String getPhone() {
    // Returns null when the phone was passed as null.
    return (String) arguments.get("phone");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Always true for factory-built instances, so the output keeps the key even for a null phone,
    // which lets fromBundle accept it again on a round trip.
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
    UnepSmsConfirmComposeFragmentArgs that = (UnepSmsConfirmComposeFragmentArgs) object;
    // Compares the stored phone, null included, since HashMap equality handles null values.
    return arguments.equals(that.arguments);
  }

  @Override
  public int hashCode() {
    // Scales the map hash by 31. With a null phone, the entry hash is only the key's hash, because
    // a null value contributes 0.
    return 31 * arguments.hashCode();
  }

  @Override
  public String toString() {
    return "UnepSmsConfirmComposeFragmentArgs{" + arguments + "}";
  }
}
