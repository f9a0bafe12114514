package com.ralrinor

import android.Manifest
import android.app.Application
import android.location.Location
import android.location.LocationManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.work.Configuration
import androidx.work.WorkManager
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import androidx.work.impl.WorkManagerImpl
import com.ralrinor.network.ServerApi
import com.ralrinor.notification.jabber.JabberClientV2
import com.ralrinor.payment.CheckSubscriptionWorker
import com.ralrinor.storages.auth.IAuthStorage
import com.ralrinor.storages.billing.IBillingParamStorage
import com.ralrinor.storages.rateapp.IRateAppConfigStorage
import com.ralrinor.storages.tutorial.ITutorialStorage
import com.ralrinor.ui.dialog.tutorial.Tutorial
import com.ralrinor.utils.RateAppConditionManager
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowApplication
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowLooper
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.server.StubServers
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong

/**
 * Base of the app's tests: the stub servers run on 127.0.0.1 (the app's settings point at them),
 * FiixApplication starts from the manifest, and other people sign up over HTTP as their phones would.
 */
@RunWith(AppRunner::class)
abstract class AppTest {
    class User(val id: Long, val phone: String, val accessToken: String, val refreshToken: String)

    protected val rest get() = StubServers.rest
    protected val app: Application get() = RuntimeEnvironment.getApplication()
    private val http = OkHttpClient()

