/*
 * Shows a list of profile view events handed over as a parcelable array list extra. The companion
 * open builds the Intent, and onCreate reads the list into profileEvents before base setup runs.
 */
package com.ralrinor.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.ralrinor.core.ui.BaseActivity
import com.ralrinor.databinding.ActivityVisitorsOverlayBinding
import com.ralrinor.model.events.ViewProfileEvent

class VisitorsOverlayActivity : BaseActivity<ActivityVisitorsOverlayBinding>() {

    var profileEvents : ArrayList<ViewProfileEvent>? = null

    override fun initBinding(): ActivityVisitorsOverlayBinding =
        ActivityVisitorsOverlayBinding.inflate(layoutInflater)


    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate, so the list is available during base setup, and it stays
        // null when the activity is started without the extra.
        profileEvents = intent.getParcelableArrayListExtra(VIEWER_PROFILE_KEY)
        super.onCreate(savedInstanceState)
    }


    companion object {
        /**
         * Matches the key string in ViewerProfileActivity, but extras belong to each Intent, so
         * the two do not collide.
         */
        private const val VIEWER_PROFILE_KEY = "VIEWER_PROFILE_KEY"

        fun open(context: Context?, profileEvents: ArrayList<ViewProfileEvent>) {
            context?.startActivity(
                Intent(context, VisitorsOverlayActivity::class.java).apply {
                    putParcelableArrayListExtra(VIEWER_PROFILE_KEY, profileEvents)
                }
            )
        }
    }
}
