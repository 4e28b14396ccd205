/*
 * Holds the company-search filter screen's four optional arguments (eventTypeId, roleId, the
 * isFromCompanyFilters flag and eventContext) and converts them between Bundle, SavedStateHandle
 * and this holder. The two reader methods fill every key, using null for the strings and false for
 * the flag when a key is absent, so read instances always contain all four entries. The Builder
 * starts empty or from a copy of an instance and sets keys one at a time; build then copies its
 * map. equals, hashCode and toString all go through the getters, so they see the same entries the
 * readers or the Builder stored.
 */
package ru.vk.vkdoc.ui.requests.filter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class CompanySearchFilterFragmentArgs implements NavArgs {
  /**
   * Raw map from argument name to value. The flag is stored boxed as a Boolean and unboxed by its
   * getter.
   */
  private final HashMap arguments = new HashMap<>();

  private CompanySearchFilterFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private CompanySearchFilterFragmentArgs(HashMap argumentsMap){
    // Takes a copy of the Builder's map, so the built instance does not change when the Builder is
    // reused.
    arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static CompanySearchFilterFragmentArgs fromBundle(@NonNull Bundle bundle) {
    CompanySearchFilterFragmentArgs __result = new CompanySearchFilterFragmentArgs();
    // Sets the class loader before reading so unparcelling uses this app's classes.
    bundle.setClassLoader(CompanySearchFilterFragmentArgs.class.getClassLoader());
    // Each argument is read independently. A missing key never fails; it falls back to a default
    // instead.
    if (bundle.containsKey("eventTypeId")) {
      String eventTypeId;
      eventTypeId = bundle.getString("eventTypeId");
      __result.arguments.put("eventTypeId", eventTypeId);
    } else {
      __result.arguments.put("eventTypeId", null);
    }
    if (bundle.containsKey("roleId")) {
      String roleId;
      roleId = bundle.getString("roleId");
      __result.arguments.put("roleId", roleId);
    } else {
      __result.arguments.put("roleId", null);
    }
    if (bundle.containsKey("isFromCompanyFilters")) {
      boolean isFromCompanyFilters;
      isFromCompanyFilters = bundle.getBoolean("isFromCompanyFilters");
      __result.arguments.put("isFromCompanyFilters", isFromCompanyFilters);
    } else {
      // A missing flag defaults to false, matching the value toBundle writes when the entry is
      // absent.
      __result.arguments.put("isFromCompanyFilters", false);
    }
    if (bundle.containsKey("eventContext")) {
      String eventContext;
      eventContext = bundle.getString("eventContext");
      __result.arguments.put("eventContext", eventContext);
    } else {
      __result.arguments.put("eventContext", null);
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static CompanySearchFilterFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    CompanySearchFilterFragmentArgs __result = new CompanySearchFilterFragmentArgs();
    // Mirrors fromBundle key by key, with the same null and false defaults.
    if (savedStateHandle.contains("eventTypeId")) {
      String eventTypeId;
      eventTypeId = savedStateHandle.get("eventTypeId");
      __result.arguments.put("eventTypeId", eventTypeId);
    } else {
      __result.arguments.put("eventTypeId", null);
    }
    if (savedStateHandle.contains("roleId")) {
      String roleId;
      roleId = savedStateHandle.get("roleId");
      __result.arguments.put("roleId", roleId);
    } else {
      __result.arguments.put("roleId", null);
    }
    if (savedStateHandle.contains("isFromCompanyFilters")) {
      boolean isFromCompanyFilters;
      // Assigning to a primitive unboxes the stored value, so a key that is present but holds null
      // throws NullPointerException here.
      isFromCompanyFilters = savedStateHandle.get("isFromCompanyFilters");
      __result.arguments.put("isFromCompanyFilters", isFromCompanyFilters);
    } else {
      __result.arguments.put("isFromCompanyFilters", false);
    }
    if (savedStateHandle.contains("eventContext")) {
      String eventContext;
      eventContext = savedStateHandle.get("eventContext");
      __result.arguments.put("eventContext", eventContext);
    } else {
      __result.arguments.put("eventContext", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getEventTypeId() {
    return (String) arguments.get("eventTypeId");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getRoleId() {
    return (String) arguments.get("roleId");
  }

  @SuppressWarnings("unchecked")
  public boolean getIsFromCompanyFilters() {
    // Unboxes the stored Boolean. Instances from fromBundle or fromSavedStateHandle always hold
    // it. An instance built from an empty Builder whose flag was never set has no entry, and this
    // cast then throws NullPointerException, so the flag must be set before building.
    return (boolean) arguments.get("isFromCompanyFilters");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getEventContext() {
    return (String) arguments.get("eventContext");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Every branch writes its key, so the Bundle always carries all four arguments, with null
    // strings or false wherever the map has no entry.
    if (arguments.containsKey("eventTypeId")) {
      String eventTypeId = (String) arguments.get("eventTypeId");
      __result.putString("eventTypeId", eventTypeId);
    } else {
      __result.putString("eventTypeId", null);
    }
    if (arguments.containsKey("roleId")) {
      String roleId = (String) arguments.get("roleId");
      __result.putString("roleId", roleId);
    } else {
      __result.putString("roleId", null);
    }
    if (arguments.containsKey("isFromCompanyFilters")) {
      boolean isFromCompanyFilters = (boolean) arguments.get("isFromCompanyFilters");
      __result.putBoolean("isFromCompanyFilters", isFromCompanyFilters);
    } else {
      __result.putBoolean("isFromCompanyFilters", false);
    }
    if (arguments.containsKey("eventContext")) {
      String eventContext = (String) arguments.get("eventContext");
      __result.putString("eventContext", eventContext);
    } else {
      __result.putString("eventContext", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("eventTypeId")) {
      String eventTypeId = (String) arguments.get("eventTypeId");
      __result.set("eventTypeId", eventTypeId);
    } else {
      __result.set("eventTypeId", null);
    }
    if (arguments.containsKey("roleId")) {
      String roleId = (String) arguments.get("roleId");
      __result.set("roleId", roleId);
    } else {
      __result.set("roleId", null);
    }
    if (arguments.containsKey("isFromCompanyFilters")) {
      boolean isFromCompanyFilters = (boolean) arguments.get("isFromCompanyFilters");
      __result.set("isFromCompanyFilters", isFromCompanyFilters);
    } else {
      __result.set("isFromCompanyFilters", false);
    }
    if (arguments.containsKey("eventContext")) {
      String eventContext = (String) arguments.get("eventContext");
      __result.set("eventContext", eventContext);
    } else {
      __result.set("eventContext", null);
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
    CompanySearchFilterFragmentArgs that = (CompanySearchFilterFragmentArgs) object;
    // For each argument, key presence must match before values are compared. An unset Builder key
    // therefore differs from a key holding null.
    if (arguments.containsKey("eventTypeId") != that.arguments.containsKey("eventTypeId")) {
      return false;
    }
    if (getEventTypeId() != null ? !getEventTypeId().equals(that.getEventTypeId()) : that.getEventTypeId() != null) {
      return false;
    }
    if (arguments.containsKey("roleId") != that.arguments.containsKey("roleId")) {
      return false;
    }
    if (getRoleId() != null ? !getRoleId().equals(that.getRoleId()) : that.getRoleId() != null) {
      return false;
    }
    if (arguments.containsKey("isFromCompanyFilters") != that.arguments.containsKey("isFromCompanyFilters")) {
      return false;
    }
    // The flag is compared as primitives through the getter, so it needs the entry on both sides,
    // as described at getIsFromCompanyFilters.
    if (getIsFromCompanyFilters() != that.getIsFromCompanyFilters()) {
      return false;
    }
    if (arguments.containsKey("eventContext") != that.arguments.containsKey("eventContext")) {
      return false;
    }
    if (getEventContext() != null ? !getEventContext().equals(that.getEventContext()) : that.getEventContext() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Folds each value into result with multiplier 31. Example: with all strings null and the flag
    // false, the steps give 31, 961, 29791, then 923521. With the flag true, the third step
    // becomes 29792 and the result 923552.
    int result = 1;
    result = 31 * result + (getEventTypeId() != null ? getEventTypeId().hashCode() : 0);
    result = 31 * result + (getRoleId() != null ? getRoleId().hashCode() : 0);
    result = 31 * result + (getIsFromCompanyFilters() ? 1 : 0);
    result = 31 * result + (getEventContext() != null ? getEventContext().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Reads through the getters, so a missing flag entry makes this call throw as well.
    return "CompanySearchFilterFragmentArgs{"
        + "eventTypeId=" + getEventTypeId()
        + ", roleId=" + getRoleId()
        + ", isFromCompanyFilters=" + getIsFromCompanyFilters()
        + ", eventContext=" + getEventContext()
        + "}";
  }

  @SuppressWarnings("unchecked")
  public static final class Builder {
    private final HashMap arguments = new HashMap<>();

    public Builder() {
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull CompanySearchFilterFragmentArgs original) {
      // Copies all four entries. Setters then overwrite single keys without affecting the
      // original.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public CompanySearchFilterFragmentArgs build() {
      CompanySearchFilterFragmentArgs result = new CompanySearchFilterFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setEventTypeId(@Nullable String eventTypeId) {
      this.arguments.put("eventTypeId", eventTypeId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setRoleId(@Nullable String roleId) {
      this.arguments.put("roleId", roleId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setIsFromCompanyFilters(boolean isFromCompanyFilters) {
      // Stores the flag boxed. This setter is the only way an instance from an empty Builder gets
      // the flag entry its getter needs.
      this.arguments.put("isFromCompanyFilters", isFromCompanyFilters);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setEventContext(@Nullable String eventContext) {
      this.arguments.put("eventContext", eventContext);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getEventTypeId() {
      return (String) arguments.get("eventTypeId");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getRoleId() {
      return (String) arguments.get("roleId");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsFromCompanyFilters() {
      // Throws NullPointerException on unboxing if setIsFromCompanyFilters was never called on a
      // Builder created empty.
      return (boolean) arguments.get("isFromCompanyFilters");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getEventContext() {
      return (String) arguments.get("eventContext");
    }
  }
}
