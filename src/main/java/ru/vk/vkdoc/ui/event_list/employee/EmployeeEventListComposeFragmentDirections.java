/*
 * Navigation classes for the actions from requestsListFragment in res/navigation/requests.xml, in the shape of the other *Directions.
 */
package ru.vk.vkdoc.ui.event_list.employee;

import android.os.Bundle;
import android.os.Parcelable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;
import java.io.Serializable;
import java.util.HashMap;
import ru.vk.vkdoc.R;
import ru.vk.vkdoc.ui.requests.dto.Request;

/**
 * Directions from the requests list destination. Two no-argument actions return
 * ActionOnlyNavDirections holding just an id, and three build classes that carry arguments. The
 * eventTypeId actions accept null and still store the key, while the request action rejects null.
 */
public class EmployeeEventListComposeFragmentDirections {
  /**
   * Only static members are used, so no instances are created.
   */
  private EmployeeEventListComposeFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionCreateRequestFragmentToMultiCompanyFragment() {
    // ActionOnlyNavDirections carries the id alone, with an empty argument bundle.
    return new ActionOnlyNavDirections(R.id.action_createRequestFragment_to_multiCompanyFragment);
  }

  @NonNull
  public static ActionCreateRequestFragmentToRequestTemplateFragment actionCreateRequestFragmentToRequestTemplateFragment(@Nullable String eventTypeId) {
    // null is a valid eventTypeId here and is stored as it is.
    return new ActionCreateRequestFragmentToRequestTemplateFragment(eventTypeId);
  }

  @NonNull
  public static ActionCreateRequestFragmentToPolicyDetailFragment actionCreateRequestFragmentToPolicyDetailFragment(@Nullable String eventTypeId) {
    return new ActionCreateRequestFragmentToPolicyDetailFragment(eventTypeId);
  }

  @NonNull
  public static ActionRequestsListFragmentToAcceptRequestFragment actionRequestsListFragmentToAcceptRequestFragment(@NonNull Request request) {
    // A null request makes the constructor throw IllegalArgumentException.
    return new ActionRequestsListFragmentToAcceptRequestFragment(request);
  }

  @NonNull
  public static NavDirections actionGlobalFatalBlockingError() {
    // Same shape as the multi-company action, for the global error action with no arguments.
    return new ActionOnlyNavDirections(R.id.action_global_fatalBlockingError);
  }

  /**
   * The template and policy detail actions carry the same single argument and differ only in class
   * and action id. equals checks getClass, so the two never compare equal.
   */
  public static class ActionCreateRequestFragmentToRequestTemplateFragment implements NavDirections {
    @SuppressWarnings("FieldCanBeLocal")
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionCreateRequestFragmentToRequestTemplateFragment(@Nullable String eventTypeId) {
      // The key is put even when eventTypeId is null, so the containsKey test in getArguments is
      // always true.
      this.arguments.put("eventTypeId", eventTypeId);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionCreateRequestFragmentToRequestTemplateFragment setEventTypeId(@Nullable String eventTypeId) {
      // For example, setEventTypeId(null) after a non-null value replaces it with null rather than
      // removing the key.
      this.arguments.put("eventTypeId", eventTypeId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // For example, an action created with null gives a bundle that holds "eventTypeId" mapped to
      // null, rather than one that lacks the key.
      if (arguments.containsKey("eventTypeId")) {
        String eventTypeId = (String) arguments.get("eventTypeId");
        __result.putString("eventTypeId", eventTypeId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_createRequestFragment_to_requestTemplateFragment;
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public String getEventTypeId() {
      // The key is always present, so a null result means null was passed in.
      return (String) arguments.get("eventTypeId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionCreateRequestFragmentToRequestTemplateFragment that = (ActionCreateRequestFragmentToRequestTemplateFragment) object;
      return arguments.equals(that.arguments) && getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      // With eventTypeId null, the single entry hashes to the key string's hash XOR 0, so the
      // result is 31 times "eventTypeId".hashCode() plus the action id.
      return 31 * arguments.hashCode() + getActionId();
    }

    @Override
    public String toString() {
      return "ActionCreateRequestFragmentToRequestTemplateFragment{" + arguments + "}";
    }
  }

  public static class ActionCreateRequestFragmentToPolicyDetailFragment implements NavDirections {
    @SuppressWarnings("FieldCanBeLocal")
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionCreateRequestFragmentToPolicyDetailFragment(@Nullable String eventTypeId) {
      // Same rule as the template action: the key is stored even when the value is null.
      this.arguments.put("eventTypeId", eventTypeId);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionCreateRequestFragmentToPolicyDetailFragment setEventTypeId(@Nullable String eventTypeId) {
      this.arguments.put("eventTypeId", eventTypeId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("eventTypeId")) {
        String eventTypeId = (String) arguments.get("eventTypeId");
        __result.putString("eventTypeId", eventTypeId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Together with the class check in equals, this id is all that sets this action apart from
      // the template action.
      return R.id.action_createRequestFragment_to_policyDetailFragment;
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public String getEventTypeId() {
      return (String) arguments.get("eventTypeId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionCreateRequestFragmentToPolicyDetailFragment that = (ActionCreateRequestFragmentToPolicyDetailFragment) object;
      return arguments.equals(that.arguments) && getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      return 31 * arguments.hashCode() + getActionId();
    }

    @Override
    public String toString() {
      return "ActionCreateRequestFragmentToPolicyDetailFragment{" + arguments + "}";
    }
  }

  public static class ActionRequestsListFragmentToAcceptRequestFragment implements NavDirections {
    @SuppressWarnings("FieldCanBeLocal")
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionRequestsListFragmentToAcceptRequestFragment(@NonNull Request request) {
      // Null is refused at construction, so the map always holds a non-null request.
      if (request == null) {
        throw new IllegalArgumentException("Argument \"request\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("request", request);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionRequestsListFragmentToAcceptRequestFragment setRequest(@NonNull Request request) {
      if (request == null) {
        throw new IllegalArgumentException("Argument \"request\" is marked as non-null but was passed a null value.");
      }
      // The request is replaced only after the null check passes.
      this.arguments.put("request", request);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("request")) {
        Request request = (Request) arguments.get("request");
        // Branches on Request's declared type: a Parcelable type goes in with putParcelable, a
        // Serializable one with putSerializable, and any other type throws
        // UnsupportedOperationException. The null part of the test is never true here, because
        // every write rejects null.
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
      return R.id.action_requestsListFragment_to_acceptRequestFragment;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Request getRequest() {
      // Non-null for any instance, because construction and setRequest both refuse null.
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
      ActionRequestsListFragmentToAcceptRequestFragment that = (ActionRequestsListFragmentToAcceptRequestFragment) object;
      // Equality follows Request's own equals, plus a matching class and action id.
      return arguments.equals(that.arguments) && getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      return 31 * arguments.hashCode() + getActionId();
    }

    @Override
    public String toString() {
      // The request is shown through its own toString, inside the map's braces.
      return "ActionRequestsListFragmentToAcceptRequestFragment{" + arguments + "}";
    }
  }
}
