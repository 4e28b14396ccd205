/*
 * Carries one required string argument, answersData, to a destination screen. It is read from a
 * Bundle or SavedStateHandle, or assembled with the nested Builder. A missing or null value is
 * rejected with IllegalArgumentException; otherwise the value goes into a private map that the
 * getter, toBundle and toSavedStateHandle read back. Because every path enforces presence, an
 * instance always holds the key, and equals and hashCode come down to comparing that one string.
 */
package ru.vk.vkdoc.ui.requests;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class EventDeclineFragmentArgs implements NavArgs {
    @SuppressWarnings("unused")
    private final HashMap arguments = new HashMap();

    private EventDeclineFragmentArgs() {
    }

    @SuppressWarnings("WeakerAccess")
    private EventDeclineFragmentArgs(HashMap map) {
        arguments.putAll(map);
    }

    /**
     * Throws the missing-argument message when the key is absent and the null message when it is
     * present but null; only a non-null string is stored.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public static EventDeclineFragmentArgs fromBundle(@NonNull Bundle bundle) {
        EventDeclineFragmentArgs fragmentArgs = new EventDeclineFragmentArgs();
        bundle.setClassLoader(EventDeclineFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("answersData")) {
            String answersData;
            // getString yields null for a non-String value too, so such an entry ends in the
            // null-argument exception.
            answersData = bundle.getString("answersData");
            if (answersData == null) {
                throw new IllegalArgumentException("Argument \"answersData\" is marked as non-null but was passed a null value.");
            }
            fragmentArgs.arguments.put("answersData", answersData);
        } else {
            throw new IllegalArgumentException("Required argument \"answersData\" is missing and does not have an android:defaultValue");
        }
        return fragmentArgs;
    }

    /**
     * Applies the same two checks to a SavedStateHandle; a non-String value under the key fails
     * the assignment with ClassCastException instead.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public static EventDeclineFragmentArgs fromSavedStateHandle(
            @NonNull SavedStateHandle savedStateHandle) {
        EventDeclineFragmentArgs fragmentArgs = new EventDeclineFragmentArgs();
        if (savedStateHandle.contains("answersData")) {
            String answersData;
            answersData = savedStateHandle.get("answersData");
            if (answersData == null) {
                throw new IllegalArgumentException("Argument \"answersData\" is marked as non-null but was passed a null value.");
            }
            fragmentArgs.arguments.put("answersData", answersData);
        } else {
            throw new IllegalArgumentException("Required argument \"answersData\" is missing and does not have an android:defaultValue");
        }
        return fragmentArgs;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getAnswersData() {
        return (String) arguments.get("answersData");
    }

    /**
     * The key is always present on a constructed instance, so the bundle always carries
     * answersData and fromBundle accepts it back.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __outBundle = new Bundle();
        if (arguments.containsKey("answersData")) {
            String answersData = (String) arguments.get("answersData");
            __outBundle.putString("answersData", answersData);
        }
        return __outBundle;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __outSavedStateHandle = new SavedStateHandle();
        if (arguments.containsKey("answersData")) {
            String answersData = (String) arguments.get("answersData");
            __outSavedStateHandle.set("answersData", answersData);
        }
        return __outSavedStateHandle;
    }

    /**
     * Two instances are equal only when they share the same class, the same key presence and an
     * equal answersData string.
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
        EventDeclineFragmentArgs that = (EventDeclineFragmentArgs) object;
        if (arguments.containsKey("answersData") != that.arguments.containsKey("answersData")) {
            return false;
        }
        if (getAnswersData() != null ? !getAnswersData().equals(that.getAnswersData()) : that.getAnswersData() != null) {
            return false;
        }
        return true;
    }

    /**
     * Yields 31 + the hash of answersData; for example "a" (hash 97) gives 128.
     */
    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getAnswersData() != null ? getAnswersData().hashCode() : 0);
        return result;
    }

    /**
     * Produces, for example, EventDeclineFragmentArgs{answersData=a}.
     */
    @SuppressWarnings("unchecked")
    @Override
    public String toString() {
        return "EventDeclineFragmentArgs{"
                + "answersData=" + getAnswersData()
                + "}";
    }

    /**
     * Holds a separate map, so editing a Builder made from an instance never changes that
     * instance, and build copies the map again.
     */
    @SuppressWarnings("WeakerAccess")
    public static final class Builder {
        @SuppressWarnings("unused")
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        public Builder(EventDeclineFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        /**
         * Starts a Builder without an existing instance; answersData is set and non-null from the
         * start.
         */
        @SuppressWarnings("unchecked")
        public Builder(@NonNull String answersData) {
            if (answersData == null) {
                throw new IllegalArgumentException("Argument \"answersData\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("answersData", answersData);
        }

        /**
         * Each call returns a new instance with its own copy of the current map.
         */
        @NonNull
        public EventDeclineFragmentArgs build() {
            EventDeclineFragmentArgs result = new EventDeclineFragmentArgs(arguments);
            return result;
        }

        /**
         * Replaces the value; rejecting null keeps every value in the Builder non-null.
         */
        @NonNull
        @SuppressWarnings("unchecked")
        public EventDeclineFragmentArgs.Builder setAnswersData(@NonNull String answersData) {
            if (answersData == null) {
                throw new IllegalArgumentException("Argument \"answersData\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("answersData", answersData);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getAnswersData() {
            return (String) arguments.get("answersData");
        }
    }
}
