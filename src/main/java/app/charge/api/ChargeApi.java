package app.charge.api;

import G6.E_2;

import U5.e_2;

import W6.J_2;

import Y6.a_2;
import Y6.b_2;
import Y6.f_2;
import Y6.l_2;
import Y6.o;
import Y6.p_2;
import Y6.q_2;
import Y6.s_2;
import Y6.t_2;
import Y6.w_2;
import Y6.y_2;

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
import com.zenrevo.ability.charge.http.model.AbbApiResponse;
import com.zenrevo.ability.charge.http.model.AbbApiResponseData.AgreementInfo;
import com.zenrevo.ability.charge.http.model.AbbApiResponseData.AgreementReadStatus;
import com.zenrevo.ability.charge.http.model.AbbApiResponseData.AppUpdateInfo;
import com.zenrevo.ability.charge.http.model.AbbApiResponseData.AvailablePackages;
import com.zenrevo.ability.charge.http.model.AbbApiResponseData.BrandInfo;
import com.zenrevo.ability.charge.http.model.AbbApiResponseData.ChargeDetail;
import com.zenrevo.ability.charge.http.model.AbbApiResponseData.ChargeHistory;
import com.zenrevo.ability.charge.http.model.AbbApiResponseData.ChargingStatisticData;
import com.zenrevo.ability.charge.http.model.AbbApiResponseData.ChargingStatisticTable;
import com.zenrevo.ability.charge.http.model.AbbApiResponseData.CheckPinCode;
import com.zenrevo.ability.charge.http.model.AbbApiResponseData.Device;
import com.zenrevo.ability.charge.http.model.AbbApiResponseData.GetFamilyUsers;
import com.zenrevo.ability.charge.http.model.AbbApiResponseData.GetSharingUrl;
import com.zenrevo.ability.charge.http.model.AbbApiResponseData.LoginViaPassword;
import com.zenrevo.ability.charge.http.model.AbbApiResponseData.LoginViaSmsCode;
import com.zenrevo.ability.charge.http.model.AbbApiResponseData.MessageData;
import com.zenrevo.ability.charge.http.model.AbbApiResponseData.QueryChargingConfiguration;
import com.zenrevo.ability.charge.http.model.AbbApiResponseData.QueryChargingScheduleLegacy;
import com.zenrevo.ability.charge.http.model.AbbApiResponseData.QueryChargingScheduleV2;
import com.zenrevo.ability.charge.http.model.AbbApiResponseData.QueryDeviceStatus;
import com.zenrevo.ability.charge.http.model.AbbApiResponseData.Register;
import com.zenrevo.ability.charge.http.model.AbbApiResponseData.StartAiAssistantConversation;
import com.zenrevo.ability.charge.http.model.AbbApiResponseData.UpdatePhoneNumber;
import com.zenrevo.ability.charge.http.model.AbbApiResponseData.UpdateStatus;
import com.zenrevo.ability.charge.http.model.AbbApiResponseData.UserChargeHistory;
import com.zenrevo.ability.charge.http.model.AbbApiResponseData.UserInfo;
import com.zenrevo.ability.charge.http.model.AbbApiResponseData.VehicleList;

import java.util.List;

/**
 * One method per server path. Every call except downloadFile returns its data inside
 * AbbApiResponse. Charging schedules come in three parallel sets: legacy cdot/charge, v1
 * charge/plans and v2 charge/plans. Each set has its own paths and its own body types.
 */
public interface ChargeApi {
    @o("/app/device/v1/private/unbind")
    Object unbindDevice(@a_2 AbbApiRequestBody.UnbindDevice body, e_2<? super AbbApiResponse<Object>> continuation);

    @o("/app/user/v1/personal/update")
    Object updateUserInfo(@a_2 AbbApiRequestBody.UpdateUserInfo body, e_2<? super AbbApiResponse<Object>> continuation);

    @o("/app/device/v1/private/auto/status")
    Object updateNearbyAuthUnboundedStatus(@a_2 AbbApiRequestBody.UpdateNearbyAuthUnboundedStatus body, e_2<? super AbbApiResponse<Object>> continuation);

