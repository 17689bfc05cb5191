/*
 * Declares the Retrofit endpoints the app uses to reach its tax-filing back end and two public
 * address-lookup services. Every method carries an absolute URL, which Retrofit uses as given
 * instead of resolving it against the base URL the client was built with. Most calls take a
 * caller-built header map and a request object that the client's converter serializes as the body.
 * The returned Call does nothing until the caller executes or enqueues it. Related endpoints share
 * request and response types, so one model class often carries data out and back across the view,
 * update and send steps of a return.
 */
package com.pelvonix.ExpressTruckTax.webservices.web_services;

import com.pelvonix.ExpressTruckTax.core.AddBusinessModel;
import com.pelvonix.ExpressTruckTax.core.AddCreditCardModel;
import com.pelvonix.ExpressTruckTax.core.BusinessDetail;
import com.pelvonix.ExpressTruckTax.core.BusinessDetailModel;
import com.pelvonix.ExpressTruckTax.core.BusinessListModel;
import com.pelvonix.ExpressTruckTax.core.BusinessMobForm2290;
import com.pelvonix.ExpressTruckTax.core.CCard;
import com.pelvonix.ExpressTruckTax.core.CCardList;
import com.pelvonix.ExpressTruckTax.core.ChangePasswordModel;
import com.pelvonix.ExpressTruckTax.core.CheckValidEmailModel;
import com.pelvonix.ExpressTruckTax.core.CopyReturnModel;
import com.pelvonix.ExpressTruckTax.core.CreditVehicleModel;
import com.pelvonix.ExpressTruckTax.core.DashboardModel;
import com.pelvonix.ExpressTruckTax.core.FUMModel;
import com.pelvonix.ExpressTruckTax.core.Form2290;
import com.pelvonix.ExpressTruckTax.core.Form2290Amendment;
import com.pelvonix.ExpressTruckTax.core.Form8453ExModel;
import com.pelvonix.ExpressTruckTax.core.Form8849Model;
import com.pelvonix.ExpressTruckTax.core.Form8849Schedule6;
import com.pelvonix.ExpressTruckTax.core.GetAlertModel;
import com.pelvonix.ExpressTruckTax.core.GetOrderSummaryModel;
import com.pelvonix.ExpressTruckTax.core.HowYouFindUsModel;
import com.pelvonix.ExpressTruckTax.core.IRSModel;
import com.pelvonix.ExpressTruckTax.core.IRSPayment;
import com.pelvonix.ExpressTruckTax.core.LatestVersion;
import com.pelvonix.ExpressTruckTax.core.LowMileageCreditVehiclesModel;
import com.pelvonix.ExpressTruckTax.core.LowMileageTaxYearModel;
import com.pelvonix.ExpressTruckTax.core.ManageBusinessModel;
import com.pelvonix.ExpressTruckTax.core.MobForm2290Model;
import com.pelvonix.ExpressTruckTax.core.MobTaxUser;
import com.pelvonix.ExpressTruckTax.core.Payment;
import com.pelvonix.ExpressTruckTax.core.PaymentSKU;
import com.pelvonix.ExpressTruckTax.core.PrivateVehicleModel;
import com.pelvonix.ExpressTruckTax.core.Return;
import com.pelvonix.ExpressTruckTax.core.SendEmailModel;
import com.pelvonix.ExpressTruckTax.core.SendResetPasswordEmailModel;
import com.pelvonix.ExpressTruckTax.core.SignatureFormModel;
import com.pelvonix.ExpressTruckTax.core.SigninModel;
import com.pelvonix.ExpressTruckTax.core.SoldDestroyedTaxYearModel;
import com.pelvonix.ExpressTruckTax.core.TaxPreparer;
import com.pelvonix.ExpressTruckTax.core.TaxReturn;
import com.pelvonix.ExpressTruckTax.core.TaxableVehicleDetail;
import com.pelvonix.ExpressTruckTax.core.ThirdPartyModel;
import com.pelvonix.ExpressTruckTax.core.TransmitSummay;
import com.pelvonix.ExpressTruckTax.core.UserLogin;
import com.pelvonix.ExpressTruckTax.core.Vehicle;
import com.pelvonix.ExpressTruckTax.core.VehicleDetailsModel;

