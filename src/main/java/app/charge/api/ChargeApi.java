/*
 * Declares the HTTP endpoints of a charging backend as a Retrofit service, which Retrofit
 * implements at run time. Each annotation sets the request method and path, and each @Body,
 * @Query, @Path or @Part argument becomes request content. Every method ends with a Kotlin
 * Continuation and returns Object, the form a Kotlin suspend function takes when seen from Java,
 * so Kotlin callers invoke these as suspend calls that resume with the converted response or an
 * exception. The interface holds no state, and no call here depends on another having run first.
 */
package app.charge.api;

import okhttp3.ResponseBody;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import com.zenrevo.ability.charge.http.model.AbbApiRequestBody.AddChargingSchedule;
import com.zenrevo.ability.charge.http.model.AbbApiRequestBody.AddChargingScheduleLegacy;
import com.zenrevo.ability.charge.http.model.AbbApiRequestBody.AddChargingScheduleV2;
import com.zenrevo.ability.charge.http.model.AbbApiRequestBody.AddFamilyUser;
import com.zenrevo.ability.charge.http.model.AbbApiRequestBody.BindDevice;
import com.zenrevo.ability.charge.http.model.AbbApiRequestBody.CheckPinCode;
import com.zenrevo.ability.charge.http.model.AbbApiRequestBody.ConfigureChargingConfiguration;
import com.zenrevo.ability.charge.http.model.AbbApiRequestBody.InitPassword;
import com.zenrevo.ability.charge.http.model.AbbApiRequestBody.LoginViaPassword;
import com.zenrevo.ability.charge.http.model.AbbApiRequestBody.LoginViaSmsCode;
import com.zenrevo.ability.charge.http.model.AbbApiRequestBody.MessageInfo;
import com.zenrevo.ability.charge.http.model.AbbApiRequestBody.QueryDeviceStatus;
import com.zenrevo.ability.charge.http.model.AbbApiRequestBody.Register;
import com.zenrevo.ability.charge.http.model.AbbApiRequestBody.RequestSmsCode;
import com.zenrevo.ability.charge.http.model.AbbApiRequestBody.ResetPassword;
import com.zenrevo.ability.charge.http.model.AbbApiRequestBody.ShareAccept;
import com.zenrevo.ability.charge.http.model.AbbApiRequestBody.ShareMessageResponse;
import com.zenrevo.ability.charge.http.model.AbbApiRequestBody.StartCharge;
import com.zenrevo.ability.charge.http.model.AbbApiRequestBody.StartOcppUpdate;
import com.zenrevo.ability.charge.http.model.AbbApiRequestBody.StopCharge;
import com.zenrevo.ability.charge.http.model.AbbApiRequestBody.UnbindDevice;
import com.zenrevo.ability.charge.http.model.AbbApiRequestBody.UpdateChargingSchedule;
import com.zenrevo.ability.charge.http.model.AbbApiRequestBody.UpdateChargingScheduleV2;
import com.zenrevo.ability.charge.http.model.AbbApiRequestBody.UpdateNearbyAuthUnboundedStatus;
import com.zenrevo.ability.charge.http.model.AbbApiRequestBody.UpdatePhoneNumber;
import com.zenrevo.ability.charge.http.model.AbbApiRequestBody.UpdateUserInfo;
import com.zenrevo.ability.charge.http.model.AbbApiRequestBody.UpdateVersionInfo;
import com.zenrevo.ability.charge.http.model.AbbApiRequestBody.UploadDeviceInfo;
import com.zenrevo.ability.charge.http.model.AbbApiRequestBody.ValidateSmsCode;
import com.zenrevo.ability.charge.http.model.AbbApiRequestBody.ValidateSmsCodeWithSession;
import com.zenrevo.ability.charge.http.model.AbbApiRequestBody.VehicleInfo;
import com.zenrevo.ability.charge.http.model.AbbApiRequestBody;
import com.zenrevo.ability.charge.http.model.AbbApiResponse;
import com.zenrevo.ability.charge.http.model.AbbApiResponseData;
import com.zenrevo.ability.charge.http.model.AbbApiResponseData.AgreementInfo;
import com.zenrevo.ability.charge.http.model.AbbApiResponseData.AgreementReadStatus;
import com.zenrevo.ability.charge.http.model.AbbApiResponseData.AppUpdateInfo;
import com.zenrevo.ability.charge.http.model.AbbApiResponseData.AvailablePackages;
import com.zenrevo.ability.charge.http.model.AbbApiResponseData.BrandInfo;
import com.zenrevo.ability.charge.http.model.AbbApiResponseData.ChargeDetail;
import com.zenrevo.ability.charge.http.model.AbbApiResponseData.ChargeHistory;
import com.zenrevo.ability.charge.http.model.AbbApiResponseData.ChargingStatisticData;
import com.zenrevo.ability.charge.http.model.AbbApiResponseData.ChargingStatisticTable;
import com.zenrevo.ability.charge.http.model.AbbApiResponseData.Device;
import com.zenrevo.ability.charge.http.model.AbbApiResponseData.GetFamilyUsers;
import com.zenrevo.ability.charge.http.model.AbbApiResponseData.GetSharingUrl;
import com.zenrevo.ability.charge.http.model.AbbApiResponseData.MessageData;
import com.zenrevo.ability.charge.http.model.AbbApiResponseData.QueryChargingConfiguration;
import com.zenrevo.ability.charge.http.model.AbbApiResponseData.QueryChargingScheduleLegacy;
import com.zenrevo.ability.charge.http.model.AbbApiResponseData.QueryChargingScheduleV2;
import com.zenrevo.ability.charge.http.model.AbbApiResponseData.StartAiAssistantConversation;
import com.zenrevo.ability.charge.http.model.AbbApiResponseData.UpdateStatus;
import com.zenrevo.ability.charge.http.model.AbbApiResponseData.UserChargeHistory;
import com.zenrevo.ability.charge.http.model.AbbApiResponseData.UserInfo;
import com.zenrevo.ability.charge.http.model.AbbApiResponseData.VehicleList;

