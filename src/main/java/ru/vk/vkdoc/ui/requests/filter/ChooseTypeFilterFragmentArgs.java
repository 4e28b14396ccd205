/*
 * Carries the single optional eventContext string for the type-filter screen and converts it
 * between a Bundle, a SavedStateHandle and this immutable holder. fromBundle and
 * fromSavedStateHandle read the key and store null when it is absent. The Builder either starts
 * empty or copies an existing instance, lets callers set the value, and then builds. Every value
 * lives in one raw HashMap keyed by argument name, and equals, hashCode and toString read it only
 * through getEventContext.
 */
package ru.vk.vkdoc.ui.requests.filter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ChooseTypeFilterFragmentArgs implements NavArgs {
  /**
   * Maps argument names to values. Whether a key is present matters to equals and toBundle, not
   * only the value stored under it.
   */
  private final HashMap arguments = new HashMap<>();

  private ChooseTypeFilterFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private ChooseTypeFilterFragmentArgs(HashMap argumentsMap){
    arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ChooseTypeFilterFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ChooseTypeFilterFragmentArgs __result = new ChooseTypeFilterFragmentArgs();
    // Sets the class loader before any read so the bundle unparcels its contents with this app's
    // classes.
    bundle.setClassLoader(ChooseTypeFilterFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("eventContext")) {
      String eventContext;
      eventContext = bundle.getString("eventContext");
      __result.arguments.put("eventContext", eventContext);
    } else {
      // An absent key is stored as an explicit null, so an instance read this way always contains
      // the key.
      __result.arguments.put("eventContext", null);
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ChooseTypeFilterFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    ChooseTypeFilterFragmentArgs __result = new ChooseTypeFilterFragmentArgs();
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
  public String getEventContext() {
    return (String) arguments.get("eventContext");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("eventContext")) {
      String eventContext = (String) arguments.get("eventContext");
      __result.putString("eventContext", eventContext);
    } else {
      // Both branches write the key, so the produced Bundle always holds eventContext, with null
      // when it is unset.
      __result.putString("eventContext", null);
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
    ChooseTypeFilterFragmentArgs that = (ChooseTypeFilterFragmentArgs) object;
    // Key presence is compared first. An instance from an empty Builder has no key, so it is not
    // equal to one read from an empty bundle, although both report null.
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
    // Example: with eventContext "a" the result is 31 * 1 + 97 = 128; with null it is 31.
    result = 31 * result + (getEventContext() != null ? getEventContext().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ChooseTypeFilterFragmentArgs{"
        + "eventContext=" + getEventContext()
        + "}";
  }

  @SuppressWarnings("unchecked")
  public static final class Builder {
    private final HashMap arguments = new HashMap<>();

    public Builder() {
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull ChooseTypeFilterFragmentArgs original) {
      // Copies the entries, so edits made through this Builder leave the original untouched.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ChooseTypeFilterFragmentArgs build() {
      ChooseTypeFilterFragmentArgs result = new ChooseTypeFilterFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setEventContext(@Nullable String eventContext) {
      this.arguments.put("eventContext", eventContext);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getEventContext() {
      return (String) arguments.get("eventContext");
    }
  }
}
