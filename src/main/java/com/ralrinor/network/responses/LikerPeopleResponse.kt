/*
 * Reads the JSON list key into the people property of LikerUser entries.
 */
package com.ralrinor.network.responses

import com.ralrinor.model.LikerUser
import com.google.gson.annotations.SerializedName

class LikerPeopleResponse(@SerializedName(value = "list")
                          var people: List<LikerUser>)
