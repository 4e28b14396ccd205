/*
 * Navigation classes for the arguments of validationRulesFragment in res/navigation/event_detail.xml, in the shape of the other *Args.
 */
package ru.vk.vkdoc.ui.requests;

import android.os.Bundle;
import android.os.Parcelable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;
import java.io.Serializable;
import java.util.HashMap;
import ru.vk.vkdoc.ui.requests.ValidationRulesItem;

/**
 * Carries a required array of ValidationRulesItem under rules and an optional title that may be
 * null.
 */
public class ValidationRulesFragmentArgs implements NavArgs {
  @SuppressWarnings("FieldCanBeLocal")
  private final HashMap arguments = new HashMap();

  private ValidationRulesFragmentArgs() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ValidationRulesFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ValidationRulesFragmentArgs __result = new ValidationRulesFragmentArgs();
    // The class loader matters here: without it, the ValidationRulesItem parcelables in the array
    // may not be resolvable when the array is read.
    bundle.setClassLoader(ValidationRulesFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("rules")) {
      ValidationRulesItem[] rules;
      // getParcelableArray returns a Parcelable[], which cannot be cast to ValidationRulesItem[].
      // Copying into a typed array lets getRules cast it, and arraycopy throws ArrayStoreException
      // if any element is not a ValidationRulesItem.
      Parcelable[] __array = bundle.getParcelableArray("rules");
      if (__array != null) {
        rules = new ValidationRulesItem[__array.length];
        System.arraycopy(__array, 0, rules, 0, __array.length);
      } else {
        rules = null;
      }
      // Only a null array is rejected; an empty array of length 0 passes and is stored.
      if (rules == null) {
        throw new IllegalArgumentException("Argument \"rules\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("rules", rules);
    } else {
      throw new IllegalArgumentException("Required argument \"rules\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("title")) {
      String title;
      title = bundle.getString("title");
      // Optional: a present key mapped to null and a missing key both store null.
      __result.arguments.put("title", title);
    } else {
      __result.arguments.put("title", null);
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ValidationRulesFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
    ValidationRulesFragmentArgs __result = new ValidationRulesFragmentArgs();
    if (savedStateHandle.contains("rules")) {
      ValidationRulesItem[] rules;
      // The stored value's runtime type must be assignable to ValidationRulesItem[], otherwise
      // this assignment throws ClassCastException.
      rules = savedStateHandle.get("rules");
      if (rules == null) {
        throw new IllegalArgumentException("Argument \"rules\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("rules", rules);
    } else {
      throw new IllegalArgumentException("Required argument \"rules\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("title")) {
      String title;
      title = savedStateHandle.get("title");
      __result.arguments.put("title", title);
    } else {
      __result.arguments.put("title", null);
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public ValidationRulesItem[] getRules() {
    // Returns the array held in the map itself, so changes to its elements show in later toBundle,
    // toSavedStateHandle and equals calls.
    return (ValidationRulesItem[]) arguments.get("rules");
  }

  @Nullable
  @SuppressWarnings("unchecked")
  public String getTitle() {
    return (String) arguments.get("title");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("rules")) {
      ValidationRulesItem[] rules = (ValidationRulesItem[]) arguments.get("rules");
      // Written as a parcelable array, which fromBundle reads back through its copy step.
      __result.putParcelableArray("rules", rules);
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
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("rules")) {
      ValidationRulesItem[] rules = (ValidationRulesItem[]) arguments.get("rules");
      __result.set("rules", rules);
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
    ValidationRulesFragmentArgs that = (ValidationRulesFragmentArgs) object;
    // HashMap.equals compares the arrays with Object.equals, which is reference identity, so two
    // instances holding separate arrays with equal items are not equal.
    return arguments.equals(that.arguments);
  }

  @Override
  public int hashCode() {
    // The array contributes its identity hash, in line with the reference comparison in equals.
    return 31 * arguments.hashCode();
  }

  @Override
  public String toString() {
    return "ValidationRulesFragmentArgs{" + arguments + "}";
  }
}
