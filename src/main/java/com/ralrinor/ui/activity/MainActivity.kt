/*
 * Hosts the main screen. On creation it passes location permissions, plus notifications on Android
 * 13 and later, to checkPermission, whose callback starts the location worker and the purchase
 * check. The navigation graph and bottom bar are built only once location permission is held and a
 * network or GPS provider is on; isUIInited makes later resumes skip that step. If location is
 * off, a dialog offers system settings, and Cancel falls back to SetLocationDialogFragment. The
 * badges field is shared by the LiveData observers and updateBadges, which sums it into the
 * connections tab badge.
 */
package com.ralrinor.ui.activity

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import com.ralrinor.R
import com.ralrinor.core.network.Source
import com.ralrinor.core.permisions.PermissionManager
import com.ralrinor.databinding.ActivityMainBinding
import com.ralrinor.extension.LOCATION_PERMISSIONS
import com.ralrinor.extension.NOTIFICATIONS
import com.ralrinor.extension.loadRound
import com.ralrinor.location.LocationWorker
import com.ralrinor.model.Badges
import com.ralrinor.notification.fcm.FcmViewModel
import com.ralrinor.notification.jabber.JabberClientV2
import com.ralrinor.payment.CheckSubscriptionWorker
import com.ralrinor.remoteconfig.FBRemoteConfig
import com.ralrinor.ui.dialog.SetLocationDialogFragment
import com.ralrinor.ui.fragment.connections.ConnectionsViewModel
import com.ralrinor.ui.general.DeniedPermissionHandler
import com.ralrinor.utils.ImageUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

class MainActivity : XMPPActivity<ActivityMainBinding>() {

    /**
     * Created in onCreate before checkPermission receives it; its denial listener opens the
     * set-location fragment instead of a dialog.
     */
    private lateinit var deniedHandler: DeniedPermissionHandler

    private val viewModel: FcmViewModel by viewModel()
    private val connectionsViewModel: ConnectionsViewModel by viewModel()

    private var turnOnLocationDialog: AlertDialog? = null

    /**
     * Set by showUI; once true, onResume no longer calls initUI.
     */
    private var isUIInited = false
    /**
     * Makes startFirstLoadingAnimation run its animation only on the first showUI call.
     */
    private var isFirstShowPeopleLoadView = false

    /**
     * Latest counts from the badges LiveData, or null when that source is not Success. The
     * receiveMessage observer changes messageCount in place.
     */
    var badges : Badges? = null

    /**
     * The separator and bottom bar always change visibility together. Any exception from touching
     * the binding is ignored. This class only sets the value to true.
     */
    var isHideBottomNavigation = false
        set(value) {
            field = value
            val visibility = if (value) View.GONE else View.VISIBLE

            try {
                binding.vSeparator.visibility = visibility
                binding.bottomNavigationView.visibility = visibility
            } catch (ex: Exception) {
            }
        }

    override fun initBinding(): ActivityMainBinding =
        ActivityMainBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        deniedHandler = DeniedPermissionHandler(this)
        deniedHandler.setDeniedPermissionListener { showSetLocationDialogFragment() }
        deniedHandler.isShowDialog = false

