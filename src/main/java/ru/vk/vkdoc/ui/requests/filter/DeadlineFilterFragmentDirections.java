/*
 * Builds the navigation requests that leave the deadline filter screen: one to the date chooser,
 * carrying an optional title and eventContext, and the shared fatal-error action taken from
 * FiltersDirections. The date-chooser action collects values through chained setters into a map.
 * The navigation framework reads getActionId and getArguments to perform the move. Unset values
 * are filled in only when the Bundle is produced, never stored in the map, so the getters and
 * getArguments can disagree.
 */
package ru.vk.vkdoc.ui.requests.filter;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import ru.vk.vkdoc.FiltersDirections;
import ru.vk.vkdoc.R;

public class DeadlineFilterFragmentDirections {
    private DeadlineFilterFragmentDirections() {
    }

    /**
     * Returns a new action with no entries; callers chain setTitle and setEventContext before
     * navigating.
     */
    public static ActionFilterDeadlineFragmentToDateChooseFragment actionFilterDeadlineFragmentToDateChooseFragment() {
        return new ActionFilterDeadlineFragmentToDateChooseFragment();
    }

    public static NavDirections actionGlobalFatalBlockingError() {
        return FiltersDirections.actionGlobalFatalBlockingError();
    }

    public static class ActionFilterDeadlineFragmentToDateChooseFragment implements NavDirections {
        /**
         * Holds only values that were set explicitly; defaults are applied later in getArguments.
         */
        private final HashMap arguments = new HashMap();

        private ActionFilterDeadlineFragmentToDateChooseFragment() {
        }

        public ActionFilterDeadlineFragmentToDateChooseFragment setTitle(String title) {
            this.arguments.put("title", title);
            return this;
        }

        public ActionFilterDeadlineFragmentToDateChooseFragment setEventContext(String eventContext) {
            this.arguments.put("eventContext", eventContext);
            return this;
        }

        @Override
        public Bundle getArguments() {
            // Both keys are always written: a missing title becomes a fixed default string and a
            // missing eventContext becomes null.
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("title")) {
                String title = (String) this.arguments.get("title");
                __result.putString("title", title);
            } else {
                __result.putString("title", "Выберите дату");
            }
            if (this.arguments.containsKey("eventContext")) {
                String eventContext = (String) this.arguments.get("eventContext");
                __result.putString("eventContext", eventContext);
            } else {
                __result.putString("eventContext", (String) null);
            }

            return __result;
        }

        @Override
        public int getActionId() {
            return R.id.action_filterDeadlineFragment_to_dateChooseFragment;
        }

        @Nullable
        public String getTitle() {
            // Returns null when setTitle was never called, even though getArguments would send the
            // default title.
            return (String) this.arguments.get("title");
        }

        @Nullable
        public String getEventContext() {
            return (String) this.arguments.get("eventContext");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                DeadlineFilterFragmentDirections.ActionFilterDeadlineFragmentToDateChooseFragment that = (DeadlineFilterFragmentDirections.ActionFilterDeadlineFragmentToDateChooseFragment) object;
                // Compares key presence, then values, then the action id. Two actions with no
                // title set are equal, but one with no title and one with the default title set
                // explicitly are not.
                if (this.arguments.containsKey("title") != that.arguments.containsKey("title")) {
                    return false;
                } else if (this.getTitle() != null ? this.getTitle().equals(that.getTitle()) : that.getTitle() == null) {
                    if (this.arguments.containsKey("eventContext") != that.arguments.containsKey("eventContext")) {
                        return false;
                    } else if (this.getEventContext() != null ? this.getEventContext().equals(that.getEventContext()) : that.getEventContext() == null) {
                        return this.getActionId() == that.getActionId();
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (this.getTitle() != null ? this.getTitle().hashCode() : 0);
            result = 31 * result + (this.getEventContext() != null ? this.getEventContext().hashCode() : 0);
            // Example: with no title and no eventContext, the steps give 31, then 961, then 31 *
            // 961 + id = 29791 + id.
            result = 31 * result + this.getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionFilterDeadlineFragmentToDateChooseFragment(actionId=" + this.getActionId() + "){title=" + this.getTitle() + ", eventContext=" + this.getEventContext() + "}";
        }
    }
}
