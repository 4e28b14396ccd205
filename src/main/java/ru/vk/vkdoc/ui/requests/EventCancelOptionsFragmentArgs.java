/*
 * Carries the single argument of the event cancel options screen, a required non-null eventId
 * string kept in a map keyed by name. fromBundle and fromSavedStateHandle throw
 * IllegalArgumentException when the key is missing or maps to null, and toBundle and
 * toSavedStateHandle write it back under the same key. The nested Builder checks eventId on every
 * set, and build() copies its map into a new instance.
 */
package ru.vk.vkdoc.ui.requests;

import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class EventCancelOptionsFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private EventCancelOptionsFragmentArgs() {
  }

  private EventCancelOptionsFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static EventCancelOptionsFragmentArgs fromBundle(Bundle bundle) {
    EventCancelOptionsFragmentArgs __args = new EventCancelOptionsFragmentArgs();
    // Set before reading so the bundle unparcels with this class's loader.
    bundle.setClassLoader(EventCancelOptionsFragmentArgs.class.getClassLoader());
    // A key mapped to null fails with a different message than a missing key, which tells the two
    // cases apart in a stack trace.
    if (bundle.containsKey("eventId")) {
      String eventId;
      eventId = bundle.getString("eventId");
      if (eventId == null) {
        throw new IllegalArgumentException("Argument \"eventId\" is marked as non-null but was passed a null value.");
      }
      __args.arguments.put("eventId", eventId);
    } else {
      throw new IllegalArgumentException("Required argument \"eventId\" is missing and does not have an android:defaultValue");
    }
    return __args;
  }

  @NonNull
  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  @SuppressWarnings("unchecked")
  public static EventCancelOptionsFragmentArgs fromSavedStateHandle(
      SavedStateHandle savedStateHandle) {
    EventCancelOptionsFragmentArgs __args = new EventCancelOptionsFragmentArgs();
    if (savedStateHandle.contains("eventId")) {
      String eventId;
      eventId = savedStateHandle.get("eventId");
      if (eventId == null) {
        throw new IllegalArgumentException("Argument \"eventId\" is marked as non-null but was passed a null value.");
      }
      __args.arguments.put("eventId", eventId);
    } else {
      throw new IllegalArgumentException("Required argument \"eventId\" is missing and does not have an android:defaultValue");
    }
    return __args;
  }

  @SuppressWarnings("unchecked")
  public String getEventId() {
    return (String) arguments.get("eventId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // The guard only skips writing when the map lacks eventId, which no factory or Builder path
    // allows.
    if (arguments.containsKey("eventId")) {
      String eventId = (String) arguments.get("eventId");
      __result.putString("eventId", eventId);
    }
    return __result;
  }

  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("eventId")) {
      String eventId = (String) arguments.get("eventId");
      __result.set("eventId", eventId);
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
    EventCancelOptionsFragmentArgs that = (EventCancelOptionsFragmentArgs) object;
    // Presence and value are compared separately; with every instance holding a non-null eventId,
    // this reduces to String.equals.
    if (arguments.containsKey("eventId") != that.arguments.containsKey("eventId")) {
      return false;
    }
    if (getEventId() != null ? !getEventId().equals(that.getEventId()) : that.getEventId() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For eventId "e1", whose String hash is 101 * 31 + 49 = 3180, the result is 31 * 1 + 3180 =
    // 3211.
    result = 31 * result + (getEventId() != null ? getEventId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "EventCancelOptionsFragmentArgs{"
        + "eventId=" + getEventId()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * The runtime check is needed because the annotation alone does not stop a Java caller from
     * passing null.
     */
    public Builder(@NonNull String eventId) {
      if (eventId == null) {
        throw new IllegalArgumentException("Argument \"eventId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("eventId", eventId);
    }

    public Builder(EventCancelOptionsFragmentArgs original) {
      // Copies the entries so the builder and the original never share a map.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public EventCancelOptionsFragmentArgs build() {
      // The private constructor copies the map, so further setEventId calls leave this result
      // unchanged.
      EventCancelOptionsFragmentArgs result = new EventCancelOptionsFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setEventId(@NonNull String eventId) {
      if (eventId == null) {
        throw new IllegalArgumentException("Argument \"eventId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("eventId", eventId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getEventId() {
      return (String) arguments.get("eventId");
    }
  }
}
