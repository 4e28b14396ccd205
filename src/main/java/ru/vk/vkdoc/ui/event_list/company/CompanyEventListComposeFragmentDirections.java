/*
 * Builds the navigation actions that leave the company event list. Five nested action classes each
 * reach one destination, and two methods forward to CompanyTabDirections for actions defined at
 * graph level. Each action class keeps its arguments in a private HashMap, offers chaining
 * setters, turns the map into a Bundle in getArguments and returns a fixed R.id action in
 * getActionId; a NavDirections caller reads both to navigate. Constructors are private, so the
 * static factory methods are the only way to obtain an action. equals and hashCode combine
 * argument presence, argument values and the action id.
 */
package ru.vk.vkdoc.ui.event_list.company;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.vk.vkdoc.CompanyTabDirections;
import ru.vk.vkdoc.R;
import ru.vk.vkdoc.ui.requests.dto.Request;

public class CompanyEventListComposeFragmentDirections {
    /**
     * Private, so only the static factories are used.
     */
    private CompanyEventListComposeFragmentDirections() {
    }

    @NonNull
    public static ActionCompanyEventsListFragmentToRequestTemplateFragment actionCompanyEventsListFragmentToRequestTemplateFragment(
            @Nullable String eventTypeId) {
        // eventTypeId may be null, and the action stores it as given.
        return new ActionCompanyEventsListFragmentToRequestTemplateFragment(eventTypeId);
    }

    @NonNull
    public static ActionCompanyEventsListFragmentToFiltersFragment actionCompanyEventsListFragmentToFiltersFragment(
            @Nullable String eventTypeId, @Nullable String parentId, @Nullable String eventContext) {
        // All three strings are nullable and are stored in the order given.
        return new ActionCompanyEventsListFragmentToFiltersFragment(eventTypeId, parentId, eventContext);
    }

    @NonNull
    public static ActionCompanyEventsListFragmentToMultiCompanyFragment actionCompanyEventsListFragmentToMultiCompanyFragment() {
        // Takes no arguments. isCompany stays unset until setIsCompany is called, and getArguments
        // then supplies a default.
        return new ActionCompanyEventsListFragmentToMultiCompanyFragment();
    }

    @NonNull
    public static ActionCompanyEventsListFragmentToPolicyDetailFragment actionCompanyEventsListFragmentToPolicyDetailFragment(
            @Nullable String eventTypeId) {
        return new ActionCompanyEventsListFragmentToPolicyDetailFragment(eventTypeId);
    }

    @NonNull
    public static ActionCompanyEventsListFragmentToAcceptRequestFragment actionCompanyEventsListFragmentToAcceptRequestFragment(
            @NonNull Request request) {
        // The constructor rejects a null request with IllegalArgumentException, so the failure
        // happens at this call rather than during navigation.
        return new ActionCompanyEventsListFragmentToAcceptRequestFragment(request);
    }

    @NonNull
    public static CompanyTabDirections.ActionGlobalCreateEvent actionGlobalCreateEvent(
            @Nullable String eventTypeId, @Nullable String parentId) {
        // Forwarded unchanged to CompanyTabDirections. Its specific action type is returned, so
        // that type's methods stay available to the caller.
        return CompanyTabDirections.actionGlobalCreateEvent(eventTypeId, parentId);
    }

    @NonNull
    public static NavDirections actionGlobalFatalBlockingError() {
        // Forwarded to CompanyTabDirections; the action carries no arguments.
        return CompanyTabDirections.actionGlobalFatalBlockingError();
    }

