/*
 * Navigation classes for the arguments of chatFragment in res/navigation/profile.xml, in the shape of the other *Args.
 */
package ru.vk.vkdoc.ui.chat;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;
import java.util.HashMap;

/**
 * Holds the single fromProfile flag, read from a destination's Bundle or SavedStateHandle, and
 * converts it back. Instances come only from the two static factories.
 */
public class ChatProfileFragmentArgs implements NavArgs {
  @SuppressWarnings("FieldCanBeLocal")
  private final HashMap arguments = new HashMap();

  private ChatProfileFragmentArgs() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ChatProfileFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ChatProfileFragmentArgs __result = new ChatProfileFragmentArgs();
    // The class loader is set before any read so the bundle can unparcel values of app classes. It
    // does not change how the boolean below is read.
    bundle.setClassLoader(ChatProfileFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("fromProfile")) {
      boolean fromProfile;
      fromProfile = bundle.getBoolean("fromProfile");
      __result.arguments.put("fromProfile", fromProfile);
    } else {
      // A missing key means true, not false. Bundle.getBoolean alone would return false for an
      // absent key, so the explicit branch is what gives the true default.
      __result.arguments.put("fromProfile", true);
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ChatProfileFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
    ChatProfileFragmentArgs __result = new ChatProfileFragmentArgs();
    if (savedStateHandle.contains("fromProfile")) {
      boolean fromProfile;
      // The stored object is cast and unboxed into a boolean, so a value of another type throws
      // ClassCastException.
      fromProfile = savedStateHandle.get("fromProfile");
      __result.arguments.put("fromProfile", fromProfile);
    } else {
      __result.arguments.put("fromProfile", true);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public boolean getFromProfile() {
    return (boolean) arguments.get("fromProfile");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Every instance has the key, so the bundle always contains fromProfile, and fromBundle on
    // that bundle gives an equal object.
    if (arguments.containsKey("fromProfile")) {
      boolean fromProfile = (boolean) arguments.get("fromProfile");
      __result.putBoolean("fromProfile", fromProfile);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("fromProfile")) {
      boolean fromProfile = (boolean) arguments.get("fromProfile");
      __result.set("fromProfile", fromProfile);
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
    ChatProfileFragmentArgs that = (ChatProfileFragmentArgs) object;
    return arguments.equals(that.arguments);
  }

  @Override
  public int hashCode() {
    // With one entry the hash is 31 times that entry's hash. Unlike the Directions classes, there
    // is no action id to add.
    return 31 * arguments.hashCode();
  }

  @Override
  public String toString() {
    return "ChatProfileFragmentArgs{" + arguments + "}";
  }
}