    @o("/app/user/v1/message/response")
    Object respondToShareMessage(@a_2 AbbApiRequestBody.ShareMessageResponse body, e_2<? super AbbApiResponse<Object>> continuation);

    /**
     * No path string is given, so the address comes only from the url argument. The result is
     * J_2<E_2> rather than AbbApiResponse, unlike every other call here.
     */
    @w_2
    @f_2
    Object downloadFile(@y_2 String url, e_2<? super J_2<E_2>> continuation);

    /**
     * Unlike deleteChargePlanV1, the v2 delete also needs ScheduleType alongside DeviceNumber. The
     * id is an int here but a String in deleteFamilyUser, so ids do not share one type across
     * endpoints.
     */
    @b_2("/app/device/v2/charge/plans/{id}")
    Object deleteChargePlanV2(@s_2("id") int id, @t_2("DeviceNumber") String deviceNumber, @t_2("ScheduleType") String scheduleType, e_2<? super AbbApiResponse<Object>> continuation);

    @o("/app/device/v1/cdot/charge/mode")
    Object addChargingScheduleLegacy(@a_2 AbbApiRequestBody.AddChargingScheduleLegacy body, e_2<? super AbbApiResponse<Object>> continuation);

    /**
     * This path is shared with configureChargingConfiguration. Refresh is a primitive boolean, so
     * false is always passed explicitly and never left without a value.
     */
    @f_2("/app/device/v1/charge/config")
    Object queryChargingConfiguration(@t_2("DeviceNumber") String deviceNumber, @t_2("Refresh") boolean refresh, e_2<? super AbbApiResponse<AbbApiResponseData.QueryChargingConfiguration>> continuation);

    @o("/app/device/v1/private/check")
    Object checkPinCode(@a_2 AbbApiRequestBody.CheckPinCode body, e_2<? super AbbApiResponse<AbbApiResponseData.CheckPinCode>> continuation);

    /**
     * "/app/device/v1/charge/plans" is shared with addChargingSchedule, and only the annotation
     * separates them. The v2 counterparts take the V2 body types.
     */
    @p_2("/app/device/v1/charge/plans")
    Object updateChargingSchedule(@a_2 AbbApiRequestBody.UpdateChargingSchedule body, e_2<? super AbbApiResponse<Object>> continuation);

    @o("/app/user/v1/personal/update/phone")
    Object updatePhoneNumber(@a_2 AbbApiRequestBody.UpdatePhoneNumber body, e_2<? super AbbApiResponse<AbbApiResponseData.UpdatePhoneNumber>> continuation);

    @p_2("/app/device/v2/charge/plans")
    Object updateChargingScheduleV2(@a_2 AbbApiRequestBody.UpdateChargingScheduleV2 body, e_2<? super AbbApiResponse<Object>> continuation);

    @o("/app/user/v1/message/read")
    Object markMessageRead(@a_2 AbbApiRequestBody.MessageInfo body, e_2<? super AbbApiResponse<Object>> continuation);

    @o("/app/device/v1/charge/start")
    Object startCharge(@a_2 AbbApiRequestBody.StartCharge body, e_2<? super AbbApiResponse<Object>> continuation);

    @f_2("/app/user/v1/app/newest/version")
    Object getAppUpdateInfo(e_2<? super AbbApiResponse<AbbApiResponseData.AppUpdateInfo>> continuation);

    @f_2("/app/device/v1/upgrade/status")
    Object getUpdateStatus(@t_2("DeviceNumber") String deviceNumber, e_2<? super AbbApiResponse<AbbApiResponseData.UpdateStatus>> continuation);

    @o("/app/user/v1/sms/get")
    Object requestSmsCode(@a_2 AbbApiRequestBody.RequestSmsCode body, e_2<? super AbbApiResponse<Object>> continuation);

    @o("/app/user/v1/sms/check")
    Object validateSmsCode(@a_2 AbbApiRequestBody.ValidateSmsCode body, e_2<? super AbbApiResponse<Object>> continuation);