import java.util.List;

/**
 * Every path starts with "/", so Retrofit keeps only the scheme, host and port of the configured
 * base URL and replaces any path the base URL has. For methods that return AbbApiResponse rather
 * than a Response, a non-2xx status makes the suspending call throw Retrofit's HttpException
 * instead of returning, so callers that must handle server errors need to catch it. Bodies are
 * serialized, and payloads parsed, by whichever converter the Retrofit instance was built with.
 */
public interface ChargeApi {
    /**
     * The payload type is Object, so no model is bound to the response data, and callers can only
     * read it loosely. The same holds for every other method here typed AbbApiResponse<Object>.
     */
    @POST("/app/device/v1/private/unbind")
    Object unbindDevice(@Body AbbApiRequestBody.UnbindDevice body, Continuation<? super AbbApiResponse<Object>> continuation);

    @POST("/app/user/v1/personal/update")
    Object updateUserInfo(@Body AbbApiRequestBody.UpdateUserInfo body, Continuation<? super AbbApiResponse<Object>> continuation);

    @POST("/app/device/v1/private/auto/status")
    Object updateNearbyAuthUnboundedStatus(@Body AbbApiRequestBody.UpdateNearbyAuthUnboundedStatus body, Continuation<? super AbbApiResponse<Object>> continuation);

    @POST("/app/user/v1/message/response")
    Object respondToShareMessage(@Body AbbApiRequestBody.ShareMessageResponse body, Continuation<? super AbbApiResponse<Object>> continuation);

    /**
     * No path string is given, so the address comes only from the url argument. The result is
     * Response<ResponseBody> rather than AbbApiResponse, unlike every other call here.
     */
    @Streaming
    @GET
    Object downloadFile(@Url String url, Continuation<? super Response<ResponseBody>> continuation);

    /**
     * The int id is written into the path as its decimal text, and both strings are appended as
     * DeviceNumber and ScheduleType query parameters. Retrofit leaves out a query parameter whose
     * value is null rather than sending it empty. This v2 path differs from deleteChargePlanV1
     * only in its version segment and the extra ScheduleType.
     */
    @DELETE("/app/device/v2/charge/plans/{id}")
    Object deleteChargePlanV2(@Path("id") int id, @Query("DeviceNumber") String deviceNumber, @Query("ScheduleType") String scheduleType, Continuation<? super AbbApiResponse<Object>> continuation);

