/*
 * Carries the navigation arguments of the event receipt screen: the strings nodeId and meta and
 * the int documentIndex, all held in one HashMap that every method reads. fromBundle and
 * fromSavedStateHandle check and load all three values, and Builder assembles them from code.
 * toBundle and toSavedStateHandle write them back under the same keys. documentIndex is stored
 * boxed as an Integer and unboxed by each getter. Equality, hashing and the text form all go
 * through the getters.
 */
package ru.vk.vkdoc.ui.requests;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class EventReceiptFragmentArgs implements NavArgs {
    /**
     * Holds nodeId and meta as String and documentIndex as Integer. getDocumentIndex casts the
     * value to Integer, so any other type stored under that key would fail when read.
     */
    private final HashMap arguments = new HashMap();

    private EventReceiptFragmentArgs() {
    }

    /**
     * Used by Builder.build. Copying the entries keeps this instance independent of later setter
     * calls on the builder.
     */
    private EventReceiptFragmentArgs(HashMap hashMap) {
        this.arguments.putAll(hashMap);
    }

    /**
     * Reads nodeId, then documentIndex, then meta, and throws IllegalArgumentException at the
     * first missing key or null string, so the name reported is the first failure in that order. A
     * bundle holding all three values yields a complete instance.
     */
    public static EventReceiptFragmentArgs fromBundle(@NonNull Bundle bundle) {
        EventReceiptFragmentArgs eventReceiptFragmentArgs = new EventReceiptFragmentArgs();
        // Set before the first read so the bundle is unparcelled with this app's class loader.
        bundle.setClassLoader(EventReceiptFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("nodeId")) {
            String string = bundle.getString("nodeId");
            if (string == null) {
                throw new IllegalArgumentException("Argument \"nodeId\" is marked as non-null but was passed a null value.");
            }
            eventReceiptFragmentArgs.arguments.put("nodeId", string);
            if (bundle.containsKey("documentIndex")) {
                // Only the key's presence is checked for the int. Bundle.getInt returns 0 when the
                // key maps to a non-int value, so no null check is needed here.
                eventReceiptFragmentArgs.arguments.put("documentIndex", Integer.valueOf(bundle.getInt("documentIndex")));
                if (bundle.containsKey("meta")) {
                    String string2 = bundle.getString("meta");
                    if (string2 == null) {
                        throw new IllegalArgumentException("Argument \"meta\" is marked as non-null but was passed a null value.");
                    }
                    eventReceiptFragmentArgs.arguments.put("meta", string2);
                    return eventReceiptFragmentArgs;
                }
                throw new IllegalArgumentException("Required argument \"meta\" is missing and does not have an android:defaultValue");
            }
            throw new IllegalArgumentException("Required argument \"documentIndex\" is missing and does not have an android:defaultValue");
        }
        throw new IllegalArgumentException("Required argument \"nodeId\" is missing and does not have an android:defaultValue");
    }

    /**
     * Follows the same key order and null rules as fromBundle, but reads from a SavedStateHandle.
     */
    public static EventReceiptFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
        EventReceiptFragmentArgs eventReceiptFragmentArgs = new EventReceiptFragmentArgs();
        if (savedStateHandle.contains("nodeId")) {
            String str = savedStateHandle.get("nodeId");
            if (str == null) {
                throw new IllegalArgumentException("Argument \"nodeId\" is marked as non-null but was passed a null value.");
            }
            eventReceiptFragmentArgs.arguments.put("nodeId", str);
            if (savedStateHandle.contains("documentIndex")) {
                // The stored value is cast to Integer and unboxed, so the handle must hold a
                // non-null Integer under this key. The value is boxed again when put into the map.
                eventReceiptFragmentArgs.arguments.put("documentIndex", ((Integer) savedStateHandle.get("documentIndex")).intValue());
                if (savedStateHandle.contains("meta")) {
                    String str2 = savedStateHandle.get("meta");
                    if (str2 == null) {
                        throw new IllegalArgumentException("Argument \"meta\" is marked as non-null but was passed a null value.");
                    }
                    eventReceiptFragmentArgs.arguments.put("meta", str2);
                    return eventReceiptFragmentArgs;
                }
                throw new IllegalArgumentException("Required argument \"meta\" is missing and does not have an android:defaultValue");
            }
            throw new IllegalArgumentException("Required argument \"documentIndex\" is missing and does not have an android:defaultValue");
        }
        throw new IllegalArgumentException("Required argument \"nodeId\" is missing and does not have an android:defaultValue");
    }

    public String getNodeId() {
        return (String) this.arguments.get("nodeId");
    }

    /**
     * Unboxes the stored Integer. Every instance made by the factories or the three-argument
     * Builder has this value.
     */
    public int getDocumentIndex() {
        return ((Integer) this.arguments.get("documentIndex")).intValue();
    }

    public String getMeta() {
        return (String) this.arguments.get("meta");
    }

    /**
     * Writes only the keys present in the map, so the output of a complete instance passes
     * fromBundle again with the same values.
     */
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("nodeId")) {
            bundle.putString("nodeId", (String) this.arguments.get("nodeId"));
        }
        if (this.arguments.containsKey("documentIndex")) {
            bundle.putInt("documentIndex", ((Integer) this.arguments.get("documentIndex")).intValue());
        }
        if (this.arguments.containsKey("meta")) {
            bundle.putString("meta", (String) this.arguments.get("meta"));
        }
        return bundle;
    }

    /**
     * Mirrors toBundle with the same keys, so fromSavedStateHandle can read the result back.
     */
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle savedStateHandle = new SavedStateHandle();
        if (this.arguments.containsKey("nodeId")) {
            savedStateHandle.set("nodeId", (String) this.arguments.get("nodeId"));
        }
        if (this.arguments.containsKey("documentIndex")) {
            savedStateHandle.set("documentIndex", ((Integer) this.arguments.get("documentIndex")).intValue());
        }
        if (this.arguments.containsKey("meta")) {
            savedStateHandle.set("meta", (String) this.arguments.get("meta"));
        }
        return savedStateHandle;
    }

    /**
     * Compares key presence and then value for each argument in turn, with documentIndex compared
     * as an int. A missing key differs from a present one even where both read the same through
     * the getters.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && getClass() == obj.getClass()) {
            EventReceiptFragmentArgs eventReceiptFragmentArgs = (EventReceiptFragmentArgs) obj;
            if (this.arguments.containsKey("nodeId") != eventReceiptFragmentArgs.arguments.containsKey("nodeId")) {
                return false;
            }
            if (getNodeId() == null ? eventReceiptFragmentArgs.getNodeId() != null : !getNodeId().equals(eventReceiptFragmentArgs.getNodeId())) {
                return false;
            }
            if (this.arguments.containsKey("documentIndex") != eventReceiptFragmentArgs.arguments.containsKey("documentIndex") || getDocumentIndex() != eventReceiptFragmentArgs.getDocumentIndex()) {
                return false;
            }
            if (this.arguments.containsKey("meta") != eventReceiptFragmentArgs.arguments.containsKey("meta")) {
                return false;
            }
            return getMeta() == null ? eventReceiptFragmentArgs.getMeta() == null : getMeta().equals(eventReceiptFragmentArgs.getMeta());
        }
        return false;
    }

    /**
     * Combines nodeId, documentIndex and meta with 31 as the multiplier, counting null as 0. With
     * both strings null and documentIndex 2 it gives ((0 + 31) * 31 + 2) * 31 + 0 = 29853, and
     * overflow wraps as int arithmetic.
     */
    public int hashCode() {
        return (((((getNodeId() != null ? getNodeId().hashCode() : 0) + 31) * 31) + getDocumentIndex()) * 31) + (getMeta() != null ? getMeta().hashCode() : 0);
    }

    public String toString() {
        return "EventReceiptFragmentArgs{nodeId=" + getNodeId() + ", documentIndex=" + getDocumentIndex() + ", meta=" + getMeta() + "}";
    }

    /**
     * Assembles instances from code. Each setter overwrites one key and returns this, and build
     * copies the map into a new args object.
     */
    public static final class Builder {
        private final HashMap arguments = new HashMap();

        /**
         * Requires all three values and stores documentIndex boxed. A null nodeId or meta throws
         * IllegalArgumentException, so in that case no builder is handed back.
         */
        public Builder(@NonNull String str, int i, @NonNull String str2) {
            this.arguments.put("nodeId", str);
            if (str == null) {
                throw new IllegalArgumentException("Argument \"nodeId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("documentIndex", Integer.valueOf(i));
            if (str2 != null) {
                this.arguments.put("meta", str2);
            } else {
                throw new IllegalArgumentException("Argument \"meta\" is marked as non-null but was passed a null value.");
            }
        }

        /**
         * Copies all entries of an existing instance so single values can be replaced before
         * building.
         */
        public Builder(@NonNull EventReceiptFragmentArgs eventReceiptFragmentArgs) {
            this.arguments.putAll(eventReceiptFragmentArgs.arguments);
        }

        @NonNull
        public EventReceiptFragmentArgs build() {
            return new EventReceiptFragmentArgs(this.arguments);
        }

        @NonNull
        public Builder setNodeId(@NonNull String str) {
            if (str == null) {
                throw new IllegalArgumentException("Argument \"nodeId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("nodeId", str);
            return this;
        }

        /**
         * Accepts any int, including negatives, and boxes it before storing.
         */
        @NonNull
        public Builder setDocumentIndex(int i) {
            this.arguments.put("documentIndex", Integer.valueOf(i));
            return this;
        }

        @NonNull
        public Builder setMeta(@NonNull String str) {
            if (str == null) {
                throw new IllegalArgumentException("Argument \"meta\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("meta", str);
            return this;
        }

        @NonNull
        public String getNodeId() {
            return (String) this.arguments.get("nodeId");
        }

        /**
         * Unboxes the current value, which both constructors of this builder set when given
         * complete input.
         */
        public int getDocumentIndex() {
            return ((Integer) this.arguments.get("documentIndex")).intValue();
        }

        @NonNull
        public String getMeta() {
            return (String) this.arguments.get("meta");
        }
    }
}