    @o("/app/device/v1/upgrade/upgrade")
    Object startOcppUpdate(@a_2 AbbApiRequestBody.StartOcppUpdate body, e_2<? super AbbApiResponse<Object>> continuation);

    /**
     * This sits under v2 upgrade while startOcppUpdate is under v1, and it sends an
     * UpdateVersionInfo body.
     */
    @o("/app/device/v2/upgrade/blue/result")
    Object reportBlueUpgradeResult(@a_2 AbbApiRequestBody.UpdateVersionInfo body, e_2<? super AbbApiResponse<Object>> continuation);

    /**
     * Family users are deleted by a String id, whereas vehicles and charge plans are deleted by an
     * int id.
     */
    @b_2("/app/user/v1/family/{id}")
    Object deleteFamilyUser(@s_2("id") String id, e_2<? super AbbApiResponse<Object>> continuation);

    @b_2("/app/device/v1/charge/plans/{id}")
    Object deleteChargePlanV1(@s_2("id") int id, @t_2("DeviceNumber") String deviceNumber, e_2<? super AbbApiResponse<Object>> continuation);

    @o("/app/user/v1/family/share")
    Object shareFamilyUser(@a_2 AbbApiRequestBody.AddFamilyUser body, e_2<? super AbbApiResponse<Object>> continuation);

    @o("/app/user/v1/vehicle")
    Object addVehicle(@a_2 AbbApiRequestBody.VehicleInfo body, e_2<? super AbbApiResponse<Object>> continuation);

    @f_2("/app/user/v1/family/list")
    Object getFamilyUsers(e_2<? super AbbApiResponse<AbbApiResponseData.GetFamilyUsers>> continuation);

    /**
     * This uses the same path as addChargingScheduleLegacy and the same AddChargingScheduleLegacy
     * body type. Only the method annotation tells the update apart from the add, so changing
     * either annotation makes the two calls the same.
     */
    @p_2("/app/device/v1/cdot/charge/mode")
    Object updateChargingScheduleLegacy(@a_2 AbbApiRequestBody.AddChargingScheduleLegacy body, e_2<? super AbbApiResponse<Object>> continuation);

    @o("/app/user/v1/personal/close")
    Object closeAccount(e_2<? super AbbApiResponse<Object>> continuation);

    /**
     * PageNo and Limit are primitives, so both are always sent with a value.
     */
    @f_2("/app/user/v1/message/list")
    Object getMessageList(@t_2("PageNo") int pageNo, @t_2("Limit") int limit, e_2<? super AbbApiResponse<AbbApiResponseData.MessageData>> continuation);

    @f_2("/app/user/v1/agreement/userDetail")
    Object getAgreementReadStatus(e_2<? super AbbApiResponse<AbbApiResponseData.AgreementReadStatus>> continuation);

    @o("/app/user/v1/pwd/reset")
    Object resetPassword(@a_2 AbbApiRequestBody.ResetPassword body, e_2<? super AbbApiResponse<Object>> continuation);

    @f_2("/app/user/v1/agreement/detail")
    Object getAgreementInfo(e_2<? super AbbApiResponse<AbbApiResponseData.AgreementInfo>> continuation);

    /**
     * ChargeType, StartTime and StopTime are boxed Integers, so callers may pass null for them.
     * SortType, Offset and Limit are primitives and always carry a value, zero included. Paging
     * here uses Offset with Limit, whereas getMessageList uses PageNo with Limit, so the two
     * parameter names must not be swapped.
     */
    @f_2("/app/device/v2/charge/list")
    Object getChargeHistory(@t_2("DeviceNumber") String deviceNumber, @t_2("SortType") int sortType, @t_2("Offset") int offset, @t_2("Limit") int limit, @t_2("ChargeType") Integer chargeType, @t_2("StartTime") Integer startTime, @t_2("StopTime") Integer stopTime, e_2<? super AbbApiResponse<AbbApiResponseData.ChargeHistory>> continuation);

    @o("/app/auth/v1/user/logout")
    Object logout(e_2<? super AbbApiResponse<Object>> continuation);

