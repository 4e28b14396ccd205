/*
 * Navigation classes for the arguments of formulaCalcFragment in res/navigation/event_detail.xml, in the shape of the other *Args.
 */
package ru.vk.vkdoc.ui.requests;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;
import java.util.HashMap;

/**
 * Reads and writes the four required text arguments of the formula dialog: title, description,
 * formulaTitle and formulaDescription. Instances come only from fromBundle or
 * fromSavedStateHandle. Both check the keys in a fixed order and throw IllegalArgumentException at
 * the first value that is missing or null, so every instance holds four non-null strings. toBundle
 * and toSavedStateHandle write the same keys back, so a round trip yields an equal object. The
 * getters read from the one internal map, and equality and hashing depend only on that map.
 */
public class CalculateFormulaDialogArgs implements NavArgs {
  /**
   * Keys are the argument names and values are the strings that passed validation.
   */
  @SuppressWarnings("FieldCanBeLocal")
  private final HashMap arguments = new HashMap();

  /**
   * Private, so the map is filled only by the two factory methods.
   */
  private CalculateFormulaDialogArgs() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static CalculateFormulaDialogArgs fromBundle(@NonNull Bundle bundle) {
    CalculateFormulaDialogArgs __result = new CalculateFormulaDialogArgs();
    // The class loader is set before the first read, so any unparcelling of the Bundle uses this
    // class's loader.
    bundle.setClassLoader(CalculateFormulaDialogArgs.class.getClassLoader());
    // A key that is present but holds null fails with a different message from a key that is
    // absent. For example, a Bundle holding only title passes the title check and then fails at
    // description with the missing-argument message.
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
    if (bundle.containsKey("description")) {
      String description;
      description = bundle.getString("description");
      if (description == null) {
        throw new IllegalArgumentException("Argument \"description\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("description", description);
    } else {
      throw new IllegalArgumentException("Required argument \"description\" is missing and does not have an android:defaultValue");
    }
    // The checks stop at the first failure, so the later keys are never examined.
    if (bundle.containsKey("formulaTitle")) {
      String formulaTitle;
      formulaTitle = bundle.getString("formulaTitle");
      if (formulaTitle == null) {
        throw new IllegalArgumentException("Argument \"formulaTitle\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("formulaTitle", formulaTitle);
    } else {
      throw new IllegalArgumentException("Required argument \"formulaTitle\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("formulaDescription")) {
      String formulaDescription;
      formulaDescription = bundle.getString("formulaDescription");
      if (formulaDescription == null) {
        throw new IllegalArgumentException("Argument \"formulaDescription\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("formulaDescription", formulaDescription);
    } else {
      throw new IllegalArgumentException("Required argument \"formulaDescription\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static CalculateFormulaDialogArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
    CalculateFormulaDialogArgs __result = new CalculateFormulaDialogArgs();
    // Mirrors fromBundle key by key, with the same order and the same messages, but reads from a
    // SavedStateHandle.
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
    if (savedStateHandle.contains("description")) {
      String description;
      description = savedStateHandle.get("description");
      if (description == null) {
        throw new IllegalArgumentException("Argument \"description\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("description", description);
    } else {
      throw new IllegalArgumentException("Required argument \"description\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("formulaTitle")) {
      String formulaTitle;
      formulaTitle = savedStateHandle.get("formulaTitle");
      if (formulaTitle == null) {
        throw new IllegalArgumentException("Argument \"formulaTitle\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("formulaTitle", formulaTitle);
    } else {
      throw new IllegalArgumentException("Required argument \"formulaTitle\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("formulaDescription")) {
      String formulaDescription;
      formulaDescription = savedStateHandle.get("formulaDescription");
      if (formulaDescription == null) {
        throw new IllegalArgumentException("Argument \"formulaDescription\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("formulaDescription", formulaDescription);
    } else {
      throw new IllegalArgumentException("Required argument \"formulaDescription\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public String getTitle() {
    // Never null on any instance, because both factories reject missing and null values.
    return (String) arguments.get("title");
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public String getDescription() {
    return (String) arguments.get("description");
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public String getFormulaTitle() {
    return (String) arguments.get("formulaTitle");
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public String getFormulaDescription() {
    return (String) arguments.get("formulaDescription");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    // On a factory-built instance all four keys are in the map, so all four are written. The
    // containsKey tests only guard each lookup.
    Bundle __result = new Bundle();
    if (arguments.containsKey("title")) {
      String title = (String) arguments.get("title");
      __result.putString("title", title);
    }
    if (arguments.containsKey("description")) {
      String description = (String) arguments.get("description");
      __result.putString("description", description);
    }
    if (arguments.containsKey("formulaTitle")) {
      String formulaTitle = (String) arguments.get("formulaTitle");
      __result.putString("formulaTitle", formulaTitle);
    }
    if (arguments.containsKey("formulaDescription")) {
      String formulaDescription = (String) arguments.get("formulaDescription");
      __result.putString("formulaDescription", formulaDescription);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Builds a new handle with the same four keys, so calling fromSavedStateHandle on the result
    // yields an instance equal to this one.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("title")) {
      String title = (String) arguments.get("title");
      __result.set("title", title);
    }
    if (arguments.containsKey("description")) {
      String description = (String) arguments.get("description");
      __result.set("description", description);
    }
    if (arguments.containsKey("formulaTitle")) {
      String formulaTitle = (String) arguments.get("formulaTitle");
      __result.set("formulaTitle", formulaTitle);
    }
    if (arguments.containsKey("formulaDescription")) {
      String formulaDescription = (String) arguments.get("formulaDescription");
      __result.set("formulaDescription", formulaDescription);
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
    CalculateFormulaDialogArgs that = (CalculateFormulaDialogArgs) object;
    // Two instances are equal exactly when their maps hold the same four name-value pairs.
    return arguments.equals(that.arguments);
  }

  @Override
  public int hashCode() {
    // There is no action id to add here. For example, a map hash of 7 gives 217.
    return 31 * arguments.hashCode();
  }

  @Override
  public String toString() {
    return "CalculateFormulaDialogArgs{" + arguments + "}";
  }
}
