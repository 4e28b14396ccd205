/*
 * Carries three required string arguments, eventId, optionId and optionDescription, from a
 * navigation source to its destination screen. Values come in through fromBundle,
 * fromSavedStateHandle or the nested Builder. Each path checks them as non-null and keeps them in
 * one private map. They go out through the getters, toBundle or toSavedStateHandle. Every entry
 * point rejects a missing or null argument with IllegalArgumentException, so an instance made by
 * these paths always holds all three keys. equals, hashCode and toString read the same map through
 * the getters, so two instances with the same three strings compare equal.
 */
package ru.vk.vkdoc.ui.requests;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class EventCancelationFragmentArgs implements NavArgs {
    /**
     * Raw map from argument name to String value. The getters, the converters and equals all read
     * it, and only the factory methods and the map-copying constructor fill it.
     */
    @SuppressWarnings("unused")
    private final HashMap arguments = new HashMap();

    /**
     * Leaves the map empty; fromBundle and fromSavedStateHandle fill it right after calling this.
     */
    private EventCancelationFragmentArgs() {
    }

    /**
     * Copies the Builder's entries with putAll, so setters called on the Builder after build do
     * not change an instance already built.
     */
    @SuppressWarnings("WeakerAccess")
    private EventCancelationFragmentArgs(HashMap map) {
        arguments.putAll(map);
    }

    /**
     * Reads the keys in the order eventId, optionId, optionDescription and stops at the first
     * problem. For example, a bundle holding only optionId fails on eventId with the
     * missing-argument message and never reaches optionId.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public static EventCancelationFragmentArgs fromBundle(@NonNull Bundle bundle) {
        EventCancelationFragmentArgs fragmentArgs = new EventCancelationFragmentArgs();
        // Points the bundle at this class's loader before any value is read, so unparcelling its
        // contents uses that loader.
        bundle.setClassLoader(EventCancelationFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("eventId")) {
            String eventId;
            eventId = bundle.getString("eventId");
            // getString also returns null when the key maps to a non-String value, so a wrongly
            // typed entry is rejected here as a null argument.
            if (eventId == null) {
                throw new IllegalArgumentException("Argument \"eventId\" is marked as non-null but was passed a null value.");
            }
            fragmentArgs.arguments.put("eventId", eventId);
        } else {
            throw new IllegalArgumentException("Required argument \"eventId\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("optionId")) {
            String optionId;
            optionId = bundle.getString("optionId");
            if (optionId == null) {
                throw new IllegalArgumentException("Argument \"optionId\" is marked as non-null but was passed a null value.");
            }
            fragmentArgs.arguments.put("optionId", optionId);
        } else {
            throw new IllegalArgumentException("Required argument \"optionId\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("optionDescription")) {
            String optionDescription;
            optionDescription = bundle.getString("optionDescription");
            if (optionDescription == null) {
                throw new IllegalArgumentException("Argument \"optionDescription\" is marked as non-null but was passed a null value.");
            }
            fragmentArgs.arguments.put("optionDescription", optionDescription);
        } else {
            throw new IllegalArgumentException("Required argument \"optionDescription\" is missing and does not have an android:defaultValue");
        }
        return fragmentArgs;
    }

    /**
     * Runs the same checks, in the same order, as fromBundle, but reads a SavedStateHandle instead
     * of a bundle.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public static EventCancelationFragmentArgs fromSavedStateHandle(
            @NonNull SavedStateHandle savedStateHandle) {
        EventCancelationFragmentArgs fragmentArgs = new EventCancelationFragmentArgs();
        if (savedStateHandle.contains("eventId")) {
            String eventId;
            // The generic get is assigned to a String, so a value of another type under this key
            // throws ClassCastException here instead of reaching the null check.
            eventId = savedStateHandle.get("eventId");
            if (eventId == null) {
                throw new IllegalArgumentException("Argument \"eventId\" is marked as non-null but was passed a null value.");
            }
            fragmentArgs.arguments.put("eventId", eventId);
        } else {
            throw new IllegalArgumentException("Required argument \"eventId\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("optionId")) {
            String optionId;
            optionId = savedStateHandle.get("optionId");
            if (optionId == null) {
                throw new IllegalArgumentException("Argument \"optionId\" is marked as non-null but was passed a null value.");
            }
            fragmentArgs.arguments.put("optionId", optionId);
        } else {
            throw new IllegalArgumentException("Required argument \"optionId\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("optionDescription")) {
            String optionDescription;
            optionDescription = savedStateHandle.get("optionDescription");
            if (optionDescription == null) {
                throw new IllegalArgumentException("Argument \"optionDescription\" is marked as non-null but was passed a null value.");
            }
            fragmentArgs.arguments.put("optionDescription", optionDescription);
        } else {
            throw new IllegalArgumentException("Required argument \"optionDescription\" is missing and does not have an android:defaultValue");
        }
        return fragmentArgs;
    }

    /**
     * Returns the stored value without a check. On instances from the factories or the Builder it
     * is never null, but the annotation is not enforced at runtime.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public String getEventId() {
        return (String) arguments.get("eventId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getOptionId() {
        return (String) arguments.get("optionId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getOptionDescription() {
        return (String) arguments.get("optionDescription");
    }

    /**
     * Writes each key only if the map contains it. Every construction path stores all three keys,
     * so the bundle always carries all three and fromBundle accepts it back.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __outBundle = new Bundle();
        if (arguments.containsKey("eventId")) {
            String eventId = (String) arguments.get("eventId");
            __outBundle.putString("eventId", eventId);
        }
        if (arguments.containsKey("optionId")) {
            String optionId = (String) arguments.get("optionId");
            __outBundle.putString("optionId", optionId);
        }
        if (arguments.containsKey("optionDescription")) {
            String optionDescription = (String) arguments.get("optionDescription");
            __outBundle.putString("optionDescription", optionDescription);
        }
        return __outBundle;
    }

    /**
     * Does for a SavedStateHandle what toBundle does for a bundle, producing a handle that
     * fromSavedStateHandle accepts.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __outSavedStateHandle = new SavedStateHandle();
        if (arguments.containsKey("eventId")) {
            String eventId = (String) arguments.get("eventId");
            __outSavedStateHandle.set("eventId", eventId);
        }
        if (arguments.containsKey("optionId")) {
            String optionId = (String) arguments.get("optionId");
            __outSavedStateHandle.set("optionId", optionId);
        }
        if (arguments.containsKey("optionDescription")) {
            String optionDescription = (String) arguments.get("optionDescription");
            __outSavedStateHandle.set("optionDescription", optionDescription);
        }
        return __outSavedStateHandle;
    }

    /**
     * Compares classes first, so a subclass or any other NavArgs type is never equal. Then, for
     * each key, it compares presence in the map and then the value, null-safely through the
     * getters.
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
        EventCancelationFragmentArgs that = (EventCancelationFragmentArgs) object;
        if (arguments.containsKey("eventId") != that.arguments.containsKey("eventId")) {
            return false;
        }
        if (getEventId() != null ? !getEventId().equals(that.getEventId()) : that.getEventId() != null) {
            return false;
        }
        if (arguments.containsKey("optionId") != that.arguments.containsKey("optionId")) {
            return false;
        }
        if (getOptionId() != null ? !getOptionId().equals(that.getOptionId()) : that.getOptionId() != null) {
            return false;
        }
        if (arguments.containsKey("optionDescription") != that.arguments.containsKey("optionDescription")) {
            return false;
        }
        if (getOptionDescription() != null ? !getOptionDescription().equals(that.getOptionDescription()) : that.getOptionDescription() != null) {
            return false;
        }
        return true;
    }

    /**
     * Combines the three string hashes with the multiplier 31, giving 29791 + 961*h1 + 31*h2 + h3
     * with int wraparound. For eventId "a", optionId "b" and optionDescription "c" (hashes 97, 98,
     * 99) the result is 126145.
     */
    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getEventId() != null ? getEventId().hashCode() : 0);
        result = 31 * result + (getOptionId() != null ? getOptionId().hashCode() : 0);
        result = 31 * result + (getOptionDescription() != null ? getOptionDescription().hashCode() : 0);
        return result;
    }

    /**
     * Prints the three values through the getters, for example
     * EventCancelationFragmentArgs{eventId=a, optionId=b, optionDescription=c}.
     */
    @SuppressWarnings("unchecked")
    @Override
    public String toString() {
        return "EventCancelationFragmentArgs{"
                + "eventId=" + getEventId()
                + ", optionId=" + getOptionId()
                + ", optionDescription=" + getOptionDescription()
                + "}";
    }

    /**
     * Mutable companion for assembling or editing the three arguments before turning them into an
     * instance with build; each setter returns this for chaining.
     */
    @SuppressWarnings("WeakerAccess")
    public static final class Builder {
        @SuppressWarnings("unused")
        private final HashMap arguments = new HashMap();

        /**
         * Starts from a copy of an existing instance's map, so setters here never alter that
         * instance; a null original throws NullPointerException.
         */
        @SuppressWarnings("unchecked")
        public Builder(EventCancelationFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        /**
         * Checks and stores the arguments one at a time, so a null optionId throws after eventId
         * is already stored; the constructor then never returns the partly filled Builder.
         */
        @SuppressWarnings("unchecked")
        public Builder(@NonNull String eventId, @NonNull String optionId,
                @NonNull String optionDescription) {
            if (eventId == null) {
                throw new IllegalArgumentException("Argument \"eventId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("eventId", eventId);
            if (optionId == null) {
                throw new IllegalArgumentException("Argument \"optionId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("optionId", optionId);
            if (optionDescription == null) {
                throw new IllegalArgumentException("Argument \"optionDescription\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("optionDescription", optionDescription);
        }

        /**
         * Can be called repeatedly; each call copies the current map into a new, independent
         * instance.
         */
        @NonNull
        public EventCancelationFragmentArgs build() {
            EventCancelationFragmentArgs result = new EventCancelationFragmentArgs(arguments);
            return result;
        }

        /**
         * Rejects null up front, so the Builder's map never holds a null value and build always
         * yields three non-null strings.
         */
        @NonNull
        public EventCancelationFragmentArgs.Builder setEventId(@NonNull String eventId) {
            if (eventId == null) {
                throw new IllegalArgumentException("Argument \"eventId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("eventId", eventId);
            return this;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public EventCancelationFragmentArgs.Builder setOptionId(@NonNull String optionId) {
            if (optionId == null) {
                throw new IllegalArgumentException("Argument \"optionId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("optionId", optionId);
            return this;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public EventCancelationFragmentArgs.Builder setOptionDescription(
                @NonNull String optionDescription) {
            if (optionDescription == null) {
                throw new IllegalArgumentException("Argument \"optionDescription\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("optionDescription", optionDescription);
            return this;
        }

        /**
         * Reads the Builder's current value, including any change made by a setter since
         * construction.
         */
        @SuppressWarnings("unchecked")
        @NonNull
        public String getEventId() {
            return (String) arguments.get("eventId");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getOptionId() {
            return (String) arguments.get("optionId");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getOptionDescription() {
            return (String) arguments.get("optionDescription");
        }
    }
}
