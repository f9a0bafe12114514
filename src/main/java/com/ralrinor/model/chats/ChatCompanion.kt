/*
 * Carries a chat partner's id, name and picture parsed from JSON, and can be written to and
 * rebuilt from an Android Parcel.
 */
package com.ralrinor.model.chats

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ChatCompanion(

		@field:SerializedName("profileId")
		var profileId: Long? = null,

		@field:SerializedName("name")
		var name: String? = null,

		@field:SerializedName("picture")
		var picture: String? = null

) : Parcelable {
	/**
	 * Reads the fields in the same order writeToParcel writes them; the as? cast gives a null id
	 * when null was written.
	 */
	constructor(parcel: Parcel) : this(
			parcel.readValue(Long::class.java.classLoader) as? Long,
			parcel.readString(),
			parcel.readString()) {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// writeValue rather than writeLong, so a null id can be written.
		parcel.writeValue(profileId)
		parcel.writeString(name)
		parcel.writeString(picture)
	}

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * Android's Parcel machinery looks up this object by the name CREATOR to rebuild instances.
	 */
	companion object CREATOR : Parcelable.Creator<ChatCompanion> {
		override fun createFromParcel(parcel: Parcel): ChatCompanion {
			return ChatCompanion(parcel)
		}

		override fun newArray(size: Int): Array<ChatCompanion?> {
			return arrayOfNulls(size)
		}
	}

}
