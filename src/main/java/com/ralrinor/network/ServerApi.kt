/*
 * Declares the HTTP endpoints the app calls as a Retrofit service interface, where each method
 * maps one verb and relative path to a typed Call. Retrofit builds the implementation at runtime.
 * Calling a method only creates a Call, and nothing goes over the network until that Call is
 * executed or enqueued. Arguments travel as query parameters, as JSON bodies serialized by the
 * configured converter, or as multipart parts. Every reply except the first-open event is parsed
 * into Data wrapping the endpoint's model. Nullable query arguments left null are dropped from the
 * URL, which is how the optional page and timestamp parameters become optional.
 */
package com.ralrinor.network

import com.ralrinor.model.AccessCredential
import com.ralrinor.model.Badges
import com.ralrinor.model.BlockUser
import com.ralrinor.model.DeferredPurchase
import com.ralrinor.model.FCMToken
import com.ralrinor.model.FacebookCredential
import com.ralrinor.model.Profile
import com.ralrinor.model.Users360Filter
import com.ralrinor.model.Users360ScreeningFilter
import com.ralrinor.model.category.Category
import com.ralrinor.model.chats.ChatConversation
import com.ralrinor.model.chats.ChatSticker
import com.ralrinor.model.chats.HandledMessageData
import com.ralrinor.model.chats.OutputTextMessage
import com.ralrinor.model.like.Like
import com.ralrinor.model.purchase.PurchaseProduct
import com.ralrinor.model.purchase.PurchaseResult
import com.ralrinor.model.purchase.PurchaseTransactionResult
import com.ralrinor.model.purchase.PurchasesBalance
import com.ralrinor.network.requests.LegacyLoginRequest
import com.ralrinor.network.requests.ProfileId
import com.ralrinor.network.requests.StatisticPurchaseRequest
import com.ralrinor.network.requests.UpdateCategoryRequest
import com.ralrinor.network.responses.CategoriesResponse
import com.ralrinor.network.responses.ChatsListResponse
import com.ralrinor.network.responses.EnumTemplatesResponse
import com.ralrinor.network.responses.LikerPeopleResponse
import com.ralrinor.network.responses.LikesListResponse
import com.ralrinor.network.responses.ListResponse
import com.ralrinor.network.responses.PhotosResponse
import com.ralrinor.network.responses.ProfileInfoResponse
import com.ralrinor.network.responses.Users360Response
import com.ralrinor.network.responses.VisitorsResponse
import com.google.gson.JsonElement
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Query

interface ServerApi {

    @GET("auth/logout")
    fun logout(): Call<Data<JsonElement>>

    /**
     * A null profileId omits the query parameter entirely, so the request carries no profile id at
     * all.
     */
    @GET("profile")
    fun getUserProfile(@Query("profileId") profileId: Long?): Call<Data<Profile>>

    @POST("auth/verify")
    fun verifyPhoneNumber(@Query("mobile") phone: String): Call<Data<AccessCredential>>

    /**
     * The code argument is sent under the name verificationCode, and both values travel as query
     * parameters of a POST with no body.
     */
    @POST("auth/login")
    fun login(
        @Query("mobile") mobile: String,
        @Query("verificationCode") code: String
    ): Call<Data<AccessCredential>>

    @Multipart
    @POST("profile")
    fun createAccount(
        @PartMap params: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part image: MultipartBody.Part
    ): Call<Data<AccessCredential>>

    /**
     * Only direction is required; the null defaults let callers skip type, page and unixTimestamp,
     * which are then left off the URL, and because Kotlin fills in defaults at the call site, Java
     * callers must pass every argument.
     */
    @GET("relations/likes")
    fun getLikes(
        @Query("direction") direction: String,
        @Query("type") type: String? = null,
        @Query("page") page: Int? = null,
        @Query("unixTimestamp") unixTimestamp: Long? = null
    ): Call<Data<LikesListResponse>>

    /**
     * Pages are selected by number with an optional unixTimestamp, the same pairing used by
     * getConversation, getChats, loadBlockUsers and getUsers360.
     */
    @GET("relations/views")
    fun getViews(
        @Query("page") page: Int,
        @Query("unixTimestamp") unixTimestamp: Long? = null
    ): Call<Data<VisitorsResponse>>


    @POST("relations/like")
    fun likeUser(
        @Body likedUser: Like
    ): Call<Data<JsonElement>>


