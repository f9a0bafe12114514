/*
 * Stand-in for the app's REST backend, which can't be had here: an HTTP server on 127.0.0.1 that
 * answers the app's ServerApi and RefreshTokenApi calls (paths relative to baseUrl, bodies wrapped
 * in {"data": ...}, errors in the shapes the app reads), serves the uploaded and generated images,
 * plays the SMS gateway and the billing backend, and hands realtime events to Push. It starts with
 * no people but the support account; everything else comes from what the app sends.
 */
package stubs.server

import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.concurrent.Executors
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import stubs.server.RestStore.Account
import stubs.server.RestStore.Companion.LIKE_PICTURE
import stubs.server.RestStore.Companion.LIKE_PROFILE
import stubs.server.RestStore.Companion.SUPPORT_PROFILE_ID
import stubs.server.RestStore.Filter
import stubs.server.RestStore.Message

class RestServer(port: Int = 0) {

    /** Where realtime events go; none are sent while it is null. */
    var push: Push? = null

    /** A request whose App-Version header is below this gets 426. */
    var minAppVersion = 0

    /** Lifetime of the access tokens issued from now on. */
    var accessTokenTtlMillis = 60 * 60 * 1000L

    /** How long auth/verify refuses a new code for the same number. */
    var smsResendIntervalSeconds = 30L

    /** Added to the server's clock, so that what people do can happen on another day. */
    var clockOffsetMillis = 0L

    private val store = RestStore()
    private val signingKey = RestJson.randomBytes(32)
    private val executor = Executors.newCachedThreadPool { runnable ->
        Thread(runnable, "rest-server").apply { isDaemon = true }
    }
    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    /** Sticker id to its image and thumbnail media ids. */
    private val stickers = RestCatalogue.stickerColors.mapIndexed { index, color ->
        val image = store.addMedia(PNG, RestJson.png(256, color, true))
        (index + 1L) to (image to store.addMedia(PNG, RestJson.png(96, color, true)))
    }.toMap()
    private val categoryIcons = RestCatalogue.categories.associate {
        it.key to store.addMedia(PNG, RestJson.png(96, it.color, true))
    }

    val port: Int
        get() = http.address.port

    val baseUrl: String
        get() = "http://127.0.0.1:$port/"

    private class Route(val access: String?, val handler: (Request) -> Any?)

    /** Keyed by "METHOD path"; access is the token role a call needs, null for none. */
    private val routes: Map<String, Route> = mapOf(
        "POST auth/verify" to Route(null, ::verify),
        "POST auth/login" to Route(ROLE_ANONYMOUS, ::login),
        "GET auth/refresh" to Route(null, ::refresh),
        "GET auth/logout" to Route(ROLE_USER, ::logout),
        "POST auth/login/facebook" to Route(ROLE_USER, ::bindFacebook),
        "POST auth/login/legacy" to Route(ROLE_CANDIDATE, ::legacyLogin),
        "POST profile" to Route(ROLE_CANDIDATE, ::createAccount),
        "GET profile" to Route(ROLE_USER, ::getProfile),
        "PUT profile" to Route(ROLE_USER, ::updateProfile),
        "PUT profile/about-me" to Route(ROLE_USER, ::updateAboutMe),
        "POST profile/photo" to Route(ROLE_USER, ::addPhoto),
        "PUT profile/photo/primary" to Route(ROLE_USER, ::setPrimaryPhoto),
        "DELETE profile/photo" to Route(ROLE_USER, ::deletePhoto),
        "PUT profile/location" to Route(ROLE_USER, ::updateLocation),
        "GET profile/deactivate" to Route(ROLE_USER, ::deactivate),
        "GET profile/extended/categories" to Route(ROLE_USER, ::getCategories),
        "GET profile/extended/category" to Route(ROLE_USER, ::getCategory),
        "POST profile/extended/category" to Route(ROLE_USER, ::updateCategory),
        "GET profile/extended/info" to Route(ROLE_USER, ::getUserInfo),
        "GET profile/settings/filtering" to Route(ROLE_USER, ::getFilter),
        "POST profile/settings/filtering" to Route(ROLE_USER, ::saveFilter),
        "GET profile/settings/screening" to Route(ROLE_USER, ::getScreening),
        "POST profile/settings/screening" to Route(ROLE_USER, ::saveScreening),
        "GET app/genders" to Route(null) { templates(RestCatalogue.genders) },
        "GET app/preference/partners" to Route(null) { templates(RestCatalogue.partnerPreferences) },
        "GET app/relationships" to Route(null) { templates(RestCatalogue.relationships) },
        "GET app/personality" to Route(null) { templates(RestCatalogue.personalities) },
        "GET app/occupation" to Route(null) { templates(RestCatalogue.occupations) },
        "GET app/education" to Route(null) { templates(RestCatalogue.educations) },
        "GET app/religions" to Route(null, ::getReligions),
        "GET 360/people" to Route(ROLE_USER, ::getPeople),
        "GET flike/people" to Route(ROLE_USER, ::getLikerPeople),
        "POST flike/like" to Route(ROLE_USER, ::likerLike),
        "POST flike/skip" to Route(ROLE_USER, ::likerSkip),
        "POST relations/like" to Route(ROLE_USER, ::like),
        "GET relations/likes" to Route(ROLE_USER, ::getLikes),
        "GET relations/views" to Route(ROLE_USER, ::getViews),
        "POST relations/block" to Route(ROLE_USER, ::block),
        "POST relations/unblock" to Route(ROLE_USER, ::unblock),
        "GET relations/blocks" to Route(ROLE_USER, ::getBlocks),
        "GET relations/badges" to Route(ROLE_USER, ::getBadges),
        "POST messages/message" to Route(ROLE_USER, ::sendTextMessage),
        "POST messages/rich-message" to Route(ROLE_USER, ::sendRichMessage),
        "GET messages/conversation" to Route(ROLE_USER, ::getConversation),
        "DELETE messages/conversation" to Route(ROLE_USER, ::deleteConversation),
        "GET messages/conversation/mark-read" to Route(ROLE_USER, ::markRead),
        "GET messages/inbox" to Route(ROLE_USER, ::getInbox),
        "GET messages/unlock" to Route(ROLE_USER, ::unlock),
        "GET messages/gifts/collection" to Route(ROLE_USER, ::getStickers),
        "POST messages/push/register" to Route(ROLE_USER, ::registerPushToken),
        "GET purchases/available" to Route(ROLE_USER, ::getAvailablePurchases),
        "POST purchases/validate" to Route(ROLE_USER, ::validatePurchase),
        "GET purchases/balance" to Route(ROLE_USER, ::getBalance),
        "POST purchases/differed-transition" to Route(ROLE_USER, ::deferPurchase),
        "POST statistic/purchase" to Route(ROLE_USER, ::recordPurchaseStatistic),
        "POST statistic/first-opening" to Route(null, ::recordFirstOpening)
    )

    /** Creates the support account, which only exists so that the support chat has a companion. */
    fun start(): RestServer {
        synchronized(store) {
            if (SUPPORT_PROFILE_ID !in store.accounts) {
                val support = Account(SUPPORT_PROFILE_ID, null, now())
                support.firstName = "Support"
                support.aboutMe = "Write to us if something goes wrong."
                val avatar = store.addMedia(PNG, RestJson.png(256, 0x1E88E5, true))
                support.photos += RestStore.Photo(store.nextId(), support.id, avatar, avatar, true)
                store.accounts[support.id] = support
            }
        }
        http.createContext("/") { handle(it) }
        http.executor = executor
        http.start()
        return this
    }

