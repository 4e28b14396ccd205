/*
 * Offers the two navigation actions reachable from this screen: a create-event action carrying
 * optional eventTypeId and title strings, and an argument-free fatal blocking error action. The
 * create-event factory takes eventTypeId then title and returns a mutable ActionGlobalCreateEvent
 * whose map backs the setters, getters, Bundle export, equality and hash. The error action is a
 * plain ActionOnlyNavDirections, so it carries no arguments and only its action id identifies it.
 */
package ru.vk.vkdoc;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

public class CompanyTabDirections {
    private CompanyTabDirections() {
    }

    @NonNull
    public static ActionGlobalCreateEvent actionGlobalCreateEvent(@Nullable String eventTypeId,
            @Nullable String title) {
        return new ActionGlobalCreateEvent(eventTypeId, title);
    }

    @NonNull
    public static NavDirections actionGlobalFatalBlockingError() {
        return new ActionOnlyNavDirections(R.id.action_global_fatalBlockingError);
    }

    public static class ActionGlobalCreateEvent implements NavDirections {
        /**
         * Holds the two arguments by name; since nothing ever removes a key, both stay present for
         * the object's lifetime.
         */
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ActionGlobalCreateEvent(@Nullable String eventTypeId,
                @Nullable String title) {
            this.arguments.put("eventTypeId", eventTypeId);
            this.arguments.put("title", title);
        }

        @NonNull
        public ActionGlobalCreateEvent setEventTypeId(@Nullable String eventTypeId) {
            this.arguments.put("eventTypeId", eventTypeId);
            return this;
        }

        @NonNull
        public ActionGlobalCreateEvent setTitle(@Nullable String title) {
            this.arguments.put("title", title);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // Each present key is copied with putString, nulls kept, so the receiving screen reads
            // missing values as null rather than as absent keys.
            if (arguments.containsKey("eventTypeId")) {
                __result.putString("eventTypeId", (String) arguments.get("eventTypeId"));
            }
            if (arguments.containsKey("title")) {
                __result.putString("title", (String) arguments.get("title"));
            }
            return __result;
        }

        @Override
        @IdRes
        public int getActionId() {
            return R.id.action_global_createEvent;
        }

        @Nullable
        @SuppressWarnings("unchecked")
        public String getEventTypeId() {
            return (String) arguments.get("eventTypeId");
        }

        @Nullable
        @SuppressWarnings("unchecked")
        public String getTitle() {
            return (String) arguments.get("title");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionGlobalCreateEvent that = (ActionGlobalCreateEvent) object;
            // Comparing key presence first keeps equals consistent with getArguments, which also
            // depends on which keys exist.
            if (arguments.containsKey("eventTypeId") != that.arguments.containsKey("eventTypeId")) {
                return false;
            }
            if (getEventTypeId() != null ? !getEventTypeId().equals(that.getEventTypeId()) : that.getEventTypeId() != null) {
                return false;
            }
            if (arguments.containsKey("title") != that.arguments.containsKey("title")) {
                return false;
            }
            if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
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
            // Same mixing order as ChatDirections, so equal string pairs hash alike; eventTypeId
            // "x" (hash 120) with a null title yields 31*(31*(31+120))+actionId, that is 145111
            // plus the action id.
            result = 31 * result + (getEventTypeId() != null ? getEventTypeId().hashCode() : 0);
            result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Builds text such as ActionGlobalCreateEvent(actionId=N){eventTypeId=x, title=null};
            // nothing in this class reads it back.
            return "ActionGlobalCreateEvent(actionId=" + getActionId() + "){"
                + "eventTypeId=" + getEventTypeId()
                + ", title=" + getTitle()
                + "}";
        }
    }
}
