/*
 * Navigation classes for the arguments of chooseDateFragment in res/navigation/event_detail.xml, in the shape of the other *Args.
 */
package ru.vk.vkdoc.ui.requests;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;
import java.util.HashMap;

/**
 * Carries the two required string arguments of the date-choosing screen, answersData and title,
 * between a Bundle or SavedStateHandle and typed getters. Either factory checks answersData first
 * and then title, and throws IllegalArgumentException at the first one that is missing or null. A
 * successfully built instance therefore holds two non-null strings. toBundle and
 * toSavedStateHandle write both keys back, so reading the result yields an equal instance.
 */
public class ChooseDateFragmentArgs implements NavArgs {
  @SuppressWarnings("FieldCanBeLocal")
  private final HashMap arguments = new HashMap();

  private ChooseDateFragmentArgs() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ChooseDateFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ChooseDateFragmentArgs __result = new ChooseDateFragmentArgs();
    // The class loader is set before any value is read from the Bundle.
    bundle.setClassLoader(ChooseDateFragmentArgs.class.getClassLoader());
    // answersData is checked before title. A Bundle missing both fails on answersData, and a
    // Bundle with answersData present but null fails with the null-value message, not the missing
    // one.
    if (bundle.containsKey("answersData")) {
      String answersData;
      answersData = bundle.getString("answersData");
      if (answersData == null) {
        throw new IllegalArgumentException("Argument \"answersData\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("answersData", answersData);
    } else {
      throw new IllegalArgumentException("Required argument \"answersData\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("title")) {
      String title;
      title = bundle.getString("title");
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("title", title);
    } else {
      throw new IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ChooseDateFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
    ChooseDateFragmentArgs __result = new ChooseDateFragmentArgs();
    // Same order, checks and messages as fromBundle, with values read from the SavedStateHandle.
    if (savedStateHandle.contains("answersData")) {
      String answersData;
      answersData = savedStateHandle.get("answersData");
      if (answersData == null) {
        throw new IllegalArgumentException("Argument \"answersData\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("answersData", answersData);
    } else {
      throw new IllegalArgumentException("Required argument \"answersData\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("title")) {
      String title;
      title = savedStateHandle.get("title");
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("title", title);
    } else {
      throw new IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public String getAnswersData() {
    // Returns the stored string unchanged. Any parsing of its content is left to the caller.
    return (String) arguments.get("answersData");
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public String getTitle() {
    return (String) arguments.get("title");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    // Both keys are always in the map of a built instance, so the result always carries
    // answersData and title.
    Bundle __result = new Bundle();
    if (arguments.containsKey("answersData")) {
      String answersData = (String) arguments.get("answersData");
      __result.putString("answersData", answersData);
    }
    if (arguments.containsKey("title")) {
      String title = (String) arguments.get("title");
      __result.putString("title", title);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Builds a new handle each time, so writes to the returned handle do not affect this instance.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("answersData")) {
      String answersData = (String) arguments.get("answersData");
      __result.set("answersData", answersData);
    }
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
    ChooseDateFragmentArgs that = (ChooseDateFragmentArgs) object;
    // Two instances are equal when both strings match.
    return arguments.equals(that.arguments);
  }

  @Override
  public int hashCode() {
    // For example, a map hash of 4 gives 124.
    return 31 * arguments.hashCode();
  }

  @Override
  public String toString() {
    return "ChooseDateFragmentArgs{" + arguments + "}";
  }
}
