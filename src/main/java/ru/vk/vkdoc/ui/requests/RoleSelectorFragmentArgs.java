/*
 * Holds two string navigation arguments: eventTypeId, which is optional and defaults to null, and
 * roleId, which is required. Reading from a Bundle or a SavedStateHandle stores null for a missing
 * eventTypeId but throws IllegalArgumentException for a missing roleId. Writing back always emits
 * eventTypeId and emits roleId only when present. The Builder is constructed with roleId, so built
 * instances always contain that key, while eventTypeId appears only after setEventTypeId.
 */
package ru.vk.vkdoc.ui.requests;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class RoleSelectorFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private RoleSelectorFragmentArgs() {
  }

  private RoleSelectorFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static RoleSelectorFragmentArgs fromBundle(@NonNull Bundle bundle) {
    RoleSelectorFragmentArgs __result = new RoleSelectorFragmentArgs();
    // Set before reading so the Bundle unparcels its contents with this app's classes.
    bundle.setClassLoader(RoleSelectorFragmentArgs.class.getClassLoader());
    // eventTypeId is read first, so it is already stored when a missing roleId aborts the call;
    // the partial result is then discarded.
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
      // Required with no default, this is the only failure path of the method.
      throw new IllegalArgumentException("Required argument \"roleId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static RoleSelectorFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    RoleSelectorFragmentArgs __result = new RoleSelectorFragmentArgs();
    if (savedStateHandle.contains("eventTypeId")) {
      String eventTypeId;
      eventTypeId = savedStateHandle.get("eventTypeId");
      __result.arguments.put("eventTypeId", eventTypeId);
    } else {
      // Same defaulting as fromBundle, so both readers yield equal instances for the same input.
      __result.arguments.put("eventTypeId", null);
    }
    if (savedStateHandle.contains("roleId")) {
      String roleId;
      roleId = savedStateHandle.get("roleId");
      __result.arguments.put("roleId", roleId);
    } else {
      throw new IllegalArgumentException("Required argument \"roleId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @Nullable
  public String getEventTypeId() {
    return (String) arguments.get("eventTypeId");
  }

  @NonNull
  public String getRoleId() {
    return (String) arguments.get("roleId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("eventTypeId")) {
      String eventTypeId = (String) arguments.get("eventTypeId");
      __result.putString("eventTypeId", eventTypeId);
    } else {
      // Always written, so a round trip through fromBundle sees the key and keeps null.
      __result.putString("eventTypeId", null);
    }
    if (arguments.containsKey("roleId")) {
      String roleId = (String) arguments.get("roleId");
      // roleId is written only if present, which always holds for instances from the readers or
      // the Builder.
      __result.putString("roleId", roleId);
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
    RoleSelectorFragmentArgs that = (RoleSelectorFragmentArgs) object;
    // Example: new Builder("r").build() lacks eventTypeId, while fromBundle on a Bundle holding
    // only roleId "r" maps it to null, so these are unequal although their hashes match.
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
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getEventTypeId() != null ? getEventTypeId().hashCode() : 0);
    // For a null eventTypeId and a roleId with hash h, the result is 31 * (31 + 0) + h = 961 + h.
    result = 31 * result + (getRoleId() != null ? getRoleId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RoleSelectorFragmentArgs{"
        + "eventTypeId=" + getEventTypeId()
        + ", roleId=" + getRoleId()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Only roleId is stored; eventTypeId stays absent until setEventTypeId is called, which
     * affects equals but not the getter, since that still returns null.
     */
    public Builder(@NonNull String roleId) {
      this.arguments.put("roleId", roleId);
    }

    public Builder(@NonNull RoleSelectorFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public RoleSelectorFragmentArgs build() {
      RoleSelectorFragmentArgs result = new RoleSelectorFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setEventTypeId(@Nullable String eventTypeId) {
      this.arguments.put("eventTypeId", eventTypeId);
      return this;
    }

    @NonNull
    public Builder setRoleId(@NonNull String roleId) {
      this.arguments.put("roleId", roleId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getEventTypeId() {
      return (String) arguments.get("eventTypeId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getRoleId() {
      return (String) arguments.get("roleId");
    }
  }
}