    /**
     * Shares its path with updateChargingScheduleLegacy and takes the same body type. The two
     * requests differ only in POST versus PUT.
     */
    @POST("/app/device/v1/cdot/charge/mode")
    Object addChargingScheduleLegacy(@Body AbbApiRequestBody.AddChargingScheduleLegacy body, Continuation<? super AbbApiResponse<Object>> continuation);

    /**
     * The boolean refresh is sent as the text true or false. The legacy and v2 schedule queries
     * use the same DeviceNumber and Refresh pair and differ only in path, plus ScheduleId and
     * ScheduleType for v2.
     */
    @GET("/app/device/v1/charge/config")
    Object queryChargingConfiguration(@Query("DeviceNumber") String deviceNumber, @Query("Refresh") boolean refresh, Continuation<? super AbbApiResponse<AbbApiResponseData.QueryChargingConfiguration>> continuation);

    @POST("/app/device/v1/private/check")
    Object checkPinCode(@Body AbbApiRequestBody.CheckPinCode body, Continuation<? super AbbApiResponse<AbbApiResponseData.CheckPinCode>> continuation);

    /**
     * Uses the same path as addChargingSchedule, with PUT instead of POST.
     * updateChargingScheduleV2 repeats this pattern under the v2 segment with its own body type.
     */
    @PUT("/app/device/v1/charge/plans")
    Object updateChargingSchedule(@Body AbbApiRequestBody.UpdateChargingSchedule body, Continuation<? super AbbApiResponse<Object>> continuation);

    @POST("/app/user/v1/personal/update/phone")
    Object updatePhoneNumber(@Body AbbApiRequestBody.UpdatePhoneNumber body, Continuation<? super AbbApiResponse<AbbApiResponseData.UpdatePhoneNumber>> continuation);

    @PUT("/app/device/v2/charge/plans")
    Object updateChargingScheduleV2(@Body AbbApiRequestBody.UpdateChargingScheduleV2 body, Continuation<? super AbbApiResponse<Object>> continuation);

    @POST("/app/user/v1/message/read")
    Object markMessageRead(@Body AbbApiRequestBody.MessageInfo body, Continuation<? super AbbApiResponse<Object>> continuation);

    @POST("/app/device/v1/charge/start")
    Object startCharge(@Body AbbApiRequestBody.StartCharge body, Continuation<? super AbbApiResponse<Object>> continuation);

    @GET("/app/user/v1/app/newest/version")
    Object getAppUpdateInfo(Continuation<? super AbbApiResponse<AbbApiResponseData.AppUpdateInfo>> continuation);

    /**
     * A null deviceNumber drops the DeviceNumber parameter entirely, so the server receives the
     * request with no device named.
     */
    @GET("/app/device/v1/upgrade/status")
    Object getUpdateStatus(@Query("DeviceNumber") String deviceNumber, Continuation<? super AbbApiResponse<AbbApiResponseData.UpdateStatus>> continuation);

    @POST("/app/user/v1/sms/get")
    Object requestSmsCode(@Body AbbApiRequestBody.RequestSmsCode body, Continuation<? super AbbApiResponse<Object>> continuation);

    @POST("/app/user/v1/sms/check")
    Object validateSmsCode(@Body AbbApiRequestBody.ValidateSmsCode body, Continuation<? super AbbApiResponse<Object>> continuation);

    @POST("/app/device/v1/upgrade/upgrade")
    Object startOcppUpdate(@Body AbbApiRequestBody.StartOcppUpdate body, Continuation<? super AbbApiResponse<Object>> continuation);

    /**
     * The UpdateVersionInfo body goes to the v2 upgrade result path. startOcppUpdate and
     * getUpdateStatus use the v1 upgrade paths.
     */
    @POST("/app/device/v2/upgrade/blue/result")
    Object reportBlueUpgradeResult(@Body AbbApiRequestBody.UpdateVersionInfo body, Continuation<? super AbbApiResponse<Object>> continuation);

