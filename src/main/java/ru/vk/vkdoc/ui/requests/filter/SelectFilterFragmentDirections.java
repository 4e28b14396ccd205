/*
 * Builds the navigation actions that lead away from the filters screen. Each static factory
 * returns a new action object per call, carrying a fixed id from R.id and its arguments in a
 * private HashMap. Callers may chain setters on that object before navigating, which reads
 * getActionId and getArguments. getArguments copies the map into a new Bundle on every call, so a
 * later setter call only affects Bundles built afterwards. The search action also takes optional
 * arguments whose defaults exist only in the Bundle, never in the map. The global fatal-error
 * action is forwarded to FiltersDirections.
 */
package ru.vk.vkdoc.ui.requests.filter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import ru.vk.vkdoc.FiltersDirections;
import ru.vk.vkdoc.R;

public class SelectFilterFragmentDirections {
    /**
     * Private constructor: the class is used only through its static factories.
     */
    private SelectFilterFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionGlobalFatalBlockingError() {
        // Forwards to FiltersDirections instead of building an action here, and returns its result
        // unchanged.
        return FiltersDirections.actionGlobalFatalBlockingError();
    }

    @NonNull
    public static ActionFiltersFragmentToFilterChooseTypeFragment actionFiltersFragmentToFilterChooseTypeFragment(
            @NonNull String eventContext) {
        // Each call makes a new object, so setters on one returned action never affect another.
        return new ActionFiltersFragmentToFilterChooseTypeFragment(eventContext);
    }

    @NonNull
    public static ActionFiltersFragmentToFilterDeadlineFragment actionFiltersFragmentToFilterDeadlineFragment(
            @NonNull String eventContext) {
        return new ActionFiltersFragmentToFilterDeadlineFragment(eventContext);
    }

    @NonNull
    public static ActionFiltersFragmentToFilterSearchFragment actionFiltersFragmentToFilterSearchFragment(
            @NonNull String eventContext) {
        return new ActionFiltersFragmentToFilterSearchFragment(eventContext);
    }

    public static class ActionFiltersFragmentToFilterChooseTypeFragment implements NavDirections {
        /**
         * Holds eventContext, put by the constructor; getArguments copies entries from here into a
         * Bundle.
         */
        private final HashMap arguments = new HashMap();

        private ActionFiltersFragmentToFilterChooseTypeFragment(@NonNull String eventContext) {
            this.arguments.put("eventContext", eventContext);
        }