import java.util.Map;
import java.util.Vector;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit builds an implementation of this interface at runtime, and no class implements it
 * directly. Each Call it hands out can run only once, so a retry needs clone() or a fresh method
 * call.
 */
public interface ApiInterface {
    //API Name :Mobile check email and send otp
    @POST("https://api.service.example/android/5.2.3/User/CheckEmailAndSentOTP")
    Call<UserLogin> CheckEmailAndSentOTP(@HeaderMap Map<String, String> headerMap, @Body UserLogin userLogin);

    //API Name :Get Mobile User Profile Details
    @GET("https://api.service.example/android/5.2.3/User/GetRegisterMobUser")
    Call<HowYouFindUsModel> getRegisterMobUser(@HeaderMap Map<String, String> headerMap);

    //API Name :Save Mobile user profile
    @POST("https://api.service.example/android/5.2.3/User/RegisterMobUser")
    Call<SigninModel> RegisterMobUser(@HeaderMap Map<String, String> headers, @Body MobTaxUser MobTaxUser);

    //API Name :IP Address lookup
    @GET("http://checkip.amazonaws.com")
    Call<ResponseBody> GetIpAddress();
    /**
     * Second lookup, which asks the service for JSON. Like the one above, it yields a raw
     * ResponseBody, so the caller parses the text itself and must close the body when done.
     */
    @GET("https://api.ipify.org/?format=json")
    Call<ResponseBody> GetIpAddress1();

    //API Name :IsEmailAddressAvailable
    @POST("https://api.service.example/android/5.2.3/User/IsEmailAddressAvailable")
    Call<CheckValidEmailModel> IsEmailAddressAvailable(@HeaderMap Map<String, String> headerMap, @Body UserLogin userLogin);

    //API Name :Get Mobile User Details For Sign In.
    @POST("https://api.service.example/android/5.2.3/User/GetUserForSignIn")
    Call<SigninModel> GetUserForSignIn(@HeaderMap Map<String, String> headers,@Body Object Obj);

    /**
     * The request is a DashboardModel, the same type the vehicle update calls further down return,
     * so one model class serves both directions.
     */
    @POST("https://api.service.example/android/5.2.3/Home/GetDashBoardBusinessList")
    Call<BusinessListModel> GetDashBoardBusinessList(@HeaderMap Map<String, String> headers, @Body DashboardModel dashboardModel);

    /**
     * ChangePasswordModel is both the request and the response type. The caller reads the outcome
     * from a new instance built by the converter, not from the object it sent.
     */
    @POST("https://api.service.example/android/5.2.3/User/ChangePassword")
    Call<ChangePasswordModel> ChangePassword (@HeaderMap Map<String, String> headers, @Body ChangePasswordModel changePasswordModel);

    /**
     * The reply is a BusinessMobForm2290, a different shape from the Form2290 and TaxReturn types
     * used by the form endpoints below.
     */
    @POST("https://api.service.example/android/5.2.3/Home/GetReturnDetailsForDashboard")
    Call<BusinessMobForm2290> GetReturnDetailsForDashboard (@HeaderMap Map<String, String> headers, @Body Return returnModel);

    /**
     * The request and response share BusinessDetailModel, so the same class carries the id out and
     * the loaded details back.
     */
    @POST("https://api.service.example/android/5.2.3/Business/GetBusinessDetailById")
    Call<BusinessDetailModel> GetBusinessDetailById (@HeaderMap Map<String, String> headers, @Body BusinessDetailModel businessDetailModel);

    /**
     * ManageBusiness and UpdateBusiness further down both post a BusinessDetail but declare
     * different response types, ManageBusinessModel and AddBusinessModel, so their results are
     * read through different models.
     */
    @POST("https://api.service.example/android/5.2.3/Business/ManageBusiness")
    Call<ManageBusinessModel> ManageBusiness (@HeaderMap Map<String, String> headers, @Body BusinessDetail businessDetail);

    /**
     * Answers with a FUMModel, the same response type that GetDueDateForForm2290 and GetFUM use,
     * so code reading one of these replies can read the others.
     */
    @POST("https://api.service.example/android/5.2.3/Form2290/CreateForm2290")
    Call<FUMModel> CreateForm2290(@HeaderMap Map<String, String> headerMap, @Body Form2290 form2290);

