/*
 * Lists the navigation actions available from one screen: a global fatal error action taken from
 * AcceptRequestDirections, and an action that carries one required Request argument. The nested
 * action class keeps the Request in a map and checks it is non-null both on creation and in its
 * setter. getArguments turns it into a Bundle on demand, choosing Parcelable or Serializable
 * storage according to the Request class. equals and hashCode cover both the argument and the
 * action id, so two actions with the same Request are equal only when their ids also match.
 */
package ru.vk.vkdoc.ui.requests;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.vk.vkdoc.AcceptRequestDirections;
import ru.vk.vkdoc.R;
import ru.vk.vkdoc.ui.requests.dto.Request;

public class EventReturnSuccessFragmentDirections {
  private EventReturnSuccessFragmentDirections() {
  }

  /**
   * Passing null throws IllegalArgumentException from the constructor, so the returned action
   * always holds a Request.
   */
  @NonNull
  public static ActionRequestsListFragmentToAcceptRequestFragment actionRequestsListFragmentToAcceptRequestFragment(
      @NonNull Request request) {
    return new ActionRequestsListFragmentToAcceptRequestFragment(request);
  }

  @NonNull
  public static NavDirections actionGlobalFatalBlockingError() {
    return AcceptRequestDirections.actionGlobalFatalBlockingError();
  }

  public static class ActionRequestsListFragmentToAcceptRequestFragment implements NavDirections {
    /**
     * Holds only the key request, which always maps to a non-null Request because the constructor
     * and the setter both reject null.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionRequestsListFragmentToAcceptRequestFragment(@NonNull Request request) {
      if (request == null) {
        throw new IllegalArgumentException("Argument \"request\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("request", request);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionRequestsListFragmentToAcceptRequestFragment setRequest(@NonNull Request request) {
      if (request == null) {
        throw new IllegalArgumentException("Argument \"request\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("request", request);
      return this;
    }

    /**
     * Builds a new Bundle on each call. The storage form is chosen by testing the Request class,
     * not the instance. A Parcelable class goes in through putParcelable. Otherwise a Serializable
     * class goes in through putSerializable. If the class is neither, the call throws
     * UnsupportedOperationException.
     */
    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("request")) {
        Request request = (Request) arguments.get("request");
        // A null value would also take this branch, because casting null to Parcelable always
        // succeeds.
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

    /**
     * Identifies this action among the app's navigation resources; equals and hashCode both
     * include it.
     */
    @Override
    public int getActionId() {
      return R.id.action_requestsListFragment_to_acceptRequestFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Request getRequest() {
      return (Request) arguments.get("request");
    }

    /**
     * Equal only for the same class, the same presence of the request key, Request values equal by
     * Request.equals, and the same action id.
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
      ActionRequestsListFragmentToAcceptRequestFragment that = (ActionRequestsListFragmentToAcceptRequestFragment) object;
      if (arguments.containsKey("request") != that.arguments.containsKey("request")) {
        return false;
      }
      if (getRequest() != null ? !getRequest().equals(that.getRequest()) : that.getRequest() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * With h the Request hash (0 if null) and a the action id, the result is 31*(31+h)+a.
     */
    @Override
    @SuppressWarnings("unchecked")
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getRequest() != null ? getRequest().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public String toString() {
      return "ActionRequestsListFragmentToAcceptRequestFragment(actionId=" + getActionId() + "){"
          + "request=" + getRequest()
          + "}";
    }
  }
}
