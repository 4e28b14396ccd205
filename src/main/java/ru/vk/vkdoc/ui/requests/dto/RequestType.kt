/*
 * Lists request categories, each with an icon drawable and a color resource, and makes the enum
 * Parcelable by writing only the constant's name.
 */
package ru.vk.vkdoc.ui.requests.dto

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import ru.vk.vkdoc.R

enum class RequestType(
        @DrawableRes
        val iconResId: Int,
        @ColorRes
        val colorResId: Int
) : Parcelable {

    FOR_ME(R.drawable.ic_user, R.color.colorBrandBlue),
    FOR_MANAGER(R.drawable.ic_users, R.color.color_mangers),

    VACATION(R.drawable.ic_vacation, R.color.color_vacation),
    CERTIFICATE(R.drawable.ic_certificates, R.color.color_certificates),
    /**
     * POLICY, BUSYNESS_TRIP and OTHER reuse the icon and color of FOR_ME.
     */
    POLICY(R.drawable.ic_user, R.color.colorBrandBlue),
    BUSYNESS_TRIP(R.drawable.ic_user, R.color.colorBrandBlue),
    OTHER(R.drawable.ic_user, R.color.colorBrandBlue);

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only the name is stored, so Creator resolves it with valueOf; a missing name fails the !!
     * and an unknown one makes valueOf throw.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.name)
    }

    class Creator : Parcelable.Creator<RequestType> {
        override fun createFromParcel(source: Parcel): RequestType = RequestType.valueOf(source.readString()!!)
        override fun newArray(size: Int) = arrayOfNulls<RequestType>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RequestType> = Creator()
    }
}