    /**
     * Unlike the other delete calls, id here is a String. Retrofit percent-encodes path values by
     * default, so a "/" inside id is sent as %2F and cannot add path segments.
     */
    @DELETE("/app/user/v1/family/{id}")
    Object deleteFamilyUser(@Path("id") String id, Continuation<? super AbbApiResponse<Object>> continuation);

    @DELETE("/app/device/v1/charge/plans/{id}")
    Object deleteChargePlanV1(@Path("id") int id, @Query("DeviceNumber") String deviceNumber, Continuation<? super AbbApiResponse<Object>> continuation);

    @POST("/app/user/v1/family/share")
    Object shareFamilyUser(@Body AbbApiRequestBody.AddFamilyUser body, Continuation<? super AbbApiResponse<Object>> continuation);

    @POST("/app/user/v1/vehicle")
    Object addVehicle(@Body AbbApiRequestBody.VehicleInfo body, Continuation<? super AbbApiResponse<Object>> continuation);

    @GET("/app/user/v1/family/list")
    Object getFamilyUsers(Continuation<? super AbbApiResponse<AbbApiResponseData.GetFamilyUsers>> continuation);

    @PUT("/app/device/v1/cdot/charge/mode")
    Object updateChargingScheduleLegacy(@Body AbbApiRequestBody.AddChargingScheduleLegacy body, Continuation<? super AbbApiResponse<Object>> continuation);

    @POST("/app/user/v1/personal/close")
    Object closeAccount(Continuation<? super AbbApiResponse<Object>> continuation);

    /**
     * Pages by PageNo and Limit, while the charge history calls page by Offset and Limit. For
     * example, PageNo=2 with Limit=20 and Offset=20 with Limit=20 are the two ways to ask for the
     * second block of twenty.
     */
    @GET("/app/user/v1/message/list")
    Object getMessageList(@Query("PageNo") int pageNo, @Query("Limit") int limit, Continuation<? super AbbApiResponse<AbbApiResponseData.MessageData>> continuation);

    @GET("/app/user/v1/agreement/userDetail")
    Object getAgreementReadStatus(Continuation<? super AbbApiResponse<AbbApiResponseData.AgreementReadStatus>> continuation);

    @POST("/app/user/v1/pwd/reset")
    Object resetPassword(@Body AbbApiRequestBody.ResetPassword body, Continuation<? super AbbApiResponse<Object>> continuation);

    @GET("/app/user/v1/agreement/detail")
    Object getAgreementInfo(Continuation<? super AbbApiResponse<AbbApiResponseData.AgreementInfo>> continuation);

    /**
     * The four int parameters are always sent. The three boxed Integer filters can be null, and a
     * null one is left out of the query string. For example, chargeType null, startTime 100 and
     * stopTime 200 produce StartTime=100&StopTime=200 with no ChargeType.
     */
    @GET("/app/device/v2/charge/list")
    Object getChargeHistory(@Query("DeviceNumber") String deviceNumber, @Query("SortType") int sortType, @Query("Offset") int offset, @Query("Limit") int limit, @Query("ChargeType") Integer chargeType, @Query("StartTime") Integer startTime, @Query("StopTime") Integer stopTime, Continuation<? super AbbApiResponse<AbbApiResponseData.ChargeHistory>> continuation);

    @POST("/app/auth/v1/user/logout")
    Object logout(Continuation<? super AbbApiResponse<Object>> continuation);

    /**
     * ScheduleId and ScheduleType are Strings, so either can be null and is then omitted. Refresh
     * is a primitive and is always present.
     */
    @GET("/app/device/v2/charge/config")
    Object queryChargingScheduleV2(@Query("DeviceNumber") String deviceNumber, @Query("ScheduleId") String scheduleId, @Query("ScheduleType") String scheduleType, @Query("Refresh") boolean refresh, Continuation<? super AbbApiResponse<AbbApiResponseData.QueryChargingScheduleV2>> continuation);