    /**
     * Block and unblock post the same BlockUser body shape to different paths.
     */
    @POST("relations/block")
    fun blockUser(
        @Body profile: BlockUser
    ): Call<Data<JsonElement>>

    @POST("relations/unblock")
    fun unblockUser(
        @Body profile: BlockUser
    ): Call<Data<JsonElement>>


    /**
     * Uses DELETE with the thread id in the query string rather than in a body.
     */
    @DELETE("messages/conversation")
    fun deleteConversation(
        @Query("threadId") threadId: Long
    ): Call<Data<JsonElement>>


    /**
     * Sent as multipart even though only the params map is passed, so each entry reaches the
     * server as its own form part.
     */
    @PUT("profile/about-me")
    @Multipart
    fun sendAboutMe(
        @PartMap params: Map<String, @JvmSuppressWildcards RequestBody>
    ): Call<Data<Profile>>


    /**
     * Passing null leaves photoId out of the query.
     */
    @PUT("profile/photo/primary")
    fun setPrimaryPhoto(
        @Query("photoId") id: Long?
    ): Call<Data<PhotosResponse>>


    /**
     * Same path as createAccount, but with PUT and no image part.
     */
    @Multipart
    @PUT("profile")
    fun updateProfile(
        @PartMap params: Map<String, @JvmSuppressWildcards RequestBody>
    ): Call<Data<Profile>>


    @POST("messages/message")
    fun sendTextMessage(
        @Body message: OutputTextMessage
    ): Call<Data<HandledMessageData>>

    /**
     * Posts the Facebook credential to a login path and gets back an AccessCredential, the same
     * type the phone login returns.
     */
    @POST("auth/login/facebook")
    fun bindFacebook(
        @Body credential: FacebookCredential
    ): Call<Data<AccessCredential>>


    /**
     * Marks a thread read through a GET, so the state change rides on a query parameter.
     */
    @GET("messages/conversation/mark-read")
    fun markReadMessage(@Query("threadId") threadId: Long): Call<Data<JsonElement>>


    /**
     * companionId is required; page and unixTimestamp may both be null and are then omitted.
     */
    @GET("messages/conversation")
    fun getConversation(
        @Query("companionId") companionId: Long,
        @Query("page") page: Int? = null,
        @Query("unixTimestamp") unixTimestamp: Long? = null
    ): Call<Data<ChatConversation>>


    @POST("messages/push/register")
    fun sendFCMToken(
        @Body pushToken: FCMToken
    ): Call<Data<JsonElement>>


    @GET("messages/gifts/collection")
    fun getChatStickers(): Call<Data<List<ChatSticker>>>


    @POST("profile/extended/category")
    fun updateCategory(
        @Body updateCategory: UpdateCategoryRequest
    ): Call<Data<Category>>


    @GET("profile/extended/categories")
    fun getCategories(): Call<Data<CategoriesResponse>>


    @GET("profile/extended/category")
    fun getCategory(
        @Query("categoryKey") categoryKey: String
    ): Call<Data<Category>>


    @GET("messages/inbox")
    fun getChats(
        @Query("page") page: Int,
        @Query("unixTimestamp") unixTimestamp: Long? = null
    ): Call<Data<ChatsListResponse>>

    /**
     * Blocked users come back as LikesListResponse, the same type getLikes returns.
     */
    @GET("relations/blocks")
    fun loadBlockUsers(
        @Query("page") page: Int,
        @Query("unixTimestamp") unixTimestamp: Long? = null
    ): Call<Data<LikesListResponse>>


    /**
     * Deactivation is requested with a plain GET that takes no arguments.
     */
    @GET("profile/deactivate")
    fun deactivateProfile(): Call<Data<JsonElement>>


    @GET("relations/badges")
    fun getBadges(): Call<Data<Badges>>

    /**
     * Coordinates go as query parameters on a PUT with no body.
     */
    @PUT("profile/location")
    fun sendLocation(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double
    ): Call<Data<JsonElement>>

    /**
     * A null photoId drops the parameter from the query.
     */
    @DELETE("profile/photo")
    fun deletePhoto(
        @Query("photoId") photoId: Long?
    ): Call<Data<PhotosResponse>>

    @Multipart
    @POST("profile/photo")
    fun addProfilePhoto(@Part photo: MultipartBody.Part): Call<Data<PhotosResponse>>

