/*
 * Holds the ten arguments of a list-search screen in one map keyed by argument name. It moves them
 * between a Bundle, a SavedStateHandle and typed getters. fromBundle and fromSavedStateHandle fill
 * absent optional keys with null (eventId, attrId, attrName) or false (isFixed, isMultiple,
 * isEmploee, isAddress). They throw IllegalArgumentException when isTextCatalogMultiple,
 * preloadedAttrs or preAnsweredIds is missing. toBundle and toSavedStateHandle write the map back
 * under the same names, so reading the output again gives an equal instance. The nested Builder
 * starts from the three required values or from an existing instance, and build hands its map to
 * the private constructor.
 */
package ru.vk.vkdoc.ui.requests;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Implements the Navigation library's NavArgs marker interface. Both constructors are private, so
 * instances come only from fromBundle, fromSavedStateHandle or Builder.build.
 */
public class AppendableListSearchFragmentArgs implements NavArgs {
    /**
     * A raw map from argument name to a String or a boxed Boolean, so every getter casts. Whether
     * a key is present matters apart from its value: equals compares presence, and the output
     * methods skip required keys that are absent.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Starts empty; each factory then puts every key it reads or defaults before returning.
     */
    private AppendableListSearchFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    private AppendableListSearchFragmentArgs(HashMap argumentsMap) {
        // Copies the entries into this instance's own map, so later setter calls on the Builder
        // that supplied them do not change an instance already built.
        this.arguments.putAll(argumentsMap);
    }