    /**
     * ScheduleId is a String here, while the v2 delete takes its id as an int. Callers must
     * convert between the two.
     */
    @f_2("/app/device/v2/charge/config")
    Object queryChargingScheduleV2(@t_2("DeviceNumber") String deviceNumber, @t_2("ScheduleId") String scheduleId, @t_2("ScheduleType") String scheduleType, @t_2("Refresh") boolean refresh, e_2<? super AbbApiResponse<AbbApiResponseData.QueryChargingScheduleV2>> continuation);

    /**
     * This takes no arguments, unlike requestSmsCode, which sends a RequestSmsCode body. Its
     * matching check, validateLegalSmsCode, uses the session variant of the validation body.
     */
    @o("/app/user/v1/sms/legal/get")
    Object requestLegalSmsCode(e_2<? super AbbApiResponse<Object>> continuation);

    @o("/app/device/v1/private/firmware")
    Object uploadDeviceInfo(@a_2 AbbApiRequestBody.UploadDeviceInfo body, e_2<? super AbbApiResponse<Object>> continuation);

    @o("/app/user/v1/customservice/start")
    Object startAiAssistantConversation(e_2<? super AbbApiResponse<AbbApiResponseData.StartAiAssistantConversation>> continuation);

    /**
     * This path is the same as updateChargingSchedule's; the two differ only in annotation and
     * body type.
     */
    @o("/app/device/v1/charge/plans")
    Object addChargingSchedule(@a_2 AbbApiRequestBody.AddChargingSchedule body, e_2<? super AbbApiResponse<Object>> continuation);

    /**
     * The phone number goes in the query string rather than a body.
     */
    @f_2("/app/device/v1/private/pin")
    Object getDevicePin(@t_2("DeviceNumber") String deviceNumber, @t_2("Phone") String phone, e_2<? super AbbApiResponse<Object>> continuation);

    /**
     * This pairs with requestLegalSmsCode. It takes ValidateSmsCodeWithSession, not the
     * ValidateSmsCode used by validateSmsCode.
     */
    @o("/app/user/v1/sms/legal/check")
    Object validateLegalSmsCode(@a_2 AbbApiRequestBody.ValidateSmsCodeWithSession body, e_2<? super AbbApiResponse<Object>> continuation);

    @f_2("/app/device/v1/private/list")
    Object getDeviceList(e_2<? super AbbApiResponse<List<AbbApiResponseData.Device>>> continuation);

    @o("/app/user/v1/family/shareAccept")
    Object acceptFamilyShare(@a_2 AbbApiRequestBody.ShareAccept body, e_2<? super AbbApiResponse<Object>> continuation);

    /**
     * This takes the same filters as getChargeHistory but has no DeviceNumber. It is served from
     * the user path rather than the device v2 path.
     */
    @f_2("/app/user/v1/charge/list")
    Object getUserChargeHistory(@t_2("SortType") int sortType, @t_2("Offset") int offset, @t_2("Limit") int limit, @t_2("ChargeType") Integer chargeType, @t_2("StartTime") Integer startTime, @t_2("StopTime") Integer stopTime, e_2<? super AbbApiResponse<AbbApiResponseData.UserChargeHistory>> continuation);

    /**
     * The legacy query reads from "cdot/charge/plan", while the legacy add and update use
     * "cdot/charge/mode". These are different strings, so do not merge them when editing paths.
     */
    @f_2("/app/device/v1/cdot/charge/plan")
    Object queryChargingScheduleLegacy(@t_2("DeviceNumber") String deviceNumber, @t_2("Refresh") boolean refresh, e_2<? super AbbApiResponse<AbbApiResponseData.QueryChargingScheduleLegacy>> continuation);

    @b_2("/app/user/v1/vehicle/{id}")
    Object deleteVehicle(@s_2("id") int id, e_2<? super AbbApiResponse<Object>> continuation);

    @p_2("/app/user/v1/login/register")
    Object registerUser(@a_2 AbbApiRequestBody.Register body, e_2<? super AbbApiResponse<AbbApiResponseData.Register>> continuation);

