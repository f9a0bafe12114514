/*
 * Whether a like concerns a picture or a profile, with matching strings.
 */
package com.ralrinor.model.like

enum class LikeType (val type: String){
    PICTURE("PICTURE"),
    PROFILE("PROFILE")
}
