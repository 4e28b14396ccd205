/*
 * Navigation classes for the arguments of linkSendedFragment in res/navigation/send_link.xml, in the shape of the other *Args.
 */
package ru.vk.vkdoc.ui.auth.linksended;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;
import java.util.HashMap;

/**
 * Holds the single required string argument "status" and converts it between a Bundle, a
 * SavedStateHandle and a typed getter. Instances come only from fromBundle or
 * fromSavedStateHandle, and both reject a missing or null status with IllegalArgumentException, so
 * every instance carries a non-null status. toBundle and toSavedStateHandle write it back under
 * the same key, so a value read by a factory can be written out again unchanged.
 */
public class LinkSendedComposeFragmentArgs implements NavArgs {
  /**
   * Untyped map from argument name to value. The only key written is "status", and equals,
   * hashCode and toString all work from this map.
   */
  @SuppressWarnings("FieldCanBeLocal")
  private final HashMap arguments = new HashMap();

  private LinkSendedComposeFragmentArgs() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static LinkSendedComposeFragmentArgs fromBundle(@NonNull Bundle bundle) {
    LinkSendedComposeFragmentArgs __result = new LinkSendedComposeFragmentArgs();
    // Sets the bundle's class loader to this class's loader before any read, so any values that
    // must be unparcelled resolve against app classes.
    bundle.setClassLoader(LinkSendedComposeFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("status")) {
      String status;
      status = bundle.getString("status");
      // A key that is present with a null value is rejected just like a missing key, which keeps
      // getStatus non-null.
      if (status == null) {
        throw new IllegalArgumentException("Argument \"status\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("status", status);
    } else {
      throw new IllegalArgumentException("Required argument \"status\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static LinkSendedComposeFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
    LinkSendedComposeFragmentArgs __result = new LinkSendedComposeFragmentArgs();
    // The same rules as fromBundle apply here: a missing or null status throws.
    if (savedStateHandle.contains("status")) {
      String status;
      status = savedStateHandle.get("status");
      if (status == null) {
        throw new IllegalArgumentException("Argument \"status\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("status", status);
    } else {
      throw new IllegalArgumentException("Required argument \"status\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public String getStatus() {
    return (String) arguments.get("status");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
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
    LinkSendedComposeFragmentArgs that = (LinkSendedComposeFragmentArgs) object;
    return arguments.equals(that.arguments);
  }

  @Override
  public int hashCode() {
    // The hash is 31 times the map's hash, so instances with equal maps, and therefore equal
    // instances, hash alike.
    return 31 * arguments.hashCode();
  }

  @Override
  public String toString() {
    return "LinkSendedComposeFragmentArgs{" + arguments + "}";
  }
}