    /**
     * Sends no body or parameters at all. The matching check, validateLegalSmsCode, takes a
     * ValidateSmsCodeWithSession body, whereas validateSmsCode takes a ValidateSmsCode body.
     */
    @POST("/app/user/v1/sms/legal/get")
    Object requestLegalSmsCode(Continuation<? super AbbApiResponse<Object>> continuation);

    @POST("/app/device/v1/private/firmware")
    Object uploadDeviceInfo(@Body AbbApiRequestBody.UploadDeviceInfo body, Continuation<? super AbbApiResponse<Object>> continuation);

    @POST("/app/user/v1/customservice/start")
    Object startAiAssistantConversation(Continuation<? super AbbApiResponse<AbbApiResponseData.StartAiAssistantConversation>> continuation);

    @POST("/app/device/v1/charge/plans")
    Object addChargingSchedule(@Body AbbApiRequestBody.AddChargingSchedule body, Continuation<? super AbbApiResponse<Object>> continuation);

    /**
     * Both values travel in the query string of a GET, and a null one is omitted. The pin payload
     * comes back untyped as Object.
     */
    @GET("/app/device/v1/private/pin")
    Object getDevicePin(@Query("DeviceNumber") String deviceNumber, @Query("Phone") String phone, Continuation<? super AbbApiResponse<Object>> continuation);

    @POST("/app/user/v1/sms/legal/check")
    Object validateLegalSmsCode(@Body AbbApiRequestBody.ValidateSmsCodeWithSession body, Continuation<? super AbbApiResponse<Object>> continuation);

    /**
     * Retrofit hands the converter the full generic type List<Device>, so each element is built as
     * a Device. getBrandList asks for an array of BrandInfo instead.
     */
    @GET("/app/device/v1/private/list")
    Object getDeviceList(Continuation<? super AbbApiResponse<List<AbbApiResponseData.Device>>> continuation);

    @POST("/app/user/v1/family/shareAccept")
    Object acceptFamilyShare(@Body AbbApiRequestBody.ShareAccept body, Continuation<? super AbbApiResponse<Object>> continuation);

    /**
     * Uses the same paging and nullable filter rules as getChargeHistory, minus DeviceNumber, on
     * the v1 user path rather than the v2 device path.
     */
    @GET("/app/user/v1/charge/list")
    Object getUserChargeHistory(@Query("SortType") int sortType, @Query("Offset") int offset, @Query("Limit") int limit, @Query("ChargeType") Integer chargeType, @Query("StartTime") Integer startTime, @Query("StopTime") Integer stopTime, Continuation<? super AbbApiResponse<AbbApiResponseData.UserChargeHistory>> continuation);

    @GET("/app/device/v1/cdot/charge/plan")
    Object queryChargingScheduleLegacy(@Query("DeviceNumber") String deviceNumber, @Query("Refresh") boolean refresh, Continuation<? super AbbApiResponse<AbbApiResponseData.QueryChargingScheduleLegacy>> continuation);

    /**
     * The int id is placed in the path as decimal text. This matches the delete style of the
     * charge plans and differs from the String id of deleteFamilyUser.
     */
    @DELETE("/app/user/v1/vehicle/{id}")
    Object deleteVehicle(@Path("id") int id, Continuation<? super AbbApiResponse<Object>> continuation);

    /**
     * Registration is a PUT, while both logins, loginViaPassword and loginViaSmsCode, are POSTs
     * under different path prefixes.
     */
    @PUT("/app/user/v1/login/register")
    Object registerUser(@Body AbbApiRequestBody.Register body, Continuation<? super AbbApiResponse<AbbApiResponseData.Register>> continuation);

    @POST("/app/auth/v1/user/login")
    Object loginViaPassword(@Body AbbApiRequestBody.LoginViaPassword body, Continuation<? super AbbApiResponse<AbbApiResponseData.LoginViaPassword>> continuation);

    @GET("/app/device/v1/charge/detail")
    Object getChargeDetail(@Query("OrderNumber") String orderNumber, Continuation<? super AbbApiResponse<AbbApiResponseData.ChargeDetail>> continuation);

