/*
 * Holds the single boolean argument isCompany for a screen, read from a Bundle or SavedStateHandle
 * and written back to either. All state sits in one HashMap keyed by argument name. fromBundle and
 * fromSavedStateHandle always put the key, using false when the source lacks it, so getIsCompany,
 * equals and hashCode have a value to read. The nested Builder fills its own map and hands it to
 * the private map constructor. Callers can obtain instances only through these factories and the
 * Builder.
 */
package ru.vk.vkdoc.ui.company;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class MultiCompanyFragmentArgs implements NavArgs {
  /**
   * Maps argument name to boxed value. Only the key isCompany is used, and equals also compares
   * whether the key is present.
   */
  private final HashMap arguments = new HashMap();

  private MultiCompanyFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private MultiCompanyFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static MultiCompanyFragmentArgs fromBundle(@NonNull Bundle bundle) {
    MultiCompanyFragmentArgs __result = new MultiCompanyFragmentArgs();
    // Set before any read, so values unparcelled from the bundle are resolved with this class's
    // loader.
    bundle.setClassLoader(MultiCompanyFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("isCompany")) {
      boolean isCompany;
      isCompany = bundle.getBoolean("isCompany");
      __result.arguments.put("isCompany", isCompany);
    } else {
      // A missing key yields false rather than an empty map, so the unboxing cast in getIsCompany
      // finds a value.
      __result.arguments.put("isCompany", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static MultiCompanyFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    MultiCompanyFragmentArgs __result = new MultiCompanyFragmentArgs();
    if (savedStateHandle.contains("isCompany")) {
      boolean isCompany;
      isCompany = savedStateHandle.get("isCompany");
      __result.arguments.put("isCompany", isCompany);
    } else {
      __result.arguments.put("isCompany", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public boolean getIsCompany() {
    // Unboxes the Boolean stored by a factory or by Builder.setIsCompany.
    return (boolean) arguments.get("isCompany");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("isCompany")) {
      boolean isCompany = (boolean) arguments.get("isCompany");
      __result.putBoolean("isCompany", isCompany);
    } else {
      // Writes false when the key is absent, the same default fromBundle applies, so a round trip
      // through a Bundle keeps the value.
      __result.putBoolean("isCompany", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("isCompany")) {
      boolean isCompany = (boolean) arguments.get("isCompany");
      __result.set("isCompany", isCompany);
    } else {
      __result.set("isCompany", false);
    }
    return __result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    MultiCompanyFragmentArgs that = (MultiCompanyFragmentArgs) object;
    // Presence of the key is compared before the value, so an instance without the key never
    // equals one that has it.
    if (arguments.containsKey("isCompany") != that.arguments.containsKey("isCompany")) {
      return false;
    }
    if (getIsCompany() != that.getIsCompany()) {
      return false;
    }
    return true;
  }

  @Override
  @SuppressWarnings("unchecked")
  public int hashCode() {
    int result = 1;
    // Folds the flag into the usual 31-based hash: true gives 31 * 1 + 1 = 32, and false gives 31.
    result = 31 * result + (getIsCompany() ? 1 : 0);
    return result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public String toString() {
    return "MultiCompanyFragmentArgs{"
        + "isCompany=" + getIsCompany()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(MultiCompanyFragmentArgs original) {
      // Copies the entries, so later setters change only the builder's map and not the original
      // instance.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder() {
    }

    @NonNull
    public MultiCompanyFragmentArgs build() {
      // The constructor copies the map, so reusing this builder after build leaves the instance
      // already returned unchanged.
      MultiCompanyFragmentArgs result = new MultiCompanyFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setIsCompany(boolean isCompany) {
      this.arguments.put("isCompany", isCompany);
      return this;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsCompany() {
      return (boolean) arguments.get("isCompany");
    }
  }
}
