/*
 * Carries one boolean argument, needShowBiometry, for the PIN validation screen. It can be read
 * from a Bundle or a SavedStateHandle and written back to either. Both read paths always fill the
 * key and default it to false when it is absent, and both write paths fall back to false in the
 * same way. Builder starts either empty or from a copy of an existing instance, and build copies
 * the builder's map into a new object.
 */
package ru.vk.vkdoc.ui.pin;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class PinCodeValidationFragmentArgs implements NavArgs {
  /**
   * Maps the argument name to a boxed Boolean. The getters unbox it, so they rely on the key
   * having been filled.
   */
  private final HashMap arguments = new HashMap();

  private PinCodeValidationFragmentArgs() {
  }

  /**
   * putAll copies the entries, so later changes to the Builder do not affect an instance it has
   * already built.
   */
  private PinCodeValidationFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static PinCodeValidationFragmentArgs fromBundle(@NonNull Bundle bundle) {
    PinCodeValidationFragmentArgs __result = new PinCodeValidationFragmentArgs();
    // Sets the class loader on the bundle before any value is read from it.
    bundle.setClassLoader(PinCodeValidationFragmentArgs.class.getClassLoader());
    // A missing key yields false, so an empty Bundle produces needShowBiometry false.
    if (bundle.containsKey("needShowBiometry")) {
      boolean needShowBiometry = bundle.getBoolean("needShowBiometry");
      __result.arguments.put("needShowBiometry", needShowBiometry);
    } else {
      __result.arguments.put("needShowBiometry", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static PinCodeValidationFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    PinCodeValidationFragmentArgs __result = new PinCodeValidationFragmentArgs();
    // Uses the same default as fromBundle, so both sources give the same value when the key is
    // missing.
    if (savedStateHandle.contains("needShowBiometry")) {
      boolean needShowBiometry = savedStateHandle.get("needShowBiometry");
      __result.arguments.put("needShowBiometry", needShowBiometry);
    } else {
      __result.arguments.put("needShowBiometry", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public boolean getNeedShowBiometry() {
    return (boolean) arguments.get("needShowBiometry");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Writing false for an absent key mirrors the read default, so fromBundle(toBundle()) keeps
    // the value unchanged.
    if (arguments.containsKey("needShowBiometry")) {
      boolean needShowBiometry = (boolean) arguments.get("needShowBiometry");
      __result.putBoolean("needShowBiometry", needShowBiometry);
    } else {
      __result.putBoolean("needShowBiometry", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("needShowBiometry")) {
      boolean needShowBiometry = (boolean) arguments.get("needShowBiometry");
      __result.set("needShowBiometry", needShowBiometry);
    } else {
      __result.set("needShowBiometry", false);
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
    PinCodeValidationFragmentArgs that = (PinCodeValidationFragmentArgs) object;
    // Compares key presence before the value, following the same pattern as the other argument
    // classes.
    if (arguments.containsKey("needShowBiometry") != that.arguments.containsKey("needShowBiometry")) {
      return false;
    }
    if (getNeedShowBiometry() != that.getNeedShowBiometry()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Starting from 1, true gives 31 + 1 = 32 and false gives 31, so the two possible values hash
    // differently.
    result = 31 * result + (getNeedShowBiometry() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "PinCodeValidationFragmentArgs{"
        + "needShowBiometry=" + getNeedShowBiometry()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    /**
     * Copies the original's entries, so editing the builder leaves the original unchanged.
     */
    public Builder(@NonNull PinCodeValidationFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public PinCodeValidationFragmentArgs build() {
      PinCodeValidationFragmentArgs result = new PinCodeValidationFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setNeedShowBiometry(boolean needShowBiometry) {
      // Overwrites any earlier value, including one copied from an original instance.
      this.arguments.put("needShowBiometry", needShowBiometry);
      return this;
    }

    @SuppressWarnings("unchecked")
    public boolean getNeedShowBiometry() {
      return (boolean) arguments.get("needShowBiometry");
    }
  }
}
