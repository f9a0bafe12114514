/*
 * Checks the rules that server calls go through: a token refresh and retry on expiry, sign-out
 * when the refresh fails, error statuses with no body, a forced update on 426, and paging. Calls
 * go through the use cases and `RemoteDataSourceHandler` as Koin builds them, not through screens,
 * and the stub server is tuned through `rest`.
 */
package com.ralrinor.network

import com.ralrinor.AppTest
import com.ralrinor.core.network.Source
import com.ralrinor.network.exceptions.ServerException
import com.ralrinor.network.responses.VisitorsResponse
import com.ralrinor.storages.auth.IAuthStorage
import com.ralrinor.ui.activity.AuthorizationActivity
import com.ralrinor.ui.activity.NewAppVersionActivity
import com.ralrinor.usecases.LoadUserProfileUseCase
import com.ralrinor.usecases.LoadViewsUseCase
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import retrofit2.Response

/** The rules under every server call, through the use cases as Koin builds them. */
class NetworkRulesTest : AppTest() {

    @Test
    fun expiredTokenIsRefreshedAndRetried_failedRefreshReturnsToSignIn() {
        val user = signUp("Iryna")
        // With a lifetime of 1 ms, the pair that the refresh returns is already expired.
        rest.accessTokenTtlMillis = 1
        val expiring = call("GET", "auth/refresh", user.refreshToken)
        // Restored to an hour, so tokens issued later in the test stay valid.
        rest.accessTokenTtlMillis = 60 * 60 * 1000L
        val expired = User(user.id, user.phone, expiring["accessToken"].asString, expiring["refreshToken"].asString)
        signIn(expired)
        val storage = koin<IAuthStorage>()
        val loadProfile = koin<LoadUserProfileUseCase>()

        // Success means the client refreshed the expired token and retried the call.
        assertEquals(user.id, (runBlocking { loadProfile(null) } as Source.Success).data?.id)
        // Both tokens in storage were replaced by the new pair.
        assertNotEquals(expired.accessToken, storage.getUserDataAuthToken())
        assertNotEquals(expired.refreshToken, storage.getRefreshToken())

        // Its refresh token is spent now, so the same expired session can't be refreshed again.
        signIn(expired)
        runCatching { runBlocking { loadProfile(null) } }
        // The sign-in screen is started from the application context, not from an activity.
        waitUntil { shadowOf(app).nextStartedActivity?.component?.className == AuthorizationActivity::class.java.name }
        assertNull(storage.getUserDataAuthToken())
        assertNull(storage.getRefreshToken())
    }

    /** An error status without content, as a proxy may answer: still a server error, and a 426 still opens the update. */
    @Test
    fun errorWithoutContentIsAServerErrorAndAnOldVersionIsStillTold() {
        val handler = RemoteDataSourceHandler()
        // A 404 whose body is empty.
        val notFound = runBlocking { handler.executeNetworkRequest<Any> { Response.error(404, "".toResponseBody()) } }
        // On failure, the message shows the exception that was actually returned.
        assertTrue((notFound as Source.Error).exception.toString(), notFound.exception is ServerException)
        // The 426 call may throw, so only the screen it starts is checked.
        runCatching { runBlocking { handler.executeNetworkRequest<Any> { Response.error(426, "".toResponseBody()) } } }
        waitUntil { shadowOf(app).nextStartedActivity?.component?.className == NewAppVersionActivity::class.java.name }
    }

    @Test
    fun pagedListComesPageByPageToItsEnd() {
        val me = signUp("Daryna")
        val visitors = (1..25).map { signUp("Visitor", gender = "MALE") }
        // Each visitor opens the profile, and the server records one visit per visitor.
        visitors.forEach { call("GET", "profile?profileId=${me.id}", it.accessToken) }
        signIn(me)
        val loadViews = koin<LoadViewsUseCase>()

        val pages = mutableListOf<VisitorsResponse>()
        runBlocking {
            // The page index is the number of pages already loaded, and each request passes the
            // previous page's timestamp, or 0 for the first page.
            while (pages.lastOrNull()?.isLastPage != true) {
                pages += (loadViews(pages.size, pages.lastOrNull()?.unixTimestamp ?: 0L) as Source.Success).data!!
            }
        }
        // 25 visits come as 20, then 5, then an empty page that is the last.
        assertEquals(listOf(20, 5, 0), pages.map { it.list!!.size })
        assertEquals(visitors.map { it.id }.toSet(), pages.flatMap { it.list!! }.map { it.profileId }.toSet())
    }
}
