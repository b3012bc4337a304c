/*
 * Declares the Retrofit endpoints the app calls, each a path relative to the configured base URL.
 * Each suspend function turns one HTTP request into a response model, and the action query fixed
 * in the path picks the server operation. Extra @Query values are appended after that action.
 * Login sends form fields, while other writes send a @Body object encoded by the configured
 * converter. Alarm and admin mutations also need an X-CSRF-Token header supplied by the caller.
 */
package cz.torvolia.lrw.data

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface MobileApi {
    /**
     * Login is the only form-encoded call; register posts a body object but returns the same
     * LoginResponse.
     */
    @FormUrlEncoded
    @POST("api/mobile.php?action=login")
    suspend fun login(
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("client") client: String,
    ): LoginResponse

    @POST("api/mobile.php?action=register")
    suspend fun register(@Body payload: RegisterRequest): LoginResponse

    @GET("api/mobile.php?action=status")
    suspend fun status(): StatusResponse

    /**
     * Logout is a plain GET and returns the same StatusResponse shape as status.
     */
    @GET("api/mobile.php?action=logout")
    suspend fun logout(): StatusResponse

    @GET("api/mobile.php?action=app_update")
    suspend fun appUpdate(): AppUpdateResponse

    @GET("api/mobile.php?action=devices")
    suspend fun devices(): DevicesResponse

    @GET("api/mobile.php?action=events")
    suspend fun events(): EventsResponse

    @GET("api/mobile.php?action=alarms")
    suspend fun alarms(): AlarmsResponse

    /**
     * Null device, from and to are left out of the query by Retrofit, so a call with only
     * application fetches page 1 with 3 records.
     */
    @GET("api/mobile.php?action=records")
    suspend fun records(
        @Query("application") application: String,
        @Query("device") device: String? = null,
        @Query("from") from: String? = null,
        @Query("to") to: String? = null,
        @Query("page") page: Int = 1,
        @Query("page_size") pageSize: Int = 3,
    ): MeasurementRecordsResponse

    /**
     * With no from or to, only limit bounds the series, which defaults to 120 points.
     */
    @GET("api/mobile.php?action=chart")
    suspend fun chart(
        @Query("application") application: String,
        @Query("device") device: String,
        @Query("metric") metric: String,
        @Query("from") from: String? = null,
        @Query("to") to: String? = null,
        @Query("limit") limit: Int = 120,
    ): ChartResponse

    /**
     * Register and unregister send the same FcmTokenRequest and differ only in the action.
     */
    @POST("api/fcm.php?action=register")
    suspend fun registerFcmToken(@Body payload: FcmTokenRequest): SimpleResponse

    @POST("api/fcm.php?action=unregister")
    suspend fun unregisterFcmToken(@Body payload: FcmTokenRequest): SimpleResponse

    /**
     * Unlike the mobile.php calls, this path carries no action query, so the request is defined by
     * the body and the CSRF header.
     */
    @POST("api/alarms.php")
    suspend fun updateAlarm(
        @Header("X-CSRF-Token") csrfToken: String,
        @Body payload: AlarmActionRequest,
    ): SimpleResponse

    @GET("api/live.php")
    suspend fun liveOverview(): LiveResponse

    /**
     * The auth-approval device registration reuses the FCM token payload type.
     */
    @POST("api/auth_approval.php?action=register_device")
    suspend fun registerAuthApprovalDevice(@Body payload: FcmTokenRequest): SimpleResponse

    @POST("api/auth_approval.php?action=decide")
    suspend fun decideAuthApproval(@Body payload: AuthApprovalDecisionRequest): SimpleResponse

    @GET("api/admin_users.php?action=list")
    suspend fun adminUsers(): AdminUsersResponse

    @POST("api/admin_users.php?action=create")
    suspend fun createAdminUser(
        @Header("X-CSRF-Token") csrfToken: String,
        @Body payload: AdminUserCreateRequest,
    ): SimpleResponse

    @POST("api/admin_users.php?action=update")
    suspend fun updateAdminUser(
        @Header("X-CSRF-Token") csrfToken: String,
        @Body payload: AdminUserUpdateRequest,
    ): SimpleResponse

    @POST("api/admin_users.php?action=delete")
    suspend fun deleteAdminUser(
        @Header("X-CSRF-Token") csrfToken: String,
        @Body payload: AdminUserDeleteRequest,
    ): SimpleResponse

    /**
     * The GET here and the POST below share api/admin.php and differ only in HTTP method.
     */
    @GET("api/admin.php")
    suspend fun adminSettings(): AdminSettingsResponse

    @POST("api/admin.php")
    suspend fun saveAdminSettings(
        @Header("X-CSRF-Token") csrfToken: String,
        @Body payload: AdminSaveRequest,
    ): SimpleResponse

    /**
     * Same pattern as admin.php: GET lists archive items, and POST with a CSRF header acts on one.
     */
    @GET("api/admin_archive.php")
    suspend fun adminArchive(): ArchiveItemsResponse

    @POST("api/admin_archive.php")
    suspend fun archiveAdminItem(
        @Header("X-CSRF-Token") csrfToken: String,
        @Body payload: ArchiveRequest,
    ): SimpleResponse

    /**
     * The only CSRF-protected call returning its own DownlinkResponse instead of SimpleResponse.
     */
    @POST("api/admin_downlink_mqtt.php")
    suspend fun sendDownlink(
        @Header("X-CSRF-Token") csrfToken: String,
        @Body payload: DownlinkRequest,
    ): DownlinkResponse
}