    fun stop() {
        http.stop(0)
        executor.shutdownNow()
    }

    /** The last code sent to this number by auth/verify, not yet used to log in. */
    fun smsCode(mobile: String): String? = synchronized(store) { store.smsCodes[mobile]?.code }

    /** Deactivates every account but the support account, so that a test begins with nobody around. */
    fun deactivateEveryone() = synchronized(store) {
        store.accounts.values.filter { it.id != SUPPORT_PROFILE_ID }.forEach { it.deactivated = true }
    }

    /** The push token that a profile's phone registered last (none after a logout). */
    fun pushToken(profileId: Long): String? = synchronized(store) { store.accounts[profileId]?.pushToken }

    /** The chat server's login check: localpart is the profile id, password its current access token. */
    fun checkXmppLogin(localpart: String, password: String): Boolean = synchronized(store) {
        val session = store.sessions[password] ?: return false
        val account = store.accounts[session.profileId] ?: return false
        session.role == ROLE_USER && session.expiresAt > now() && !account.deactivated &&
                localpart == account.id.toString()
    }

    private class RestError(val status: Int, message: String, val details: Map<String, Any?> = emptyMap()) :
        RuntimeException(message)

    private class Request(exchange: HttpExchange) {
        val method: String = exchange.requestMethod.uppercase()
        val path: String = exchange.requestURI.rawPath.trimStart('/')
        val headers = exchange.requestHeaders
        val query: Map<String, String> = exchange.requestURI.rawQuery.orEmpty().split("&")
            .filter { it.isNotEmpty() }
            .associate {
                URLDecoder.decode(it.substringBefore("="), Charsets.UTF_8) to
                        URLDecoder.decode(it.substringAfter("=", ""), Charsets.UTF_8)
            }
        val body: ByteArray = exchange.requestBody.readBytes()
        var session: RestStore.Session? = null
        var account: Account? = null

        /** Pushes to send once the response has gone out. */
        val afterResponse = mutableListOf<() -> Unit>()

        val me: Account
            get() = account!!

        val json: JsonObject by lazy {
            RestJson.parseObject(body) ?: throw RestError(400, "The body is not a JSON object")
        }

        val form: RestMultipart by lazy {
            RestMultipart.parse(headers.getFirst("Content-Type"), body)
                ?: throw RestError(400, "The body is not multipart/form-data")
        }

        fun header(name: String): String? = headers.getFirst(name)

        fun long(name: String): Long? = query[name]?.toLongOrNull()

        fun double(name: String): Double? = query[name]?.toDoubleOrNull()

        fun page(): Int = maxOf(0, query["page"]?.toIntOrNull() ?: 0)

        /** unixTimestamp in seconds: items created later are left out; 0 or none means now. */
        fun cutoff(): Long = long("unixTimestamp")?.takeIf { it > 0 } ?: (System.currentTimeMillis() / 1000)
    }

    private fun handle(exchange: HttpExchange) {
        var afterResponse: List<() -> Unit> = emptyList()
        try {
            val request = Request(exchange)
            if (request.method == "GET" && request.path.startsWith("media/")) {
                val media = request.path.substringAfter("media/").toLongOrNull()?.let { store.media[it] }
                if (media == null) send(exchange, 404, JSON, errorJson(RestError(404, "Not found")))
                else send(exchange, 200, media.contentType, media.bytes)
                return
            }
            val (status, body) = try {
                200 to mapOf("data" to synchronized(store) { dispatch(request) })
            } catch (error: RestError) {
                error.status to errorBody(error)
            }
            if (status == 200) afterResponse = request.afterResponse
            send(exchange, status, JSON, RestJson.toJson(body).toByteArray())
        } catch (error: Exception) {
            error.printStackTrace()
            try {
                send(exchange, 500, JSON, errorJson(RestError(500, "Internal server error")))
            } catch (ignored: Exception) {
            }
        } finally {
            exchange.close()
        }
        afterResponse.forEach {
            try {
                it()
            } catch (error: Exception) {
                error.printStackTrace()
            }
        }
    }

