/*
 * Stand-in for the app's REST backend, which can't be had here: its state, kept in memory —
 * accounts, sessions, files, likes, views, blocks, threads, messages and purchases — and the rules
 * read from it.
 */
package stubs.server

import java.time.LocalDate
import java.time.Period
import java.time.ZoneOffset
import java.util.concurrent.ConcurrentHashMap

/**
 * Everything the server knows. Callers hold this object's monitor while they read or change it,
 * except media, which is read while serving files.
 */
class RestStore {

    class Account(val id: Long, val mobile: String?, val created: Long) {
        var firstName: String? = null
        var lastName: String? = null
        var dateOfBirth: LocalDate? = null
        var gender: String? = null
        var partnerPreference: String? = null
        var religion: String? = null
        var relationStatus: String? = null
        var education: String? = null
        var personality: String? = null
        var occupation: String? = null
        var country: String? = null
        var countryCode: String? = null
        var city: String? = null
        var height: Int? = null
        var aboutMe: String? = null
        var latitude: Double? = null
        var longitude: Double? = null
        var lastVisit: Long = created
        var filter: Filter? = null
        var screening: Filter? = null

        /** Answer keys by question key; a SLIDER question keeps its number as the only entry. */
        val answers = mutableMapOf<String, List<String>>()
        val photos = mutableListOf<Photo>()
        val skipped = mutableSetOf<Long>()

        /** People flike/people has dealt to this account: the app keeps them on its deck, so each is dealt once. */
        val dealt = mutableSetOf<Long>()
        val subscriptions = mutableListOf<Subscription>()
        var tokens = 0
        var pushToken: String? = null
        var facebookId: String? = null
        var deactivated = false

        val age: Int?
            get() = dateOfBirth?.let { Period.between(it, LocalDate.now(ZoneOffset.UTC)).years }

        val mainPhoto: Photo?
            get() = photos.firstOrNull { it.isProfile } ?: photos.firstOrNull()
    }

    /** The 360 filter (with sortingType and radius) or the screening (without them). */
    class Filter(
        var minAge: Int,
        var maxAge: Int,
        var genders: List<String>,
        var religions: List<String>,
        var sortingType: String? = null,
        var radius: Int? = null
    )

    class Photo(val id: Long, val ownerId: Long, val mediaId: Long, val thumbMediaId: Long, var isProfile: Boolean)

    class Media(val contentType: String, val bytes: ByteArray)

    /** refreshToken is null for the anonymous and candidate roles. */
    class Session(
        val role: String,
        val mobile: String,
        val profileId: Long?,
        val accessToken: String,
        val refreshToken: String?,
        val expiresAt: Long
    )

    class Like(val fromId: Long, val toId: Long, val type: String, val photoId: Long?, val created: Long) {
        var read = false
    }

    class Visit(val viewerId: Long, val viewedId: Long, var created: Long) {
        var read = false
    }

    class Block(val fromId: Long, val toId: Long, val type: String, val created: Long)

    class Thread(val id: Long, val starterId: Long, val companionId: Long) {
        /** Per user, the time of their last "delete conversation": older messages are hidden from them. */
        val clearedAt = mutableMapOf<Long, Long>()
        var unlocked = false

        fun has(profileId: Long) = profileId == starterId || profileId == companionId

        fun other(profileId: Long) = if (profileId == starterId) companionId else starterId
    }

    /** state: 1 sent, 2 delivered, 3 read. */
    class Message(
        val id: Long,
        val threadId: Long,
        val fromId: Long,
        val toId: Long,
        val type: String,
        val data: String,
        val extra: String?,
        val created: Long
    ) {
        var state = 1
    }

    /** nextSku is a change asked for with the deferred transition, taken at the next renewal. */
    class Subscription(var sku: String, var expiration: Long, var autoRenewing: Boolean) {
        var nextSku: String? = null
    }

    /** code becomes null once used to log in; sentAt still limits how soon the next one is sent. */
    class SmsCode(var code: String?, val sentAt: Long)

    class Statistic(val profileId: Long?, val name: String, val value: String?, val created: Long)

    class Badges(val visitors: Int, val likes: Int, val pictureLikes: Int, val messages: Int)

