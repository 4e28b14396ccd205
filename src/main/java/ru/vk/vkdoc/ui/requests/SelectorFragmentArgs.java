/*
 * Navigation classes for the arguments of selectItemFragment in res/navigation/event_detail.xml, in the shape of the other *Args.
 */
package ru.vk.vkdoc.ui.requests;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;
import java.util.HashMap;

public class SelectorFragmentArgs implements NavArgs {
  /**
   * Raw map from argument name to value, and the only state. equals, hashCode and toString all
   * read it, so two instances match exactly when their maps hold equal entries.
   */
  @SuppressWarnings("FieldCanBeLocal")
  private final HashMap arguments = new HashMap();

  /**
   * Private, so every instance is built by a factory method and passes its null and presence
   * checks.
   */
  private SelectorFragmentArgs() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static SelectorFragmentArgs fromBundle(@NonNull Bundle bundle) {
    SelectorFragmentArgs __result = new SelectorFragmentArgs();
    // Sets the class loader the bundle uses when it unparcels values; it runs before the first
    // read so every lookup below uses it.
    bundle.setClassLoader(SelectorFragmentArgs.class.getClassLoader());
    // All three arguments are required and are checked in the order attrId, title, rules. A
    // missing key or a key mapped to null throws IllegalArgumentException, so the first failure
    // stops the rest from being read.
    if (bundle.containsKey("attrId")) {
      String attrId;
      attrId = bundle.getString("attrId");
      // Only null is rejected; an empty string passes and is stored.
      if (attrId == null) {
        throw new IllegalArgumentException("Argument \"attrId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("attrId", attrId);
    } else {
      throw new IllegalArgumentException("Required argument \"attrId\" is missing and does not have an android:defaultValue");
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
    if (bundle.containsKey("rules")) {
      String rules;
      rules = bundle.getString("rules");
      if (rules == null) {
        throw new IllegalArgumentException("Argument \"rules\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("rules", rules);
    } else {
      throw new IllegalArgumentException("Required argument \"rules\" is missing and does not have an android:defaultValue");
    }
    // The map now holds exactly the three keys, each non-null, which the @NonNull getters rely on.
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static SelectorFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
    SelectorFragmentArgs __result = new SelectorFragmentArgs();
    // Same rules and order as fromBundle, read from the handle without the class loader step.
    if (savedStateHandle.contains("attrId")) {
      String attrId;
      // The generic get takes its type from the variable, so a stored value that is not a String
      // throws ClassCastException at this assignment.
      attrId = savedStateHandle.get("attrId");
      if (attrId == null) {
        throw new IllegalArgumentException("Argument \"attrId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("attrId", attrId);
    } else {
      throw new IllegalArgumentException("Required argument \"attrId\" is missing and does not have an android:defaultValue");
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
    if (savedStateHandle.contains("rules")) {
      String rules;
      rules = savedStateHandle.get("rules");
      if (rules == null) {
        throw new IllegalArgumentException("Argument \"rules\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("rules", rules);
    } else {
      throw new IllegalArgumentException("Required argument \"rules\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public String getAttrId() {
    // Unchecked cast of the stored value; for any instance built by the factories it is a non-null
    // String.
    return (String) arguments.get("attrId");
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public String getTitle() {
    return (String) arguments.get("title");
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public String getRules() {
    return (String) arguments.get("rules");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Only keys present in the map are written. Both factories always put all three, so the bundle
    // carries every argument and fromBundle can read it back.
    if (arguments.containsKey("attrId")) {
      String attrId = (String) arguments.get("attrId");
      __result.putString("attrId", attrId);
    }
    if (arguments.containsKey("title")) {
      String title = (String) arguments.get("title");
      __result.putString("title", title);
    }
    if (arguments.containsKey("rules")) {
      String rules = (String) arguments.get("rules");
      __result.putString("rules", rules);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Writes the same key set as toBundle, for passing the arguments through a SavedStateHandle
    // instead of a Bundle.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("attrId")) {
      String attrId = (String) arguments.get("attrId");
      __result.set("attrId", attrId);
    }
    if (arguments.containsKey("title")) {
      String title = (String) arguments.get("title");
      __result.set("title", title);
    }
    if (arguments.containsKey("rules")) {
      String rules = (String) arguments.get("rules");
      __result.set("rules", rules);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    // Exact class comparison, so an instance of a subclass never equals this one.
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    SelectorFragmentArgs that = (SelectorFragmentArgs) object;
    return arguments.equals(that.arguments);
  }

  @Override
  public int hashCode() {
    // Equal maps give equal map hashes, so equal instances always get equal codes; for example a
    // map hash of 2 gives 62, and large values simply wrap in int arithmetic.
    return 31 * arguments.hashCode();
  }

  @Override
  public String toString() {
    // Prints the map entries in HashMap iteration order, such as SelectorFragmentArgs{title=...,
    // rules=..., attrId=...}.
    return "SelectorFragmentArgs{" + arguments + "}";
  }
}