    /**
     * ViewForm2290 and sendForm2290 post and return Form2290, while the V-suffixed pair below uses
     * TaxReturn. Callers must pick the pair whose model they hold.
     */
    @POST("https://api.service.example/android/5.2.3/Form2290/ViewForm2290")
    Call<Form2290> ViewForm2290(@HeaderMap Map<String, String> headers, @Body Form2290 form2290);

    /**
     * Paired with sendForm2290V below: both take and return TaxReturn, so the object a view
     * returns has the type the send call accepts.
     */
    @POST("https://api.service.example/android/5.2.3/Form2290/ViewForm2290V")
    Call<TaxReturn> ViewForm2290V(@HeaderMap Map<String, String> headers, @Body TaxReturn taxReturn);

    @POST("https://api.service.example/android/5.2.3/Form2290/SendForm2290V")
    Call<TaxReturn> sendForm2290V(@HeaderMap Map<String, String> headers, @Body TaxReturn taxReturn);

    /**
     * TaxReturn is used in both directions here too. The outcome is read from the converted
     * TaxReturn in the Response, alongside its HTTP status.
     */
    @POST("https://api.service.example/android/5.2.3/Form2290/DeleteReturn")
    Call<TaxReturn> DeleteReturn(@HeaderMap Map<String, String> headers, @Body TaxReturn taxReturn);

    @POST("https://api.service.example/android/5.2.3/Form2290/SendForm2290")
    Call<Form2290> sendForm2290(@HeaderMap Map<String, String> headers, @Body Form2290 form2290);

    /**
     * Posts a Form2290 but returns SendEmailModel, the same reply type as SendForm8849Schedule6
     * and SendForm2290Amendment.
     */
    @POST("https://api.service.example/android/5.2.3/Form2290/GetLeftMenuInfoByReturnId")
    Call<SendEmailModel> GetLeftMenuInfoByReturnId(@HeaderMap Map<String, String> headers, @Body Form2290 form2290);

    /**
     * This call and the four consent and designee calls below all post Form2290 and return
     * ThirdPartyModel, so one response handler shape serves the whole group.
     */
    @POST("https://api.service.example/android/5.2.3/Form2290/GetSummaryFor2290")
    Call<ThirdPartyModel> GetSummaryFor2290(@HeaderMap Map<String, String> headers, @Body Form2290 form2290);

    /**
     * Viewing posts and returns Form8849Schedule6, but the send call below posts a TaxReturn
     * instead. The viewed object therefore cannot be passed straight to it.
     */
    @POST("https://api.service.example/android/5.2.3/Form8849/ViewForm8849Schedule6")
    Call<Form8849Schedule6> ViewForm8849Schedule6(@HeaderMap Map<String, String> headers, @Body Form8849Schedule6 form8849Schedule6);

    @POST("https://api.service.example/android/5.2.3/Form8849/SendForm8849Schedule6")
    Call<SendEmailModel> SendForm8849Schedule6(@HeaderMap Map<String, String> headers, @Body TaxReturn taxReturn);

    @POST("https://api.service.example/android/5.2.3/Form2290/DeleteForm8543Ex")
    Call<SignatureFormModel> DeleteForm8453Ex(@HeaderMap Map<String, String> headers, @Body TaxReturn taxReturn);

    /**
     * Get and Update calls for consent and for the third-party designee come in pairs with
     * identical signatures. The object a get returns has the type its matching update accepts.
     */
    @POST("https://api.service.example/android/5.2.3/Form2290/GetConsentToDisclosure")
    Call<ThirdPartyModel> GetConsentToDisclosure(@HeaderMap Map<String, String> headers, @Body Form2290 form2290);

    @POST("https://api.service.example/android/5.2.3/Form2290/GetThirdPartyDesginee")
    Call<ThirdPartyModel> GetThirdPartyDesginee(@HeaderMap Map<String, String> headers, @Body Form2290 form2290);

    @POST("https://api.service.example/android/5.2.3/Form2290/UpdateConsentToDisclosure")
    Call<ThirdPartyModel> UpdateConsentToDisclosure(@HeaderMap Map<String, String> headers, @Body Form2290 form2290);

    @POST("https://api.service.example/android/5.2.3/Form2290/UpdateThirdPartyDesginee")
    Call<ThirdPartyModel> UpdateThirdPartyDesginee(@HeaderMap Map<String, String> headers, @Body Form2290 form2290);

