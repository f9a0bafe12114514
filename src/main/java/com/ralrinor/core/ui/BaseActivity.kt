/*
 * Base activity that inflates a view binding in onCreate, sets it as the content, builds a
 * PermissionManager bound to itself and pins the font scale. Permission results reaching the
 * activity are forwarded to that manager, and the binding is released in onDestroy.
 */
package com.ralrinor.core.ui

import android.content.res.Configuration
import android.os.Bundle
import android.util.DisplayMetrics
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.ralrinor.core.permisions.BaseDeniedPermissionHandler
import com.ralrinor.core.permisions.PermissionManager

abstract class BaseActivity<BINDING : ViewBinding> : AppCompatActivity() {
    private var _binding: BINDING? = null
    private lateinit var permissionManager: PermissionManager
    /**
     * Throws if read before onCreate sets it or after onDestroy clears it.
     */
    protected val binding get() = _binding!!

    abstract fun initBinding(): BINDING

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = initBinding()
        setContentView(binding.root)
        permissionManager = PermissionManager(this)
        adjustFontScale()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The root is passed while _binding is still set; after the next line it would be null.
        ClearAllAdapters.clear(_binding?.root)
        _binding = null
    }

    protected fun checkPermission(
        deniedHandler: BaseDeniedPermissionHandler,
        permissions: Array<String>,
        grantedCall: () -> Unit
    ) {
        // Adapts the lambda to the listener interface; this overload requests through the
        // activity, whose results arrive at onRequestPermissionsResult below.
        permissionManager.checkPermission(
            deniedHandler, permissions,
            object : PermissionManager.Companion.GrantedListener {
                override fun onGranted() {
                    grantedCall.invoke()
                }
            }
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionManager.handleRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    // Pins the font scale to 1.0 regardless of the system setting
    @Suppress("DEPRECATION")
    open fun adjustFontScale() {
        val configuration: Configuration = resources.configuration
        configuration.fontScale = 1.0F

        val metrics: DisplayMetrics = resources.displayMetrics
        // With fontScale 1.0, a density of 2.0 gives a scaledDensity of 2.0, so sp units match dp.
        metrics.scaledDensity = configuration.fontScale * metrics.density
        createConfigurationContext(configuration)
    }
}
