/*
 * Holds two required string arguments, "parentId" and "eventTypeName", for the destination
 * fragment through the Navigation NavArgs contract. fromBundle and fromSavedStateHandle read and
 * validate both keys, and Builder assembles or edits a copy. toBundle and toSavedStateHandle write
 * the keys back under the same names. Validation runs in a fixed order, parentId first, so when
 * both are bad the exception names parentId. Each instance built here holds both keys with
 * non-null values.
 */
package ru.vk.vkdoc.ui.requests;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class CompanyChildsEventsListFragmentArgs implements NavArgs {
  /**
   * Map keyed by argument name whose values are Strings cast back on read. Key spellings must
   * match across the factories, getters, writers and Builder.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used only by the factories, which fill both keys or throw before returning.
   */
  private CompanyChildsEventsListFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private CompanyChildsEventsListFragmentArgs(@NonNull HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static CompanyChildsEventsListFragmentArgs fromBundle(@NonNull Bundle bundle) {
    CompanyChildsEventsListFragmentArgs __result = new CompanyChildsEventsListFragmentArgs();
    // Sets the loader before any read, so unparcelled values resolve against this app's classes.
    bundle.setClassLoader(CompanyChildsEventsListFragmentArgs.class.getClassLoader());
    // A missing key and a present-but-null value are both rejected, since the argument is required
    // and has no default. For example, a bundle holding only eventTypeName fails here with the
    // "missing" message.
    if (bundle.containsKey("parentId")) {
      String parentId;
      parentId = bundle.getString("parentId");
      if (parentId == null) {
        throw new IllegalArgumentException("Argument \"parentId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("parentId", parentId);
    } else {
      throw new IllegalArgumentException("Required argument \"parentId\" is missing and does not have an android:defaultValue");
    }
    // Reached only once parentId has been accepted, and the same two rejections apply.
    if (bundle.containsKey("eventTypeName")) {
      String eventTypeName;
      eventTypeName = bundle.getString("eventTypeName");
      if (eventTypeName == null) {
        throw new IllegalArgumentException("Argument \"eventTypeName\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("eventTypeName", eventTypeName);
    } else {
      throw new IllegalArgumentException("Required argument \"eventTypeName\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static CompanyChildsEventsListFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    CompanyChildsEventsListFragmentArgs __result = new CompanyChildsEventsListFragmentArgs();
    if (savedStateHandle.contains("parentId")) {
      String parentId;
      // Unchecked cast: a non-String stored under this key throws ClassCastException instead of
      // the IllegalArgumentException below.
      parentId = (String) savedStateHandle.get("parentId");
      if (parentId == null) {
        throw new IllegalArgumentException("Argument \"parentId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("parentId", parentId);
    } else {
      throw new IllegalArgumentException("Required argument \"parentId\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("eventTypeName")) {
      String eventTypeName;
      eventTypeName = (String) savedStateHandle.get("eventTypeName");
      if (eventTypeName == null) {
        throw new IllegalArgumentException("Argument \"eventTypeName\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("eventTypeName", eventTypeName);
    } else {
      throw new IllegalArgumentException("Required argument \"eventTypeName\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getParentId() {
    // Never null on instances from this class, because every creation path stores a checked value.
    return (String) arguments.get("parentId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getEventTypeName() {
    return (String) arguments.get("eventTypeName");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Both checks always pass for instances built here; they only skip keys that are absent.
    if (arguments.containsKey("parentId")) {
      String parentId = (String) arguments.get("parentId");
      __result.putString("parentId", parentId);
    }
    if (arguments.containsKey("eventTypeName")) {
      String eventTypeName = (String) arguments.get("eventTypeName");
      __result.putString("eventTypeName", eventTypeName);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("parentId")) {
      String parentId = (String) arguments.get("parentId");
      __result.set("parentId", parentId);
    }
    if (arguments.containsKey("eventTypeName")) {
      String eventTypeName = (String) arguments.get("eventTypeName");
      __result.set("eventTypeName", eventTypeName);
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
    CompanyChildsEventsListFragmentArgs that = (CompanyChildsEventsListFragmentArgs) object;
    // Key presence is compared before values, so a side holding a null value and a side lacking
    // the key still count as different.
    if (arguments.containsKey("parentId") != that.arguments.containsKey("parentId")) {
      return false;
    }
    if (getParentId() != null ? !getParentId().equals(that.getParentId()) : that.getParentId() != null) {
      return false;
    }
    if (arguments.containsKey("eventTypeName") != that.arguments.containsKey("eventTypeName")) {
      return false;
    }
    if (getEventTypeName() != null ? !getEventTypeName().equals(that.getEventTypeName()) : that.getEventTypeName() != null) {
      return false;
    }
    return true;
  }

  @Override
  @SuppressWarnings("unchecked")
  public int hashCode() {
    int result = 1;
    // Combines the fields in order. With parentId hash a and eventTypeName hash b the result is 31
    // * (31 * 1 + a) + b = 961 + 31a + b, wrapping on int overflow, with a null value counting as
    // 0.
    result = 31 * result + (getParentId() != null ? getParentId().hashCode() : 0);
    result = 31 * result + (getEventTypeName() != null ? getEventTypeName().hashCode() : 0);
    return result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public String toString() {
    return "CompanyChildsEventsListFragmentArgs{"
        + "parentId=" + getParentId()
        + ", eventTypeName=" + getEventTypeName()
        + "}";
  }

  public static final class Builder {
    @NonNull
    private final HashMap arguments = new HashMap();

    /**
     * Copies the original's entries, so changes here never reach the original instance.
     */
    public Builder(@NonNull CompanyChildsEventsListFragmentArgs original) {
      arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String parentId, @NonNull String eventTypeName) {
      // parentId is checked and stored before eventTypeName is checked, so a null in either one
      // makes the constructor throw and no Builder is returned.
      if (parentId == null) {
        throw new IllegalArgumentException("Argument \"parentId\" is marked as non-null but was passed a null value.");
      }
      arguments.put("parentId", parentId);
      if (eventTypeName == null) {
        throw new IllegalArgumentException("Argument \"eventTypeName\" is marked as non-null but was passed a null value.");
      }
      arguments.put("eventTypeName", eventTypeName);
    }

    @NonNull
    public CompanyChildsEventsListFragmentArgs build() {
      CompanyChildsEventsListFragmentArgs result = new CompanyChildsEventsListFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setParentId(@NonNull String parentId) {
      // Null is rejected at runtime so that build() cannot produce an instance that breaks the
      // non-null rule.
      if (parentId == null) {
        throw new IllegalArgumentException("Argument \"parentId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("parentId", parentId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setEventTypeName(@NonNull String eventTypeName) {
      if (eventTypeName == null) {
        throw new IllegalArgumentException("Argument \"eventTypeName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("eventTypeName", eventTypeName);
      return this;
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @NonNull
    public String getParentId() {
      return (String) arguments.get("parentId");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @NonNull
    public String getEventTypeName() {
      return (String) arguments.get("eventTypeName");
    }
  }
}
