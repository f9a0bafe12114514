package com.ralrinor

import android.content.ServiceConnection
import android.os.Messenger
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Firebase binds its session service in the app's process; Robolectric would connect it with a null
 * binder (and Firebase then throws on a background thread), so here the bind is left unanswered, as
 * when a device refuses it.
 */
@Implements(className = "com.google.firebase.sessions.SessionLifecycleServiceBinderImpl", isInAndroidSdk = false)
class ShadowSessionServiceBinder {
    @Implementation
    fun bindToService(callback: Messenger, serviceConnection: ServiceConnection) = Unit
}