    /**
     * Unlike the other part maps, this one has a nullable value type; the file goes as a separate
     * part.
     */
    @Multipart
    @POST("messages/rich-message")
    fun sendRichMessage(
        @PartMap params: Map<String, @JvmSuppressWildcards RequestBody?>,
        @Part file: MultipartBody.Part
    ): Call<Data<HandledMessageData>>

    /**
     * These lookup endpoints all return EnumTemplatesResponse, and only getReligions takes an
     * argument, collectionType.
     */
    @GET("app/genders")
    fun getGenders(): Call<Data<EnumTemplatesResponse>>

    @GET("app/preference/partners")
    fun getPreferencePartners(): Call<Data<EnumTemplatesResponse>>

    @GET("app/relationships")
    fun getRelationships(): Call<Data<EnumTemplatesResponse>>

    @GET("app/personality")
    fun getPersonality(): Call<Data<EnumTemplatesResponse>>

    @GET("app/occupation")
    fun getOccupation(): Call<Data<EnumTemplatesResponse>>

    @GET("app/education")
    fun getEducation(): Call<Data<EnumTemplatesResponse>>

    @GET("app/religions")
    fun getReligions(
        @Query("collectionType") collectionType: String
    ): Call<Data<EnumTemplatesResponse>>

    /**
     * Screening and filtering settings each pair a POST that saves a model with a GET that returns
     * that same model type.
     */
    @POST("profile/settings/screening")
    fun save360Screening(
        @Body screeningFilter: Users360ScreeningFilter
    ): Call<Data<JsonElement>>

    @GET("profile/settings/screening")
    fun get360Screening(): Call<Data<Users360ScreeningFilter>>

    @POST("profile/settings/filtering")
    fun save360FilterSettings(
        @Body filter: Users360Filter
    ): Call<Data<JsonElement>>

    @GET("profile/settings/filtering")
    fun get360FilterSettings(): Call<Data<Users360Filter>>

    @GET("profile/extended/info")
    fun getUserInfo(@Query("profileId") profileId: Long?): Call<Data<ProfileInfoResponse>>

    /**
     * Candidates come from this GET, while skip and like post the same ProfileId body to separate
     * paths.
     */
    @GET("flike/people")
    fun getFlikePeople(): Call<Data<LikerPeopleResponse>>

    @POST("flike/skip")
    fun likerSkipProfile(@Body skipProfileId: ProfileId): Call<Data<JsonElement>>

    @POST("flike/like")
    fun likerLikeProfile(@Body skipProfileId: ProfileId): Call<Data<JsonElement>>

    @GET("purchases/balance")
    fun getPurchasesBalance(): Call<Data<PurchasesBalance>>

    /**
     * billingSystemName is sent as a query parameter, and the products come back in a
     * ListResponse.
     */
    @GET("purchases/available")
    fun getAvailablePurchases(
        @Query("billingSystemName") billingSystemName: String
    ): Call<Data<ListResponse<PurchaseProduct>>>


    /**
     * Latitude, longitude and page are required, while unixTimestamp stays optional.
     */
    @GET("360/people")
    fun getUsers360(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
        @Query("page") page: Int,
        @Query("unixTimestamp") unixTimestamp: Long? = null
    ): Call<Data<Users360Response>>


    /**
     * Returns a ChatConversation, the same type getConversation yields.
     */
    @GET("messages/unlock")
    fun unlockMessagesByTokens(
        @Query("threadId") threadId: Long
    ): Call<Data<ChatConversation>>


    /**
     * Sends the transaction result as a JSON body and parses the reply into PurchaseResult.
     */
    @POST("purchases/validate")
    fun purchaseValidate(@Body transitionResult: PurchaseTransactionResult): Call<Data<PurchaseResult>>


    @POST("statistic/purchase")
    fun sendStatisticPurchase(
        @Body statisticPurchaseRequest: StatisticPurchaseRequest
    ): Call<Data<JsonElement>>

    @POST("purchases/differed-transition")
    fun deferredPurchases(
        @Body purchases: DeferredPurchase
    ): Call<Data<JsonElement>>


    @POST("auth/login/legacy")
    fun legacyLogin(
        @Body legacyToken: LegacyLoginRequest
    ): Call<Data<AccessCredential>>


    /**
     * Call<Void> makes Retrofit discard the response body, so no Data wrapper is parsed and only
     * the status is available.
     */
    @POST("statistic/first-opening")
    fun sendFirstOpenEvent(
        @Query("deviceToken") deviceToken: String
    ): Call<Void>
}
