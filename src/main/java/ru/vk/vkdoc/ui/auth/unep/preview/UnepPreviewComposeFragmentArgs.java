/*
 * Navigation classes for the arguments of unepPreviewFragment in res/navigation/unep_release.xml, in the shape of the other *Args.
 */
package ru.vk.vkdoc.ui.auth.unep.preview;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;
import java.util.HashMap;

/**
 * Holds the one required String argument "file" in an untyped map. The constructor is private, so
 * instances come only from fromBundle or fromSavedStateHandle, and both either store a non-null
 * file or throw.
 */
public class UnepPreviewComposeFragmentArgs implements NavArgs {
  @SuppressWarnings("FieldCanBeLocal")
  private final HashMap arguments = new HashMap();

  private UnepPreviewComposeFragmentArgs() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static UnepPreviewComposeFragmentArgs fromBundle(@NonNull Bundle bundle) {
    UnepPreviewComposeFragmentArgs __result = new UnepPreviewComposeFragmentArgs();
    // Sets the class loader the bundle uses if it has to unparcel its contents during the reads
    // below.
    bundle.setClassLoader(UnepPreviewComposeFragmentArgs.class.getClassLoader());
    // A missing key and a key mapped to null are both rejected, each with its own message. For
    // example, the bundle built by a preview action's getArguments with "file" = "a.pdf" passes,
    // and getFile then returns "a.pdf".
    if (bundle.containsKey("file")) {
      String file;
      file = bundle.getString("file");
      if (file == null) {
        throw new IllegalArgumentException("Argument \"file\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("file", file);
    } else {
      throw new IllegalArgumentException("Required argument \"file\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static UnepPreviewComposeFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
    UnepPreviewComposeFragmentArgs __result = new UnepPreviewComposeFragmentArgs();
    // Applies the same presence and null checks as fromBundle, but against the SavedStateHandle
    // and with no class loader step.
    if (savedStateHandle.contains("file")) {
      String file;
      file = savedStateHandle.get("file");
      if (file == null) {
        throw new IllegalArgumentException("Argument \"file\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("file", file);
    } else {
      throw new IllegalArgumentException("Required argument \"file\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public String getFile() {
    // Never null, because each factory stores a non-null value or throws.
    return (String) arguments.get("file");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Always true for factory-built instances; without the key the bundle would simply stay empty.
    if (arguments.containsKey("file")) {
      String file = (String) arguments.get("file");
      __result.putString("file", file);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("file")) {
      String file = (String) arguments.get("file");
      __result.set("file", file);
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
    UnepPreviewComposeFragmentArgs that = (UnepPreviewComposeFragmentArgs) object;
    return arguments.equals(that.arguments);
  }

  @Override
  public int hashCode() {
    // With a single map the result is just the map's hash scaled by 31, e.g. a map hash of 3 gives
    // 93.
    return 31 * arguments.hashCode();
  }

  @Override
  public String toString() {
    return "UnepPreviewComposeFragmentArgs{" + arguments + "}";
  }
}
