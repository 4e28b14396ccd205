/*
 * Navigation classes for the actions from acceptRequestFragment in res/navigation/accept_request.xml, in the shape of the other *Directions.
 */
package ru.vk.vkdoc.ui.requests;

import android.os.Bundle;
import android.os.Parcelable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;
import java.io.Serializable;
import java.util.HashMap;
import ru.vk.vkdoc.AcceptRequestDirections;
import ru.vk.vkdoc.R;
import ru.vk.vkdoc.ui.requests.dto.Request;

/**
 * Builds the navigation targets reachable from the accept-request screen: one action that carries
 * three required arguments, one action with no arguments, and a global error action taken from
 * AcceptRequestDirections. Callers get a NavDirections from the static factories and pass it to a
 * NavController, which reads getActionId and getArguments. The argument-carrying action keeps its
 * values in a map keyed by argument name. Its constructor and setters reject null, so the getters
 * return the last value accepted. Equality and hashing combine that map with the action id, so two
 * directions built from equal values compare equal.
 */
public class AcceptRequestFragmentDirections {
  /**
   * The private constructor means the class is used only through its static factories.
   */
  private AcceptRequestFragmentDirections() {
  }

  @NonNull
  public static ActionAcceptRequestFragmentToSignRequestFragment actionAcceptRequestFragmentToSignRequestFragment(@NonNull String title, @NonNull String header, @NonNull Request request) {
    // The null checks run inside the constructor, so a null here throws IllegalArgumentException
    // before any navigation begins.
    return new ActionAcceptRequestFragmentToSignRequestFragment(title, header, request);
  }

  @NonNull
  public static NavDirections actionAcceptRequestFragmentToAcceptRequestMoreDialog() {
    // No arguments travel with this action, so only its resource id is wrapped.
    return new ActionOnlyNavDirections(R.id.action_acceptRequestFragment_to_acceptRequestMoreDialog);
  }

  @NonNull
  public static NavDirections actionGlobalFatalBlockingError() {
    // Reuses the global action built by AcceptRequestDirections instead of building one here.
    return AcceptRequestDirections.actionGlobalFatalBlockingError();
  }

  public static class ActionAcceptRequestFragmentToSignRequestFragment implements NavDirections {
    @SuppressWarnings("FieldCanBeLocal")
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionAcceptRequestFragmentToSignRequestFragment(@NonNull String title, @NonNull String header, @NonNull Request request) {
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      if (header == null) {
        throw new IllegalArgumentException("Argument \"header\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("header", header);
      if (request == null) {
        throw new IllegalArgumentException("Argument \"request\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("request", request);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionAcceptRequestFragmentToSignRequestFragment setTitle(@NonNull String title) {
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionAcceptRequestFragmentToSignRequestFragment setHeader(@NonNull String header) {
      if (header == null) {
        throw new IllegalArgumentException("Argument \"header\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("header", header);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionAcceptRequestFragmentToSignRequestFragment setRequest(@NonNull Request request) {
      if (request == null) {
        throw new IllegalArgumentException("Argument \"request\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("request", request);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on every call, so a caller that changes the returned Bundle does not
      // change the values stored here.
      Bundle __result = new Bundle();
      if (arguments.containsKey("title")) {
        String title = (String) arguments.get("title");
        __result.putString("title", title);
      }
      if (arguments.containsKey("header")) {
        String header = (String) arguments.get("header");
        __result.putString("header", header);
      }
      if (arguments.containsKey("request")) {
        Request request = (Request) arguments.get("request");
        // The type check is made on the Request class, not on the instance, so the same branch
        // runs every time. If the class implements Parcelable the value goes in as a Parcelable;
        // otherwise it goes in as a Serializable. If it implements neither, navigation fails here
        // with UnsupportedOperationException.
        if (Parcelable.class.isAssignableFrom(Request.class) || request == null) {
          __result.putParcelable("request", Parcelable.class.cast(request));
        } else if (Serializable.class.isAssignableFrom(Request.class)) {
          __result.putSerializable("request", Serializable.class.cast(request));
        } else {
          throw new UnsupportedOperationException(Request.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_acceptRequestFragment_to_signRequestFragment;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getTitle() {
      return (String) arguments.get("title");
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getHeader() {
      return (String) arguments.get("header");
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Request getRequest() {
      return (Request) arguments.get("request");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionAcceptRequestFragmentToSignRequestFragment that = (ActionAcceptRequestFragmentToSignRequestFragment) object;
      // Compares the argument maps entry by entry and then the action ids. Because of the getClass
      // check, a subclass instance never equals an instance of this class.
      return arguments.equals(that.arguments) && getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      // For example, a map hash of 10 and an action id of 5 give 31 * 10 + 5 = 315. Overflow wraps
      // silently in int arithmetic.
      return 31 * arguments.hashCode() + getActionId();
    }

    @Override
    public String toString() {
      return "ActionAcceptRequestFragmentToSignRequestFragment{" + arguments + "}";
    }
  }
}
