/*
 * A category node that Moshi reads from JSON and that is parcelled by hand. writeToParcel and
 * CREATOR must keep the same field order. Each nullable non-string field is preceded by a 0/1
 * presence flag. Children are written as a count followed by each child, recursively, so a whole
 * tree travels in one parcel.
 */
package com.d2d.driver.swagger.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class CategoryDto(
    var id: String,
    var name: String?,
    var level: Int?,
    var descriptions: String?,
    var bannerImage: FileDto?,
    var image: FileDto?,
    var children: List<CategoryDto>?,
    var expanded: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        // Writes flag 1 and then the value, or flag 0 alone for null. For example, level 3 writes
        // 1, 3.
        level.let { level ->
            parcel.writeInt(if (level == null) 0 else 1)
            level?.let { parcel.writeInt(it) }
        }
        parcel.writeString(descriptions)
        bannerImage.let { bannerImage ->
            parcel.writeInt(if (bannerImage == null) 0 else 1)
            // FileDto writes its own fields, and the reader reads them back through FileDto's
            // parcel creator.
            bannerImage?.writeToParcel(parcel, flags)
        }
        image.let { image ->
            parcel.writeInt(if (image == null) 0 else 1)
            image?.writeToParcel(parcel, flags)
        }
        children.let { children ->
            parcel.writeInt(if (children == null) 0 else 1)
            // The count comes first so the reader knows how many children follow. For example, two
            // children write 1, 2, child, child. An empty list writes 1, 0 and reads back as an
            // empty list, not null.
            children?.let {
                parcel.writeInt(it.size)
                it.forEach { child -> child.writeToParcel(parcel, flags) }
            }
        }
        // expanded gets no presence flag because it is never null.
        parcel.writeInt(if (expanded) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CategoryDto> {
        override fun createFromParcel(parcel: Parcel): CategoryDto {
            // Arguments are evaluated left to right, matching the write order.
            return CategoryDto(
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcelableCreator<FileDto>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<FileDto>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ArrayList<CategoryDto>().apply {
                    // Each child is read by recursing into createFromParcel.
                    repeat(parcel.readInt()) { add(createFromParcel(parcel)) }
                },
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<CategoryDto?> {
            return arrayOfNulls(size)
        }
    }
}