    /**
     * View and send both use TaxReturn in and out, like the V-suffixed Form 2290 pair.
     */
    @POST("https://api.service.example/android/5.2.3/Form2290/ViewSchedule1")
    Call<TaxReturn> ViewSchedule1(@HeaderMap Map<String, String> headers, @Body TaxReturn taxReturn);

    @POST("https://api.service.example/android/5.2.3/Form2290/SendSchedule1")
    Call<TaxReturn> SendSchedule1(@HeaderMap Map<String, String> headers, @Body TaxReturn taxReturn);

    /**
     * GetPrivatelyPurchasedReturn, IsPrivatelyPurchasedReturn, the Update, UpdateTaxRate and Save
     * variants, and GetReturnDetailsForAfterTransmit all post a MobForm2290Model and return
     * PrivateVehicleModel.
     */
    @POST("https://api.service.example/android/5.2.3/Form2290/GetPrivatelyPurchasedReturn")
    Call<PrivateVehicleModel> GetPrivatelyPurchasedReturn(@HeaderMap Map<String, String> headers, @Body MobForm2290Model mobForm2290Model);

    /**
     * The three fixed headers are attached on every call, together with the entries of the passed
     * map. This is the only method here that declares fixed headers, so every other call sends
     * only what its caller puts in the map, plus anything the client itself adds.
     */
    @GET("https://api.service.example/android/5.2.3/User/CheckLatestVersion")
    @Headers({
            "ActionName:User",
            "Accept: application/json",
            "Content-Type: application/json"
    })
    Call<LatestVersion>GetLatestVersion (@HeaderMap Map<String, String> headerMap);

    /**
     * This call and many Commerce and File calls below return GetOrderSummaryModel. Pricing,
     * discount, card update, SKU, prepay and transmit replies therefore share one shape, even
     * though their request types differ.
     */
    @POST("https://api.service.example/android/5.2.3/Form2290/GetOrderSummaryFor2290")
    Call<GetOrderSummaryModel> GetOrderSummaryFor2290(@HeaderMap Map<String, String> headerMap, @Body Form2290 form2290);

    @POST("https://api.service.example/android/5.2.3/Commerce/PayFromOrderPackage")
    Call<GetOrderSummaryModel> PayFromOrderPackage(@HeaderMap Map<String, String> headerMap, @Body TaxReturn taxReturn);

    /**
     * GetDiscountByCode, TransmitAlertNotifiedReturn and TransmitPaidReturn all post a Payment,
     * while TransmitForm2290 posts a TransmitSummay. Callers must build the body type the chosen
     * endpoint declares.
     */
    @POST("https://api.service.example/android/5.2.3/Commerce/GetDiscountByCode")
    Call<GetOrderSummaryModel> GetDiscountByCode(@HeaderMap Map<String, String> headerMap, @Body Payment payment);

    @POST("https://api.service.example/android/5.2.3/Form2290/IsPrivatelyPurchasedReturn")
    Call<PrivateVehicleModel> IsPrivatelyPurchasedReturn(@HeaderMap Map<String, String> headerMap, @Body MobForm2290Model mobForm2290Model);

    @POST("https://api.service.example/android/5.2.3/File/TransmitAlertNotifiedReturn")
    Call<GetOrderSummaryModel> TransmitAlertNotifiedReturn(@HeaderMap Map<String, String> headerMap, @Body Payment payment);

    @POST("https://api.service.example/android/5.2.3/File/TransmitForm2290")
    Call<GetOrderSummaryModel> TransmitForm2290(@HeaderMap Map<String, String> headerMap, @Body TransmitSummay transmitSummay);

    @POST("https://api.service.example/android/5.2.3/File/TransmitPaidReturn")
    Call<GetOrderSummaryModel> TransmitPaidReturn(@HeaderMap Map<String, String> headerMap, @Body Payment payment);

    /**
     * The preparer profile get and update both post TaxPreparer and return BusinessDetail, so the
     * update's reply has the same shape as the profile fetch.
     */
    @POST("https://api.service.example/android/5.2.3/TaxPreparer/GetCPAProfileByUserId")
    Call<BusinessDetail> GetCPAProfileByUserId(@HeaderMap Map<String, String> headerMap, @Body TaxPreparer taxPreparer);