    public static class ActionCompanyEventsListFragmentToRequestTemplateFragment implements NavDirections {
        /**
         * Maps argument name to value for this action. The constructor always adds eventTypeId, so
         * the key is present even when its value is null.
         */
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ActionCompanyEventsListFragmentToRequestTemplateFragment(
                @Nullable String eventTypeId) {
            arguments.put("eventTypeId", eventTypeId);
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public ActionCompanyEventsListFragmentToRequestTemplateFragment setEventTypeId(
                @Nullable String eventTypeId) {
            // Replaces the value and returns this, so calls can be chained before navigating.
            arguments.put("eventTypeId", eventTypeId);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // The constructor always sets the key, so this branch always runs, and putString
            // stores null when eventTypeId is null.
            if (arguments.containsKey("eventTypeId")) {
                String eventTypeId = (String) arguments.get("eventTypeId");
                __result.putString("eventTypeId", eventTypeId);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            // Fixed resource id of the action, which the caller pairs with getArguments when
            // navigating.
            return R.id.action_companyEventsListFragment_to_requestTemplateFragment;
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public String getEventTypeId() {
            return (String) arguments.get("eventTypeId");
        }

        @Override
        @SuppressWarnings("unchecked")
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionCompanyEventsListFragmentToRequestTemplateFragment that = (ActionCompanyEventsListFragmentToRequestTemplateFragment) object;
            // Presence is checked before value, then the action id, which is the same for every
            // instance of this class.
            if (arguments.containsKey("eventTypeId") != that.arguments.containsKey("eventTypeId")) {
                return false;
            }
            if (getEventTypeId() != null ? !getEventTypeId().equals(that.getEventTypeId()) : that.getEventTypeId() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        @SuppressWarnings("unchecked")
        public int hashCode() {
            int result = 1;
            // Example: a null eventTypeId gives 31 * 31 + actionId = 961 + actionId. A non-null
            // one adds 31 times its string hash.
            result = 31 * result + (getEventTypeId() != null ? getEventTypeId().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        @SuppressWarnings("unchecked")
        public String toString() {
            return "ActionCompanyEventsListFragmentToRequestTemplateFragment(actionId=" + getActionId() + "){"
                    + "eventTypeId=" + getEventTypeId()
                    + "}";
        }
    }

    public static class ActionCompanyEventsListFragmentToFiltersFragment implements NavDirections {
        /**
         * Holds eventTypeId, parentId and eventContext. The constructor puts all three, so every
         * key is present from the start.
         */
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ActionCompanyEventsListFragmentToFiltersFragment(@Nullable String eventTypeId,
                                                                 @Nullable String parentId, @Nullable String eventContext) {
            arguments.put("eventTypeId", eventTypeId);
            arguments.put("parentId", parentId);
            arguments.put("eventContext", eventContext);
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public ActionCompanyEventsListFragmentToFiltersFragment setEventTypeId(
                @Nullable String eventTypeId) {
            arguments.put("eventTypeId", eventTypeId);
            return this;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public ActionCompanyEventsListFragmentToFiltersFragment setParentId(
                @Nullable String parentId) {
            // Each setter replaces one key and returns this, leaving the other two untouched.
            arguments.put("parentId", parentId);
            return this;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public ActionCompanyEventsListFragmentToFiltersFragment setEventContext(
                @Nullable String eventContext) {
            arguments.put("eventContext", eventContext);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // Each of the three keys is copied on its own. Because the constructor sets them all,
            // the bundle always carries three string entries, null ones included.
            if (arguments.containsKey("eventTypeId")) {
                String eventTypeId = (String) arguments.get("eventTypeId");
                __result.putString("eventTypeId", eventTypeId);
            }
            if (arguments.containsKey("parentId")) {
                String parentId = (String) arguments.get("parentId");
                __result.putString("parentId", parentId);
            }
            if (arguments.containsKey("eventContext")) {
                String eventContext = (String) arguments.get("eventContext");
                __result.putString("eventContext", eventContext);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            // Fixed resource id of this action, compared in equals and mixed into hashCode.
            return R.id.action_companyEventsListFragment_to_filtersFragment;
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public String getEventTypeId() {
            return (String) arguments.get("eventTypeId");
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public String getParentId() {
            return (String) arguments.get("parentId");
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public String getEventContext() {
            return (String) arguments.get("eventContext");
        }

        @Override
        @SuppressWarnings("unchecked")
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionCompanyEventsListFragmentToFiltersFragment that = (ActionCompanyEventsListFragmentToFiltersFragment) object;
            // Each argument is compared by presence, then by value, in the order the constructor
            // stores them, and the first mismatch returns false.
            if (arguments.containsKey("eventTypeId") != that.arguments.containsKey("eventTypeId")) {
                return false;
            }
            if (getEventTypeId() != null ? !getEventTypeId().equals(that.getEventTypeId()) : that.getEventTypeId() != null) {
                return false;
            }
            if (arguments.containsKey("parentId") != that.arguments.containsKey("parentId")) {
                return false;
            }
            if (getParentId() != null ? !getParentId().equals(that.getParentId()) : that.getParentId() != null) {
                return false;
            }
            if (arguments.containsKey("eventContext") != that.arguments.containsKey("eventContext")) {
                return false;
            }
            if (getEventContext() != null ? !getEventContext().equals(that.getEventContext()) : that.getEventContext() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        @SuppressWarnings("unchecked")
        public int hashCode() {
            int result = 1;
            // With all three values null, each step multiplies by 31 and adds 0, giving 31^4 +
            // actionId = 923521 + actionId.
            result = 31 * result + (getEventTypeId() != null ? getEventTypeId().hashCode() : 0);
            result = 31 * result + (getParentId() != null ? getParentId().hashCode() : 0);
            result = 31 * result + (getEventContext() != null ? getEventContext().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        @SuppressWarnings("unchecked")
        public String toString() {
            return "ActionCompanyEventsListFragmentToFiltersFragment(actionId=" + getActionId() + "){"
                    + "eventTypeId=" + getEventTypeId()
                    + ", parentId=" + getParentId()
                    + ", eventContext=" + getEventContext()
                    + "}";
        }
    }

    public static class ActionCompanyEventsListFragmentToMultiCompanyFragment implements NavDirections {
        /**
         * Empty after construction; only setIsCompany adds the isCompany key.
         */
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ActionCompanyEventsListFragmentToMultiCompanyFragment() {
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public ActionCompanyEventsListFragmentToMultiCompanyFragment setIsCompany(boolean isCompany) {
            // Stores the boxed boolean, which makes the key present for getArguments and equals.
            arguments.put("isCompany", isCompany);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // When setIsCompany was never called, the bundle still carries isCompany, set to true.
            if (arguments.containsKey("isCompany")) {
                boolean isCompany = (boolean) arguments.get("isCompany");
                __result.putBoolean("isCompany", isCompany);
            } else {
                // This default is true, while MultiCompanyFragmentArgs.fromBundle falls back to
                // false. Here the key is always written, so that fallback is not reached through
                // this action.
                __result.putBoolean("isCompany", true);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return R.id.action_companyEventsListFragment_to_multiCompanyFragment;
        }

        @SuppressWarnings("unchecked")
        public boolean getIsCompany() {
            // Reads the map directly, not the bundle default, so it reflects only what
            // setIsCompany stored.
            return (boolean) arguments.get("isCompany");
        }

        @Override
        @SuppressWarnings("unchecked")
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionCompanyEventsListFragmentToMultiCompanyFragment that = (ActionCompanyEventsListFragmentToMultiCompanyFragment) object;
            if (arguments.containsKey("isCompany") != that.arguments.containsKey("isCompany")) {
                return false;
            }
            if (getIsCompany() != that.getIsCompany()) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        @SuppressWarnings("unchecked")
        public int hashCode() {
            int result = 1;
            // Example: isCompany true gives 31 * (31 + 1) + actionId = 992 + actionId, and false
            // gives 961 + actionId.
            result = 31 * result + (getIsCompany() ? 1 : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        @SuppressWarnings("unchecked")
        public String toString() {
            return "ActionCompanyEventsListFragmentToMultiCompanyFragment(actionId=" + getActionId() + "){"
                    + "isCompany=" + getIsCompany()
                    + "}";
        }
    }

    public static class ActionCompanyEventsListFragmentToPolicyDetailFragment implements NavDirections {
        /**
         * The constructor always puts eventTypeId, even when it is null, as in the
         * request-template action.
         */
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ActionCompanyEventsListFragmentToPolicyDetailFragment(@Nullable String eventTypeId) {
            arguments.put("eventTypeId", eventTypeId);
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public ActionCompanyEventsListFragmentToPolicyDetailFragment setEventTypeId(
                @Nullable String eventTypeId) {
            arguments.put("eventTypeId", eventTypeId);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("eventTypeId")) {
                String eventTypeId = (String) arguments.get("eventTypeId");
                // putString with a null value still keeps the key present in the bundle.
                __result.putString("eventTypeId", eventTypeId);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            // Fixed resource id of this action, used by the caller and by equals and hashCode.
            return R.id.action_companyEventsListFragment_to_policyDetailFragment;
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public String getEventTypeId() {
            return (String) arguments.get("eventTypeId");
        }

        @Override
        @SuppressWarnings("unchecked")
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionCompanyEventsListFragmentToPolicyDetailFragment that = (ActionCompanyEventsListFragmentToPolicyDetailFragment) object;
            if (arguments.containsKey("eventTypeId") != that.arguments.containsKey("eventTypeId")) {
                return false;
            }
            if (getEventTypeId() != null ? !getEventTypeId().equals(that.getEventTypeId()) : that.getEventTypeId() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        @SuppressWarnings("unchecked")
        public int hashCode() {
            int result = 1;
            // Combines the values as the other one-argument actions do: 961 + 31 times the string
            // hash + actionId, with 0 used for a null string.
            result = 31 * result + (getEventTypeId() != null ? getEventTypeId().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        @SuppressWarnings("unchecked")
        public String toString() {
            return "ActionCompanyEventsListFragmentToPolicyDetailFragment(actionId=" + getActionId() + "){"
                    + "eventTypeId=" + getEventTypeId()
                    + "}";
        }
    }

    public static class ActionCompanyEventsListFragmentToAcceptRequestFragment implements NavDirections {
        /**
         * Holds the single request argument, which the constructor and setter keep non-null.
         */
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ActionCompanyEventsListFragmentToAcceptRequestFragment(@NonNull Request request) {
            // Rejects null explicitly, so every instance holds a Request and getRequest never
            // returns null.
            if (request == null) {
                throw new IllegalArgumentException("Argument \"request\" is marked as non-null but was passed a null value.");
            }
            arguments.put("request", request);
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public ActionCompanyEventsListFragmentToAcceptRequestFragment setRequest(
                @NonNull Request request) {
            // The same guard in the setter keeps that rule after construction.
            if (request == null) {
                throw new IllegalArgumentException("Argument \"request\" is marked as non-null but was passed a null value.");
            }
            arguments.put("request", request);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("request")) {
                Request request = (Request) arguments.get("request");
                // The class test picks Parcelable over Serializable when Request supports both.
                // Since request is never null here, the null part of the condition does not decide
                // the branch.
                if (Parcelable.class.isAssignableFrom(Request.class) || request == null) {
                    __result.putParcelable("request", (Parcelable) Parcelable.class.cast(request));
                } else if (Serializable.class.isAssignableFrom(Request.class)) {
                    __result.putSerializable("request", (Serializable) Serializable.class.cast(request));
                } else {
                    // Reached only when Request is neither Parcelable nor Serializable, so for a
                    // given class either every call throws or none does.
                    throw new UnsupportedOperationException(Request.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __result;
        }

        @Override
        public int getActionId() {
            // Fixed resource id of this action, checked last in equals.
            return R.id.action_companyEventsListFragment_to_acceptRequestFragment;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public Request getRequest() {
            return (Request) arguments.get("request");
        }

        @Override
        @SuppressWarnings("unchecked")
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionCompanyEventsListFragmentToAcceptRequestFragment that = (ActionCompanyEventsListFragmentToAcceptRequestFragment) object;
            if (arguments.containsKey("request") != that.arguments.containsKey("request")) {
                return false;
            }
            // getRequest is never null for these instances, so this reduces to Request.equals on
            // the two values.
            if (getRequest() != null ? !getRequest().equals(that.getRequest()) : that.getRequest() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        @SuppressWarnings("unchecked")
        public int hashCode() {
            int result = 1;
            // Gives 31 * (31 + request hash) + actionId, following the same pattern as the other
            // single-argument actions.
            result = 31 * result + (getRequest() != null ? getRequest().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        @SuppressWarnings("unchecked")
        public String toString() {
            return "ActionCompanyEventsListFragmentToAcceptRequestFragment(actionId=" + getActionId() + "){"
                    + "request=" + getRequest()
                    + "}";
        }
    }
}
