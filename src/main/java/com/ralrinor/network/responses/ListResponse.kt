/*
 * Generic wrapper for any payload whose items sit under a list key.
 */
package com.ralrinor.network.responses

import com.google.gson.annotations.SerializedName

class ListResponse<T>(@SerializedName(value = "list")
                      var list: List<T>? = null)
