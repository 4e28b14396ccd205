/*
 * Builds the create-event navigation action for this screen, taking title first and eventTypeId
 * second, the reverse of the ChatDirections factory, so positional calls must be checked when code
 * moves between screens. Both nullable strings sit in a private map that chained setters
 * overwrite, getArguments copies into a Bundle, and equals and hashCode compare. Two instances are
 * equal only when both strings and the action id match.
 */
package ru.vk.vkdoc;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import java.util.HashMap;

public class ChatNoNavigationDirections {
    private ChatNoNavigationDirections() {
    }

    @NonNull
    public static ActionGlobalCreateEvent actionGlobalCreateEvent(@Nullable String title,
            @Nullable String eventTypeId) {
        return new ActionGlobalCreateEvent(title, eventTypeId);
    }

    public static class ActionGlobalCreateEvent implements NavDirections {
        /**
         * Keyed by argument name; every write puts a String value, which keeps the unchecked casts
         * in getTitle and getEventTypeId valid.
         */
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ActionGlobalCreateEvent(@Nullable String title,
                @Nullable String eventTypeId) {
            // Puts both keys unconditionally, null included, so the argument Bundle always holds
            // title and eventTypeId.
            this.arguments.put("title", title);
            this.arguments.put("eventTypeId", eventTypeId);
        }

        @NonNull
        public ActionGlobalCreateEvent setTitle(@Nullable String title) {
            this.arguments.put("title", title);
            return this;
        }

        @NonNull
        public ActionGlobalCreateEvent setEventTypeId(@Nullable String eventTypeId) {
            this.arguments.put("eventTypeId", eventTypeId);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // A null title is still copied, so the destination sees the key mapped to null rather
            // than finding it missing.
            if (arguments.containsKey("title")) {
                __result.putString("title", (String) arguments.get("title"));
            }
            if (arguments.containsKey("eventTypeId")) {
                __result.putString("eventTypeId", (String) arguments.get("eventTypeId"));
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
        public String getTitle() {
            return (String) arguments.get("title");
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
            ActionGlobalCreateEvent that = (ActionGlobalCreateEvent) object;
            // Key presence is compared before the value, so a missing key and a key holding null
            // are told apart; after that, null-safe equality compares the strings.
            if (arguments.containsKey("title") != that.arguments.containsKey("title")) {
                return false;
            }
            if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
                return false;
            }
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
        public int hashCode() {
            int result = 1;
            // Title is mixed in first, so this hash differs from ChatDirections for the same pair;
            // for example, title "a" (hash 97) with a null eventTypeId gives
            // 31*(31*(31+97))+actionId, that is 123008 plus the action id.
            result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
            result = 31 * result + (getEventTypeId() != null ? getEventTypeId().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Produces text such as ActionGlobalCreateEvent(actionId=N){title=null,
            // eventTypeId=null}, with N the numeric action id.
            return "ActionGlobalCreateEvent(actionId=" + getActionId() + "){"
                + "title=" + getTitle()
                + ", eventTypeId=" + getEventTypeId()
                + "}";
        }
    }
}