    @POST("https://api.service.example/android/5.2.3/TaxPreparer/UpdateCPAProfile")
    Call<BusinessDetail> UpdateCPAProfile(@HeaderMap Map<String, String> headerMap, @Body TaxPreparer taxPreparer);

    /**
     * All three card calls post a CCard, but the list call answers with AddCreditCardModel,
     * ValidateCVV with CCardList and UpdateCCard with GetOrderSummaryModel.
     */
    @POST("https://api.service.example/android/5.2.3/Commerce/GetCCARDListByUserId")
    Call<AddCreditCardModel> GetCCARDListByUserId(@HeaderMap Map<String, String> headerMap, @Body CCard CCard);

    @POST("https://api.service.example/android/5.2.3/Commerce/ValidateCVV")
    Call<CCardList> ValidateCVV(@HeaderMap Map<String, String> headerMap, @Body CCard CCardlist);

    @POST("https://api.service.example/android/5.2.3/Commerce/UpdateCCard")
    Call<GetOrderSummaryModel> UpdateCCard(@HeaderMap Map<String, String> headerMap, @Body CCard CCardlist);

    /**
     * Get and update of the SKU for a return post PaymentSKU and return GetOrderSummaryModel, as
     * do the two prepay updates further down.
     */
    @POST("https://api.service.example/android/5.2.3/Commerce/GetSKUForReturnId")
    Call<GetOrderSummaryModel> GetSKUForReturnId(@HeaderMap Map<String, String> headerMap, @Body PaymentSKU paymentSKU);

    @POST("https://api.service.example/android/5.2.3/Commerce/UpdateSkuForReturnId")
    Call<GetOrderSummaryModel> UpdateSkuForReturnId(@HeaderMap Map<String, String> headerMap, @Body PaymentSKU paymentSKU);

    @POST("https://api.service.example/android/5.2.3/Business/UpdateBusiness")
    Call<AddBusinessModel> UpdateBusiness(@HeaderMap Map<String, String> headerMap, @Body BusinessDetail businessDetail);

    /**
     * The Java name is ForgotPassword, but the server action in the path is
     * SendResetPasswordEmail, so a search by path will not turn up this method's name.
     */
    @POST("https://api.service.example/android/5.2.3/User/SendResetPasswordEmail")
    Call<SendResetPasswordEmailModel> ForgotPassword(@HeaderMap Map<String, String> headerMap, @Body UserLogin userLogin);

    /**
     * Alert notification get and update both post and return GetAlertModel, so a fetched object
     * has the type the update accepts.
     */
    @POST("https://api.service.example/android/5.2.3/Form2290/GetAlertNotificationByReturnId")
    Call<GetAlertModel> GetAlertNotificationByReturnId(@HeaderMap Map<String, String> headerMap, @Body GetAlertModel getAlertModel);

    @POST("https://api.service.example/android/5.2.3/Form2290/UpdateAlertNotifications")
    Call<GetAlertModel> UpdateAlertNotifications(@HeaderMap Map<String, String> headerMap, @Body GetAlertModel getAlertModel);

    /**
     * The reply holds a list that the converter turns into a Vector. Retrofit passes the full
     * generic type to the converter, so each element becomes a TaxableVehicleDetail. The
     * vehicle-detail and suspended-list calls below post the same Vehicle type but return a single
     * TaxableVehicleDetail.
     */
    @POST("https://api.service.example/android/5.2.3/Form2290/GetVehicleList")
    Call<Vector<TaxableVehicleDetail>> GetVehicleList(@HeaderMap Map<String, String> headerMap,@Body Vehicle vehicle);

    @POST("https://api.service.example/android/5.2.3/Form2290/GetVehicleDetailsByReturnId")
    Call<TaxableVehicleDetail>GetVehicleDetailsByReturnId(@HeaderMap Map<String, String> headerMap, @Body Vehicle vehicle);

    /**
     * The three vehicle update calls post VehicleDetailsModel and return DashboardModel. They
     * differ only in the server action: regular, suspended or prior-year suspended.
     */
    @POST("https://api.service.example/android/5.2.3/Form2290/UpdateVehicle")
    Call<DashboardModel> UpdateVehicle(@HeaderMap Map<String, String> headerMap,@Body VehicleDetailsModel vehicle);