    val accounts = LinkedHashMap<Long, Account>()
    val sessions = LinkedHashMap<String, Session>()
    val media = ConcurrentHashMap<Long, Media>()
    val likes = mutableListOf<Like>()
    val visits = mutableListOf<Visit>()
    val blocks = mutableListOf<Block>()
    val threads = mutableListOf<Thread>()
    val messages = mutableListOf<Message>()
    val smsCodes = mutableMapOf<String, SmsCode>()

    /** Which account redeemed each purchase token. */
    val purchaseTokens = mutableMapOf<String, Long>()
    val statistics = mutableListOf<Statistic>()

    private var lastId = 1000L

    /** One sequence for every kind of id; it starts above the support account's 483. */
    fun nextId(): Long = ++lastId

    fun addMedia(contentType: String, bytes: ByteArray): Long =
        nextId().also { media[it] = Media(contentType, bytes) }

    fun isBlocked(first: Long, second: Long): Boolean = blocks.any {
        (it.fromId == first && it.toId == second) || (it.fromId == second && it.toId == first)
    }

    /** Deactivated users and users blocked either way are hidden from each other everywhere. */
    fun isVisible(viewer: Account, other: Account?): Boolean =
        other != null && !other.deactivated && !isBlocked(viewer.id, other.id)

    fun thread(first: Long, second: Long): Thread? = threads.firstOrNull { it.has(first) && it.has(second) }

    fun visibleMessages(thread: Thread, profileId: Long): List<Message> {
        val clearedAt = thread.clearedAt[profileId] ?: Long.MIN_VALUE
        return messages.filter { it.threadId == thread.id && it.created > clearedAt }
    }

    fun hasLiked(fromId: Long, toId: Long): Boolean =
        likes.any { it.fromId == fromId && it.toId == toId && it.type == LIKE_PROFILE }

    /**
     * The subscriptions not yet expired. One that reached its end with a deferred change asked for
     * renews as the new sku, period after period, up to now.
     */
    fun activeSubscriptions(account: Account, now: Long): List<Subscription> {
        account.subscriptions.forEach { subscription ->
            val nextProduct = RestCatalogue.product(subscription.nextSku)
            if (subscription.expiration <= now && subscription.autoRenewing && nextProduct != null) {
                subscription.sku = nextProduct.sku
                subscription.nextSku = null
                while (subscription.expiration <= now) subscription.expiration += nextProduct.days * DAY_MILLIS
            }
        }
        return account.subscriptions.filter { it.expiration > now }
    }

    /**
     * Paid-chat rule. A chat between two users is open for both of them when one of them is the
     * support account, when either of them has a subscription that has not expired, when each has
     * liked the other's profile, or when its thread was unlocked with tokens. In a chat that is not
     * open the companion's messages come back blurred, and the paymentDialog asks the viewer to pay:
     * TOKENS_SPEND_CONFIRMATION when the viewer has tokens (unlocking costs
     * RestCatalogue.UNLOCK_PRICE_TOKENS and opens the thread for both), else SUBSCRIPTION_REQUIRED.
     * The server does not refuse a message sent into a closed chat (the app disables its input
     * there); it reaches the recipient blurred.
     */
    fun isChatOpen(first: Account, second: Account, thread: Thread?, now: Long): Boolean =
        first.id == SUPPORT_PROFILE_ID || second.id == SUPPORT_PROFILE_ID ||
                activeSubscriptions(first, now).isNotEmpty() || activeSubscriptions(second, now).isNotEmpty() ||
                (hasLiked(first.id, second.id) && hasLiked(second.id, first.id)) ||
                thread?.unlocked == true

    fun badges(account: Account): Badges {
        fun visibleFrom(profileId: Long) = isVisible(account, accounts[profileId])
        val received = likes.filter { it.toId == account.id && !it.read && visibleFrom(it.fromId) }
        return Badges(
            visitors = visits.count { it.viewedId == account.id && !it.read && visibleFrom(it.viewerId) },
            likes = received.count { it.type == LIKE_PROFILE },
            pictureLikes = received.count { it.type == LIKE_PICTURE },
            messages = threads.filter { it.has(account.id) && visibleFrom(it.other(account.id)) }.sumOf { thread ->
                visibleMessages(thread, account.id).count { it.toId == account.id && it.state < 3 }
            }
        )
    }

    companion object {
        const val SUPPORT_PROFILE_ID = 483L
        const val LIKE_PROFILE = "PROFILE"
        const val LIKE_PICTURE = "PICTURE"
        const val DAY_MILLIS = 24L * 60 * 60 * 1000
    }
}
