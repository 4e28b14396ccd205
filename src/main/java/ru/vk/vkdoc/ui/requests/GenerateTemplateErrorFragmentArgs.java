/*
 * Holds the single optional "description" navigation argument in a string-keyed map and converts
 * it to and from a Bundle or a SavedStateHandle. fromBundle and fromSavedStateHandle always store
 * the key, using null when it is absent. The Builder stores the key only after setDescription is
 * called. equals, hashCode and toString read the value through getDescription, and equals also
 * compares whether the key is present.
 */
package ru.vk.vkdoc.ui.requests;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class GenerateTemplateErrorFragmentArgs implements NavArgs {
  /**
   * Backing store for all argument values; the nested Builder's map is copied into a new instance
   * through the private map constructor.
   */
  private final HashMap arguments = new HashMap();

  private GenerateTemplateErrorFragmentArgs() {
  }

  private GenerateTemplateErrorFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static GenerateTemplateErrorFragmentArgs fromBundle(@NonNull Bundle bundle) {
    GenerateTemplateErrorFragmentArgs __result = new GenerateTemplateErrorFragmentArgs();
    // The class loader is set before any value is read so the Bundle can unparcel its contents
    // with this app's classes.
    bundle.setClassLoader(GenerateTemplateErrorFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("description")) {
      String description;
      description = bundle.getString("description");
      __result.arguments.put("description", description);
    } else {
      // A missing key becomes an explicit null entry, so an instance built here always reports the
      // key as present to equals.
      __result.arguments.put("description", null);
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static GenerateTemplateErrorFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    GenerateTemplateErrorFragmentArgs __result = new GenerateTemplateErrorFragmentArgs();
    if (savedStateHandle.contains("description")) {
      String description;
      description = savedStateHandle.get("description");
      __result.arguments.put("description", description);
    } else {
      __result.arguments.put("description", null);
    }
    return __result;
  }

  @Nullable
  public String getDescription() {
    // Returns null both when the key is absent and when it maps to null.
    return (String) arguments.get("description");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("description")) {
      String description = (String) arguments.get("description");
      __result.putString("description", description);
    } else {
      // The key is written even when absent, so a later fromBundle on this Bundle finds it and
      // stores null.
      __result.putString("description", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("description")) {
      String description = (String) arguments.get("description");
      __result.set("description", description);
    } else {
      __result.set("description", null);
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
    GenerateTemplateErrorFragmentArgs that = (GenerateTemplateErrorFragmentArgs) object;
    // Presence counts: new Builder().build() has no key, while fromBundle on an empty Bundle holds
    // a null entry, so the two are unequal although both hash to 31.
    if (arguments.containsKey("description") != that.arguments.containsKey("description")) {
      return false;
    }
    if (getDescription() != null ? !getDescription().equals(that.getDescription()) : that.getDescription() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With a null description the result is 31 * 1 + 0 = 31; otherwise it is 31 plus the string's
    // hash.
    result = 31 * result + (getDescription() != null ? getDescription().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "GenerateTemplateErrorFragmentArgs{"
        + "description=" + getDescription()
        + "}";
  }

  /**
   * Mutable staging map; build copies it, so later setter calls do not change instances already
   * built.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    public Builder(@NonNull GenerateTemplateErrorFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public GenerateTemplateErrorFragmentArgs build() {
      GenerateTemplateErrorFragmentArgs result = new GenerateTemplateErrorFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setDescription(@Nullable String description) {
      this.arguments.put("description", description);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getDescription() {
      return (String) arguments.get("description");
    }
  }
}
