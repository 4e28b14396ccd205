/*
 * Carries two required string arguments, eventTypeName and vacationDays, and converts them to and
 * from a Bundle or a SavedStateHandle. Both readers throw IllegalArgumentException when either key
 * is missing, and they reject a null eventTypeName. The Builder must be constructed with both
 * values, so every built instance holds both keys. The writers copy only keys that are present,
 * and equals, hashCode and toString go through the getters.
 */
package ru.vk.vkdoc.ui.requests;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class HomeVacationDialogFragmentArgs implements NavArgs {
  /**
   * Value map keyed by argument name; it is filled either by the static readers or by copying a
   * Builder's map.
   */
  private final HashMap arguments = new HashMap();

  private HomeVacationDialogFragmentArgs() {
  }

  private HomeVacationDialogFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static HomeVacationDialogFragmentArgs fromBundle(@NonNull Bundle bundle) {
    HomeVacationDialogFragmentArgs __result = new HomeVacationDialogFragmentArgs();
    // Set before reading so the Bundle unparcels its contents with this app's classes.
    bundle.setClassLoader(HomeVacationDialogFragmentArgs.class.getClassLoader());
    // eventTypeName is checked first, so when both keys are missing the exception names
    // eventTypeName.
    if (bundle.containsKey("eventTypeName")) {
      String eventTypeName;
      eventTypeName = bundle.getString("eventTypeName");
      // A key that is present with a null value fails here, which is a separate failure from the
      // missing-key case below.
      if (eventTypeName == null) {
        throw new IllegalArgumentException("Argument \"eventTypeName\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("eventTypeName", eventTypeName);
    } else {
      throw new IllegalArgumentException("Required argument \"eventTypeName\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("vacationDays")) {
      String vacationDays;
      vacationDays = bundle.getString("vacationDays");
      __result.arguments.put("vacationDays", vacationDays);
    } else {
      throw new IllegalArgumentException("Required argument \"vacationDays\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static HomeVacationDialogFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    HomeVacationDialogFragmentArgs __result = new HomeVacationDialogFragmentArgs();
    if (savedStateHandle.contains("eventTypeName")) {
      String eventTypeName;
      // The generic get result is assigned to a String, so a stored value of another type throws
      // ClassCastException here.
      eventTypeName = savedStateHandle.get("eventTypeName");
      if (eventTypeName == null) {
        throw new IllegalArgumentException("Argument \"eventTypeName\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("eventTypeName", eventTypeName);
    } else {
      throw new IllegalArgumentException("Required argument \"eventTypeName\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("vacationDays")) {
      String vacationDays;
      vacationDays = savedStateHandle.get("vacationDays");
      __result.arguments.put("vacationDays", vacationDays);
    } else {
      throw new IllegalArgumentException("Required argument \"vacationDays\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  public String getEventTypeName() {
    return (String) arguments.get("eventTypeName");
  }

  @NonNull
  public String getVacationDays() {
    return (String) arguments.get("vacationDays");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Only present keys are written; instances from the readers or the Builder always hold both
    // keys, so both are written.
    if (arguments.containsKey("eventTypeName")) {
      String eventTypeName = (String) arguments.get("eventTypeName");
      __result.putString("eventTypeName", eventTypeName);
    }
    if (arguments.containsKey("vacationDays")) {
      String vacationDays = (String) arguments.get("vacationDays");
      __result.putString("vacationDays", vacationDays);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("eventTypeName")) {
      String eventTypeName = (String) arguments.get("eventTypeName");
      __result.set("eventTypeName", eventTypeName);
    }
    if (arguments.containsKey("vacationDays")) {
      String vacationDays = (String) arguments.get("vacationDays");
      __result.set("vacationDays", vacationDays);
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
    HomeVacationDialogFragmentArgs that = (HomeVacationDialogFragmentArgs) object;
    // A presence check precedes each value check, so both the presence and the value must match
    // for each argument, in declaration order.
    if (arguments.containsKey("eventTypeName") != that.arguments.containsKey("eventTypeName")) {
      return false;
    }
    if (getEventTypeName() != null ? !getEventTypeName().equals(that.getEventTypeName()) : that.getEventTypeName() != null) {
      return false;
    }
    if (arguments.containsKey("vacationDays") != that.arguments.containsKey("vacationDays")) {
      return false;
    }
    if (getVacationDays() != null ? !getVacationDays().equals(that.getVacationDays()) : that.getVacationDays() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getEventTypeName() != null ? getEventTypeName().hashCode() : 0);
    // Combines both fields as 31 * (31 * 1 + h1) + h2 = 961 + 31 * h1 + h2, so with both values
    // null the hash is 961.
    result = 31 * result + (getVacationDays() != null ? getVacationDays().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "HomeVacationDialogFragmentArgs{"
        + "eventTypeName=" + getEventTypeName()
        + ", vacationDays=" + getVacationDays()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Both required values are taken up front so build never yields an instance lacking either
     * key.
     */
    public Builder(@NonNull String eventTypeName, @NonNull String vacationDays) {
      if (eventTypeName == null) {
        throw new IllegalArgumentException("Argument \"eventTypeName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("eventTypeName", eventTypeName);
      this.arguments.put("vacationDays", vacationDays);
    }

    /**
     * Copies the original's map so the builder can be edited without changing the original.
     */
    public Builder(@NonNull HomeVacationDialogFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public HomeVacationDialogFragmentArgs build() {
      HomeVacationDialogFragmentArgs result = new HomeVacationDialogFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setEventTypeName(@NonNull String eventTypeName) {
      if (eventTypeName == null) {
        throw new IllegalArgumentException("Argument \"eventTypeName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("eventTypeName", eventTypeName);
      return this;
    }

    @NonNull
    public Builder setVacationDays(@NonNull String vacationDays) {
      this.arguments.put("vacationDays", vacationDays);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getEventTypeName() {
      return (String) arguments.get("eventTypeName");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getVacationDays() {
      return (String) arguments.get("vacationDays");
    }
  }
}
