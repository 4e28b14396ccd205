/*
 * Holds one required string argument, eventTypeName, for a dialog, in a private map keyed by name.
 * An instance is read from a Bundle or a SavedStateHandle, or built with the nested Builder. Each
 * path throws IllegalArgumentException when the value is missing or null, so every instance holds
 * the key with a non-null value. toBundle and toSavedStateHandle write it back under the same key
 * for the matching from methods to read.
 */
package ru.vk.vkdoc.ui.requests;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class FilterInfoDialogArgs implements NavArgs {
  /**
   * Only the key eventTypeName is ever stored; its value is cast back to String on read.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Empty until a factory method puts eventTypeName into it.
   */
  private FilterInfoDialogArgs() {
  }

  /**
   * Copies the Builder's entry, so later Builder changes do not affect this instance.
   */
  private FilterInfoDialogArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  /**
   * A missing key and a key that maps to null or to a non-string value each throw
   * IllegalArgumentException, with different messages.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public static FilterInfoDialogArgs fromBundle(@NonNull Bundle bundle) {
    FilterInfoDialogArgs __result = new FilterInfoDialogArgs();
    // Sets the class loader the bundle uses when it unpacks its contents, before the value is
    // read.
    bundle.setClassLoader(FilterInfoDialogArgs.class.getClassLoader());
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
   * Applies the same checks as fromBundle to a SavedStateHandle.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public static FilterInfoDialogArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    FilterInfoDialogArgs __result = new FilterInfoDialogArgs();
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

  @SuppressWarnings("unchecked")
  @NonNull
  public String getEventTypeName() {
    return (String) arguments.get("eventTypeName");
  }

  /**
   * The key is always present, so the Bundle always receives one string entry.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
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
    if (arguments.containsKey("eventTypeName")) {
      String eventTypeName = (String) arguments.get("eventTypeName");
      __result.set("eventTypeName", eventTypeName);
    }
    return __result;
  }

  /**
   * An absent key is kept distinct from a key holding null, and present values are compared with
   * String.equals.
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
    FilterInfoDialogArgs that = (FilterInfoDialogArgs) object;
    if (arguments.containsKey("eventTypeName") != that.arguments.containsKey("eventTypeName")) {
      return false;
    }
    if (getEventTypeName() != null ? !getEventTypeName().equals(that.getEventTypeName()) : that.getEventTypeName() != null) {
      return false;
    }
    return true;
  }

  /**
   * Example: eventTypeName "a" (hash 97) gives 31*1+97 = 128; a null value would give 31.
   */
  @Override
  @SuppressWarnings("unchecked")
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getEventTypeName() != null ? getEventTypeName().hashCode() : 0);
    return result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public String toString() {
    return "FilterInfoDialogArgs{"
        + "eventTypeName=" + getEventTypeName()
        + "}";
  }

  /**
   * Mutable collector that holds eventTypeName from construction onward; build copies it into a
   * new instance on each call.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull String eventTypeName) {
      if (eventTypeName == null) {
        throw new IllegalArgumentException("Argument \"eventTypeName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("eventTypeName", eventTypeName);
    }

    /**
     * Starts from another instance's value so that value can be replaced without affecting the
     * original.
     */
    public Builder(@NonNull FilterInfoDialogArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public FilterInfoDialogArgs build() {
      FilterInfoDialogArgs result = new FilterInfoDialogArgs(arguments);
      return result;
    }

    /**
     * Rejects null before replacing the value, so build never receives a null name.
     */
    @NonNull
    public Builder setEventTypeName(@NonNull String eventTypeName) {
      if (eventTypeName == null) {
        throw new IllegalArgumentException("Argument \"eventTypeName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("eventTypeName", eventTypeName);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getEventTypeName() {
      return (String) arguments.get("eventTypeName");
    }
  }
}
