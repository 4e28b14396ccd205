/*
 * Navigation classes for the arguments of selectMediaFragment in res/navigation/profile.xml, in the shape of the other *Args.
 */
package ru.vk.vkdoc.ui.chat;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;
import java.util.HashMap;

/**
 * Parses the single needShowCam flag for the media selection screen from a Bundle or a
 * SavedStateHandle and writes it back. A missing flag becomes true.
 */
public class MediaSelectorFragmentArgs implements NavArgs {
  @SuppressWarnings("FieldCanBeLocal")
  private final HashMap arguments = new HashMap();

  private MediaSelectorFragmentArgs() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static MediaSelectorFragmentArgs fromBundle(@NonNull Bundle bundle) {
    MediaSelectorFragmentArgs __result = new MediaSelectorFragmentArgs();
    bundle.setClassLoader(MediaSelectorFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("needShowCam")) {
      boolean needShowCam;
      needShowCam = bundle.getBoolean("needShowCam");
      __result.arguments.put("needShowCam", needShowCam);
    } else {
      // An absent key defaults to true, the same default the chat Directions apply in
      // getArguments, so skipping setNeedShowCam and omitting the key agree. For example,
      // fromBundle(new Bundle()).getNeedShowCam() is true, while a bundle holding false gives
      // false.
      __result.arguments.put("needShowCam", true);
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static MediaSelectorFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
    MediaSelectorFragmentArgs __result = new MediaSelectorFragmentArgs();
    if (savedStateHandle.contains("needShowCam")) {
      boolean needShowCam;
      // The stored value is cast and unboxed, so a non-boolean value throws ClassCastException.
      needShowCam = savedStateHandle.get("needShowCam");
      __result.arguments.put("needShowCam", needShowCam);
    } else {
      __result.arguments.put("needShowCam", true);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public boolean getNeedShowCam() {
    return (boolean) arguments.get("needShowCam");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("needShowCam")) {
      boolean needShowCam = (boolean) arguments.get("needShowCam");
      // The key is always present, so toBundle always writes needShowCam, and fromBundle on that
      // bundle yields an equal object.
      __result.putBoolean("needShowCam", needShowCam);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("needShowCam")) {
      boolean needShowCam = (boolean) arguments.get("needShowCam");
      __result.set("needShowCam", needShowCam);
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
    MediaSelectorFragmentArgs that = (MediaSelectorFragmentArgs) object;
    return arguments.equals(that.arguments);
  }

  @Override
  public int hashCode() {
    // With one entry, the hash is 31 times that entry's hash, with no action id added.
    return 31 * arguments.hashCode();
  }

  @Override
  public String toString() {
    return "MediaSelectorFragmentArgs{" + arguments + "}";
  }
}