    @POST("https://api.service.example/android/5.2.3/Form2290/UpdateSuspendedVehicle")
    Call<DashboardModel> UpdateSuspendedVehicle(@HeaderMap Map<String, String> headerMap,@Body VehicleDetailsModel vehicle);

    @POST("https://api.service.example/android/5.2.3/Form2290/UpdatePriorYearSuspendedVehicle")
    Call<DashboardModel> updatePriorYearSuspendedVehicle(@HeaderMap Map<String, String> headerMap,@Body VehicleDetailsModel vehicle);

    @POST("https://api.service.example/android/5.2.3/Form2290/GetPriorYearSuspendedVehicleList")
    Call<TaxableVehicleDetail>GetPriorYearSuspendedVehicleList(@HeaderMap Map<String, String> headerMap,@Body Vehicle vehicle);

    @POST("https://api.service.example/android/5.2.3/Form2290/GetSuspendedVehicleList")
    Call<TaxableVehicleDetail>GetSuspendedVehicleList(@HeaderMap Map<String, String> headerMap,@Body Vehicle vehicle);

    /**
     * The Form 8453-EX get, update, fax and email calls all post a TaxReturn and return
     * SignatureFormModel, as does the delete call further up.
     */
    @POST("https://api.service.example/android/5.2.3/Form2290/GetForm8453EXByReturnId")
    Call<SignatureFormModel> GetForm8453EXByReturnId(@HeaderMap Map<String, String> headerMap,@Body TaxReturn taxReturn);

    @POST("https://api.service.example/android/5.2.3/Form2290/UpdateForm8453EX")
    Call<SignatureFormModel> UpdateForm8453EX(@HeaderMap Map<String, String> headerMap,@Body TaxReturn taxReturn);

    @POST("https://api.service.example/android/5.2.3/Form2290/Form8453ExSendFax")
    Call<SignatureFormModel> form8453ExSendFax(@HeaderMap Map<String, String> headerMap,@Body TaxReturn taxReturn);

    @POST("https://api.service.example/android/5.2.3/Form2290/Form8453ExSendEmail")
    Call<SignatureFormModel> Form8453ExSendEmail(@HeaderMap Map<String, String> headerMap,@Body TaxReturn taxReturn);

    /**
     * Sits under the Form2290 path but returns GetOrderSummaryModel, like the commerce and
     * transmit calls, so its reply is read with the same model.
     */
    @POST("https://api.service.example/android/5.2.3/Form2290/Audit2290")
    Call<GetOrderSummaryModel> Audit2290(@HeaderMap Map<String, String> headerMap,@Body TaxReturn taxReturn);

    /**
     * Same signature as the SKU calls above: PaymentSKU in, GetOrderSummaryModel out.
     */
    @POST("https://api.service.example/android/5.2.3/Commerce/UpdatePrepayEIN")
    Call<GetOrderSummaryModel> UpdatePrepayEIN(@HeaderMap Map<String, String> headerMap,@Body PaymentSKU paymentSKU);

    @POST("https://api.service.example/android/5.2.3/Commerce/UpdatePrepayCreditCount")
    Call<GetOrderSummaryModel> UpdatePrepayCreditCount(@HeaderMap Map<String, String> headerMap,@Body PaymentSKU paymentSKU);

    /**
     * Shares FUMModel as its response with CreateForm2290 and GetFUM.
     */
    @POST("https://api.service.example/android/5.2.3/Form2290/GetDueDateForForm2290")
    Call<FUMModel> GetDueDateForForm2290(@HeaderMap Map<String, String> headerMap,@Body Form2290 form2290);

    @POST("https://api.service.example/android/5.2.3/Form2290/GetFUM")
    Call<FUMModel> GetFUM(@HeaderMap Map<String, String> headerMap,@Body Form2290 form2290);

    /**
     * The IRS payment get and update post an IRSPayment but return IRSModel, so what comes back is
     * a different type from what was sent.
     */
    @POST("https://api.service.example/android/5.2.3/Form2290/GetIRSPayment")
    Call<IRSModel> GetIRSPayment(@HeaderMap Map<String, String> headerMap, @Body IRSPayment irsModel);

    @POST("https://api.service.example/android/5.2.3/Form2290/UpdateIRSPayment")
    Call<IRSModel> UpdateIRSPayment(@HeaderMap Map<String, String> headerMap, @Body IRSPayment irsModel);