        // For example, API 33 and later get LOCATION_PERMISSIONS plus NOTIFICATIONS, while older
        // versions get location only.
        val permissions = mutableListOf<String>().apply {
            addAll(LOCATION_PERMISSIONS)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                add(NOTIFICATIONS)
            }
        }.toTypedArray()

        checkPermission(deniedHandler, permissions) {
            LocationWorker.start(this)
            CheckSubscriptionWorker.tryCheckPurchaseOnGoogle(this)
        }

        // Every emission replaces the whole badges object, so local message increments are lost
        // when a new value arrives.
        connectionsViewModel.badges.observe(this) { data ->
            badges = if (data is Source.Success) {
                data.data
            } else {
                null
            }

            updateBadges()
        }

        // A new message adds one to the count unless the connections tab is the one selected.
        connectionsViewModel.receiveMessage.observe(this) {
            val isOnMessagesFragment = binding.bottomNavigationView.menu
                .findItem(R.id.connectionsFragment).isChecked

            if (isOnMessagesFragment) {
                return@observe
            }

            // If badges or messageCount is null, the value stays null. For example, 2 becomes 3.
            badges?.messageCount = badges?.messageCount?.let { messageCount -> messageCount + 1 }
            updateBadges()
        }

        binding.peopleLoadView.getUserImage().loadRound(ImageUtils.getProfileImage(this))
        isHideBottomNavigation = true

        viewModel.sendFCMToken()

        FBRemoteConfig.init()
        FBRemoteConfig.fetchAndActivate(this)
    }

    override fun onResume() {
        super.onResume()

        // Without location permission the UI stays uninitialised until a later resume finds it
        // granted.
        if (PermissionManager.isHasPermission(this, LOCATION_PERMISSIONS)) {
            if (!isUIInited) {
                initUI()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        JabberClientV2.disconnect()
        LocationWorker.stop(this)
    }

    private fun initUI() {
        // If location is off, the null check keeps repeated resumes from stacking several dialogs.
        if (isGpsEnabled() && !isUIInited) {
            showUI()
        } else if (turnOnLocationDialog == null) {
            turnOnLocationDialog = showTurnOnLocationDialog()
        }
    }

    private fun showUI() {
        setupMainNavGraph()

        // setupMainNavGraph must run first so the controller has a graph before the bottom bar
        // binds to it.
        val navController = findNavController(R.id.navHostFragmentMain)
        NavigationUI.setupWithNavController(binding.bottomNavigationView, navController)

        startFirstLoadingAnimation()
        isHideBottomNavigation = true
        isUIInited = true

        // The result comes back through the badges observer in onCreate.
        connectionsViewModel.loadBadges()
    }

    private fun startFirstLoadingAnimation() {
        if (isFirstShowPeopleLoadView) {
            return
        }

        isFirstShowPeopleLoadView = true

        binding.animLayout.visibility = View.VISIBLE
        binding.peopleLoadView.startAnim()
    }

    fun stopFirstLoadingAnimation() {
        binding.peopleLoadView.stopAnim()
        binding.animLayout.visibility = View.GONE
    }

    private fun setupMainNavGraph() {
        val navController =
            (supportFragmentManager.findFragmentById(R.id.navHostFragmentMain) as NavHostFragment).navController

        navController.run {
            val navGraph = navInflater.inflate(R.navigation.main_nav_graph)
            graph = navGraph
        }
    }

    private fun showTurnOnLocationDialog() =
        AlertDialog.Builder(this)
            .setMessage(R.string.login_provider_error)
            .setPositiveButton(R.string.yes) { _, _ ->
                startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                // Back from the settings with location still off, initUI shows the dialog again.
                turnOnLocationDialog = null
            }
            .setNegativeButton(R.string.cancel) { _, _ ->
                showSetLocationDialogFragment()
                // Cleared so a later initUI can show the dialog again.
                turnOnLocationDialog = null
            }
            .show()

    private fun isGpsEnabled(): Boolean {
        // Returns true if either the network or the GPS provider is enabled.
        val manager = getSystemService(LOCATION_SERVICE) as LocationManager
        return (manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ||
                manager.isProviderEnabled(LocationManager.GPS_PROVIDER))
    }

    /**
     * The history callback calls showUI directly, without the provider check. The address callback
     * calls initUI on true, which checks providers again, and finishes the activity on false.
     */
    private fun showSetLocationDialogFragment() {
        val fragment = SetLocationDialogFragment()
        fragment.checkIsAddressHistoryEmpty(this) {
            showUI()
        }
        fragment.setIsAddressAddedHandle {
            if (it) {
                initUI()
            } else {
                finish()
            }
        }
    }

    fun updateBadges() {
        try {
            // For example, 2 likes, 1 visitor and 3 messages give 6. Null badges give 0, which
            // hides the badge.
            val size = (badges?.likesCount ?: 0) +
                    (badges?.visitorsCount ?: 0) +
                    (badges?.messageCount ?: 0)

            binding.bottomNavigationView.getOrCreateBadge(R.id.connectionsFragment).apply {
                isVisible = size != 0
                number = size
            }
        } catch (ex: Exception) {
        }
    }

    companion object {

        /**
         * A null context does nothing.
         */
        fun open(context: Context?) {
            context?.startActivity(Intent(context, MainActivity::class.java))
        }
    }
}