    private fun send(exchange: HttpExchange, status: Int, contentType: String, bytes: ByteArray) {
        exchange.responseHeaders.set("Content-Type", contentType)
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun errorJson(error: RestError) = RestJson.toJson(errorBody(error)).toByteArray()

    /** 426 has its own top-level shape; every other error carries error.message and its details. */
    private fun errorBody(error: RestError): Map<String, Any?> =
        if (error.status == 426) mapOf("_updateURL" to UPDATE_URL, "message" to error.message)
        else mapOf("error" to mapOf("message" to error.message) + error.details, "message" to error.message)

    private fun dispatch(request: Request): Any? {
        val version = request.header("App-Version")?.trim()?.toIntOrNull()
        if (version != null && version < minAppVersion) {
            // This 426 carries no Upgrade header, though HTTP requires one on every 426 response;
            // the update link goes in the JSON body instead, through errorBody.
            throw RestError(426, "This version of the app is no longer supported, please update it")
        }
        val route = routes["${request.method} ${request.path}"] ?: throw if (
            routes.keys.any { it.substringAfter(" ") == request.path }
        ) RestError(405, "Method not allowed") else RestError(404, "Not found")
        val access = route.access
        if (access != null) {
            val now = now()
            val session = request.header("Auth-Token")?.let { store.sessions[it] }
            // This 401 carries no WWW-Authenticate header, though HTTP requires one on every 401
            // response.
            if (session == null || session.expiresAt <= now) throw RestError(401, "Unauthorized")
            if (session.role != access) throw RestError(403, "Not allowed with ${session.role}")
            request.session = session
            if (access == ROLE_USER) {
                val account = store.accounts[session.profileId]
                if (account == null || account.deactivated) throw RestError(401, "Unauthorized")
                account.lastVisit = now
                request.account = account
            }
        }
        return route.handler(request)
    }

    // Accounts and tokens

    /** A new session; only the user role gets a refresh token. */
    private fun issue(role: String, mobile: String, profileId: Long?): Map<String, Any?> {
        val now = now()
        val expiresAt = now + accessTokenTtlMillis
        val claims = linkedMapOf(
            "uid" to (profileId?.toString() ?: ""),
            "sub" to mobile,
            "roles" to listOf(role),
            "iat" to now / 1000,
            "exp" to expiresAt / 1000,
            "jti" to RestJson.randomString()
        )
        val session = RestStore.Session(
            role, mobile, profileId, RestJson.token(claims, signingKey),
            if (role == ROLE_USER) RestJson.randomString() else null, expiresAt
        )
        store.sessions[session.accessToken] = session
        return linkedMapOf(
            "accessToken" to session.accessToken,
            "refreshToken" to (session.refreshToken ?: ""),
            "userRoles" to listOf(role)
        )
    }

    private fun verify(request: Request): Any {
        val mobile = request.query["mobile"].orEmpty()
        if (!mobile.matches(Regex("\\d{6,15}"))) throw RestError(400, "Invalid phone number")
        val now = now()
        val previous = store.smsCodes[mobile]
        if (previous != null) {
            val waitMillis = previous.sentAt + smsResendIntervalSeconds * 1000 - now
            if (waitMillis > 0) {
                val nextInSec = (waitMillis + 999) / 1000
                throw RestError(429, "Too many requests, try again later", mapOf("nextInSec" to nextInSec))
            }
        }
        val code = RestJson.randomDigits(SMS_CODE_LENGTH)
        store.smsCodes[mobile] = RestStore.SmsCode(code, now)
        // The code is only printed to standard output and no text message reaches a phone; tests
        // read it back through smsCode.
        println("SMS to +$mobile: $code is your verification code")
        return issue(ROLE_ANONYMOUS, mobile, null)
    }

    /** A known number gets the user role (a deactivated account comes back); a new one the candidate role. */
    private fun login(request: Request): Any {
        val session = request.session!!
        val mobile = request.query["mobile"]
        if (mobile != session.mobile) throw RestError(403, "This number was not verified with this token")
        val smsCode = store.smsCodes[mobile]
        if (smsCode?.code == null || smsCode.code != request.query["verificationCode"]) {
            throw RestError(400, "Wrong verification code")
        }
        smsCode.code = null
        store.sessions.remove(session.accessToken)
        val account = store.accounts.values.firstOrNull { it.mobile == mobile }
            ?: return issue(ROLE_CANDIDATE, mobile, null)
        account.deactivated = false
        return issue(ROLE_USER, mobile, account.id)
    }

    /** Rotates the pair: the old access and refresh tokens stop working. */
    private fun refresh(request: Request): Any {
        val refreshToken = request.header("Auth-Token")
        val session = store.sessions.values.firstOrNull { refreshToken != null && it.refreshToken == refreshToken }
            ?: throw RestError(401, "Unauthorized")
        store.sessions.remove(session.accessToken)
        val account = store.accounts[session.profileId]
        if (account == null || account.deactivated) throw RestError(401, "Unauthorized")
        return issue(ROLE_USER, session.mobile, account.id)
    }

    private fun logout(request: Request): Any {
        store.sessions.remove(request.session!!.accessToken)
        request.me.pushToken = null
        return emptyMap<String, Any>()
    }

    private fun deactivate(request: Request): Any {
        request.me.deactivated = true
        request.me.pushToken = null
        store.sessions.values.removeIf { it.profileId == request.me.id }
        return emptyMap<String, Any>()
    }

    /** Facebook can't be reached: the id is bound to the signed-in account as sent, and a new pair replaces the old. */
    private fun bindFacebook(request: Request): Any {
        val facebookId = RestJson.string(request.json, "facebookID") ?: throw RestError(400, "facebookID is required")
        RestJson.string(request.json, "facebookToken") ?: throw RestError(400, "facebookToken is required")
        if (store.accounts.values.any { it.facebookId == facebookId && it.id != request.me.id }) {
            throw RestError(409, "This Facebook account is bound to another profile")
        }
        request.me.facebookId = facebookId
        store.sessions.remove(request.session!!.accessToken)
        return issue(ROLE_USER, request.session!!.mobile, request.me.id)
    }

    /** Every account here signed up through this server, so no legacy token is known. */
    private fun legacyLogin(request: Request): Any {
        RestJson.string(request.json, "legacyToken") ?: throw RestError(400, "legacyToken is required")
        throw RestError(404, "Unknown legacy token")
    }

    // Profile

    private fun createAccount(request: Request): Any {
        val mobile = request.session!!.mobile
        if (store.accounts.values.any { it.mobile == mobile }) {
            throw RestError(409, "An account with this number already exists")
        }
        val form = request.form
        val account = Account(store.nextId(), mobile, now())
        account.firstName = form.text("firstName")?.trim()?.takeIf { it.isNotEmpty() }
            ?: throw RestError(400, "firstName is required")
        account.lastName = form.text("lastName")?.trim()
        account.dateOfBirth = form.text("dateOfBirth")?.let(::parseDate)
            ?: throw RestError(400, "dateOfBirth is required")
        account.gender = templateKey(form.text("gender"), RestCatalogue.genders, "gender")
            ?: throw RestError(400, "gender is required")
        account.partnerPreference =
            templateKey(form.text("partnerPreference"), RestCatalogue.partnerPreferences, "partnerPreference")
        account.religion = templateKey(form.text("religion"), RestCatalogue.religions, "religion")
        account.relationStatus = templateKey(form.text("relationStatus"), RestCatalogue.relationships, "relationStatus")
        account.education = templateKey(form.text("education"), RestCatalogue.educations, "education")
        account.personality = templateKey(form.text("personality"), RestCatalogue.personalities, "personality")
        account.country = form.text("country")
        account.countryCode = form.text("countryCode")
        account.city = form.text("city")
        val photo = form.file("photo") ?: throw RestError(400, "A photo is required")
        addPhoto(account, photo.bytes)
        store.accounts[account.id] = account
        store.sessions.remove(request.session!!.accessToken)
        return issue(ROLE_USER, mobile, account.id)
    }

    /** Reading another user's profile records a view and tells them. */
    private fun getProfile(request: Request): Any {
        val me = request.me
        val profileId = request.long("profileId")
        if (profileId == null || profileId == me.id) return profileJson(me, me)
        val other = visibleAccount(me, profileId)
        val visit = store.visits.firstOrNull { it.viewerId == me.id && it.viewedId == other.id }
            ?: RestStore.Visit(me.id, other.id, now()).also { store.visits += it }
        visit.created = now()
        visit.read = false
        val payload = RestJson.toJson(
            linkedMapOf(
                "name" to me.firstName,
                "from" to me.id,
                "to" to other.id,
                "type" to "visitor",
                "picture" to thumbnail(me)
            )
        )
        request.afterResponse += { push?.push(other.id, "VISITOR", payload) }
        return profileJson(me, other)
    }

    /** Only the parts sent change; all are checked before any is saved. */
    private fun updateProfile(request: Request): Any {
        val me = request.me
        val form = request.form
        val firstName = form.text("firstName")?.trim()
        if (firstName != null && firstName.isEmpty()) throw RestError(400, "firstName can't be empty")
        val gender = templateKey(form.text("gender"), RestCatalogue.genders, "gender")
        val partnerPreference =
            templateKey(form.text("partnerPreference"), RestCatalogue.partnerPreferences, "partnerPreference")
        val religion = templateKey(form.text("religion"), RestCatalogue.religions, "religion")
        val relationStatus = templateKey(form.text("relationStatus"), RestCatalogue.relationships, "relationStatus")
        val education = templateKey(form.text("education"), RestCatalogue.educations, "education")
        val occupation = templateKey(form.text("occupation"), RestCatalogue.occupations, "occupation")
        val dateOfBirth = form.text("dateOfBirth")?.let { parseDate(it) ?: throw RestError(400, "Invalid dateOfBirth") }
        val height = form.text("height")?.let { it.trim().toIntOrNull() ?: throw RestError(400, "Invalid height") }
        firstName?.let { me.firstName = it }
        form.text("lastName")?.let { me.lastName = it.trim() }
        gender?.let { me.gender = it }
        partnerPreference?.let { me.partnerPreference = it }
        religion?.let { me.religion = it }
        relationStatus?.let { me.relationStatus = it }
        education?.let { me.education = it }
        occupation?.let { me.occupation = it }
        dateOfBirth?.let { me.dateOfBirth = it }
        height?.let { me.height = it }
        form.text("country")?.let { me.country = it }
        form.text("city")?.let { me.city = it }
        return profileJson(me, me)
    }

    private fun updateAboutMe(request: Request): Any {
        request.me.aboutMe = request.form.text("aboutMe")?.trim() ?: throw RestError(400, "aboutMe is required")
        return profileJson(request.me, request.me)
    }

    private fun addPhoto(request: Request): Any {
        val photo = request.form.file("photo") ?: throw RestError(400, "A photo is required")
        addPhoto(request.me, photo.bytes)
        return photosJson(request.me)
    }

    private fun setPrimaryPhoto(request: Request): Any {
        val me = request.me
        val photo = ownPhoto(request)
        me.photos.forEach { it.isProfile = it === photo }
        return photosJson(me)
    }

    /** Deleting the profile photo makes the first remaining one the profile photo. */
    private fun deletePhoto(request: Request): Any {
        val me = request.me
        val photo = ownPhoto(request)
        me.photos.remove(photo)
        store.likes.removeIf { it.photoId == photo.id }
        store.media.remove(photo.mediaId)
        store.media.remove(photo.thumbMediaId)
        if (me.photos.none { it.isProfile }) me.photos.firstOrNull()?.isProfile = true
        return photosJson(me)
    }

    private fun ownPhoto(request: Request): RestStore.Photo =
        request.me.photos.firstOrNull { it.id == request.long("photoId") } ?: throw RestError(404, "Photo not found")

    private fun updateLocation(request: Request): Any {
        val latitude = request.double("latitude")?.takeIf { it in -90.0..90.0 }
            ?: throw RestError(400, "Invalid latitude")
        val longitude = request.double("longitude")?.takeIf { it in -180.0..180.0 }
            ?: throw RestError(400, "Invalid longitude")
        request.me.latitude = latitude
        request.me.longitude = longitude
        return emptyMap<String, Any>()
    }

    private fun addPhoto(account: Account, bytes: ByteArray) {
        val (mediaId, thumbMediaId) = storeImage(bytes)
        val isProfile = account.photos.none { it.isProfile }
        account.photos += RestStore.Photo(store.nextId(), account.id, mediaId, thumbMediaId, isProfile)
    }

    /** Keeps the image and a thumbnail of it; returns both media ids. */
    private fun storeImage(bytes: ByteArray): Pair<Long, Long> {
        val type = RestJson.imageType(bytes) ?: throw RestError(400, "The file is not an image")
        val mediaId = store.addMedia(type, bytes)
        val thumbnail = RestJson.thumbnail(bytes, THUMBNAIL_SIZE)
        return mediaId to (if (thumbnail != null) store.addMedia(PNG, thumbnail) else mediaId)
    }

    // Categories

    private fun getCategories(request: Request): Any = linkedMapOf(
        "headerText" to "Tell more about yourself",
        "categories" to RestCatalogue.categories.map { categoryJson(request.me, it) },
        "descriptionText" to "Profiles with answers get more attention"
    )

    private fun getCategory(request: Request): Any = categoryJson(request.me, category(request.query["categoryKey"]))

    /** RADIO keeps one answer, CHECK any, SLIDER the first number sent; questions not sent are kept. */
    private fun updateCategory(request: Request): Any {
        val me = request.me
        val category = category(RestJson.string(request.json, "categoryKey"))
        val questions = request.json.get("questions")?.takeIf { it.isJsonArray }?.asJsonArray
            ?: throw RestError(400, "questions is required")
        val answers = questions.filter { it.isJsonObject }.map { element ->
            val body = element.asJsonObject
            val question = category.questions.firstOrNull { it.key == RestJson.string(body, "questionKey") }
                ?: throw RestError(400, "Unknown question ${RestJson.string(body, "questionKey")}")
            val keys = RestJson.strings(body, "answerKeys").orEmpty()
            question.key to when (question.type) {
                "SLIDER" -> keys.mapNotNull { it.trim().toIntOrNull() }.take(1).map { it.toString() }
                else -> {
                    keys.firstOrNull { it !in question.answers }?.let { throw RestError(400, "Unknown answer $it") }
                    if (question.type == "RADIO") keys.distinct().take(1) else keys.distinct()
                }
            }
        }
        answers.forEach { (questionKey, keys) -> me.answers[questionKey] = keys }
        return categoryJson(me, category)
    }

    /** The other user's answered questions, with only the chosen answers. */
    private fun getUserInfo(request: Request): Any {
        val account = request.long("profileId")?.let { visibleAccount(request.me, it) } ?: request.me
        val list = RestCatalogue.categories.flatMap { it.questions }
            .filter { account.answers[it.key].orEmpty().isNotEmpty() }
            .map { question ->
                val keys = account.answers[question.key].orEmpty()
                linkedMapOf(
                    "questionKey" to question.key,
                    "text" to question.text,
                    "type" to question.type,
                    "answers" to if (question.type == "SLIDER") {
                        listOf(mapOf("text" to "${keys.first()} cm", "isSelected" to true))
                    } else keys.map { mapOf("answerKey" to it, "text" to question.answers[it], "isSelected" to true) }
                )
            }
        return mapOf("list" to list)
    }

    private fun category(key: String?): RestCatalogue.Category =
        RestCatalogue.categories.firstOrNull { it.key == key } ?: throw RestError(404, "Unknown category $key")

    // Filters

    private fun getFilter(request: Request): Any = filterJson(request.me.filter ?: defaultFilter(request.me))

    private fun saveFilter(request: Request): Any {
        request.me.filter = readFilter(request.json, request.me.filter ?: defaultFilter(request.me))
        return emptyMap<String, Any>()
    }

    private fun getScreening(request: Request): Any = filterJson(request.me.screening ?: defaultScreening())

    private fun saveScreening(request: Request): Any {
        request.me.screening = readFilter(request.json, request.me.screening ?: defaultScreening())
        return emptyMap<String, Any>()
    }

    private fun defaultFilter(account: Account) = Filter(
        MIN_AGE, MAX_AGE, listOf(account.partnerPreference ?: RestCatalogue.ALL),
        RestCatalogue.religions.keys.toList(), SORTING_LAST_VISIT, DEFAULT_RADIUS_METRES
    )

    private fun defaultScreening() =
        Filter(MIN_AGE, MAX_AGE, listOf(RestCatalogue.ALL), RestCatalogue.religions.keys.toList())

    /** Fields not sent keep their value; sortingType and radius exist only on the 360 filter. */
    private fun readFilter(body: JsonObject, current: Filter): Filter {
        val genders = RestJson.strings(body, "genders") ?: current.genders
        val religions = RestJson.strings(body, "religions") ?: current.religions
        genders.forEach { templateKey(it, RestCatalogue.partnerPreferences, "gender") }
        religions.forEach { templateKey(it, RestCatalogue.religions, "religion") }
        val minAge = RestJson.int(body, "minAge") ?: current.minAge
        val maxAge = RestJson.int(body, "maxAge") ?: current.maxAge
        if (minAge > maxAge) throw RestError(400, "minAge is above maxAge")
        return Filter(
            minAge, maxAge, genders, religions,
            current.sortingType?.let { RestJson.string(body, "sortingType") ?: it },
            current.radius?.let { radius -> RestJson.int(body, "radius")?.takeIf { it > 0 } ?: radius }
        )
    }

    /** ALL among the genders takes any gender; an empty religion list takes any religion. */
    private fun matches(filter: Filter, person: Account): Boolean {
        val age = person.age ?: return false
        return age >= filter.minAge && age <= filter.maxAge &&
                (RestCatalogue.ALL in filter.genders || person.gender in filter.genders) &&
                (filter.religions.isEmpty() || (person.religion ?: RestCatalogue.OTHER) in filter.religions)
    }

    /** People I may see: active, not blocked either way, within my filter, and I within their screening. */
    private fun discoverable(me: Account, other: Account): Boolean =
        other.id != me.id && other.id != SUPPORT_PROFILE_ID && store.isVisible(me, other) &&
                matches(me.filter ?: defaultFilter(me), other) && matches(other.screening ?: defaultScreening(), me)

    private fun getReligions(request: Request): Any {
        if (request.query["collectionType"] !in RestCatalogue.religionCollections) {
            throw RestError(400, "collectionType is one of ${RestCatalogue.religionCollections}")
        }
        return templates(RestCatalogue.religions)
    }

    // People

    /** Within the filter's radius of the point sent, most recently active first. */
    private fun getPeople(request: Request): Any {
        val me = request.me
        val latitude = request.double("latitude") ?: throw RestError(400, "latitude is required")
        val longitude = request.double("longitude") ?: throw RestError(400, "longitude is required")
        val cutoff = request.cutoff()
        val radius = (me.filter ?: defaultFilter(me)).radius ?: DEFAULT_RADIUS_METRES
        val people = store.accounts.values.filter { other ->
            val otherLatitude = other.latitude
            val otherLongitude = other.longitude
            otherLatitude != null && otherLongitude != null && other.created / 1000 <= cutoff &&
                    discoverable(me, other) &&
                    distanceMetres(latitude, longitude, otherLatitude, otherLongitude) <= radius
        }.sortedWith(compareByDescending<Account> { it.lastVisit }.thenBy { it.id })
        return listJson(pageOf(people, request.page()).map { user360Json(it) }, cutoff)
    }

    /** The swipe deck: people I neither liked nor skipped. */
    private fun getLikerPeople(request: Request): Any {
        val me = request.me
        val people = store.accounts.values
            .filter { discoverable(me, it) && !store.hasLiked(me.id, it.id) && it.id !in me.skipped && it.id !in me.dealt }
            .sortedWith(compareByDescending<Account> { it.lastVisit }.thenBy { it.id })
            .take(PAGE_SIZE)
        me.dealt += people.map { it.id }
        return mapOf("list" to people.map { other ->
            val myLatitude = me.latitude
            val myLongitude = me.longitude
            val otherLatitude = other.latitude
            val otherLongitude = other.longitude
            val located = myLatitude != null && myLongitude != null && otherLatitude != null && otherLongitude != null
            linkedMapOf(
                "country" to other.country,
                "picCount" to other.photos.size,
                "gender" to RestCatalogue.genders[other.gender],
                "distance" to if (located) {
                    (distanceMetres(myLatitude!!, myLongitude!!, otherLatitude!!, otherLongitude!!) / 1000).toInt()
                } else null,
                "city" to other.city,
                "name" to other.firstName,
                "userId" to other.id.toString(),
                "ischat" to if (hasThread(me, other)) 1 else 0,
                "age" to other.age,
                "picture" to thumbnail(other)
            )
        })
    }

    private fun likerLike(request: Request): Any {
        addLike(request.me, RestJson.long(request.json, "targetProfileId"), LIKE_PROFILE, null)
        return emptyMap<String, Any>()
    }

    private fun likerSkip(request: Request): Any {
        val target = visibleAccount(request.me, RestJson.long(request.json, "targetProfileId"))
        if (target.id == request.me.id) throw RestError(400, "You can't skip yourself")
        request.me.skipped += target.id
        return emptyMap<String, Any>()
    }

    // Relations

    private fun like(request: Request): Any {
        val type = RestJson.string(request.json, "likeType") ?: LIKE_PROFILE
        if (type != LIKE_PROFILE && type != LIKE_PICTURE) throw RestError(400, "Unknown likeType $type")
        val photoId = if (type == LIKE_PICTURE) {
            RestJson.long(request.json, "resourceId") ?: throw RestError(400, "resourceId is required")
        } else null
        addLike(request.me, RestJson.long(request.json, "targetProfileId"), type, photoId)
        return emptyMap<String, Any>()
    }

    /** A like is kept once: liking again changes nothing. */
    private fun addLike(me: Account, targetProfileId: Long?, type: String, photoId: Long?) {
        val target = visibleAccount(me, targetProfileId)
        if (target.id == me.id) throw RestError(400, "You can't like yourself")
        if (photoId != null && target.photos.none { it.id == photoId }) throw RestError(404, "Photo not found")
        val known = store.likes.any {
            it.fromId == me.id && it.toId == target.id && it.type == type && it.photoId == photoId
        }
        if (!known) {
            store.likes += RestStore.Like(me.id, target.id, type, photoId, now())
        }
    }

    /** The received likes on the page become read. */
    private fun getLikes(request: Request): Any {
        val me = request.me
        val direction = request.query["direction"]
        if (direction != "SENT" && direction != "RECEIVED") throw RestError(400, "direction is SENT or RECEIVED")
        val type = request.query["type"]
        val cutoff = request.cutoff()
        val likes = store.likes.filter { like ->
            val otherId = if (direction == "SENT") like.toId else like.fromId
            (if (direction == "SENT") like.fromId == me.id else like.toId == me.id) &&
                    (type == null || like.type == type) && like.created / 1000 <= cutoff &&
                    store.isVisible(me, store.accounts[otherId])
        }.sortedByDescending { it.created }
        val page = pageOf(likes, request.page())
        val list = page.map { like ->
            val other = store.accounts.getValue(if (direction == "SENT") like.toId else like.fromId)
            val photo = like.photoId?.let { id -> store.accounts[like.toId]?.photos?.firstOrNull { it.id == id } }
            linkedMapOf(
                "profileId" to other.id,
                "name" to other.firstName,
                "picture" to thumbnail(other),
                "created" to RestJson.date(like.created),
                "isRead" to like.read,
                "data" to photo?.let {
                    mapOf("photoId" to it.id, "path" to mediaUrl(it.mediaId), "thumb" to mediaUrl(it.thumbMediaId))
                }
            )
        }
        if (direction == "RECEIVED") page.forEach { it.read = true }
        return listJson(list, cutoff)
    }

    /** The visits on the page become read; a page past the last one is empty. */
    private fun getViews(request: Request): Any {
        val me = request.me
        val cutoff = request.cutoff()
        val visits = store.visits.filter {
            it.viewedId == me.id && it.created / 1000 <= cutoff && store.isVisible(me, store.accounts[it.viewerId])
        }.sortedByDescending { it.created }
        val page = pageOf(visits, request.page())
        val list = page.map { visit ->
            val viewer = store.accounts.getValue(visit.viewerId)
            linkedMapOf(
                "profileId" to viewer.id,
                "name" to viewer.firstName,
                "picture" to thumbnail(viewer),
                "created" to RestJson.date(visit.created),
                "isRead" to visit.read
            )
        }
        page.forEach { it.read = true }
        return listJson(list, cutoff)
    }

    private fun block(request: Request): Any {
        val targetId = RestJson.long(request.json, "targetProfileId")
        val target = store.accounts[targetId]?.takeIf { it.id != request.me.id }
            ?: throw RestError(404, "Profile not found")
        val type = RestJson.string(request.json, "blockType")?.takeIf { it in BLOCK_TYPES } ?: BLOCK_TYPES.first()
        if (store.blocks.none { it.fromId == request.me.id && it.toId == target.id }) {
            store.blocks += RestStore.Block(request.me.id, target.id, type, now())
        }
        return emptyMap<String, Any>()
    }

    private fun unblock(request: Request): Any {
        val targetId = RestJson.long(request.json, "targetProfileId")
            ?: throw RestError(400, "targetProfileId is required")
        store.blocks.removeIf { it.fromId == request.me.id && it.toId == targetId }
        return emptyMap<String, Any>()
    }

    private fun getBlocks(request: Request): Any {
        val me = request.me
        val cutoff = request.cutoff()
        val blocks = store.blocks.filter { it.fromId == me.id && it.created / 1000 <= cutoff }
            .sortedByDescending { it.created }
        val list = pageOf(blocks, request.page()).mapNotNull { block ->
            store.accounts[block.toId]?.let { other ->
                linkedMapOf(
                    "profileId" to other.id,
                    "name" to other.firstName,
                    "picture" to thumbnail(other),
                    "created" to RestJson.date(block.created),
                    "isRead" to true,
                    "data" to mapOf("blockType" to block.type)
                )
            }
        }
        return listJson(list, cutoff)
    }

    private fun getBadges(request: Request): Any {
        val badges = store.badges(request.me)
        return linkedMapOf(
            "visitorsCount" to badges.visitors,
            "picLikesCount" to badges.pictureLikes,
            "messageCount" to badges.messages,
            "likesCount" to badges.likes
        )
    }

    // Messages

    /** text: data is the text; gift: extra is the sticker id, and data and extra become its image. */
    private fun sendTextMessage(request: Request): Any {
        val type = RestJson.string(request.json, "type") ?: "text"
        val data = RestJson.string(request.json, "data")
        val toId = RestJson.long(request.json, "toId")
        return when (type) {
            "text" -> {
                if (data.isNullOrBlank()) throw RestError(400, "The message is empty")
                deliver(request, toId, type, data, RestJson.string(request.json, "extra"))
            }
            "gift" -> {
                val sticker = RestJson.string(request.json, "extra")?.toLongOrNull()?.let { stickers[it] }
                    ?: throw RestError(400, "Unknown sticker")
                deliver(request, toId, type, mediaUrl(sticker.first), mediaUrl(sticker.first))
            }
            else -> throw RestError(400, "Unknown message type $type")
        }
    }

    /** The image is kept; data is its thumbnail and extra the full image. */
    private fun sendRichMessage(request: Request): Any {
        val form = request.form
        val type = form.text("type") ?: "image"
        if (type != "image") throw RestError(400, "Unknown message type $type")
        val file = form.file("file") ?: throw RestError(400, "An image is required")
        val toId = form.text("toId")?.trim()?.toLongOrNull() ?: throw RestError(400, "toId is required")
        val (mediaId, thumbMediaId) = storeImage(file.bytes)
        return deliver(request, toId, type, mediaUrl(thumbMediaId), mediaUrl(mediaId))
    }

    /**
     * Stores the message in the pair's thread (made on the first message). After the response, the
     * recipient gets NEW_MESSAGE, and if they are online the message is delivered and the sender gets
     * DELIVERY_RECEIPT.
     */
    private fun deliver(request: Request, toId: Long?, type: String, data: String, extra: String?): Any {
        val me = request.me
        val recipient = visibleAccount(me, toId ?: throw RestError(400, "toId is required"))
        if (recipient.id == me.id) throw RestError(400, "You can't write to yourself")
        val thread = store.thread(me.id, recipient.id)
            ?: RestStore.Thread(store.nextId(), me.id, recipient.id).also { store.threads += it }
        val message = Message(store.nextId(), thread.id, me.id, recipient.id, type, data, extra, now())
        store.messages += message
        val badges = store.badges(recipient)
        val payload = RestJson.toJson(
            linkedMapOf(
                "messageExtra" to extra,
                "vBadge" to badges.visitors,
                "messageId" to message.id,
                "blur" to !store.isChatOpen(recipient, me, thread, message.created),
                "lBadge" to badges.likes + badges.pictureLikes,
                "picture" to thumbnail(me),
                "tBadge" to (badges.visitors + badges.likes + badges.pictureLikes + badges.messages).toString(),
                "threadId" to thread.id,
                "messageType" to type,
                "name" to me.firstName,
                "mBadge" to badges.messages,
                "from" to me.id,
                "to" to recipient.id,
                "messageData" to data
            )
        )
        request.afterResponse += {
            push?.let { realtime ->
                realtime.push(recipient.id, "NEW_MESSAGE", payload)
                if (realtime.isOnline(recipient.id)) {
                    val delivered = synchronized(store) { (message.state == 1).also { if (it) message.state = 2 } }
                    if (delivered) realtime.push(me.id, "DELIVERY_RECEIPT", deliveryReceipt(message))
                }
            }
        }
        return linkedMapOf(
            "id" to message.id,
            "threadId" to thread.id,
            "toId" to recipient.id,
            "fromId" to me.id.toString(),
            "data" to data,
            "state" to message.state
        )
    }

    private fun getConversation(request: Request): Any {
        val companionId = request.long("companionId") ?: throw RestError(400, "companionId is required")
        val companion = visibleAccount(request.me, companionId)
        return conversationJson(request, companion, request.page(), request.cutoff())
    }

    /** Hides the thread's messages so far from the caller; a new message shows the thread again. */
    private fun deleteConversation(request: Request): Any {
        ownThread(request).clearedAt[request.me.id] = now()
        return emptyMap<String, Any>()
    }

    private fun markRead(request: Request): Any {
        val thread = ownThread(request)
        val companion = store.accounts.getValue(thread.other(request.me.id))
        if (store.isChatOpen(request.me, companion, thread, now())) markThreadRead(request, thread)
        return emptyMap<String, Any>()
    }

    /** Threads with their last message, newest first; the incoming messages listed become delivered. */
    private fun getInbox(request: Request): Any {
        val me = request.me
        val cutoff = request.cutoff()
        val now = now()
        val chats = store.threads
            .filter { it.has(me.id) && store.isVisible(me, store.accounts[it.other(me.id)]) }
            .mapNotNull { thread ->
                store.visibleMessages(thread, me.id).filter { it.created / 1000 <= cutoff }
                    .maxWithOrNull(compareBy<Message> { it.created }.thenBy { it.id })
                    ?.let { thread to it }
            }
            .sortedWith(
                compareByDescending<Pair<RestStore.Thread, Message>> { it.second.created }
                    .thenByDescending { it.second.id }
            )
        val list = pageOf(chats, request.page()).map { (thread, lastMessage) ->
            val companion = store.accounts.getValue(thread.other(me.id))
            val incoming = store.visibleMessages(thread, me.id).filter { it.toId == me.id }
            incoming.filter { it.state == 1 }.forEach { message ->
                message.state = 2
                val receipt = deliveryReceipt(message)
                request.afterResponse += { push?.push(message.fromId, "DELIVERY_RECEIPT", receipt) }
            }
            linkedMapOf(
                "threadId" to thread.id,
                "threadFrom" to thread.starterId,
                "unreadCount" to incoming.count { it.state < 3 },
                "dateCreated" to RestJson.date(lastMessage.created),
                "companion" to linkedMapOf(
                    "profileId" to companion.id, "name" to companion.firstName, "picture" to thumbnail(companion)
                ),
                "lastMessage" to messageJson(lastMessage, me, store.isChatOpen(me, companion, thread, now))
            )
        }
        return listJson(list, cutoff)
    }

    /** Spends tokens to open the thread for both users. */
    private fun unlock(request: Request): Any {
        val me = request.me
        val thread = ownThread(request)
        val companion = store.accounts.getValue(thread.other(me.id))
        if (!store.isChatOpen(me, companion, thread, now())) {
            if (me.tokens < RestCatalogue.UNLOCK_PRICE_TOKENS) throw RestError(402, "Not enough tokens")
            me.tokens -= RestCatalogue.UNLOCK_PRICE_TOKENS
            thread.unlocked = true
        }
        return conversationJson(request, companion, 0, now() / 1000)
    }

    private fun getStickers(request: Request): Any = stickers.map { (id, media) ->
        linkedMapOf("id" to id, "path" to mediaUrl(media.first), "thumb" to mediaUrl(media.second))
    }

    private fun registerPushToken(request: Request): Any {
        request.me.pushToken = RestJson.string(request.json, "deviceToken")
            ?: throw RestError(400, "deviceToken is required")
        return emptyMap<String, Any>()
    }

    /**
     * One page of the pair's messages, newest page first, oldest first within it. Opening an open
     * chat reads the companion's messages, and the companion gets READ_RECEIPT.
     */
    private fun conversationJson(request: Request, companion: Account, page: Int, cutoff: Long): Map<String, Any?> {
        val me = request.me
        val thread = store.thread(me.id, companion.id)
        val open = store.isChatOpen(me, companion, thread, now())
        if (open && thread != null) markThreadRead(request, thread)
        val messages = thread?.let { store.visibleMessages(it, me.id) }.orEmpty()
            .filter { it.created / 1000 <= cutoff }
            .sortedWith(compareByDescending<Message> { it.created }.thenByDescending { it.id })
        val pageMessages = pageOf(messages, page).reversed()
        return linkedMapOf(
            "threadId" to thread?.id,
            "companion" to linkedMapOf(
                "country" to companion.country,
                "city" to companion.city,
                "name" to companion.firstName,
                "picture" to thumbnail(companion),
                "aboutMe" to companion.aboutMe,
                "age" to companion.age
            ),
            "list" to pageMessages.map { messageJson(it, me, open) },
            "pageSize" to pageMessages.size,
            "pageSizeLimit" to PAGE_SIZE,
            "timestamp" to cutoff,
            "paymentDialog" to when {
                open -> mapOf("type" to "NONE")
                me.tokens >= RestCatalogue.UNLOCK_PRICE_TOKENS -> linkedMapOf(
                    "type" to "TOKENS_SPEND_CONFIRMATION",
                    "header" to "Unlock this chat",
                    "body" to "Unlocking costs ${RestCatalogue.UNLOCK_PRICE_TOKENS} token. You have ${me.tokens}."
                )
                else -> linkedMapOf(
                    "type" to "SUBSCRIPTION_REQUIRED",
                    "header" to "Subscribe to read and answer messages",
                    "body" to "With a subscription you can chat with everyone."
                )
            }
        )
    }

    private fun markThreadRead(request: Request, thread: RestStore.Thread) {
        val unread = store.visibleMessages(thread, request.me.id).filter { it.toId == request.me.id && it.state < 3 }
        if (unread.isEmpty()) return
        unread.forEach { it.state = 3 }
        val payload = RestJson.toJson(linkedMapOf("threadId" to thread.id, "read" to true))
        val companionId = thread.other(request.me.id)
        request.afterResponse += { push?.push(companionId, "READ_RECEIPT", payload) }
    }

    private fun ownThread(request: Request): RestStore.Thread {
        val threadId = request.long("threadId") ?: throw RestError(400, "threadId is required")
        return store.threads.firstOrNull { it.id == threadId && it.has(request.me.id) }
            ?: throw RestError(404, "Thread not found")
    }

    private fun messageJson(message: Message, viewer: Account, open: Boolean) = linkedMapOf(
        "messageId" to message.id,
        "fromId" to message.fromId,
        "type" to message.type,
        "dateCreated" to RestJson.date(message.created),
        "data" to message.data,
        "extra" to message.extra,
        "isBlur" to (!open && message.fromId != viewer.id),
        "state" to message.state
    )

    private fun deliveryReceipt(message: Message) =
        RestJson.toJson(linkedMapOf("threadId" to message.threadId, "messageId" to message.id, "delivered" to true))

    private fun hasThread(me: Account, other: Account): Boolean =
        store.thread(me.id, other.id)?.let { store.visibleMessages(it, me.id).isNotEmpty() } == true

    // Purchases

    /** The purchase tokens that a profile sent first, so that they are its own. */
    fun purchaseTokens(profileId: Long): List<String> = synchronized(store) {
        store.purchaseTokens.filterValues { it == profileId }.keys.toList()
    }

    /** The deferred change asked for a profile's subscription to sku, if any. */
    fun nextSku(profileId: Long, sku: String): String? = synchronized(store) {
        store.accounts[profileId]?.subscriptions?.firstOrNull { it.sku == sku }?.nextSku
    }

    /** The purchase statistics a profile sent, each as "serviceType causerId". */
    fun purchaseStatistics(profileId: Long): List<String> = synchronized(store) {
        store.statistics.filter { it.profileId == profileId }.map { "${it.name} ${it.value}" }
    }

    private fun getAvailablePurchases(request: Request): Any {
        val billingSystem = request.query["billingSystemName"]
        val products = if (billingSystem == RestCatalogue.BILLING_SYSTEM) RestCatalogue.products else emptyList()
        return mapOf("list" to products.map {
            linkedMapOf(
                "sku" to it.sku,
                "skuAlias" to it.skuAlias,
                "productType" to it.productType,
                "billingSystem" to billingSystem
            )
        })
    }

    /**
     * The store can't be asked about the purchase token, so a token is taken as sent: the first
     * account to send it gets the product (again sending it changes nothing), another account gets FAKE.
     */
    private fun validatePurchase(request: Request): Any {
        val me = request.me
        val body = request.json
        val product = RestCatalogue.product(RestJson.string(body, "sku"))
        val purchaseToken = RestJson.string(body, "purchaseToken")
        val billingSystem = RestJson.string(body, "billingSystem") ?: RestCatalogue.BILLING_SYSTEM
        if (product == null || purchaseToken.isNullOrBlank() || billingSystem != RestCatalogue.BILLING_SYSTEM) {
            return mapOf("status" to "ERROR")
        }
        val owner = store.purchaseTokens[purchaseToken]
        if (owner != null && owner != me.id) return mapOf("status" to "FAKE")
        if (owner == null) {
            store.purchaseTokens[purchaseToken] = me.id
            if (product.productType == "TOKENS") {
                me.tokens += product.tokens
            } else {
                val start = RestJson.long(body, "purchaseTimeMs") ?: now()
                me.subscriptions.removeIf { it.sku == product.sku }
                val expiration = start + product.days * RestStore.DAY_MILLIS
                val autoRenewing = RestJson.boolean(body, "autoRenewable") ?: true
                me.subscriptions += RestStore.Subscription(product.sku, expiration, autoRenewing)
            }
        }
        return mapOf("status" to "APPROVED")
    }

    /** Subscriptions not yet expired: ACTIVE while they renew, CANCELED when they end at expiry. */
    private fun getBalance(request: Request): Any {
        val me = request.me
        val subscriptions = store.activeSubscriptions(me, now()).map { subscription ->
            val product = RestCatalogue.product(subscription.sku)
            linkedMapOf(
                "renewalState" to if (subscription.autoRenewing) "ACTIVE" else "CANCELED",
                "renewalStateName" to if (subscription.autoRenewing) "Active" else "Canceled",
                "subscriptionExpiration" to RestJson.date(subscription.expiration),
                "title" to product?.title,
                "productType" to product?.productType,
                "skuAlias" to product?.skuAlias,
                "sku" to subscription.sku,
                "description" to product?.description
            )
        }
        return linkedMapOf("subscriptions" to subscriptions, "tokensBalance" to me.tokens)
    }

    /** The change to newSku is taken when the current subscription renews. */
    private fun deferPurchase(request: Request): Any {
        val currentSku = RestJson.string(request.json, "currentSku")
        val subscription = store.activeSubscriptions(request.me, now())
            .firstOrNull { it.sku.equals(currentSku, ignoreCase = true) }
            ?: throw RestError(404, "No active subscription $currentSku")
        val product = RestCatalogue.product(RestJson.string(request.json, "newSku"))
            ?.takeIf { it.productType != "TOKENS" } ?: throw RestError(400, "Unknown newSku")
        subscription.nextSku = product.sku
        return emptyMap<String, Any>()
    }

    private fun recordPurchaseStatistic(request: Request): Any {
        val serviceType = RestJson.string(request.json, "serviceType")
            ?: throw RestError(400, "serviceType is required")
        val causerId = RestJson.long(request.json, "causerId")
        store.statistics += RestStore.Statistic(request.me.id, serviceType, causerId?.toString(), now())
        return emptyMap<String, Any>()
    }

    private fun recordFirstOpening(request: Request): Any {
        store.statistics += RestStore.Statistic(
            null, "FIRST_OPENING", "${request.header("Device-Id")} ${request.query["deviceToken"]}", now()
        )
        return emptyMap<String, Any>()
    }

    // JSON shapes

    private fun profileJson(viewer: Account, account: Account) = linkedMapOf(
        "id" to account.id,
        "firstName" to account.firstName,
        "age" to account.age,
        "gender" to RestCatalogue.genders[account.gender],
        "genderKey" to account.gender,
        "partnerSearch" to RestCatalogue.partnerPreferences[account.partnerPreference],
        "religion" to RestCatalogue.religions[account.religion],
        "relationStatus" to RestCatalogue.relationships[account.relationStatus],
        "education" to RestCatalogue.educations[account.education],
        "personality" to RestCatalogue.personalities[account.personality],
        "occupation" to RestCatalogue.occupations[account.occupation],
        "height" to account.height,
        "aboutMe" to account.aboutMe,
        "city" to account.city,
        "country" to account.country,
        "thumbnail" to thumbnail(account),
        "profilePhotos" to account.photos.map { photoJson(viewer, it) },
        "extendedData" to linkedMapOf(
            "viewedByMe" to store.visits.any { it.viewerId == viewer.id && it.viewedId == account.id },
            "likedByMe" to store.hasLiked(viewer.id, account.id),
            "likesCount" to store.likes.count {
                it.toId == account.id && it.type == LIKE_PROFILE && store.isVisible(account, store.accounts[it.fromId])
            },
            "hasThread" to hasThread(viewer, account),
            "likesMe" to store.hasLiked(account.id, viewer.id)
        )
    )

    private fun photoJson(viewer: Account, photo: RestStore.Photo) = linkedMapOf(
        "userId" to photo.ownerId,
        "id" to photo.id,
        "thumb" to mediaUrl(photo.thumbMediaId),
        "path" to mediaUrl(photo.mediaId),
        "photoType" to if (photo.isProfile) "PROFILE" else "NORMAL",
        "extendedData" to linkedMapOf(
            "likedByMe" to store.likes.any { it.fromId == viewer.id && it.photoId == photo.id },
            "likesCount" to store.likes.count { it.photoId == photo.id }
        )
    )

    private fun photosJson(account: Account) = mapOf("list" to account.photos.map { photoJson(account, it) })

    private fun user360Json(account: Account) = linkedMapOf(
        "profileId" to account.id,
        "dateOfBirth" to account.dateOfBirth?.let {
            RestJson.date(it.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli())
        },
        "age" to account.age,
        "gender" to RestCatalogue.genders[account.gender],
        "religion" to RestCatalogue.religions[account.religion],
        "firstName" to account.firstName,
        "city" to account.city,
        "country" to account.country,
        "photos" to account.photos.sortedByDescending { it.isProfile }.map { mediaUrl(it.mediaId) },
        "photosCount" to account.photos.size
    )

    private fun categoryJson(account: Account, category: RestCatalogue.Category): Map<String, Any?> {
        val answered = category.questions.count { account.answers[it.key].orEmpty().isNotEmpty() }
        return linkedMapOf(
            "categoryKey" to category.key,
            "name" to category.name,
            "icon" to categoryIcons[category.key]?.let { mediaUrl(it) },
            "categoryCompleted" to answered * 100 / category.questions.size,
            "questions" to category.questions.map { question ->
                val chosen = account.answers[question.key].orEmpty()
                linkedMapOf(
                    "questionKey" to question.key,
                    "text" to question.text,
                    "type" to question.type,
                    "answers" to if (question.type == "SLIDER") {
                        chosen.map { mapOf("text" to it, "isSelected" to true) }
                    } else question.answers.map { (key, text) ->
                        linkedMapOf("answerKey" to key, "text" to text, "isSelected" to (key in chosen))
                    }
                )
            }
        )
    }

    /** sortingType and radius are left out for the screening, where they are null. */
    private fun filterJson(filter: Filter) = linkedMapOf(
        "maxAge" to filter.maxAge,
        "minAge" to filter.minAge,
        "sortingType" to filter.sortingType,
        "radius" to filter.radius,
        "genders" to filter.genders,
        "religions" to filter.religions
    )

    private fun templates(templates: Map<String, String>) =
        mapOf("templates" to templates.map { (key, value) -> linkedMapOf("key" to key, "value" to value) })

    private fun listJson(list: List<Any?>, cutoff: Long) = linkedMapOf(
        "list" to list,
        "pageSize" to list.size,
        "unixTimestamp" to cutoff,
        "pageSizeLimit" to PAGE_SIZE
    )

    // Helpers

    private fun now() = System.currentTimeMillis() + clockOffsetMillis

    private fun mediaUrl(mediaId: Long) = "${baseUrl}media/$mediaId"

    private fun thumbnail(account: Account): String? = account.mainPhoto?.let { mediaUrl(it.thumbMediaId) }

    private fun <T> pageOf(items: List<T>, page: Int): List<T> = items.drop(page * PAGE_SIZE).take(PAGE_SIZE)

    private fun visibleAccount(me: Account, profileId: Long?): Account =
        store.accounts[profileId]?.takeIf { store.isVisible(me, it) } ?: throw RestError(404, "Profile not found")

    /** Null stays null; any other value must be one of the template keys. */
    private fun templateKey(value: String?, templates: Map<String, String>, name: String): String? {
        if (value != null && value !in templates) throw RestError(400, "Unknown $name $value")
        return value
    }

    private fun parseDate(value: String): LocalDate? = try {
        LocalDate.parse(value.trim())
    } catch (e: Exception) {
        null
    }

    private fun distanceMetres(
        latitude: Double,
        longitude: Double,
        otherLatitude: Double,
        otherLongitude: Double
    ): Double {
        val latitudeDelta = Math.toRadians(otherLatitude - latitude)
        val longitudeDelta = Math.toRadians(otherLongitude - longitude)
        val haversine = sin(latitudeDelta / 2).pow(2) +
                cos(Math.toRadians(latitude)) * cos(Math.toRadians(otherLatitude)) * sin(longitudeDelta / 2).pow(2)
        return 2 * EARTH_RADIUS_METRES * asin(sqrt(haversine))
    }

    companion object {
        const val ROLE_ANONYMOUS = "ROLE_ANONYMOUS"
        const val ROLE_CANDIDATE = "ROLE_CANDIDATE"
        const val ROLE_USER = "ROLE_USER"
        const val PAGE_SIZE = 20
        const val SMS_CODE_LENGTH = 4
        const val DEFAULT_RADIUS_METRES = 80467
        private const val MIN_AGE = 18
        private const val MAX_AGE = 120
        private const val SORTING_LAST_VISIT = "LAST_VISIT"
        private const val THUMBNAIL_SIZE = 240
        private const val EARTH_RADIUS_METRES = 6_371_000.0
        private const val JSON = "application/json; charset=utf-8"
        private const val PNG = "image/png"
        private const val UPDATE_URL = "market://details?id=com.ralrinor"
        private val BLOCK_TYPES = listOf("GENERAL", "SPAM", "OFFENSIVE", "FAKE")
    }
}