    /**
     * The amendment view returns Form2290Amendment, which is also the send call's request type.
     * The send call replies with SendEmailModel.
     */
    @POST("https://api.service.example/android/5.2.3/Amendment/ViewForm2290Amendment")
    Call<Form2290Amendment>ViewForm2290Amendment(@HeaderMap Map<String, String> headerMap,@Body Form2290Amendment form2290Amendment);

    @POST("https://api.service.example/android/5.2.3/Amendment/SendForm2290Amendment")
    Call<SendEmailModel>SendForm2290Amendment(@HeaderMap Map<String, String> headerMap,@Body Form2290Amendment form2290Amendment);

    /**
     * Posts and returns Form8849Model, so the generated result arrives in the same class as the
     * request.
     */
    @POST("https://api.service.example/android/5.2.3/Form2290/GenerateForm8849")
    Call<Form8849Model> generateForm8849 (@HeaderMap Map<String, String> headerMap,@Body Form8849Model form8849Model);

    /**
     * The sold-destroyed and low-mileage credit calls mirror each other, with a by-id fetch, list,
     * delete and save for each, and all return LowMileageCreditVehiclesModel. Only the two save
     * calls post CreditVehicleModel; the others post LowMileageCreditVehiclesModel itself.
     */
    @POST("https://api.service.example/android/5.2.3/Form2290/GetSoldDestroyedCreditVehicleById")
    Call<LowMileageCreditVehiclesModel> GetSoldDestroyedCreditVehicleById(@HeaderMap Map<String, String> headerMap, @Body LowMileageCreditVehiclesModel creditVehicle);

    @POST("https://api.service.example/android/5.2.3/Form2290/GetSoldDestroyedCreditsVehicleList")
    Call<LowMileageCreditVehiclesModel> GetSoldDestroyedCreditsVehicleList(@HeaderMap Map<String, String> headerMap, @Body LowMileageCreditVehiclesModel creditVehicle);

    @POST("https://api.service.example/android/5.2.3/Form2290/GetLowMileageCreditVehicleById")
    Call<LowMileageCreditVehiclesModel> GetLowMileageCreditVehicleById(@HeaderMap Map<String, String> headerMap, @Body LowMileageCreditVehiclesModel creditVehicle);

    /**
     * The method name ends in VehicleList while the path ends in CreditsVehicleList, so matching
     * server-side requests goes by the path.
     */
    @POST("https://api.service.example/android/5.2.3/Form2290/GetLowMileageCreditsVehicleList")
    Call<LowMileageCreditVehiclesModel> GetLowMileageCreditVehicleList(@HeaderMap Map<String, String> headerMap, @Body LowMileageCreditVehiclesModel creditVehicle);

    @POST("https://api.service.example/android/5.2.3/Form2290/DeleteLowMileageCreditVehicle")
    Call<LowMileageCreditVehiclesModel> DeleteLowMileageCreditVehicle(@HeaderMap Map<String, String> headerMap, @Body LowMileageCreditVehiclesModel creditVehicle);

    @POST("https://api.service.example/android/5.2.3/Form2290/DeleteSoldDestroyedCreditVehicle")
    Call<LowMileageCreditVehiclesModel> DeleteSoldDestroyedCreditVehicle(@HeaderMap Map<String, String> headerMap, @Body LowMileageCreditVehiclesModel creditVehicle);

    @POST("https://api.service.example/android/5.2.3/Form2290/SaveSoldDestroyedCreditVehicle")
    Call<LowMileageCreditVehiclesModel> saveSoldDestroyedCreditVehicle(@HeaderMap Map<String, String> headerMap, @Body CreditVehicleModel creditVehicle);

    @POST("https://api.service.example/android/5.2.3/Form2290/SaveLowMileageCreditVehicle")
    Call<LowMileageCreditVehiclesModel> saveLowMileageCreditVehicle(@HeaderMap Map<String, String> headerMap,@Body CreditVehicleModel creditVehicle);

    @POST("https://api.service.example/android/5.2.3/Form2290/UpdatePrivatelyPurchasedReturn")
    Call<PrivateVehicleModel> UpdatePrivatelyPurchasedReturn(@HeaderMap Map<String, String> headerMap,@Body MobForm2290Model mobForm2290Model);

