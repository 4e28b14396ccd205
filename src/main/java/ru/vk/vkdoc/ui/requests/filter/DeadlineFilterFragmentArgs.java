/*
 * Holds the deadline filter screen's one required argument, eventContext, and converts it between
 * Bundle, SavedStateHandle and this holder. A missing key makes both readers throw
 * IllegalArgumentException. The Builder can only be created with a value or from an existing
 * instance. So every construction path that completes leaves the key in the map, which the writers
 * and equals rely on.
 */
package ru.vk.vkdoc.ui.requests.filter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class DeadlineFilterFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap<>();

  private DeadlineFilterFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private DeadlineFilterFragmentArgs(HashMap argumentsMap){
    arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static DeadlineFilterFragmentArgs fromBundle(@NonNull Bundle bundle) {
    DeadlineFilterFragmentArgs __result = new DeadlineFilterFragmentArgs();
    // Sets the class loader before reading so the bundle unparcels with this app's classes.
    bundle.setClassLoader(DeadlineFilterFragmentArgs.class.getClassLoader());
    // Only presence is checked. A key holding null is accepted and stored, so getEventContext can
    // still return null despite its annotation.
    if (bundle.containsKey("eventContext")) {
      String eventContext;
      eventContext = bundle.getString("eventContext");
      __result.arguments.put("eventContext", eventContext);
    } else {
      throw new IllegalArgumentException("Required argument \"eventContext\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static DeadlineFilterFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    DeadlineFilterFragmentArgs __result = new DeadlineFilterFragmentArgs();
    if (savedStateHandle.contains("eventContext")) {
      String eventContext;
      eventContext = savedStateHandle.get("eventContext");
      __result.arguments.put("eventContext", eventContext);
    } else {
      throw new IllegalArgumentException("Required argument \"eventContext\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getEventContext() {
    // Returns whatever the readers or the Builder stored; a key that is present but null yields
    // null here.
    return (String) arguments.get("eventContext");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // There is no else branch, so with no entry the Bundle gets no key and fromBundle on it would
    // throw. Every construction path puts the key, so this branch normally runs.
    if (arguments.containsKey("eventContext")) {
      String eventContext = (String) arguments.get("eventContext");
      __result.putString("eventContext", eventContext);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("eventContext")) {
      String eventContext = (String) arguments.get("eventContext");
      __result.set("eventContext", eventContext);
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
    DeadlineFilterFragmentArgs that = (DeadlineFilterFragmentArgs) object;
    // Compares key presence before the value, then compares values by equals, with null treated as
    // equal only to null.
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
    int result = 1;
    // Example: eventContext "a" gives 31 * 1 + 97 = 128; a null value gives 31.
    result = 31 * result + (getEventContext() != null ? getEventContext().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "DeadlineFilterFragmentArgs{"
        + "eventContext=" + getEventContext()
        + "}";
  }

  @SuppressWarnings("unchecked")
  public static final class Builder {
    private final HashMap arguments = new HashMap<>();

    /**
     * Takes the required value in the constructor, so a Builder never exists without the entry.
     */
    public Builder(@NonNull String eventContext) {
      this.arguments.put("eventContext", eventContext);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull DeadlineFilterFragmentArgs original) {
      // Copies the original's entries; setEventContext then replaces the value in this copy only.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public DeadlineFilterFragmentArgs build() {
      DeadlineFilterFragmentArgs result = new DeadlineFilterFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setEventContext(@NonNull String eventContext) {
      this.arguments.put("eventContext", eventContext);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getEventContext() {
      return (String) arguments.get("eventContext");
    }
  }
}
