/*
 * Carries four navigation arguments (deadline, deadline_info, role and isActor) in one untyped map
 * keyed by their string names, and converts them to and from a Bundle or SavedStateHandle.
 * fromBundle and fromSavedStateHandle read incoming arguments and throw on any missing key or on a
 * null deadline or deadline_info. toBundle and toSavedStateHandle write the same keys back, so
 * their output can be read again. Builder fills its own map through its constructor and setters,
 * and build copies that map into a new instance, so instance and builder never share state.
 * equals, hashCode and toString read values through the typed getters.
 */
package ru.vk.vkdoc.ui.requests;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class DeadlineInfoFragmentArgs implements NavArgs {
  /**
   * Keys are argument names and values are String or Boolean; every construction path puts all
   * four keys, so the getters never meet an absent key.
   */
  private final HashMap arguments = new HashMap();

  private DeadlineInfoFragmentArgs() {
  }

  /**
   * Copies the given map rather than keeping it, so later changes to a Builder's map do not reach
   * the built instance.
   */
  private DeadlineInfoFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static DeadlineInfoFragmentArgs fromBundle(@NonNull Bundle bundle) {
    DeadlineInfoFragmentArgs __result = new DeadlineInfoFragmentArgs();
    // Sets the loader before any read so that values unparcelled from the bundle resolve with this
    // class's loader.
    bundle.setClassLoader(DeadlineInfoFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("deadline")) {
      String deadline;
      // getString gives null both for a stored null and for a value that is not a String, so
      // either case ends in the non-null error below.
      deadline = bundle.getString("deadline");
      if (deadline == null) {
        throw new IllegalArgumentException("Argument \"deadline\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("deadline", deadline);
    } else {
      throw new IllegalArgumentException("Required argument \"deadline\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("deadline_info")) {
      String deadlineInfo;
      deadlineInfo = bundle.getString("deadline_info");
      if (deadlineInfo == null) {
        throw new IllegalArgumentException("Argument \"deadline_info\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("deadline_info", deadlineInfo);
    } else {
      throw new IllegalArgumentException("Required argument \"deadline_info\" is missing and does not have an android:defaultValue");
    }
    // role must exist as a key, but its value may be null; unlike deadline and deadline_info there
    // is no null check.
    if (bundle.containsKey("role")) {
      String role;
      role = bundle.getString("role");
      __result.arguments.put("role", role);
    } else {
      throw new IllegalArgumentException("Required argument \"role\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("isActor")) {
      boolean isActor;
      // getBoolean yields false when the stored value is not a Boolean, so a mistyped isActor
      // reads as false instead of failing.
      isActor = bundle.getBoolean("isActor");
      __result.arguments.put("isActor", isActor);
    } else {
      throw new IllegalArgumentException("Required argument \"isActor\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static DeadlineInfoFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    // Applies the same presence and null rules as fromBundle, key by key in the same order, so the
    // first missing key decides which exception is thrown.
    DeadlineInfoFragmentArgs __result = new DeadlineInfoFragmentArgs();
    if (savedStateHandle.contains("deadline")) {
      String deadline;
      deadline = savedStateHandle.get("deadline");
      if (deadline == null) {
        throw new IllegalArgumentException("Argument \"deadline\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("deadline", deadline);
    } else {
      throw new IllegalArgumentException("Required argument \"deadline\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("deadline_info")) {
      String deadlineInfo;
      deadlineInfo = savedStateHandle.get("deadline_info");
      if (deadlineInfo == null) {
        throw new IllegalArgumentException("Argument \"deadline_info\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("deadline_info", deadlineInfo);
    } else {
      throw new IllegalArgumentException("Required argument \"deadline_info\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("role")) {
      String role;
      role = savedStateHandle.get("role");
      __result.arguments.put("role", role);
    } else {
      throw new IllegalArgumentException("Required argument \"role\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("isActor")) {
      boolean isActor;
      // The value is unboxed into a boolean here, so isActor must hold a non-null Boolean.
      isActor = savedStateHandle.get("isActor");
      __result.arguments.put("isActor", isActor);
    } else {
      throw new IllegalArgumentException("Required argument \"isActor\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  /**
   * Marked nullable, but every instance holds a non-null deadline because all construction paths
   * reject null.
   */
  @SuppressWarnings("unchecked")
  @Nullable
  public String getDeadline() {
    return (String) arguments.get("deadline");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getDeadlineInfo() {
    return (String) arguments.get("deadline_info");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getRole() {
    return (String) arguments.get("role");
  }

  /**
   * Unboxes the stored Boolean; the key is always present because every construction path sets it.
   */
  @SuppressWarnings("unchecked")
  public boolean getIsActor() {
    return (boolean) arguments.get("isActor");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // These presence checks always pass for instances of this class, so all four keys are written.
    if (arguments.containsKey("deadline")) {
      String deadline = (String) arguments.get("deadline");
      __result.putString("deadline", deadline);
    }
    if (arguments.containsKey("deadline_info")) {
      String deadlineInfo = (String) arguments.get("deadline_info");
      __result.putString("deadline_info", deadlineInfo);
    }
    // role is written even when null, so the key survives a round trip through fromBundle, which
    // requires the role key to exist.
    if (arguments.containsKey("role")) {
      String role = (String) arguments.get("role");
      __result.putString("role", role);
    }
    if (arguments.containsKey("isActor")) {
      boolean isActor = (boolean) arguments.get("isActor");
      __result.putBoolean("isActor", isActor);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Mirrors toBundle, copying each key under the same name so fromSavedStateHandle can read the
    // result back.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("deadline")) {
      String deadline = (String) arguments.get("deadline");
      __result.set("deadline", deadline);
    }
    if (arguments.containsKey("deadline_info")) {
      String deadlineInfo = (String) arguments.get("deadline_info");
      __result.set("deadline_info", deadlineInfo);
    }
    if (arguments.containsKey("role")) {
      String role = (String) arguments.get("role");
      __result.set("role", role);
    }
    if (arguments.containsKey("isActor")) {
      boolean isActor = (boolean) arguments.get("isActor");
      __result.set("isActor", isActor);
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
    DeadlineInfoFragmentArgs that = (DeadlineInfoFragmentArgs) object;
    // For each argument, first checks that the key is present on both sides or on neither, then
    // compares values, with null equal only to null.
    if (arguments.containsKey("deadline") != that.arguments.containsKey("deadline")) {
      return false;
    }
    if (getDeadline() != null ? !getDeadline().equals(that.getDeadline()) : that.getDeadline() != null) {
      return false;
    }
    if (arguments.containsKey("deadline_info") != that.arguments.containsKey("deadline_info")) {
      return false;
    }
    if (getDeadlineInfo() != null ? !getDeadlineInfo().equals(that.getDeadlineInfo()) : that.getDeadlineInfo() != null) {
      return false;
    }
    if (arguments.containsKey("role") != that.arguments.containsKey("role")) {
      return false;
    }
    if (getRole() != null ? !getRole().equals(that.getRole()) : that.getRole() != null) {
      return false;
    }
    if (arguments.containsKey("isActor") != that.arguments.containsKey("isActor")) {
      return false;
    }
    // Both sides are unboxed and compared as primitives.
    if (getIsActor() != that.getIsActor()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Folds the four values in a fixed order with multiplier 31, null strings counting as 0 and
    // isActor as 1 or 0; key presence is ignored, which stays consistent with equals because equal
    // objects always have equal values.
    int result = 1;
    result = 31 * result + (getDeadline() != null ? getDeadline().hashCode() : 0);
    result = 31 * result + (getDeadlineInfo() != null ? getDeadlineInfo().hashCode() : 0);
    result = 31 * result + (getRole() != null ? getRole().hashCode() : 0);
    result = 31 * result + (getIsActor() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "DeadlineInfoFragmentArgs{"
        + "deadline=" + getDeadline()
        + ", deadlineInfo=" + getDeadlineInfo()
        + ", role=" + getRole()
        + ", isActor=" + getIsActor()
        + "}";
  }

  /**
   * Collects arguments in its own map, either from scratch or from an existing instance with some
   * values then changed.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String deadline, @NonNull String deadlineInfo, @Nullable String role,
        boolean isActor) {
      // Rejects null deadline and deadlineInfo as fromBundle does; the second error names the
      // bundle key deadline_info, not the parameter.
      if (deadline == null) {
        throw new IllegalArgumentException("Argument \"deadline\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deadline", deadline);
      if (deadlineInfo == null) {
        throw new IllegalArgumentException("Argument \"deadline_info\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deadline_info", deadlineInfo);
      // role and isActor take any value, including a null role.
      this.arguments.put("role", role);
      this.arguments.put("isActor", isActor);
    }

    /**
     * Copies the original's map, so setter calls on this builder leave the original unchanged.
     */
    public Builder(@NonNull DeadlineInfoFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public DeadlineInfoFragmentArgs build() {
      // Each call returns a fresh instance with its own copy of the map, so one builder can
      // produce several independent instances.
      DeadlineInfoFragmentArgs result = new DeadlineInfoFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setDeadline(@NonNull String deadline) {
      if (deadline == null) {
        throw new IllegalArgumentException("Argument \"deadline\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deadline", deadline);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setDeadlineInfo(@NonNull String deadlineInfo) {
      if (deadlineInfo == null) {
        throw new IllegalArgumentException("Argument \"deadline_info\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deadline_info", deadlineInfo);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setRole(@Nullable String role) {
      this.arguments.put("role", role);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setIsActor(boolean isActor) {
      this.arguments.put("isActor", isActor);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getDeadline() {
      return (String) arguments.get("deadline");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getDeadlineInfo() {
      return (String) arguments.get("deadline_info");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getRole() {
      return (String) arguments.get("role");
    }

    /**
     * Unboxes the stored value; both constructors always put isActor, so the key is never absent
     * here.
     */
    @SuppressWarnings("unchecked")
    public boolean getIsActor() {
      return (boolean) arguments.get("isActor");
    }
  }
}
