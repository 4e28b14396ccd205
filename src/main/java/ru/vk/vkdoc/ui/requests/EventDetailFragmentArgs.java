/*
 * Carries one optional string argument, eventTypeId, to a destination screen. A missing or null
 * value is accepted. fromBundle and fromSavedStateHandle store an explicit null when the key is
 * absent, and the getter then returns null. The nested Builder can start empty or from an
 * instance. toBundle and toSavedStateHandle always write the key, with null when it is unset, so a
 * round trip yields the same null value.
 */
package ru.vk.vkdoc.ui.requests;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class EventDetailFragmentArgs implements NavArgs {
    @SuppressWarnings("unused")
    private final HashMap arguments = new HashMap();

    private EventDetailFragmentArgs() {
    }

    @SuppressWarnings("WeakerAccess")
    private EventDetailFragmentArgs(HashMap map) {
        arguments.putAll(map);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static EventDetailFragmentArgs fromBundle(@NonNull Bundle bundle) {
        EventDetailFragmentArgs fragmentArgs = new EventDetailFragmentArgs();
        bundle.setClassLoader(EventDetailFragmentArgs.class.getClassLoader());
        // An absent key and a key mapped to null both end as a stored null, so the instance always
        // contains the key after this method.
        if (bundle.containsKey("eventTypeId")) {
            String eventTypeId;
            eventTypeId = bundle.getString("eventTypeId");
            fragmentArgs.arguments.put("eventTypeId", eventTypeId);
        } else {
            fragmentArgs.arguments.put("eventTypeId", null);
        }
        return fragmentArgs;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static EventDetailFragmentArgs fromSavedStateHandle(
            @NonNull SavedStateHandle savedStateHandle) {
        EventDetailFragmentArgs fragmentArgs = new EventDetailFragmentArgs();
        if (savedStateHandle.contains("eventTypeId")) {
            String eventTypeId;
            // The explicit cast means a value of another type throws ClassCastException here; no
            // null check follows because null is a valid value.
            eventTypeId = (String) savedStateHandle.get("eventTypeId");
            fragmentArgs.arguments.put("eventTypeId", eventTypeId);
        } else {
            fragmentArgs.arguments.put("eventTypeId", null);
        }
        return fragmentArgs;
    }

    /**
     * Returns null both when the key was stored as null and when it was never set, as after the
     * empty Builder.
     */
    @SuppressWarnings("unchecked")
    @Nullable
    public String getEventTypeId() {
        return (String) arguments.get("eventTypeId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __outBundle = new Bundle();
        // The else branch covers an instance from the empty Builder, so the output always has the
        // key, mapped to null, which fromBundle reads back as null.
        if (arguments.containsKey("eventTypeId")) {
            String eventTypeId = (String) arguments.get("eventTypeId");
            __outBundle.putString("eventTypeId", eventTypeId);
        } else {
            __outBundle.putString("eventTypeId", null);
        }
        return __outBundle;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __outSavedStateHandle = new SavedStateHandle();
        if (arguments.containsKey("eventTypeId")) {
            String eventTypeId = (String) arguments.get("eventTypeId");
            __outSavedStateHandle.set("eventTypeId", eventTypeId);
        } else {
            __outSavedStateHandle.set("eventTypeId", null);
        }
        return __outSavedStateHandle;
    }

    /**
     * Key presence counts here. An instance from the empty Builder (no key) is not equal to one
     * made by fromBundle from an empty bundle (key stored as null), though both hash to 31.
     */
    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        EventDetailFragmentArgs that = (EventDetailFragmentArgs) object;
        if (arguments.containsKey("eventTypeId") != that.arguments.containsKey("eventTypeId")) {
            return false;
        }
        if (getEventTypeId() != null ? !getEventTypeId().equals(that.getEventTypeId()) : that.getEventTypeId() != null) {
            return false;
        }
        return true;
    }

    /**
     * Gives 31 for a null eventTypeId and 31 plus its hash otherwise, for example 128 for "a".
     */
    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getEventTypeId() != null ? getEventTypeId().hashCode() : 0);
        return result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public String toString() {
        return "EventDetailFragmentArgs{"
                + "eventTypeId=" + getEventTypeId()
                + "}";
    }

    @SuppressWarnings("WeakerAccess")
    public static final class Builder {
        @SuppressWarnings("unused")
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        public Builder(EventDetailFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        /**
         * Starts with no entry at all; build then yields an instance whose getter returns null.
         */
        public Builder() {
        }

        @NonNull
        public EventDetailFragmentArgs build() {
            EventDetailFragmentArgs result = new EventDetailFragmentArgs(arguments);
            return result;
        }

        /**
         * Accepts null and stores the key with a null value; under equals, this differs from never
         * calling the setter.
         */
        @NonNull
        @SuppressWarnings("unchecked")
        public EventDetailFragmentArgs.Builder setEventTypeId(@Nullable String eventTypeId) {
            this.arguments.put("eventTypeId", eventTypeId);
            return this;
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public String getEventTypeId() {
            return (String) arguments.get("eventTypeId");
        }
    }
}
