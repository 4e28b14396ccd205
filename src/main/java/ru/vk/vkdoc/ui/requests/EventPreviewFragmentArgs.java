/*
 * Carries the two string navigation arguments of the event preview screen, file and answersData,
 * in one HashMap that every method reads. Instances come from fromBundle or fromSavedStateHandle,
 * which read and check both keys, or from Builder, which checks each value as it is set. toBundle
 * and toSavedStateHandle write the same keys back, so a round trip gives an equal object. Getters,
 * equals, hashCode and toString all read through the map, so a key absent from it reads as null.
 */
package ru.vk.vkdoc.ui.requests;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class EventPreviewFragmentArgs implements NavArgs {
    /**
     * Holds each argument under its own key name. The key strings here must match those used by
     * every converter below, or a value is silently dropped on a round trip.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Only the static factories call this, and they fill the map themselves before returning.
     */
    private EventPreviewFragmentArgs() {
    }

    /**
     * Used by Builder.build. The entries are copied into this instance's own map, so later setter
     * calls on the builder do not change an instance already built.
     */
    private EventPreviewFragmentArgs(HashMap hashMap) {
        this.arguments.putAll(hashMap);
    }

    /**
     * Checks file before answersData, so when both are missing the error names file. Each key must
     * be present and hold a non-null string; otherwise IllegalArgumentException is thrown and no
     * instance is returned.
     */
    public static EventPreviewFragmentArgs fromBundle(@NonNull Bundle bundle) {
        EventPreviewFragmentArgs eventPreviewFragmentArgs = new EventPreviewFragmentArgs();
        // Set before the first read so the bundle is unparcelled with this app's class loader.
        bundle.setClassLoader(EventPreviewFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("file")) {
            String string = bundle.getString("file");
            if (string == null) {
                throw new IllegalArgumentException("Argument \"file\" is marked as non-null but was passed a null value.");
            }
            eventPreviewFragmentArgs.arguments.put("file", string);
            if (bundle.containsKey("answersData")) {
                String string2 = bundle.getString("answersData");
                if (string2 == null) {
                    throw new IllegalArgumentException("Argument \"answersData\" is marked as non-null but was passed a null value.");
                }
                eventPreviewFragmentArgs.arguments.put("answersData", string2);
                return eventPreviewFragmentArgs;
            }
            throw new IllegalArgumentException("Required argument \"answersData\" is missing and does not have an android:defaultValue");
        }
        throw new IllegalArgumentException("Required argument \"file\" is missing and does not have an android:defaultValue");
    }

    /**
     * Same key order and null rules as fromBundle, but reads from a SavedStateHandle. A key stored
     * with a null value is rejected just as a missing key is, only with a different message.
     */
    public static EventPreviewFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
        EventPreviewFragmentArgs eventPreviewFragmentArgs = new EventPreviewFragmentArgs();
        if (savedStateHandle.contains("file")) {
            String str = savedStateHandle.get("file");
            if (str == null) {
                throw new IllegalArgumentException("Argument \"file\" is marked as non-null but was passed a null value.");
            }
            eventPreviewFragmentArgs.arguments.put("file", str);
            if (savedStateHandle.contains("answersData")) {
                String str2 = savedStateHandle.get("answersData");
                if (str2 == null) {
                    throw new IllegalArgumentException("Argument \"answersData\" is marked as non-null but was passed a null value.");
                }
                eventPreviewFragmentArgs.arguments.put("answersData", str2);
                return eventPreviewFragmentArgs;
            }
            throw new IllegalArgumentException("Required argument \"answersData\" is missing and does not have an android:defaultValue");
        }
        throw new IllegalArgumentException("Required argument \"file\" is missing and does not have an android:defaultValue");
    }

    /**
     * Returns null only if the map lacks the key, which neither factory nor the two-string Builder
     * allows.
     */
    public String getFile() {
        return (String) this.arguments.get("file");
    }

    public String getAnswersData() {
        return (String) this.arguments.get("answersData");
    }

    /**
     * Writes each key only if it is present. A fully built instance always has both keys, so
     * fromBundle can read the result back.
     */
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("file")) {
            bundle.putString("file", (String) this.arguments.get("file"));
        }
        if (this.arguments.containsKey("answersData")) {
            bundle.putString("answersData", (String) this.arguments.get("answersData"));
        }
        return bundle;
    }

    /**
     * Mirrors toBundle for a SavedStateHandle with the same keys, so fromSavedStateHandle accepts
     * its output.
     */
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle savedStateHandle = new SavedStateHandle();
        if (this.arguments.containsKey("file")) {
            savedStateHandle.set("file", (String) this.arguments.get("file"));
        }
        if (this.arguments.containsKey("answersData")) {
            savedStateHandle.set("answersData", (String) this.arguments.get("answersData"));
        }
        return savedStateHandle;
    }

    /**
     * Equal only to another instance of exactly this class whose map has the same keys and equal
     * values. Presence is checked separately because a missing key and a null value both read as
     * null through the getters.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && getClass() == obj.getClass()) {
            EventPreviewFragmentArgs eventPreviewFragmentArgs = (EventPreviewFragmentArgs) obj;
            if (this.arguments.containsKey("file") != eventPreviewFragmentArgs.arguments.containsKey("file")) {
                return false;
            }
            if (getFile() == null ? eventPreviewFragmentArgs.getFile() != null : !getFile().equals(eventPreviewFragmentArgs.getFile())) {
                return false;
            }
            if (this.arguments.containsKey("answersData") != eventPreviewFragmentArgs.arguments.containsKey("answersData")) {
                return false;
            }
            return getAnswersData() == null ? eventPreviewFragmentArgs.getAnswersData() == null : getAnswersData().equals(eventPreviewFragmentArgs.getAnswersData());
        }
        return false;
    }

    /**
     * Combines the two string hashes with 31 as the multiplier, counting null as 0. With both
     * values null the result is (0 + 31) * 31 + 0 = 961, and int overflow simply wraps.
     */
    public int hashCode() {
        return (((getFile() != null ? getFile().hashCode() : 0) + 31) * 31) + (getAnswersData() != null ? getAnswersData().hashCode() : 0);
    }

    public String toString() {
        return "EventPreviewFragmentArgs{file=" + getFile() + ", answersData=" + getAnswersData() + "}";
    }

    /**
     * Mutable holder for assembling an instance from code. Each setter rejects null and returns
     * this for chaining, and build copies the current map.
     */
    public static final class Builder {
        private final HashMap arguments = new HashMap();

        /**
         * Takes both required values at once, so a builder made here always yields an instance
         * with both keys. A null in either position throws IllegalArgumentException.
         */
        public Builder(@NonNull String str, @NonNull String str2) {
            this.arguments.put("file", str);
            if (str == null) {
                throw new IllegalArgumentException("Argument \"file\" is marked as non-null but was passed a null value.");
            } else if (str2 != null) {
                this.arguments.put("answersData", str2);
            } else {
                throw new IllegalArgumentException("Argument \"answersData\" is marked as non-null but was passed a null value.");
            }
        }

        /**
         * Starts from an existing instance's values, so a single argument can be changed before
         * building a new object.
         */
        public Builder(@NonNull EventPreviewFragmentArgs eventPreviewFragmentArgs) {
            this.arguments.putAll(eventPreviewFragmentArgs.arguments);
        }

        @NonNull
        public EventPreviewFragmentArgs build() {
            return new EventPreviewFragmentArgs(this.arguments);
        }

        @NonNull
        public Builder setFile(@NonNull String str) {
            if (str == null) {
                throw new IllegalArgumentException("Argument \"file\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("file", str);
            return this;
        }

        @NonNull
        public Builder setAnswersData(@NonNull String str) {
            if (str != null) {
                this.arguments.put("answersData", str);
                return this;
            }
            throw new IllegalArgumentException("Argument \"answersData\" is marked as non-null but was passed a null value.");
        }

        /**
         * Reads the builder's current value, before build is called.
         */
        @NonNull
        public String getFile() {
            return (String) this.arguments.get("file");
        }

        @NonNull
        public String getAnswersData() {
            return (String) this.arguments.get("answersData");
        }
    }
}