    @POST("https://api.service.example/android/5.2.3/Form2290/UpdateTaxRatePrivatelyPurchasedReturn")
    Call<PrivateVehicleModel> UpdateTaxRatePrivatelyPurchasedReturn(@HeaderMap Map<String, String> headerMap,@Body MobForm2290Model mobForm2290Model);

    @POST("https://api.service.example/android/5.2.3/Form2290/SavePrivatelyPurchasedReturn")
    Call<PrivateVehicleModel> SavePrivatelyPurchasedReturn(@HeaderMap Map<String, String> headerMap,@Body MobForm2290Model mobForm2290Model);

    @POST("https://api.service.example/android/5.2.3/Form2290/GetReturnDetailsForAfterTransmit")
    Call<PrivateVehicleModel> GetReturnDetailsForAfterTransmit(@HeaderMap Map<String, String> headerMap, @Body MobForm2290Model model);

    /**
     * These GET calls put their arguments in the query string instead of a body. An int query
     * parameter is always sent, so a returnId of zero goes out as returnId=0 rather than being
     * left off.
     */
    @GET("https://api.service.example/android/5.2.3/Form2290/GetLowMileageTaxYearList")
    Call<LowMileageTaxYearModel> getLowMileageTaxYearList(@HeaderMap Map<String, String> headerMap,@Query("returnId") int returnId);

    @GET("https://api.service.example/android/5.2.3/Form2290/GetSoldDestroyedTaxYearList")
    Call<SoldDestroyedTaxYearModel> getSoldDestroyedTaxYearList(@HeaderMap Map<String, String> headerMap,@Query("returnId") int returnId);

    /**
     * Retrofit leaves out a query parameter whose value is null. A null userId therefore sends
     * only businessId, while the int businessId is always present.
     */
    @GET("https://api.service.example/android/5.2.3/File/Form8453ESignNotification")
    Call<Form8453ExModel> getForm8453ExNotificationDetails(@HeaderMap Map<String, String> headerMap, @Query("userId")String userId, @Query("businessId")int businessId);

    /**
     * Saving the e-sign notification and recording the preparer's signature both post and return
     * Form8453ExModel. That is the type the GET above returns, so a fetched object has the type
     * these calls accept.
     */
    @POST("https://api.service.example/android/5.2.3/File/Form8453ESignNotificationSave")
    Call<Form8453ExModel> UpdateForm8453ExDetails(@HeaderMap Map<String, String> headerMap, @Body Form8453ExModel form8453ES);

    @POST("https://api.service.example/android/5.2.3/File/CPASignedForm8453EX")
    Call<Form8453ExModel> UpdateCpaSignDetails(@HeaderMap Map<String, String> headerMap, @Body Form8453ExModel form8453ES);

    /**
     * taxYear travels as a String, so the caller formats it; a null taxYear is omitted from the
     * URL while businessId is always sent.
     */
    @GET("https://api.service.example/android/5.2.3/Form2290/PrevYearAcceptedReturn")
    Call<Form8453ExModel> getPreviousYearAcceptedReturn(@HeaderMap Map<String, String> headerMap, @Query("businessId") int businessId, @Query("taxYear")String taxYear);

    /**
     * returnIds is one String, so the caller joins the ids into whatever form the server parses,
     * and Retrofit URL-encodes the value. The reply reuses Form8453ExModel, the type of the e-sign
     * calls.
     */
    @GET("https://api.service.example/android/5.2.3/Form2290/CopyMultipleReturns")
    Call<Form8453ExModel> getCopyMultipleReturns(@HeaderMap Map<String, String> headerMap, @Query("newReturnId") int newReturnId,@Query("businessId")int businessId,@Query("returnIds") String returnIds);

    /**
     * Fetches the summary of one past return by returnId and returns it as CopyReturnModel.
     */
    @GET("https://api.service.example/android/5.2.3/Form2290/PastReturnSummary")
    Call<CopyReturnModel> getPastReturnSummary(@HeaderMap Map<String, String> headerMap, @Query("returnId") int returnId);

    /**
     * Returns the signature form status for one return as Form8453ExModel, the same type as the
     * other 8453-EX notification calls.
     */
    @GET("https://api.service.example/android/5.2.3/File/SignatureForm8453Ex")
    Call<Form8453ExModel> getStatusSignatureForm8453Ex(@HeaderMap Map<String, String> headerMap, @Query("returnId")int returnId);

}