        @NonNull
        public ActionFiltersFragmentToFilterChooseTypeFragment setEventContext(
                @NonNull String eventContext) {
            // Replaces the value in place and returns this for chaining, so the same instance is
            // mutated.
            this.arguments.put("eventContext", eventContext);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // The constructor always puts eventContext, so this branch always runs and the key
            // always reaches the Bundle.
            if (arguments.containsKey("eventContext")) {
                String eventContext = (String) arguments.get("eventContext");
                __result.putString("eventContext", eventContext);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            // Fixed for this class; navigation resolves the destination from this id.
            return R.id.action_filtersFragment_to_filterChooseTypeFragment;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getEventContext() {
            return (String) arguments.get("eventContext");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionFiltersFragmentToFilterChooseTypeFragment that = (ActionFiltersFragmentToFilterChooseTypeFragment) object;
            // Presence is compared first; both sides were made with eventContext, so in practice
            // the value check below decides.
            if (arguments.containsKey("eventContext") != that.arguments.containsKey("eventContext")) {
                return false;
            }
            if (getEventContext() != null ? !getEventContext().equals(that.getEventContext()) : that.getEventContext() != null) {
                return false;
            }
            // The id is constant per class and getClass already matched, so this check cannot fail
            // here.
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Example: with eventContext null the hash is 31*(31*1+0)+id = 961+id, where id is
            // getActionId(); equal actions use the same two inputs and so hash alike.
            result = 31 * result + (getEventContext() != null ? getEventContext().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Format: class name, then the action id in parentheses, then the arguments in braces.
            return "ActionFiltersFragmentToFilterChooseTypeFragment(actionId=" + getActionId() + "){"
                    + "eventContext=" + getEventContext()
                    + "}";
        }
    }

    /**
     * Same shape as the choose-type action, differing only in class and action id; the getClass
     * check in equals keeps the two from ever matching.
     */
    public static class ActionFiltersFragmentToFilterDeadlineFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionFiltersFragmentToFilterDeadlineFragment(@NonNull String eventContext) {
            this.arguments.put("eventContext", eventContext);
        }

        @NonNull
        public ActionFiltersFragmentToFilterDeadlineFragment setEventContext(
                @NonNull String eventContext) {
            this.arguments.put("eventContext", eventContext);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("eventContext")) {
                String eventContext = (String) arguments.get("eventContext");
                __result.putString("eventContext", eventContext);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            // The only per-class difference; changing it retargets this action.
            return R.id.action_filtersFragment_to_filterDeadlineFragment;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getEventContext() {
            return (String) arguments.get("eventContext");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionFiltersFragmentToFilterDeadlineFragment that = (ActionFiltersFragmentToFilterDeadlineFragment) object;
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
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getEventContext() != null ? getEventContext().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionFiltersFragmentToFilterDeadlineFragment(actionId=" + getActionId() + "){"
                    + "eventContext=" + getEventContext()
                    + "}";
        }
    }

    /**
     * Carries eventContext plus three optional arguments; an optional key stays absent from the
     * map until its setter runs, and gets its default only inside getArguments.
     */
    public static class ActionFiltersFragmentToFilterSearchFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionFiltersFragmentToFilterSearchFragment(@NonNull String eventContext) {
            this.arguments.put("eventContext", eventContext);
        }

        @NonNull
        public ActionFiltersFragmentToFilterSearchFragment setEventContext(
                @NonNull String eventContext) {
            this.arguments.put("eventContext", eventContext);
            return this;
        }

        @NonNull
        public ActionFiltersFragmentToFilterSearchFragment setEventTypeId(
                @Nullable String eventTypeId) {
            // Stores null as an explicit entry, which equals treats differently from never calling
            // this setter.
            this.arguments.put("eventTypeId", eventTypeId);
            return this;
        }

        @NonNull
        public ActionFiltersFragmentToFilterSearchFragment setRoleId(@Nullable String roleId) {
            this.arguments.put("roleId", roleId);
            return this;
        }

        @NonNull
        public ActionFiltersFragmentToFilterSearchFragment setIsFromCompanyFilters(
                boolean isFromCompanyFilters) {
            // The boolean is autoboxed into the untyped map and unboxed again by the getter and by
            // getArguments.
            this.arguments.put("isFromCompanyFilters", isFromCompanyFilters);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("eventContext")) {
                String eventContext = (String) arguments.get("eventContext");
                __result.putString("eventContext", eventContext);
            }
            // If the value was never set, the Bundle still gets the key with a null value, so the
            // receiver always finds eventTypeId present.
            if (arguments.containsKey("eventTypeId")) {
                String eventTypeId = (String) arguments.get("eventTypeId");
                __result.putString("eventTypeId", eventTypeId);
            } else {
                __result.putString("eventTypeId", null);
            }
            if (arguments.containsKey("roleId")) {
                String roleId = (String) arguments.get("roleId");
                __result.putString("roleId", roleId);
            } else {
                __result.putString("roleId", null);
            }
            // An unset flag becomes true in the Bundle. For example, an action made with only
            // eventContext yields eventTypeId=null, roleId=null and isFromCompanyFilters=true.
            if (arguments.containsKey("isFromCompanyFilters")) {
                boolean isFromCompanyFilters = (boolean) arguments.get("isFromCompanyFilters");
                __result.putBoolean("isFromCompanyFilters", isFromCompanyFilters);
            } else {
                __result.putBoolean("isFromCompanyFilters", true);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return R.id.action_filtersFragment_to_filterSearchFragment;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getEventContext() {
            // Returns the constructor's value or the last setter's value; no default applies here.
            return (String) arguments.get("eventContext");
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public String getEventTypeId() {
            return (String) arguments.get("eventTypeId");
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public String getRoleId() {
            return (String) arguments.get("roleId");
        }

        @SuppressWarnings("unchecked")
        public boolean getIsFromCompanyFilters() {
            return arguments.containsKey("isFromCompanyFilters") ? (boolean) arguments.get("isFromCompanyFilters") : true;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionFiltersFragmentToFilterSearchFragment that = (ActionFiltersFragmentToFilterSearchFragment) object;
            if (arguments.containsKey("eventContext") != that.arguments.containsKey("eventContext")) {
                return false;
            }
            if (getEventContext() != null ? !getEventContext().equals(that.getEventContext()) : that.getEventContext() != null) {
                return false;
            }
            // An explicit setEventTypeId(null) and no call at all give the same Bundle, but they
            // are unequal here because presence is checked before value; roleId below behaves the
            // same way.
            if (arguments.containsKey("eventTypeId") != that.arguments.containsKey("eventTypeId")) {
                return false;
            }
            if (getEventTypeId() != null ? !getEventTypeId().equals(that.getEventTypeId()) : that.getEventTypeId() != null) {
                return false;
            }
            if (arguments.containsKey("roleId") != that.arguments.containsKey("roleId")) {
                return false;
            }
            if (getRoleId() != null ? !getRoleId().equals(that.getRoleId()) : that.getRoleId() != null) {
                return false;
            }
            if (arguments.containsKey("isFromCompanyFilters") != that.arguments.containsKey("isFromCompanyFilters")) {
                return false;
            }
            if (getIsFromCompanyFilters() != that.getIsFromCompanyFilters()) {
                return false;
            }
            // Constant for this class, so this check cannot fail once getClass has matched.
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getEventContext() != null ? getEventContext().hashCode() : 0);
            result = 31 * result + (getEventTypeId() != null ? getEventTypeId().hashCode() : 0);
            result = 31 * result + (getRoleId() != null ? getRoleId().hashCode() : 0);
            // The flag adds 1 or 0; fields are mixed in the same order equals checks them, with
            // the action id last.
            result = 31 * result + (getIsFromCompanyFilters() ? 1 : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Prints the action id, then each argument through its getter, in the same order
            // hashCode uses.
            return "ActionFiltersFragmentToFilterSearchFragment(actionId=" + getActionId() + "){"
                    + "eventContext=" + getEventContext()
                    + ", eventTypeId=" + getEventTypeId()
                    + ", roleId=" + getRoleId()
                    + ", isFromCompanyFilters=" + getIsFromCompanyFilters()
                    + "}";
        }
    }
}
