/*
 * Builds the navigation directions this screen can fire, here a single create-event action. The
 * static factory returns an ActionGlobalCreateEvent whose two nullable strings live in a private
 * map, can be changed through chained setters, and are copied into a Bundle when the navigation
 * library asks for arguments. Equality and hashing read the same map, so two directions match only
 * when both strings and the action id agree.
 */
package ru.vk.vkdoc;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import java.util.HashMap;

public class ChatDirections {
    private ChatDirections() {
    }

    @NonNull
    public static ActionGlobalCreateEvent actionGlobalCreateEvent(@Nullable String eventTypeId,
            @Nullable String title) {
        return new ActionGlobalCreateEvent(eventTypeId, title);
    }

    public static class ActionGlobalCreateEvent implements NavDirections {
        /**
         * Raw map keyed by argument name; only the constructor and the setters write to it, always
         * with String values, which is what keeps the unchecked casts in the getters valid.
         */
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ActionGlobalCreateEvent(@Nullable String eventTypeId,
                @Nullable String title) {
            // Both keys are stored even when the value is null, so every instance carries
            // eventTypeId and title and getArguments always copies both.
            this.arguments.put("eventTypeId", eventTypeId);
            this.arguments.put("title", title);
        }

        @NonNull
        public ActionGlobalCreateEvent setEventTypeId(@Nullable String eventTypeId) {
            // Mutates this instance in place and returns it for chaining; because hashCode reads
            // the map, changing a value after the object sits in a hash-based collection leaves it
            // in the wrong bucket.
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
            // Exact class comparison, so an ActionGlobalCreateEvent from another directions class
            // never equals this one, even with identical strings.
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionGlobalCreateEvent that = (ActionGlobalCreateEvent) object;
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
            // With both strings null the result is 31*(31*(31*1+0)+0)+actionId, that is 29791 plus
            // the action id; int overflow simply wraps.
            result = 31 * result + (getEventTypeId() != null ? getEventTypeId().hashCode() : 0);
            result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionGlobalCreateEvent(actionId=" + getActionId() + "){"
                + "eventTypeId=" + getEventTypeId()
                + ", title=" + getTitle()
                + "}";
        }
    }
}