    /**
     * bindDevice and unbindDevice share the /private prefix. Each sends its own body type, and
     * neither maps the payload to a model.
     */
    @POST("/app/device/v1/private/bind")
    Object bindDevice(@Body AbbApiRequestBody.BindDevice body, Continuation<? super AbbApiResponse<Object>> continuation);

    @POST("/app/user/v1/pwd/init")
    Object initPassword(@Body AbbApiRequestBody.InitPassword body, Continuation<? super AbbApiResponse<Object>> continuation);

    @PUT("/app/device/v1/charge/config")
    Object configureChargingConfiguration(@Body AbbApiRequestBody.ConfigureChargingConfiguration body, Continuation<? super AbbApiResponse<Object>> continuation);

    /**
     * Despite being a query, this is a POST: the device selection goes in the QueryDeviceStatus
     * body, not in query parameters.
     */
    @POST("/app/device/v2/private/info")
    Object queryDeviceStatus(@Body AbbApiRequestBody.QueryDeviceStatus body, Continuation<? super AbbApiResponse<AbbApiResponseData.QueryDeviceStatus>> continuation);

    /**
     * The payload is declared as an array, so the converter must find a JSON array, or whatever
     * the converter's format uses, where the data sits.
     */
    @GET("/app/user/v1/vehicle/brand/list")
    Object getBrandList(Continuation<? super AbbApiResponse<AbbApiResponseData.BrandInfo[]>> continuation);

    @POST("/app/device/v2/charge/plans")
    Object addChargingScheduleV2(@Body AbbApiRequestBody.AddChargingScheduleV2 body, Continuation<? super AbbApiResponse<Object>> continuation);

    /**
     * A GET with no parameters. The server decides what the GetSharingUrl payload contains, from
     * the request alone and whatever the client adds outside this interface.
     */
    @GET("/app/user/v1/family/generateToken")
    Object getSharingUrl(Continuation<? super AbbApiResponse<AbbApiResponseData.GetSharingUrl>> continuation);

    @Multipart
    @POST("/app/user/v1/personal/avatar")
    Object uploadAvatar(@Part okhttp3.MultipartBody.Part avatarPart, Continuation<? super AbbApiResponse<String>> continuation);

    /**
     * The summary statistics take no parameters. getChargingStatisticTable narrows the data by
     * Unit and Time.
     */
    @GET("/app/device/v1/analyse")
    Object getChargingStatistics(Continuation<? super AbbApiResponse<AbbApiResponseData.ChargingStatisticData>> continuation);

    @POST("/app/device/v1/charge/stop")
    Object stopCharge(@Body AbbApiRequestBody.StopCharge body, Continuation<? super AbbApiResponse<Object>> continuation);

    /**
     * The v2 package listing is keyed only by DeviceNumber, and a null value omits it.
     */
    @GET("/app/device/v2/upgrade/package")
    Object getAvailablePackages(@Query("DeviceNumber") String deviceNumber, Continuation<? super AbbApiResponse<AbbApiResponseData.AvailablePackages>> continuation);

    @GET("/app/user/v1/vehicle/list")
    Object getVehicleList(Continuation<? super AbbApiResponse<AbbApiResponseData.VehicleList>> continuation);

    @GET("/app/user/v1/personal/get")
    Object getUserInfo(Continuation<? super AbbApiResponse<AbbApiResponseData.UserInfo>> continuation);

    /**
     * Unit is a primitive int and always sent. Time is a String and is omitted when null.
     */
    @GET("/app/device/v1/analyse/table")
    Object getChargingStatisticTable(@Query("Unit") int unit, @Query("Time") String time, Continuation<? super AbbApiResponse<AbbApiResponseData.ChargingStatisticTable>> continuation);

    /**
     * Returns its own LoginViaSmsCode payload type, separate from the LoginViaPassword payload, so
     * the two login results are parsed into different models.
     */
    @POST("/app/user/v1/sms/login")
    Object loginViaSmsCode(@Body AbbApiRequestBody.LoginViaSmsCode body, Continuation<? super AbbApiResponse<AbbApiResponseData.LoginViaSmsCode>> continuation);
}
