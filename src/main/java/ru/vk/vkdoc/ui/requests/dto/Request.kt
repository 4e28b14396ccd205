/*
 * Carries a request's type, status and title plus four optional strings, and can be written to and
 * read from an Android Parcel. writeToParcel writes the type as its constant name, then the status
 * name, then five strings, and Creator reads them back in exactly that order, so the two must
 * change together.
 */
package ru.vk.vkdoc.ui.requests.dto

import android.os.Parcel
import android.os.Parcelable

class Request(
        val type: RequestType,
        val status: RequestStatus,
        val title: String,
        val assignedBy: String? = null,
        val company: String? = null,
        val period: String? = null,
        val attention: String? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        type.writeToParcel(dest, flags)
        dest.writeString(status.name)
        dest.writeString(title)
        dest.writeString(assignedBy)
        dest.writeString(company)
        dest.writeString(period)
        dest.writeString(attention)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Request> {
        override fun createFromParcel(source: Parcel): Request {
            // The status is rebuilt from its name with valueOf, and a null status or title in the
            // parcel makes the !! throw; the four optional strings may come back null.
            return Request(
                type = RequestType.CREATOR.createFromParcel(source),
                status = RequestStatus.valueOf(source.readString()!!),
                title = source.readString()!!,
                assignedBy = source.readString(),
                company = source.readString(),
                period = source.readString(),
                attention = source.readString()
            )
        }

        override fun newArray(size: Int): Array<Request?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Request> = Creator()
    }

}
