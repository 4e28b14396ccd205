/*
 * Holds the two required string arguments, eventId and nodeId, for a destination screen, keyed by
 * name in a private map. Instances come from fromBundle, fromSavedStateHandle or the nested
 * Builder. Each of these rejects a missing or null value, so a finished instance always holds both
 * keys. toBundle and toSavedStateHandle write the same keys back out, so a round trip through
 * either form gives an equal instance. equals, hashCode and toString read the values only through
 * the getters.
 */
package ru.vk.vkdoc.ui.requests;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class EventReturnFragmentArgs implements NavArgs {
  /**
   * Maps argument name to value; only the keys eventId and nodeId are ever put, and values are
   * cast back to String when read.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Empty instance used only by the two factory methods, which fill the map before returning it.
   */
  private EventReturnFragmentArgs() {
  }

  /**
   * Copies the builder's map entries, so setter calls made on that Builder afterwards do not
   * change an instance it already built.
   */
  private EventReturnFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  /**
   * Reads eventId first, then nodeId; each must be present and non-null or an
   * IllegalArgumentException is thrown. Because of this order, a bundle missing both keys reports
   * eventId. Example: a bundle with eventId "e1" and no nodeId fails with the nodeId missing
   * message.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public static EventReturnFragmentArgs fromBundle(@NonNull Bundle bundle) {
    EventReturnFragmentArgs __result = new EventReturnFragmentArgs();
    bundle.setClassLoader(EventReturnFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("eventId")) {
      String eventId;
      eventId = bundle.getString("eventId");
      // A key that is present but holds null, or holds a value that is not a string, makes
      // getString return null, so it is rejected here rather than stored.
      if (eventId == null) {
        throw new IllegalArgumentException("Argument \"eventId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("eventId", eventId);
    } else {
      throw new IllegalArgumentException("Required argument \"eventId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("nodeId")) {
      String nodeId;
      nodeId = bundle.getString("nodeId");
      if (nodeId == null) {
        throw new IllegalArgumentException("Argument \"nodeId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("nodeId", nodeId);
    } else {
      throw new IllegalArgumentException("Required argument \"nodeId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  /**
   * Applies the same presence and null checks, in the same order, as fromBundle, but reads from a
   * SavedStateHandle instead of a Bundle.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public static EventReturnFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
    EventReturnFragmentArgs __result = new EventReturnFragmentArgs();
    if (savedStateHandle.contains("eventId")) {
      String eventId;
      eventId = savedStateHandle.get("eventId");
      if (eventId == null) {
        throw new IllegalArgumentException("Argument \"eventId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("eventId", eventId);
    } else {
      throw new IllegalArgumentException("Required argument \"eventId\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("nodeId")) {
      String nodeId;
      nodeId = savedStateHandle.get("nodeId");
      if (nodeId == null) {
        throw new IllegalArgumentException("Argument \"nodeId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("nodeId", nodeId);
    } else {
      throw new IllegalArgumentException("Required argument \"nodeId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  /**
   * Non-null for every instance, since all ways of creating one reject a null eventId.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public String getEventId() {
    return (String) arguments.get("eventId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getNodeId() {
    return (String) arguments.get("nodeId");
  }

  /**
   * Both keys are always present, so the bundle gets eventId and nodeId as string entries, in the
   * form fromBundle reads back.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("eventId")) {
      String eventId = (String) arguments.get("eventId");
      __result.putString("eventId", eventId);
    }
    if (arguments.containsKey("nodeId")) {
      String nodeId = (String) arguments.get("nodeId");
      __result.putString("nodeId", nodeId);
    }
    return __result;
  }

  /**
   * Mirrors toBundle, producing the keys fromSavedStateHandle expects.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("eventId")) {
      String eventId = (String) arguments.get("eventId");
      __result.set("eventId", eventId);
    }
    if (arguments.containsKey("nodeId")) {
      String nodeId = (String) arguments.get("nodeId");
      __result.set("nodeId", nodeId);
    }
    return __result;
  }

  /**
   * Equal when both instances have the same keys present and equal values. The presence check
   * keeps an absent key distinct from a key stored with null.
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
    EventReturnFragmentArgs that = (EventReturnFragmentArgs) object;
    if (arguments.containsKey("eventId") != that.arguments.containsKey("eventId")) {
      return false;
    }
    if (getEventId() != null ? !getEventId().equals(that.getEventId()) : that.getEventId() != null) {
      return false;
    }
    if (arguments.containsKey("nodeId") != that.arguments.containsKey("nodeId")) {
      return false;
    }
    if (getNodeId() != null ? !getNodeId().equals(that.getNodeId()) : that.getNodeId() != null) {
      return false;
    }
    return true;
  }

  /**
   * Combines the value hashes with multiplier 31, using 0 for null, over the same fields equals
   * compares. Example: eventId "a" (hash 97) and nodeId "b" (hash 98) give 31*1+97 = 128, then
   * 31*128+98 = 4066.
   */
  @Override
  @SuppressWarnings("unchecked")
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getEventId() != null ? getEventId().hashCode() : 0);
    result = 31 * result + (getNodeId() != null ? getNodeId().hashCode() : 0);
    return result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public String toString() {
    return "EventReturnFragmentArgs{"
        + "eventId=" + getEventId()
        + ", nodeId=" + getNodeId()
        + "}";
  }

  /**
   * Mutable collector for the two arguments. Both constructors leave the map with both keys, and
   * each setter replaces one value only after rejecting null, so build always receives a complete
   * map.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Throws IllegalArgumentException for a null argument; eventId is checked and stored before
     * nodeId is checked.
     */
    public Builder(@NonNull String eventId, @NonNull String nodeId) {
      if (eventId == null) {
        throw new IllegalArgumentException("Argument \"eventId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("eventId", eventId);
      if (nodeId == null) {
        throw new IllegalArgumentException("Argument \"nodeId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("nodeId", nodeId);
    }

    /**
     * Starts from a copy of an existing instance's values, so the setters leave the original
     * unchanged.
     */
    public Builder(@NonNull EventReturnFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Each call creates a new instance with its own copy of the current map, so one Builder can
     * produce several independent results.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public EventReturnFragmentArgs build() {
      EventReturnFragmentArgs result = new EventReturnFragmentArgs(arguments);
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

    @NonNull
    public Builder setNodeId(@NonNull String nodeId) {
      if (nodeId == null) {
        throw new IllegalArgumentException("Argument \"nodeId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("nodeId", nodeId);
      return this;
    }

    /**
     * Returns the value as currently set in this builder, which may differ from any instance
     * already built.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public String getEventId() {
      return (String) arguments.get("eventId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getNodeId() {
      return (String) arguments.get("nodeId");
    }
  }
}
