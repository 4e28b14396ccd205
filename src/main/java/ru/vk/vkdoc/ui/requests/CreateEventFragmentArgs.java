/*
 * Navigation classes for the arguments of createRequestFragment in res/navigation/create_request.xml, in the shape of the other *Args.
 */
package ru.vk.vkdoc.ui.requests;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;
import java.util.HashMap;

/**
 * Keeps the three optional string arguments eventTypeId, parentId and title in one map, reads them
 * from a Bundle or SavedStateHandle, and writes them back the same way, so a round trip through
 * toBundle and then fromBundle gives an equal object.
 */
public class CreateEventFragmentArgs implements NavArgs {
  /**
   * Raw, untyped map keyed by argument name; a key mapped to null still counts as present, both
   * for containsKey and for HashMap equality.
   */
  @SuppressWarnings("FieldCanBeLocal")
  private final HashMap arguments = new HashMap();

  /**
   * Private, so fromBundle and fromSavedStateHandle are the only ways to get an instance, and both
   * of them put all three keys.
   */
  private CreateEventFragmentArgs() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static CreateEventFragmentArgs fromBundle(@NonNull Bundle bundle) {
    CreateEventFragmentArgs __result = new CreateEventFragmentArgs();
    // Set before any key is read, so that unparceling the bundle's contents uses this class's
    // loader.
    bundle.setClassLoader(CreateEventFragmentArgs.class.getClassLoader());
    // A missing key and a key stored with null both end up as null, so the two cases look the same
    // afterwards; an empty bundle yields eventTypeId, parentId and title all mapped to null.
    if (bundle.containsKey("eventTypeId")) {
      String eventTypeId;
      eventTypeId = bundle.getString("eventTypeId");
      __result.arguments.put("eventTypeId", eventTypeId);
    } else {
      __result.arguments.put("eventTypeId", null);
    }
    if (bundle.containsKey("parentId")) {
      String parentId;
      parentId = bundle.getString("parentId");
      __result.arguments.put("parentId", parentId);
    } else {
      __result.arguments.put("parentId", null);
    }
    if (bundle.containsKey("title")) {
      String title;
      title = bundle.getString("title");
      __result.arguments.put("title", title);
    } else {
      __result.arguments.put("title", null);
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static CreateEventFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
    CreateEventFragmentArgs __result = new CreateEventFragmentArgs();
    if (savedStateHandle.contains("eventTypeId")) {
      String eventTypeId;
      // The assignment casts the stored value to String, so a value of another type under this key
      // throws ClassCastException here; the same holds for the two keys below.
      eventTypeId = savedStateHandle.get("eventTypeId");
      __result.arguments.put("eventTypeId", eventTypeId);
    } else {
      __result.arguments.put("eventTypeId", null);
    }
    if (savedStateHandle.contains("parentId")) {
      String parentId;
      parentId = savedStateHandle.get("parentId");
      __result.arguments.put("parentId", parentId);
    } else {
      __result.arguments.put("parentId", null);
    }
    if (savedStateHandle.contains("title")) {
      String title;
      title = savedStateHandle.get("title");
      __result.arguments.put("title", title);
    } else {
      __result.arguments.put("title", null);
    }
    return __result;
  }

  @Nullable
  @SuppressWarnings("unchecked")
  public String getEventTypeId() {
    // Null both when the source lacked the key and when it stored null.
    return (String) arguments.get("eventTypeId");
  }

  @Nullable
  @SuppressWarnings("unchecked")
  public String getParentId() {
    return (String) arguments.get("parentId");
  }

  @Nullable
  @SuppressWarnings("unchecked")
  public String getTitle() {
    return (String) arguments.get("title");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // True for every instance, because both factories put all three keys, so the bundle always
    // carries three entries, null values included.
    if (arguments.containsKey("eventTypeId")) {
      String eventTypeId = (String) arguments.get("eventTypeId");
      __result.putString("eventTypeId", eventTypeId);
    }
    if (arguments.containsKey("parentId")) {
      String parentId = (String) arguments.get("parentId");
      __result.putString("parentId", parentId);
    }
    if (arguments.containsKey("title")) {
      String title = (String) arguments.get("title");
      __result.putString("title", title);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // set stores the key even for a null value, so the new handle contains all three keys and
    // fromSavedStateHandle on it restores an equal object.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("eventTypeId")) {
      String eventTypeId = (String) arguments.get("eventTypeId");
      __result.set("eventTypeId", eventTypeId);
    }
    if (arguments.containsKey("parentId")) {
      String parentId = (String) arguments.get("parentId");
      __result.set("parentId", parentId);
    }
    if (arguments.containsKey("title")) {
      String title = (String) arguments.get("title");
      __result.set("title", title);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    // Uses getClass rather than instanceof, so only exact CreateEventFragmentArgs instances can be
    // equal.
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    CreateEventFragmentArgs that = (CreateEventFragmentArgs) object;
    // Equal when each key maps to equal values, with null matching null; for example title=null
    // and title="A" differ.
    return arguments.equals(that.arguments);
  }

  @Override
  public int hashCode() {
    // Multiplying the map hash by 31 keeps equal objects on equal hashes; the int product wraps on
    // overflow without error.
    return 31 * arguments.hashCode();
  }

  @Override
  public String toString() {
    // Keys appear in HashMap iteration order, not in the order they were put.
    return "CreateEventFragmentArgs{" + arguments + "}";
  }
}
