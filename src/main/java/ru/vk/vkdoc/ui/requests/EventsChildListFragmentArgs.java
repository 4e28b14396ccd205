/*
 * Holds the two required string arguments, parentId and eventTypeName, for a child list screen,
 * keyed by name in a private map. An instance can be read from a Bundle or a SavedStateHandle, or
 * assembled with the nested Builder. Each of these paths throws IllegalArgumentException for a
 * missing or null value, so every instance carries both keys. The to methods write the same two
 * keys back, so converting out and reading back in gives an equal instance. Equality, hashing and
 * toString all go through the getters.
 */
package ru.vk.vkdoc.ui.requests;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class EventsChildListFragmentArgs implements NavArgs {
  /**
   * Only the keys parentId and eventTypeName are ever stored; values are cast back to String on
   * read.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Starts empty; the factory methods fill both keys before handing the instance out.
   */
  private EventsChildListFragmentArgs() {
  }

  /**
   * Copies the Builder's entries, so later Builder changes do not reach this instance.
   */
  private EventsChildListFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  /**
   * Checks parentId before eventTypeName, so a bundle lacking both reports parentId. Example: a
   * bundle with parentId "p1" and eventTypeName mapped to null fails with the eventTypeName
   * non-null message.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public static EventsChildListFragmentArgs fromBundle(@NonNull Bundle bundle) {
    EventsChildListFragmentArgs __result = new EventsChildListFragmentArgs();
    // Sets the class loader the bundle uses when it unpacks its contents, before any value is
    // read.
    bundle.setClassLoader(EventsChildListFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("parentId")) {
      String parentId;
      parentId = bundle.getString("parentId");
      // getString gives null both for a stored null and for a value of another type, so both cases
      // end here.
      if (parentId == null) {
        throw new IllegalArgumentException("Argument \"parentId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("parentId", parentId);
    } else {
      throw new IllegalArgumentException("Required argument \"parentId\" is missing and does not have an android:defaultValue");
    }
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

  /**
   * Same rules and order as fromBundle, reading from a SavedStateHandle instead of a Bundle.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public static EventsChildListFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
    EventsChildListFragmentArgs __result = new EventsChildListFragmentArgs();
    if (savedStateHandle.contains("parentId")) {
      String parentId;
      parentId = savedStateHandle.get("parentId");
      if (parentId == null) {
        throw new IllegalArgumentException("Argument \"parentId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("parentId", parentId);
    } else {
      throw new IllegalArgumentException("Required argument \"parentId\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("eventTypeName")) {
      String eventTypeName;
      eventTypeName = savedStateHandle.get("eventTypeName");
      if (eventTypeName == null) {
        throw new IllegalArgumentException("Argument \"eventTypeName\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("eventTypeName", eventTypeName);
    } else {
      throw new IllegalArgumentException("Required argument \"eventTypeName\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  /**
   * Never null for a constructed instance, since every creation path rejects null.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public String getParentId() {
    return (String) arguments.get("parentId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getEventTypeName() {
    return (String) arguments.get("eventTypeName");
  }

  /**
   * Both keys are always present, so the result holds two string entries that fromBundle accepts.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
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

  /**
   * Mirrors toBundle for a SavedStateHandle, matching what fromSavedStateHandle reads.
   */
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

  /**
   * Compares key presence first and then the values, so an absent key is never treated as equal to
   * a key holding null.
   */
  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(@Nullable Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    EventsChildListFragmentArgs that = (EventsChildListFragmentArgs) object;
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

  /**
   * Hashes the same two fields equals compares, with multiplier 31 and 0 for null. Example:
   * parentId "x" (hash 120) and eventTypeName "y" (hash 121) give 31*1+120 = 151, then 31*151+121
   * = 4802.
   */
  @Override
  @SuppressWarnings("unchecked")
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getParentId() != null ? getParentId().hashCode() : 0);
    result = 31 * result + (getEventTypeName() != null ? getEventTypeName().hashCode() : 0);
    return result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public String toString() {
    return "EventsChildListFragmentArgs{"
        + "parentId=" + getParentId()
        + ", eventTypeName=" + getEventTypeName()
        + "}";
  }

  /**
   * Mutable collector whose map holds both keys from construction onward; the setters only replace
   * values, after rejecting null.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Throws IllegalArgumentException for a null argument, checking parentId first.
     */
    public Builder(@NonNull String parentId, @NonNull String eventTypeName) {
      if (parentId == null) {
        throw new IllegalArgumentException("Argument \"parentId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("parentId", parentId);
      if (eventTypeName == null) {
        throw new IllegalArgumentException("Argument \"eventTypeName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("eventTypeName", eventTypeName);
    }

    /**
     * Copies another instance's values so it can be changed without affecting that instance.
     */
    public Builder(@NonNull EventsChildListFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Returns a new instance holding a copy of the current map on every call.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public EventsChildListFragmentArgs build() {
      EventsChildListFragmentArgs result = new EventsChildListFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setParentId(@NonNull String parentId) {
      if (parentId == null) {
        throw new IllegalArgumentException("Argument \"parentId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("parentId", parentId);
      return this;
    }

    @NonNull
    public Builder setEventTypeName(@NonNull String eventTypeName) {
      if (eventTypeName == null) {
        throw new IllegalArgumentException("Argument \"eventTypeName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("eventTypeName", eventTypeName);
      return this;
    }

    /**
     * Returns the value as currently set in this builder.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public String getParentId() {
      return (String) arguments.get("parentId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getEventTypeName() {
      return (String) arguments.get("eventTypeName");
    }
  }
}
