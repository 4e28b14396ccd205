/*
 * Holds the two string arguments, parentId and eventContext, in one untyped HashMap keyed by name.
 * Instances come from three places: fromBundle and fromSavedStateHandle, which require both keys
 * and otherwise throw IllegalArgumentException, and the nested Builder, which always puts both. So
 * the map always carries both entries, though either value can be null. toBundle and
 * toSavedStateHandle write the same keys back out, and equals, hashCode and toString read through
 * the getters.
 */
package ru.vk.vkdoc.ui.requests.filter;

import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class SelectFilterFragmentArgs implements NavArgs {
    /**
     * Maps each argument name to its String value; every method looks entries up by literal key,
     * so a renamed key must change in all of them together.
     */
    private final HashMap arguments = new HashMap();

    private SelectFilterFragmentArgs() {
    }

    private SelectFilterFragmentArgs(HashMap argumentsMap) {
        // Copies the builder's map instead of keeping a reference to it, so later setter calls on
        // the Builder don't change an instance that was already built.
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    public static SelectFilterFragmentArgs fromBundle(@NonNull Bundle bundle) {
        SelectFilterFragmentArgs __result = new SelectFilterFragmentArgs();
        // Points the Bundle at this class's loader, so any parcelled values are unmarshalled with
        // it before the lookups below.
        bundle.setClassLoader(SelectFilterFragmentArgs.class.getClassLoader());
        // Only the key's presence is required: a key mapped to null passes and stores null, which
        // is why the getters are nullable.
        if (bundle.containsKey("parentId")) {
            String parentId;
            parentId = bundle.getString("parentId");
            __result.arguments.put("parentId", parentId);
        } else {
            throw new IllegalArgumentException("Required argument \"parentId\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("eventContext")) {
            String eventContext;
            eventContext = bundle.getString("eventContext");
            __result.arguments.put("eventContext", eventContext);
        } else {
            throw new IllegalArgumentException("Required argument \"eventContext\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @NonNull
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static SelectFilterFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
        SelectFilterFragmentArgs __result = new SelectFilterFragmentArgs();
        // Same required-key checks as fromBundle, read from the handle; there is no class-loader
        // step here.
        if (savedStateHandle.contains("parentId")) {
            String parentId;
            parentId = savedStateHandle.get("parentId");
            __result.arguments.put("parentId", parentId);
        } else {
            throw new IllegalArgumentException("Required argument \"parentId\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("eventContext")) {
            String eventContext;
            eventContext = savedStateHandle.get("eventContext");
            __result.arguments.put("eventContext", eventContext);
        } else {
            throw new IllegalArgumentException("Required argument \"eventContext\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @Nullable
    public String getParentId() {
        return (String) arguments.get("parentId");
    }

    @Nullable
    public String getEventContext() {
        return (String) arguments.get("eventContext");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // Each key is written only if present; every construction path puts both keys, so the
        // Bundle always carries both and fromBundle can read it back.
        if (arguments.containsKey("parentId")) {
            String parentId = (String) arguments.get("parentId");
            __result.putString("parentId", parentId);
        }
        if (arguments.containsKey("eventContext")) {
            String eventContext = (String) arguments.get("eventContext");
            __result.putString("eventContext", eventContext);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __result = new SavedStateHandle();
        if (arguments.containsKey("parentId")) {
            String parentId = (String) arguments.get("parentId");
            __result.set("parentId", parentId);
        }
        if (arguments.containsKey("eventContext")) {
            String eventContext = (String) arguments.get("eventContext");
            __result.set("eventContext", eventContext);
        }
        return __result;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        SelectFilterFragmentArgs that = (SelectFilterFragmentArgs) object;
        // Presence is compared before value, so an absent key and a key holding null count as
        // different.
        if (arguments.containsKey("parentId") != that.arguments.containsKey("parentId")) {
            return false;
        }
        if (getParentId() != null ? !getParentId().equals(that.getParentId()) : that.getParentId() != null) {
            return false;
        }
        if (arguments.containsKey("eventContext") != that.arguments.containsKey("eventContext")) {
            return false;
        }
        if (getEventContext() != null ? !getEventContext().equals(that.getEventContext()) : that.getEventContext() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Example: with both values null, 31*(31*1+0)+0 = 961; the fields are mixed in the same
        // order equals checks them, so equal instances hash alike.
        result = 31 * result + (getParentId() != null ? getParentId().hashCode() : 0);
        result = 31 * result + (getEventContext() != null ? getEventContext().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "SelectFilterFragmentArgs{"
                + "parentId=" + getParentId()
                + ", eventContext=" + getEventContext()
                + "}";
    }

    public static final class Builder {
        private final HashMap arguments = new HashMap();

        /**
         * Both values are taken up front, so anything built from this constructor has both keys.
         */
        public Builder(@NonNull String parentId, @NonNull String eventContext) {
            this.arguments.put("parentId", parentId);
            this.arguments.put("eventContext", eventContext);
        }

        public Builder(@NonNull SelectFilterFragmentArgs original) {
            // Copies the original's entries, so edits through this Builder leave the original
            // unchanged.
            this.arguments.putAll(original.arguments);
        }

        @NonNull
        public SelectFilterFragmentArgs build() {
            SelectFilterFragmentArgs result = new SelectFilterFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setParentId(@NonNull String parentId) {
            this.arguments.put("parentId", parentId);
            return this;
        }

        @NonNull
        public Builder setEventContext(@NonNull String eventContext) {
            this.arguments.put("eventContext", eventContext);
            return this;
        }

        @Nullable
        public String getParentId() {
            return (String) arguments.get("parentId");
        }

        @Nullable
        public String getEventContext() {
            return (String) arguments.get("eventContext");
        }
    }
}
