/*
 * Navigation classes for the arguments of acceptRequestFragment in res/navigation/accept_request.xml, in the shape of the other *Args.
 */
package ru.vk.vkdoc.ui.requests;

import android.os.Bundle;
import android.os.Parcelable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;
import java.io.Serializable;
import java.util.HashMap;
import ru.vk.vkdoc.ui.requests.dto.Request;

/**
 * Wraps the single required Request argument of the accept-request screen, read from either a
 * bundle or a SavedStateHandle.
 */
public class AcceptRequestFragmentArgs implements NavArgs {
  @SuppressWarnings("FieldCanBeLocal")
  private final HashMap arguments = new HashMap();

  private AcceptRequestFragmentArgs() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static AcceptRequestFragmentArgs fromBundle(@NonNull Bundle bundle) {
    AcceptRequestFragmentArgs __result = new AcceptRequestFragmentArgs();
    // Needed so that the bundle can rebuild the Request object with the app's classes when it
    // unmarshals.
    bundle.setClassLoader(AcceptRequestFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("request")) {
      Request request;
      // Checks the declared type, not the stored value: if Request is neither Parcelable nor
      // Serializable, reading fails with UnsupportedOperationException before the value is looked
      // at.
      if (Parcelable.class.isAssignableFrom(Request.class) || Serializable.class.isAssignableFrom(Request.class)) {
        // The generic get returns Object, so a value of another type stored under request throws
        // ClassCastException at this cast.
        request = (Request) bundle.get("request");
      } else {
        throw new UnsupportedOperationException(Request.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A key holding null fails just like a missing key, so getRequest never returns null for an
      // instance the factories built.
      if (request == null) {
        throw new IllegalArgumentException("Argument \"request\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("request", request);
    } else {
      throw new IllegalArgumentException("Required argument \"request\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static AcceptRequestFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
    AcceptRequestFragmentArgs __result = new AcceptRequestFragmentArgs();
    if (savedStateHandle.contains("request")) {
      Request request;
      // The cast to Request comes from the assignment, so a wrongly typed stored value throws
      // ClassCastException here.
      request = savedStateHandle.get("request");
      if (request == null) {
        throw new IllegalArgumentException("Argument \"request\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("request", request);
    } else {
      throw new IllegalArgumentException("Required argument \"request\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public Request getRequest() {
    return (Request) arguments.get("request");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("request")) {
      Request request = (Request) arguments.get("request");
      // Parcelable is tried first, so a Request that implements both interfaces goes in as
      // Parcelable; a null request also takes this branch and is stored as a null Parcelable.
      if (Parcelable.class.isAssignableFrom(Request.class) || request == null) {
        __result.putParcelable("request", Parcelable.class.cast(request));
      } else if (Serializable.class.isAssignableFrom(Request.class)) {
        // Reached only when Request is Serializable but not Parcelable.
        __result.putSerializable("request", Serializable.class.cast(request));
      } else {
        throw new UnsupportedOperationException(Request.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("request")) {
      Request request = (Request) arguments.get("request");
      __result.set("request", request);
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
    AcceptRequestFragmentArgs that = (AcceptRequestFragmentArgs) object;
    // Compares the wrapped Request through its own equals.
    return arguments.equals(that.arguments);
  }

  @Override
  public int hashCode() {
    return 31 * arguments.hashCode();
  }

  @Override
  public String toString() {
    return "AcceptRequestFragmentArgs{" + arguments + "}";
  }
}
