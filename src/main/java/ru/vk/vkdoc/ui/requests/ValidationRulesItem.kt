/*
 * Carries a rule's title and optional subtitle across Android Parcel boundaries, writing and
 * reading both strings in one fixed order through a hand-written Creator exposed as CREATOR.
 */
package ru.vk.vkdoc.ui.requests

import android.os.Parcel
import android.os.Parcelable

data class ValidationRulesItem(
    val title: String,
    val subtitle: String? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(subtitle)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ValidationRulesItem> {
        override fun createFromParcel(parcel: Parcel): ValidationRulesItem {
            // Fields are read back in the order writeToParcel wrote them. The title must have been
            // written non-null, because a null here throws.
            return ValidationRulesItem(parcel.readString()!!, parcel.readString())
        }

        override fun newArray(size: Int): Array<ValidationRulesItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ValidationRulesItem> = Creator()
    }
}
