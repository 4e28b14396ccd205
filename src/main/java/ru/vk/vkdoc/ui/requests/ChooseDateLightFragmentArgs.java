/*
 * Navigation classes for the arguments of dateChooseFragment in res/navigation/home.xml, in the shape of the other *Args.
 */
package ru.vk.vkdoc.ui.requests;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;
import java.util.HashMap;

/**
 * Holds the single optional title argument of the light date screen. When the key is absent,
 * either factory stores null instead of throwing, so building an instance never fails. Because the
 * key is always put into the map, toBundle and toSavedStateHandle always write title, even when
 * its value is null.
 */
public class ChooseDateLightFragmentArgs implements NavArgs {
  @SuppressWarnings("FieldCanBeLocal")
  private final HashMap arguments = new HashMap();

  private ChooseDateLightFragmentArgs() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ChooseDateLightFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ChooseDateLightFragmentArgs __result = new ChooseDateLightFragmentArgs();
    bundle.setClassLoader(ChooseDateLightFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("title")) {
      String title;
      title = bundle.getString("title");
      // There is no null check. A key present with a null value and an absent key both end up as a
      // null title.
      __result.arguments.put("title", title);
    } else {
      __result.arguments.put("title", null);
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ChooseDateLightFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
    ChooseDateLightFragmentArgs __result = new ChooseDateLightFragmentArgs();
    if (savedStateHandle.contains("title")) {
      String title;
      title = savedStateHandle.get("title");
      // Same handling as fromBundle: a missing or null title is kept as null.
      __result.arguments.put("title", title);
    } else {
      __result.arguments.put("title", null);
    }
    return __result;
  }

  @Nullable
  @SuppressWarnings("unchecked")
  public String getTitle() {
    // Null when the source had no title or held null for it.
    return (String) arguments.get("title");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // The key is always in the map, so the output always contains title. A null value written here
    // reads back as null.
    if (arguments.containsKey("title")) {
      String title = (String) arguments.get("title");
      __result.putString("title", title);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("title")) {
      String title = (String) arguments.get("title");
      __result.set("title", title);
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
    ChooseDateLightFragmentArgs that = (ChooseDateLightFragmentArgs) object;
    return arguments.equals(that.arguments);
  }

  @Override
  public int hashCode() {
    // A null title adds 0 to the map hash, so two instances with no title hash and compare equal.
    return 31 * arguments.hashCode();
  }

  @Override
  public String toString() {
    return "ChooseDateLightFragmentArgs{" + arguments + "}";
  }
}
