/*
 * Holds one user record as Gson maps it from the JSON keys named in each SerializedName; every
 * field is nullable and defaults to null, so absent keys leave fields null.
 */
package com.ralrinor.model

import com.google.gson.annotations.SerializedName

data class LikerUser (

	@SerializedName("country") var country : String? = null,
	@SerializedName("picCount") var picCount : Int? = null,
	@SerializedName("gender") var gender : String? = null,
	@SerializedName("distance") var distance : Int? = null,
	@SerializedName("city") var city : String? = null,
	@SerializedName("name") var name : String? = null,
	@SerializedName("userId") var userId : String? = null,
	@SerializedName("ischat") var ischat : Int? = null,
	@SerializedName("age") var age : Int? = null,
	@SerializedName("picture") var picture : String? = null
)