    @Before
    fun startServers() {
        StubServers.start()
        // Everyone an earlier test signed up is gone: each test meets only the people it signs up.
        rest.deactivateEveryone()
        // WorkManager starts once per class loader (androidx.startup runs once) and keeps that
        // application: this test's application gets its own, without the work left queued.
        WorkManagerImpl.getInstance()?.cancelAllWork()?.result?.get()
        listOf("sDelegatedInstance", "sDefaultInstance").forEach {
            WorkManagerImpl::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null)
        }
        WorkManager.initialize(app, Configuration.Builder().build())
        // So does Firebase, with the token store of its messaging.
        FirebaseApp.clearInstancesForTest()
        FirebaseApp.initializeApp(app)
        FirebaseMessaging::class.java.getDeclaredField("store").apply { isAccessible = true }.set(null, null)
        // A chat session left by an earlier test's user would otherwise stay logged in.
        JabberClientV2.disconnect()
        // Frames wait for the clock (as on a device) instead of running at once: the app's endless
        // animations would otherwise keep the main looper busy for ever.
        ShadowChoreographer.setPaused(true)
    }

    /**
     * The app's singletons keep the storages they first took from Koin, as they would for a
     * process's life; each test has a new application and Koin, so they are given this test's.
     */
    @Before
    fun giveAppObjectsThisTestsStorages() {
        fun give(owner: Class<*>, property: String, value: Any) {
            val delegate = owner.getDeclaredField("$property\$delegate").apply { isAccessible = true }.get(null)
            delegate.javaClass.getDeclaredField("_value").apply { isAccessible = true }.set(delegate, value)
        }
        give(Tutorial::class.java, "tutorialStorage", koin<ITutorialStorage>())
        give(RateAppConditionManager::class.java, "rateAppStorage", koin<IRateAppConfigStorage>())
        give(RateAppConditionManager::class.java, "authStorage", koin<IAuthStorage>())
        give(CheckSubscriptionWorker::class.java, "billingStorage", koin<IBillingParamStorage>())
        give(JabberClientV2::class.java, "authStorage", koin<IAuthStorage>())
    }

    @After
    fun stopApp() = stopKoin()

    protected inline fun <reified T : Any> koin(): T = GlobalContext.get().get(T::class)

    /** Runs the main looper, its clock following real time, until the condition holds. */
    protected fun waitUntil(seconds: Int = 30, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }

    protected fun newPhone() = "38050" + phones.incrementAndGet().toString().padStart(7, '0')

    /** Calls the stub server as another phone would; returns the envelope's data. */
    protected fun call(method: String, path: String, token: String? = null, body: okhttp3.RequestBody? = null): JsonObject {
        val request = Request.Builder().url(rest.baseUrl + path)
            .method(method, body ?: if (method == "GET" || method == "DELETE") null else ByteArray(0).toRequestBody())
            .header("App-Version", "343").header("Platform", "ANDROID")
            .apply { token?.let { header("Auth-Token", it) } }.build()
        http.newCall(request).execute().use { response ->
            val json = JsonParser.parseString(response.body!!.string()).asJsonObject
            check(response.isSuccessful) { "$path: ${response.code} $json" }
            return json.get("data")?.takeIf { it.isJsonObject }?.asJsonObject ?: json
        }
    }

    protected fun json(text: String) = text.toRequestBody("application/json".toMediaType())

    /** Signs a person up through the server's endpoints and sends their location. */
    protected fun signUp(
        firstName: String, gender: String = "FEMALE", latitude: Double = 50.45, longitude: Double = 30.52,
        phone: String = newPhone(), dateOfBirth: String = "1995-05-20",
    ): User {
        val anonymous = call("POST", "auth/verify?mobile=$phone")["accessToken"].asString
        val candidate = call("POST", "auth/login?mobile=$phone&verificationCode=${rest.smsCode(phone)}", anonymous)
        val text = "text/plain".toMediaType()
        val form = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("photo", "photo.png", PNG.toRequestBody("image/png".toMediaType()))
        mapOf(
            "firstName" to firstName, "lastName" to "Tester", "dateOfBirth" to dateOfBirth, "gender" to gender,
            "partnerPreference" to "ALL", "country" to "Ukraine", "city" to "Kyiv", "countryCode" to "UA",
        ).forEach { (key, value) -> form.addPart(MultipartBody.Part.createFormData(key, null, value.toRequestBody(text))) }
        val user = call("POST", "profile", candidate["accessToken"].asString, form.build())
        val access = user["accessToken"].asString
        call("PUT", "profile/location?latitude=$latitude&longitude=$longitude", access)
        val id = call("GET", "profile", access)["id"].asLong
        return User(id, phone, access, user["refreshToken"].asString)
    }

    /** The app holds this user's session, as after a sign-in. */
    protected fun signIn(user: User) = koin<IAuthStorage>().run {
        saveUserDataAuthToken(user.accessToken)
        saveRefreshToken(user.refreshToken)
    }

    /** The fragment that the activity's navigation host shows. */
    protected val FragmentActivity.shown: Fragment?
        get() = supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().firstOrNull()
            ?.childFragmentManager?.primaryNavigationFragment

    /** Location allowed, with notifications (asked with it on Android 13+), and the GPS on. */
    protected fun grantLocation() {
        shadowOf(app).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.POST_NOTIFICATIONS
        )
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    }

    /** The GPS on, at this point. */
    protected fun deviceAt(point: Pair<Double, Double>) {
        val locationManager = app.getSystemService(LocationManager::class.java)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = point.first
            longitude = point.second
            time = System.currentTimeMillis()
        })
    }

    /** As on a phone: the app runs in the process its manifest names (the default one), and the network is up. */
    protected fun connectNetwork() {
        ShadowApplication.setProcessName(app.applicationInfo.processName)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED
            )
        )
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    /**
     * The app's server calls that fail once [letCallsFail] has run, as "METHOD path" ("GET 360/people"): with
     * the server's 500, or as a lost connection ends them. While [held] is set, a failing call waits for it first.
     */
    protected val failing: MutableSet<String> = ConcurrentHashMap.newKeySet()
    @Volatile
    protected var held: CountDownLatch? = null

    /** The app's server calls made from now on (by screens opened after this) pass through [failing]. */
    protected fun letCallsFail(asLostConnection: Boolean = false) = loadKoinModules(module(override = true) {
        single<ServerApi> {
            val client = get<OkHttpClient>().newBuilder().addInterceptor { chain ->
                val request = chain.request()
                if ("${request.method} ${request.url.encodedPath.removePrefix("/")}" !in failing) return@addInterceptor chain.proceed(request)
                held?.await()
                if (asLostConnection) throw IOException("connection lost")
                Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(500)
                    .message("Internal Server Error").body("{}".toResponseBody()).build()
            }.build()
            Retrofit.Builder().baseUrl(rest.baseUrl).client(client).addConverterFactory(GsonConverterFactory.create(get()))
                .build().create(ServerApi::class.java)
        }
    })

    /** The message of the dialog on top, if one shows. */
    protected fun dialogMessage(): String? =
        ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing }?.let { shadowOf(it).message?.toString() }

    companion object {
        private val phones = AtomicLong(System.currentTimeMillis() % 1_000_000)

        /** A 1x1 PNG, the photo other people upload. */
        val PNG: ByteArray = java.util.Base64.getDecoder()
            .decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC")
    }
}