    @o("/app/auth/v1/user/login")
    Object loginViaPassword(@a_2 AbbApiRequestBody.LoginViaPassword body, e_2<? super AbbApiResponse<AbbApiResponseData.LoginViaPassword>> continuation);

    @f_2("/app/device/v1/charge/detail")
    Object getChargeDetail(@t_2("OrderNumber") String orderNumber, e_2<? super AbbApiResponse<AbbApiResponseData.ChargeDetail>> continuation);

    @o("/app/device/v1/private/bind")
    Object bindDevice(@a_2 AbbApiRequestBody.BindDevice body, e_2<? super AbbApiResponse<Object>> continuation);

    @o("/app/user/v1/pwd/init")
    Object initPassword(@a_2 AbbApiRequestBody.InitPassword body, e_2<? super AbbApiResponse<Object>> continuation);

    /**
     * This uses the same path as queryChargingConfiguration, and only the annotation tells them
     * apart.
     */
    @p_2("/app/device/v1/charge/config")
    Object configureChargingConfiguration(@a_2 AbbApiRequestBody.ConfigureChargingConfiguration body, e_2<? super AbbApiResponse<Object>> continuation);

    @o("/app/device/v2/private/info")
    Object queryDeviceStatus(@a_2 AbbApiRequestBody.QueryDeviceStatus body, e_2<? super AbbApiResponse<AbbApiResponseData.QueryDeviceStatus>> continuation);

    /**
     * This returns an array of BrandInfo, while getDeviceList returns a List. Code reading these
     * results has to handle both shapes.
     */
    @f_2("/app/user/v1/vehicle/brand/list")
    Object getBrandList(e_2<? super AbbApiResponse<AbbApiResponseData.BrandInfo[]>> continuation);

    /**
     * This shares its path with updateChargingScheduleV2, and each side uses its own V2 body type.
     */
    @o("/app/device/v2/charge/plans")
    Object addChargingScheduleV2(@a_2 AbbApiRequestBody.AddChargingScheduleV2 body, e_2<? super AbbApiResponse<Object>> continuation);

    @f_2("/app/user/v1/family/generateToken")
    Object getSharingUrl(e_2<? super AbbApiResponse<AbbApiResponseData.GetSharingUrl>> continuation);

    /**
     * This is the only call whose payload is a single part parameter rather than a request body
     * object. Its data comes back as a String.
     */
    @l_2
    @o("/app/user/v1/personal/avatar")
    Object uploadAvatar(@q_2 G6.y_2.c_2 avatarPart, e_2<? super AbbApiResponse<String>> continuation);

    @f_2("/app/device/v1/analyse")
    Object getChargingStatistics(e_2<? super AbbApiResponse<AbbApiResponseData.ChargingStatisticData>> continuation);

    @o("/app/device/v1/charge/stop")
    Object stopCharge(@a_2 AbbApiRequestBody.StopCharge body, e_2<? super AbbApiResponse<Object>> continuation);

    @f_2("/app/device/v2/upgrade/package")
    Object getAvailablePackages(@t_2("DeviceNumber") String deviceNumber, e_2<? super AbbApiResponse<AbbApiResponseData.AvailablePackages>> continuation);

    @f_2("/app/user/v1/vehicle/list")
    Object getVehicleList(e_2<? super AbbApiResponse<AbbApiResponseData.VehicleList>> continuation);

    @f_2("/app/user/v1/personal/get")
    Object getUserInfo(e_2<? super AbbApiResponse<AbbApiResponseData.UserInfo>> continuation);

    /**
     * Unit is an int and Time is a String, and both are always required by this signature.
     */
    @f_2("/app/device/v1/analyse/table")
    Object getChargingStatisticTable(@t_2("Unit") int unit, @t_2("Time") String time, e_2<? super AbbApiResponse<AbbApiResponseData.ChargingStatisticTable>> continuation);

    @o("/app/user/v1/sms/login")
    Object loginViaSmsCode(@a_2 AbbApiRequestBody.LoginViaSmsCode body, e_2<? super AbbApiResponse<AbbApiResponseData.LoginViaSmsCode>> continuation);
}