    /**
     * Reads the arguments in declaration order and stops at the first missing required key. A
     * bundle lacking both isTextCatalogMultiple and preAnsweredIds therefore reports only
     * isTextCatalogMultiple.
     */
    @SuppressWarnings("unchecked")
    public static AppendableListSearchFragmentArgs fromBundle(Bundle bundle) {
        AppendableListSearchFragmentArgs __result = new AppendableListSearchFragmentArgs();
        // Sets this class's loader on the bundle before any value is read, so its contents are
        // unmarshalled with the app's classes rather than the system loader.
        bundle.setClassLoader(AppendableListSearchFragmentArgs.class.getClassLoader());
        // Uses containsKey rather than a null check, so a key that is present keeps whatever value
        // the bundle holds.
        if (bundle.containsKey("eventId")) {
            String eventId;
            eventId = bundle.getString("eventId");
            __result.arguments.put("eventId", eventId);
        } else {
            // The optional string is stored as an explicit null rather than left out, so the key
            // is present exactly as if the caller had passed null. equals and toBundle then treat
            // both cases alike.
            __result.arguments.put("eventId", null);
        }
        if (bundle.containsKey("attrId")) {
            String attrId;
            attrId = bundle.getString("attrId");
            __result.arguments.put("attrId", attrId);
        } else {
            __result.arguments.put("attrId", null);
        }
        if (bundle.containsKey("isFixed")) {
            boolean isFixed;
            isFixed = bundle.getBoolean("isFixed");
            __result.arguments.put("isFixed", isFixed);
        } else {
            // An absent flag becomes false, the same value a caller passing false would produce,
            // so getIsFixed can always unbox the result of either factory.
            __result.arguments.put("isFixed", false);
        }
        if (bundle.containsKey("isTextCatalogMultiple")) {
            boolean isTextCatalogMultiple;
            isTextCatalogMultiple = bundle.getBoolean("isTextCatalogMultiple");
            __result.arguments.put("isTextCatalogMultiple", isTextCatalogMultiple);
        } else {
            // No default exists for this flag, so a missing value stops here with the argument's
            // name in the message, before any screen code reads it.
            throw new IllegalArgumentException("Required argument \"isTextCatalogMultiple\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("isMultiple")) {
            boolean isMultiple;
            isMultiple = bundle.getBoolean("isMultiple");
            __result.arguments.put("isMultiple", isMultiple);
        } else {
            __result.arguments.put("isMultiple", false);
        }
        if (bundle.containsKey("isEmploee")) {
            boolean isEmploee;
            isEmploee = bundle.getBoolean("isEmploee");
            __result.arguments.put("isEmploee", isEmploee);
        } else {
            __result.arguments.put("isEmploee", false);
        }
        if (bundle.containsKey("isAddress")) {
            boolean isAddress;
            isAddress = bundle.getBoolean("isAddress");
            __result.arguments.put("isAddress", isAddress);
        } else {
            __result.arguments.put("isAddress", false);
        }
        if (bundle.containsKey("attrName")) {
            String attrName;
            attrName = bundle.getString("attrName");
            __result.arguments.put("attrName", attrName);
        } else {
            __result.arguments.put("attrName", null);
        }
        if (bundle.containsKey("preloadedAttrs")) {
            String preloadedAttrs;
            preloadedAttrs = bundle.getString("preloadedAttrs");
            __result.arguments.put("preloadedAttrs", preloadedAttrs);
        } else {
            // preloadedAttrs and preAnsweredIds are required in the same way as
            // isTextCatalogMultiple. Whichever of them is missing first is the one named in the
            // exception.
            throw new IllegalArgumentException("Required argument \"preloadedAttrs\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("preAnsweredIds")) {
            String preAnsweredIds;
            preAnsweredIds = bundle.getString("preAnsweredIds");
            __result.arguments.put("preAnsweredIds", preAnsweredIds);
        } else {
            throw new IllegalArgumentException("Required argument \"preAnsweredIds\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    /**
     * Applies the same keys, defaults and required checks as fromBundle, in the same order, but
     * reads from a SavedStateHandle. Because get is generic, the declared type of each local
     * decides the cast.
     */
    @SuppressWarnings("unchecked")
    public static AppendableListSearchFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
        AppendableListSearchFragmentArgs __result = new AppendableListSearchFragmentArgs();
        if (savedStateHandle.contains("eventId")) {
            String eventId;
            eventId = savedStateHandle.get("eventId");
            __result.arguments.put("eventId", eventId);
        } else {
            __result.arguments.put("eventId", null);
        }
        if (savedStateHandle.contains("attrId")) {
            String attrId;
            attrId = savedStateHandle.get("attrId");
            __result.arguments.put("attrId", attrId);
        } else {
            __result.arguments.put("attrId", null);
        }
        if (savedStateHandle.contains("isFixed")) {
            boolean isFixed;
            // The generic get returns the stored Boolean, which is unboxed into the primitive
            // local before being boxed again into the map.
            isFixed = savedStateHandle.get("isFixed");
            __result.arguments.put("isFixed", isFixed);
        } else {
            __result.arguments.put("isFixed", false);
        }
        if (savedStateHandle.contains("isTextCatalogMultiple")) {
            boolean isTextCatalogMultiple;
            isTextCatalogMultiple = savedStateHandle.get("isTextCatalogMultiple");
            __result.arguments.put("isTextCatalogMultiple", isTextCatalogMultiple);
        } else {
            throw new IllegalArgumentException("Required argument \"isTextCatalogMultiple\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("isMultiple")) {
            boolean isMultiple;
            isMultiple = savedStateHandle.get("isMultiple");
            __result.arguments.put("isMultiple", isMultiple);
        } else {
            __result.arguments.put("isMultiple", false);
        }
        if (savedStateHandle.contains("isEmploee")) {
            boolean isEmploee;
            isEmploee = savedStateHandle.get("isEmploee");
            __result.arguments.put("isEmploee", isEmploee);
        } else {
            __result.arguments.put("isEmploee", false);
        }
        if (savedStateHandle.contains("isAddress")) {
            boolean isAddress;
            isAddress = savedStateHandle.get("isAddress");
            __result.arguments.put("isAddress", isAddress);
        } else {
            __result.arguments.put("isAddress", false);
        }
        if (savedStateHandle.contains("attrName")) {
            String attrName;
            attrName = savedStateHandle.get("attrName");
            __result.arguments.put("attrName", attrName);
        } else {
            __result.arguments.put("attrName", null);
        }
        if (savedStateHandle.contains("preloadedAttrs")) {
            String preloadedAttrs;
            preloadedAttrs = savedStateHandle.get("preloadedAttrs");
            __result.arguments.put("preloadedAttrs", preloadedAttrs);
        } else {
            throw new IllegalArgumentException("Required argument \"preloadedAttrs\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("preAnsweredIds")) {
            String preAnsweredIds;
            preAnsweredIds = savedStateHandle.get("preAnsweredIds");
            __result.arguments.put("preAnsweredIds", preAnsweredIds);
        } else {
            throw new IllegalArgumentException("Required argument \"preAnsweredIds\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    /**
     * Returns null both when the caller passed null and when the key was absent and defaulted.
     * Only equals can tell these apart, through key presence.
     */
    @SuppressWarnings("unchecked")
    @Nullable
    public String getEventId() {
        return (String) arguments.get("eventId");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getAttrId() {
        return (String) arguments.get("attrId");
    }

    /**
     * Unboxes the stored Boolean. Both factories always store a value for this key, defaulting to
     * false; an instance built without setIsFixed reads as that default too.
     */
    @SuppressWarnings("unchecked")
    public boolean getIsFixed() {
        return arguments.containsKey("isFixed") ? (boolean) arguments.get("isFixed") : false;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsTextCatalogMultiple() {
        return (boolean) arguments.get("isTextCatalogMultiple");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsMultiple() {
        return arguments.containsKey("isMultiple") ? (boolean) arguments.get("isMultiple") : false;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsEmploee() {
        return arguments.containsKey("isEmploee") ? (boolean) arguments.get("isEmploee") : false;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsAddress() {
        return arguments.containsKey("isAddress") ? (boolean) arguments.get("isAddress") : false;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getAttrName() {
        return (String) arguments.get("attrName");
    }

    /**
     * Marked non-null because both factories and the Builder constructor require this key.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public String getPreloadedAttrs() {
        return (String) arguments.get("preloadedAttrs");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getPreAnsweredIds() {
        return (String) arguments.get("preAnsweredIds");
    }

    /**
     * Writes every key under its own name, so fromBundle on the result rebuilds an equal instance.
     * Absent optional keys are written as their defaults, while absent required keys are skipped.
     */
    @SuppressWarnings("unchecked")
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("eventId")) {
            String eventId = (String) arguments.get("eventId");
            __result.putString("eventId", eventId);
        } else {
            // Puts an explicit null so the key exists in the bundle. fromBundle then finds it with
            // containsKey and reads it back as null.
            __result.putString("eventId", null);
        }
        if (arguments.containsKey("attrId")) {
            String attrId = (String) arguments.get("attrId");
            __result.putString("attrId", attrId);
        } else {
            __result.putString("attrId", null);
        }
        if (arguments.containsKey("isFixed")) {
            boolean isFixed = (boolean) arguments.get("isFixed");
            __result.putBoolean("isFixed", isFixed);
        } else {
            __result.putBoolean("isFixed", false);
        }
        // There is no else branch because a required value has no default. A map without this key
        // yields a bundle without it, and fromBundle on that bundle would throw.
        if (arguments.containsKey("isTextCatalogMultiple")) {
            boolean isTextCatalogMultiple = (boolean) arguments.get("isTextCatalogMultiple");
            __result.putBoolean("isTextCatalogMultiple", isTextCatalogMultiple);
        }
        if (arguments.containsKey("isMultiple")) {
            boolean isMultiple = (boolean) arguments.get("isMultiple");
            __result.putBoolean("isMultiple", isMultiple);
        } else {
            __result.putBoolean("isMultiple", false);
        }
        if (arguments.containsKey("isEmploee")) {
            boolean isEmploee = (boolean) arguments.get("isEmploee");
            __result.putBoolean("isEmploee", isEmploee);
        } else {
            __result.putBoolean("isEmploee", false);
        }
        if (arguments.containsKey("isAddress")) {
            boolean isAddress = (boolean) arguments.get("isAddress");
            __result.putBoolean("isAddress", isAddress);
        } else {
            __result.putBoolean("isAddress", false);
        }
        if (arguments.containsKey("attrName")) {
            String attrName = (String) arguments.get("attrName");
            __result.putString("attrName", attrName);
        } else {
            __result.putString("attrName", null);
        }
        if (arguments.containsKey("preloadedAttrs")) {
            String preloadedAttrs = (String) arguments.get("preloadedAttrs");
            __result.putString("preloadedAttrs", preloadedAttrs);
        }
        if (arguments.containsKey("preAnsweredIds")) {
            String preAnsweredIds = (String) arguments.get("preAnsweredIds");
            __result.putString("preAnsweredIds", preAnsweredIds);
        }
        return __result;
    }

    /**
     * Mirrors toBundle key for key, with set in place of the typed puts. fromSavedStateHandle
     * reads the result back to an equal instance.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __result = new SavedStateHandle();
        if (arguments.containsKey("eventId")) {
            String eventId = (String) arguments.get("eventId");
            __result.set("eventId", eventId);
        } else {
            __result.set("eventId", null);
        }
        if (arguments.containsKey("attrId")) {
            String attrId = (String) arguments.get("attrId");
            __result.set("attrId", attrId);
        } else {
            __result.set("attrId", null);
        }
        if (arguments.containsKey("isFixed")) {
            boolean isFixed = (boolean) arguments.get("isFixed");
            __result.set("isFixed", isFixed);
        } else {
            __result.set("isFixed", false);
        }
        // As in toBundle, the required flag is copied only when present, so no invented value
        // appears in the handle.
        if (arguments.containsKey("isTextCatalogMultiple")) {
            boolean isTextCatalogMultiple = (boolean) arguments.get("isTextCatalogMultiple");
            __result.set("isTextCatalogMultiple", isTextCatalogMultiple);
        }
        if (arguments.containsKey("isMultiple")) {
            boolean isMultiple = (boolean) arguments.get("isMultiple");
            __result.set("isMultiple", isMultiple);
        } else {
            __result.set("isMultiple", false);
        }
        if (arguments.containsKey("isEmploee")) {
            boolean isEmploee = (boolean) arguments.get("isEmploee");
            __result.set("isEmploee", isEmploee);
        } else {
            __result.set("isEmploee", false);
        }
        if (arguments.containsKey("isAddress")) {
            boolean isAddress = (boolean) arguments.get("isAddress");
            __result.set("isAddress", isAddress);
        } else {
            __result.set("isAddress", false);
        }
        if (arguments.containsKey("attrName")) {
            String attrName = (String) arguments.get("attrName");
            __result.set("attrName", attrName);
        } else {
            __result.set("attrName", null);
        }
        if (arguments.containsKey("preloadedAttrs")) {
            String preloadedAttrs = (String) arguments.get("preloadedAttrs");
            __result.set("preloadedAttrs", preloadedAttrs);
        }
        if (arguments.containsKey("preAnsweredIds")) {
            String preAnsweredIds = (String) arguments.get("preAnsweredIds");
            __result.set("preAnsweredIds", preAnsweredIds);
        }
        return __result;
    }

    /**
     * Two instances are equal only when each key is present in both or absent in both, and the
     * values match. Presence is checked before the value, so a string key holding null differs
     * from that key being absent, even though both getters return null.
     */
    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Compares exact classes rather than using instanceof, so only objects of exactly this
        // class can be equal.
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        AppendableListSearchFragmentArgs that = (AppendableListSearchFragmentArgs) object;
        if (arguments.containsKey("eventId") != that.arguments.containsKey("eventId")) {
            return false;
        }
        // Null-safe string comparison: two nulls count as equal, otherwise String.equals decides.
        if (getEventId() != null ? !getEventId().equals(that.getEventId()) : that.getEventId() != null) {
            return false;
        }
        if (arguments.containsKey("attrId") != that.arguments.containsKey("attrId")) {
            return false;
        }
        if (getAttrId() != null ? !getAttrId().equals(that.getAttrId()) : that.getAttrId() != null) {
            return false;
        }
        if (arguments.containsKey("isFixed") != that.arguments.containsKey("isFixed")) {
            return false;
        }
        // Flags are compared as primitives after unboxing, so only their values matter once
        // presence has matched.
        if (getIsFixed() != that.getIsFixed()) {
            return false;
        }
        if (arguments.containsKey("isTextCatalogMultiple") != that.arguments.containsKey("isTextCatalogMultiple")) {
            return false;
        }
        if (getIsTextCatalogMultiple() != that.getIsTextCatalogMultiple()) {
            return false;
        }
        if (arguments.containsKey("isMultiple") != that.arguments.containsKey("isMultiple")) {
            return false;
        }
        if (getIsMultiple() != that.getIsMultiple()) {
            return false;
        }
        if (arguments.containsKey("isEmploee") != that.arguments.containsKey("isEmploee")) {
            return false;
        }
        if (getIsEmploee() != that.getIsEmploee()) {
            return false;
        }
        if (arguments.containsKey("isAddress") != that.arguments.containsKey("isAddress")) {
            return false;
        }
        if (getIsAddress() != that.getIsAddress()) {
            return false;
        }
        if (arguments.containsKey("attrName") != that.arguments.containsKey("attrName")) {
            return false;
        }
        if (getAttrName() != null ? !getAttrName().equals(that.getAttrName()) : that.getAttrName() != null) {
            return false;
        }
        if (arguments.containsKey("preloadedAttrs") != that.arguments.containsKey("preloadedAttrs")) {
            return false;
        }
        if (getPreloadedAttrs() != null ? !getPreloadedAttrs().equals(that.getPreloadedAttrs()) : that.getPreloadedAttrs() != null) {
            return false;
        }
        if (arguments.containsKey("preAnsweredIds") != that.arguments.containsKey("preAnsweredIds")) {
            return false;
        }
        if (getPreAnsweredIds() != null ? !getPreAnsweredIds().equals(that.getPreAnsweredIds()) : that.getPreAnsweredIds() != null) {
            return false;
        }
        return true;
    }

    /**
     * Folds the values in declaration order with multiplier 31, counting a null string as 0 and a
     * flag as 1 or 0. For eventId and attrId null, isFixed false and isTextCatalogMultiple true,
     * the running value goes 1, 31, 961, 29791, 923522. Later steps wrap silently within int. Key
     * presence is not hashed; this still agrees with equals, since equal instances have equal
     * values.
     */
    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getEventId() != null ? getEventId().hashCode() : 0);
        result = 31 * result + (getAttrId() != null ? getAttrId().hashCode() : 0);
        result = 31 * result + (getIsFixed() ? 1 : 0);
        result = 31 * result + (getIsTextCatalogMultiple() ? 1 : 0);
        result = 31 * result + (getIsMultiple() ? 1 : 0);
        result = 31 * result + (getIsEmploee() ? 1 : 0);
        result = 31 * result + (getIsAddress() ? 1 : 0);
        result = 31 * result + (getAttrName() != null ? getAttrName().hashCode() : 0);
        result = 31 * result + (getPreloadedAttrs() != null ? getPreloadedAttrs().hashCode() : 0);
        result = 31 * result + (getPreAnsweredIds() != null ? getPreAnsweredIds().hashCode() : 0);
        return result;
    }

    /**
     * Lists every argument through its getter, in declaration order. Null strings print as the
     * word null.
     */
    @Override
    public String toString() {
        return "AppendableListSearchFragmentArgs{"
                + "eventId=" + getEventId()
                + ", attrId=" + getAttrId()
                + ", isFixed=" + getIsFixed()
                + ", isTextCatalogMultiple=" + getIsTextCatalogMultiple()
                + ", isMultiple=" + getIsMultiple()
                + ", isEmploee=" + getIsEmploee()
                + ", isAddress=" + getIsAddress()
                + ", attrName=" + getAttrName()
                + ", preloadedAttrs=" + getPreloadedAttrs()
                + ", preAnsweredIds=" + getPreAnsweredIds()
                + "}";
    }

    /**
     * Mutable way to create or copy arguments. Each setter overwrites one key and returns this for
     * chaining. build copies the map, so the same Builder can keep being changed and built again.
     */
    public static final class Builder {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        public Builder(AppendableListSearchFragmentArgs original) {
            // Copies every key along with whether it is present, so a Builder made from an
            // instance builds an equal instance until a setter changes something.
            this.arguments.putAll(original.arguments);
        }

        /**
         * Takes the three required values up front, so every built instance holds them. Optional
         * keys stay absent from the map until their setter is called.
         */
        @SuppressWarnings("unchecked")
        public Builder(boolean isTextCatalogMultiple, @NonNull String preloadedAttrs,
                @NonNull String preAnsweredIds) {
            this.arguments.put("isTextCatalogMultiple", isTextCatalogMultiple);
            this.arguments.put("preloadedAttrs", preloadedAttrs);
            this.arguments.put("preAnsweredIds", preAnsweredIds);
        }

        @NonNull
        public AppendableListSearchFragmentArgs build() {
            // The private constructor copies this map, so the returned instance is independent of
            // the Builder from here on.
            AppendableListSearchFragmentArgs result = new AppendableListSearchFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setEventId(@Nullable String eventId) {
            // Puts the key even when the value is null, which makes it present for equals just as
            // the factories would.
            this.arguments.put("eventId", eventId);
            return this;
        }

        @NonNull
        public Builder setAttrId(@Nullable String attrId) {
            this.arguments.put("attrId", attrId);
            return this;
        }

        @NonNull
        public Builder setIsFixed(boolean isFixed) {
            // Once called, the flag's key is present, so the outer getter and the output methods
            // read this value instead of a default.
            this.arguments.put("isFixed", isFixed);
            return this;
        }

        @NonNull
        public Builder setIsTextCatalogMultiple(boolean isTextCatalogMultiple) {
            this.arguments.put("isTextCatalogMultiple", isTextCatalogMultiple);
            return this;
        }

        @NonNull
        public Builder setIsMultiple(boolean isMultiple) {
            this.arguments.put("isMultiple", isMultiple);
            return this;
        }

        @NonNull
        public Builder setIsEmploee(boolean isEmploee) {
            this.arguments.put("isEmploee", isEmploee);
            return this;
        }

        @NonNull
        public Builder setIsAddress(boolean isAddress) {
            this.arguments.put("isAddress", isAddress);
            return this;
        }

        @NonNull
        public Builder setAttrName(@Nullable String attrName) {
            this.arguments.put("attrName", attrName);
            return this;
        }

        @NonNull
        public Builder setPreloadedAttrs(@NonNull String preloadedAttrs) {
            // Replaces the value given to the constructor; the last call before build wins.
            this.arguments.put("preloadedAttrs", preloadedAttrs);
            return this;
        }

        @NonNull
        public Builder setPreAnsweredIds(@NonNull String preAnsweredIds) {
            this.arguments.put("preAnsweredIds", preAnsweredIds);
            return this;
        }

        /**
         * The Builder getters read back what has been put so far, with the same casts as the outer
         * getters.
         */
        @SuppressWarnings("unchecked")
        @Nullable
        public String getEventId() {
            return (String) arguments.get("eventId");
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public String getAttrId() {
            return (String) arguments.get("attrId");
        }

        /**
         * Unboxes whatever Boolean is currently stored under the key. The key holds a value once
         * setIsFixed has been called, or when the Builder was copied from an instance made by a
         * factory.
         */
        @SuppressWarnings("unchecked")
        public boolean getIsFixed() {
            return (boolean) arguments.get("isFixed");
        }

        @SuppressWarnings("unchecked")
        public boolean getIsTextCatalogMultiple() {
            return (boolean) arguments.get("isTextCatalogMultiple");
        }

        @SuppressWarnings("unchecked")
        public boolean getIsMultiple() {
            return (boolean) arguments.get("isMultiple");
        }

        @SuppressWarnings("unchecked")
        public boolean getIsEmploee() {
            return (boolean) arguments.get("isEmploee");
        }

        @SuppressWarnings("unchecked")
        public boolean getIsAddress() {
            return (boolean) arguments.get("isAddress");
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public String getAttrName() {
            return (String) arguments.get("attrName");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getPreloadedAttrs() {
            return (String) arguments.get("preloadedAttrs");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getPreAnsweredIds() {
            return (String) arguments.get("preAnsweredIds");
        }
    }
}
