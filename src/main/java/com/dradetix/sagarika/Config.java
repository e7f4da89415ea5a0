/*
 * Holds the server addresses the app calls as public static strings, built once when the class is
 * first loaded. Three base addresses can be overridden through the sagarika.base_url and
 * sagarika.image_url system properties. Every field from LOGIN on is BASE_URL with a path
 * appended, so all endpoints follow whichever base was in force at class initialization. The
 * fields are not final, but reassigning BASE_URL later leaves the already concatenated endpoint
 * strings unchanged. A different host therefore has to be set as a system property before Config
 * is first touched.
 */
package com.dradetix.sagarika;

public class Config {

    /**
     * Read once at class initialization. The default ends with a slash because each endpoint below
     * appends its path with no separator, so an override needs its own trailing slash. For
     * example, a base ending in /UserApi/ gives LOGIN ending in /UserApi/login, while a base
     * ending in /UserApi gives one ending in /UserApilogin.
     */
    public static String BASE_URL = System.getProperty("sagarika.base_url", "https://payments-portal.example/dashboard/UserApi/");
    /**
     * Reads the same sagarika.image_url property and default as BASE_URL_IMAGE, so both start with
     * the same value and setting that one property moves both together.
     */
    public static String BASE_URL_IMAGE_BANNER = System.getProperty("sagarika.image_url", "https://payments-portal.example/dashboard/public/uploads/");
    public static String BASE_URL_IMAGE = System.getProperty("sagarika.image_url", "https://payments-portal.example/dashboard/public/uploads/");
    /**
     * A fixed literal with no system property behind it, so overriding the base addresses leaves
     * this one pointing at its own host.
     */
    public static String BASE_URL_IMAGE_PROFILE = "https://kyc-documents.example/dashboard/uploads/kyc-document/large/";

    /**
     * Static fields initialize in textual order, so this concatenation sees BASE_URL already
     * resolved from the property. The resulting string is fixed from then on, even if BASE_URL is
     * reassigned afterwards.
     */
    public static String LOGIN = BASE_URL + "login";
    /**
     * Resolves to the same AddUser URL as ADD_USER further down; editing one constant does not
     * change the other.
     */
    public static String SIGNUP = BASE_URL + "AddUser";
    public static String SIGNUP_USER_TYPE = BASE_URL + "userType";
    public static String SIGNUP_STATE = BASE_URL + "GetState";
    public static String SIGNUP_CITY = BASE_URL + "GetCities";
    public static String USER_TYPE_PASSWORD = BASE_URL + "updatePassword";

    /**
     * Same userProfile URL as VIEW_PROFILE, so both constants reach one server path.
     */
    public static String LOGIN_CHECK = BASE_URL + "userProfile";


    public static String NEW_SIGNUP = BASE_URL + "signup-otp";
    public static String VERIFY_SIGNUP_OTP = BASE_URL + "signup";

    public static String VERIFY_DEVICE_OTP = BASE_URL + "login-new-device";
    public static String NEW_VERIFYOTP_DEVICE = BASE_URL + "login-resend-otp";



    /**
     * The status check, the KYC insert, the per-file upload and the bank insert each have their
     * own path here, separate from KYC_Status and MANUAL_KYC below.
     */
    public static String UPLOAD_KYC_STATUS_CHECK = BASE_URL + "verify-check";
    public static String UPLOAD_KYC = BASE_URL + "api-kyc-insert";
    public static String UPLOAD_INDIVIDUAL_IMAGE = BASE_URL + "api-verify-check-file-upload";
    public static String UPLOAD_BANK_DETAILS = BASE_URL + "api-bank-insert";
    public static String ADD_KYC = BASE_URL + "add_kyc";
    public static String KYC_Status = BASE_URL + "kyc-status";


    public static String PReMIUMPLAN_VIEW = BASE_URL + "prime-plan-status";
    public static String PReMIUMPLAN_ACTIVE = BASE_URL + "active-prime-plan";
    public static String RECENT_SUCCESS_LIST = BASE_URL + "report-recharge-success";
    public static String PReMIUMPLAN_CHECK_PLAN = BASE_URL + "prime-plan-referral-level-ckeck";


    public static String FORGET_PASSWORD = BASE_URL + "ForLoginPassword";


    /**
     * Operator lookup for a prepaid number uses checkMobileOperator, while the full prepaid
     * operator list comes from Rrecharge_Operator on the next line.
     */
    public static String MOBILE_PREPAID_RECHARGE_OPERATOR  = BASE_URL + "checkMobileOperator";
    public static String ALL_RECHARGE_OPERATOR  = BASE_URL + "Rrecharge_Operator";
    public static String ALL_RECHARGE_OPERATOR_DTH = BASE_URL + "DTH_Operator";
    public static String MOBILE_POSTPAID_RECHARGE_OPERATOR = BASE_URL + "all-operator-postpaid-payment-filter";
    public static String LAND_LINE_OPERATOR = BASE_URL + "all-operator-landline-bill-filter";

    public static String LAND_LINE_PAYMENT = BASE_URL + "api-landline-bill";

    public static String MOBILE_PREPAID_RECHARGE_SUBMIT = BASE_URL + "doMobileRecharge";
    public static String MOBILE_POSTPAID_RECHARGE_SUBMIT  = BASE_URL + "api-postpaid-recharge";
    /**
     * Ends with a slash, so any text a caller appends becomes a further path segment after
     * currentBalance rather than part of that name.
     */
    public static String WALLET_AMOUNT  = BASE_URL + "currentBalance/";
    /**
     * Also ends with a slash, so an appended value forms its own path segment after
     * WalletTransfer.
     */
    public static String WALLET_TRANSFER  = BASE_URL + "WalletTransfer/";
    public static String RECHARGE_HISTORY  = BASE_URL + "RechargeReport";

    public static String DTH_RECHARGE_OPERATOR = BASE_URL + "all-operator-dth-recharge-filter";
    public static String DTH_RECHARGE_SUBMIT = BASE_URL + "dodthRecharge";


    /**
     * PAYMENT_MODE and ALL_BANK_LIST resolve to the identical CompanyBank_Method URL; they are
     * separate fields, so reassigning one at run time leaves the other as it was.
     */
    public static String PAYMENT_MODE = BASE_URL + "CompanyBank_Method";
    public static String ALL_BANK_LIST = BASE_URL + "CompanyBank_Method";
    public static String INDIVIDUAL_BANK_DETAILS = BASE_URL + "switch-bank-name-details";
    public static String REQUEST_BANK_BALANCE = BASE_URL + "balance-request";
    public static String REPORT_BANK_REQUEST_HISTORY = BASE_URL + "FundData";

    public static String BALANCE_TRANSFER_USER_DETAILS = BASE_URL + "view-prev-user-balance-transfer";
    public static String BALANCE_TRANSFER_OTHER_USER = BASE_URL + "balance-transfer";
    public static String BALANCE_TRANSFER_WALLET_TO_WALLET = BASE_URL +  "balance-settlement-request";

    public static String VIEW_COMMISSION_HISTORY = BASE_URL + "AllCommReport" ;


    public static String ALL_COMPLAIN_FILTER = BASE_URL + "ticketCat";
    public static String ALL_COMPLAIN_CATEGORY_FILTER = BASE_URL + "allServices";
    public static String COMPLAIN_SUBMIT = BASE_URL + "Saveticket";
    public static String VIEW_COMPLAIN_HISTORY  = BASE_URL +  "ticketData";
    public static String VIEW_COMPLAIN_TICKET_DETTAILS = BASE_URL + "tickeDetails";
    public static String TICKET_COMMENT  = BASE_URL + "SaveComments";

    public static String VIEW_REVERT_HISTORY =  BASE_URL + "view-report-revert-balance-view";


    public static String VIEW_ADD_BALANCE_HISTORY = BASE_URL + "AddFundsData";
    public static String VIEW_PROFILE = BASE_URL + "userProfile";
    /**
     * Ends with a question mark, so whatever a caller appends is read as the query string;
     * appending a=1 gives a URL ending in UserBdetails?a=1.
     */
    public static String USER_BDETAILS = BASE_URL + "UserBdetails?";
    public static String USER_TYPE_FILTER = BASE_URL +  "my-user-type-filter";
    public static String USER_LIST_VIEW = BASE_URL +  "UserList";
    public static String USER_LIST_VIEW_NEW = BASE_URL +  "view-user-view-new";

    public static String NOTIFICATION_REPORT = BASE_URL + "view-report-notification-view";
    public static String NOTIFICATION_FETCH = BASE_URL + "fetch-notification";

    public static String VIEW_NEWS = BASE_URL + "view-news-msg";

    public static String VIEW_ALL_TRANSACTION_REPORT = BASE_URL +  "AllFundReport";

    /**
     * Ends with a slash, so an appended value becomes a path segment after getAlloperator.
     */
    public static String ALL_OPERATOR_VIEW = BASE_URL + "getAlloperator/";

    public static String MY_PACKAGE_LIST = BASE_URL + "package-management-details-view";

    public static String LOGIN_PASSWORD_CHANGE_OTP = BASE_URL +  "updateLoginPassword";
    public static String TRANSACTION_PASSWORD_CHANGE_OTP = BASE_URL +  "updateTxnPassword";
    public static String MOBILIE_MPLAN_ROFFER = BASE_URL +  "planapi_get_offers";
    public static String MOBILIE_MPLAN_VPLAN = BASE_URL +  "planapi_recharge_plans";
    public static String MPLAN_CIRCLE_FILTER = BASE_URL +  "Rrecharge_circle";
    public static String MPLAN_OPREATOR = BASE_URL +  "all-operator-mplan-filter";

    public static String DTH_MPLAN_CUSTOMER_DETAILS = BASE_URL + "dthInfo";


    public static String ELECTRIC_BILL_FATCH_WATER = BASE_URL + "api-billingservices-bill-payment-check";
    public static String ELECTRIC_BILL_RECHARGE_WATER = BASE_URL + "api-billingservices-bill-payment";

    public static String DTH_BOOKING_LIST  = BASE_URL + "view-dth-package-booking-list";
    public static String DTH_BOOKING_CONFIRM  = BASE_URL + "dth-package-conform-booking";
    public static String DTH_BOOKING_REPORT_VIEW  = BASE_URL + "view-report-dth-booking-view";

    public static String OWN_BANK_PREF_LIST = BASE_URL + "all-bank-list";
    public static String OWN_BANK_LIST = BASE_URL + "view-bank-details-view";
    public static String OWN_BANK_ADD_DETAILS = BASE_URL + "insert-bank";
    public static String OWN_BANK_EDIT_DETAILS = BASE_URL + "edit-bank-details";

    public static String DOWNLINE_FUNDREQUEST_LIST = BASE_URL + "view-report-balance-request-view-downline";

    public static String PACKAGE_SERVICE_TYPE = BASE_URL + "all-service-category-filter";
    public static String ADD_PACKAGE = BASE_URL + "add-package";

    /**
     * Same user-filter-downline URL as USERTYPE_DATA, so both constants reach one server path.
     */
    public static String USER_FILTER_DOWNLINE = BASE_URL +  "user-filter-downline";
    public static String PACKAGE_DATA = BASE_URL +  "all-package-and-service-type-filter";
    public static String ADD_ASSIGN_PACKAGE = BASE_URL + "add-assign-package";

    public static String VIEW_MY_PACKAGE = BASE_URL + "view-my-package-view";
    public static String PACKAGE_DELETE = BASE_URL + "delete-package-name";
    public static String EDIT_PACKAGE_MANAGEMENT_DETAILS_VIEW = BASE_URL + "edit-package-management-details-view";
    public static String PACKAGE_MANAGEMENT_DETAILS_UPDATE = BASE_URL + "package-management-details-update";

    public static String VIEW_ASSIGNED_PACKAGED_VIEW = BASE_URL + "view-assigned-package-view";
    public static String ASSIGN_PACKAGE_SELECTE_DATE = BASE_URL + "assigned-package-select-data";
    public static String EDIT_ASSIGN_PACKAGE = BASE_URL + "edit-assign-package";

    public static String ADD_BALANCE_UPI = BASE_URL + "add-balance-upi";

    public static String VIEW_REPORT_COMPLAIN_VIEW_DOWNLINE = BASE_URL + "view-report-complain-view-downline";
    public static String REPORT_COMPLAIN_DOWNLINE_UPDATE = BASE_URL + "report-complain-downline-update";
    /**
     * Banner images for this slider would be resolved against BASE_URL_IMAGE_BANNER, which comes
     * from the image property rather than from BASE_URL.
     */
    public static String GET_FEAATURED_SLIDER_URL = BASE_URL + "banners";

    public static String MANUAL_ELECRRIC_BILL = BASE_URL + "api-electric-bill-payment-manual";
    public static String PAYTM_TRANSACTION = BASE_URL + "paytmtxnid";
    public static String PAYTM_TRANSACTION_BALANCE_SAVE_SERVER = BASE_URL + "paytmResponces";

    public static String BALANCE_TRANSFER_DOWNLINE = BASE_URL + "transfer_fund_to_user";
    public static String BALANCE_TRANSFER_DOWNLINE_DETAILS = BASE_URL + "UserDetails";

    public static String USERTYPE_DATA = BASE_URL +  "user-filter-downline";

    public static String SWITCH_API_UPLINE_REPORT = BASE_URL + "switch-api-upline-report-balance-status";
    public static String SWITCH_API_UPLINE_REMARK = BASE_URL + "switch-fund-request-upline-remarks";


    public static String DOWNLINE_FUND_TRANSFER_REPORT = BASE_URL + "view-report-balance-transfer-view";


    public static String API_UPI_LIST = BASE_URL +  "api-upi-list";

    public static String CHANGE_PIN = BASE_URL + "change-transaction-password";

    public static String DMR_BENEVERIFIED_OTP = BASE_URL + "dmt-api-beneficiaries-verify-otp";
    public static String DMR_GENERATE_OTP = BASE_URL + "dmt-api-beneficiaries-generate-otp";

    public static String DMR_FIRTST_STEP = BASE_URL + "queryRemitter";

    /**
     * Java names are case sensitive, so DMR_Add_BENEFICIARY and DMR_ADD_BENEFICIARY are two
     * distinct fields. This one points at saveBeneficiary, while the other points at the customer
     * verify path.
     */
    public static String DMR_Add_BENEFICIARY = BASE_URL + "saveBeneficiary";
    public static String DMR_REMITTER_REGISTRATION_FULL = BASE_URL + "registerRemitter";

    public static String DMR_OTP_VERFYOTP_NEWCUSTOMER = BASE_URL + "dmt-api-new-customer-veify";
    public static String DMR_OTP_NOTVERFYOTP_CUSTOMER = BASE_URL + "dmt-api-not-verify-customer-veify";
    /**
     * Holds exactly the same URL as DMR_OTP_NOTVERFYOTP_CUSTOMER on the line above, not a path of
     * its own.
     */
    public static String DMR_ADD_BENEFICIARY = BASE_URL + "dmt-api-not-verify-customer-veify";

    public static String DMR_FUND_TRANSFER_RESENT_LIST = BASE_URL + "api-dmt-app-list-transaction";
    public static String DMR_LIST_BENEFICIARY = BASE_URL + "viewBeneficiary";
    public static String DMR_FUND_TRANSFER = BASE_URL + "dmtTransaction";
    public static String DMR_CHARGE_CHECK = BASE_URL + "fetchBeneficiary";

    public static String VIEW_DMT_REPORT = BASE_URL + "retriveDmtData";
    /**
     * Ends with bankName=, so an appended string becomes that parameter's value. Under standard
     * URL rules, a space or an ampersand in it would need percent encoding to stay inside the
     * value.
     */
    public static String API_AEPS_BALK_LIST = BASE_URL + "AepsbankLists?bankName=";
    /**
     * Built the same way as the AEPS bank list: appended text becomes the bankName query value.
     */
    public static String API_PAYOUT_BANK_LIST = BASE_URL + "bankList?bankName=";

    public static String API_PAYOUT_BANK_SAVE = BASE_URL + "savePayoutBank";
    public static String API_AEPS_BLANCE_INFO = BASE_URL + "api-aeps-paysh-balance-enquiry";
    public static String API_AEPS_BLANCE_WITHDRAWAL = BASE_URL + "api-aeps-paysh-balance-withdrawal";

    public static String API_AEPS_REPORT = BASE_URL + "AepsData";



    public static String AADHARPAY_CHARGE = BASE_URL + "api-aadharpay-charge-check";
    public static String AADHARPAY_WITHDRAW = BASE_URL + "aadharwithdrawal";

    public static String AADHARPAY_REPORT_LIST = BASE_URL + "view-report-aadharpay-view";

    public static String ADD_TRANSFER_BALANCE_SETTLEMENT_WALLET = BASE_URL + "settlement-add-to";

    public static String API_AEPS_INSERT_BANK = BASE_URL + "insert-settlement-bank";
    public static String AEPS_SETTEL_CHARGE = BASE_URL + "api-settlement-charge-check";
    public static String API_AEPS_DTAILS_BANK = BASE_URL + "view-settlement-bank-details-view";
    public static String API_AEPS_UPDATE_BANK = BASE_URL + "settlement-edit-bank-details";

    public static String API_AEPS_SETTLEMENT_REPORT = BASE_URL + "view-report-balance-settlement-view";

    public static String MINISTATEMENT_REPORT = BASE_URL + "view-report-ministatement-view";

    public static String SEND_UPI_ORDID = BASE_URL + "upi-orderid";
    public static String VIRTUAL_ACCOUNT = BASE_URL + "virtual-account";


    public static String INSURANCE_OPERATOR  = BASE_URL + "all-operator-billingservices-filter";
    public static String INSURANCE_BILL_FATCH = BASE_URL + "api-insurance-bill-payment-check";
    public static String INSURANCE_BILL_RECHARGE = BASE_URL + "api-insurance-bill-payment";

    public static String FAST_TAGREcharge_OPERATOR  = BASE_URL + "all-operator-fastag-filter";
    public static String FAST_TAGRECHARGE_PAYMENT = BASE_URL + "api-fastag-recharge";


    public static String GOOGLE_PLAY_RECHARGE  = BASE_URL + "dogpayRecharge";
    public static String GOOGLE_PLAY_RECHARGE_REPORT = BASE_URL + "view-google-play-recharge-report-view";

    public static String ADMIN_CONTACT_ADDRESS = BASE_URL + "admin-contact-address-api";

    public static String CASH_TRANSACTION = BASE_URL + "cashfree-transaction";
    /**
     * The onboarding flow is split across initiate_onboarding, its _resp path and
     * charge_onboarding; the numbered onboarding3 and onboarding4 paths further down are separate
     * constants.
     */
    public static String ICICI_BONBOARD_ICICI = BASE_URL + "initiate_onboarding";
    public static String ICICI_BONBOARD_RESPONS = BASE_URL + "initiate_onboarding_resp";
    public static String CHARGE_ONBOARD_RESPONS = BASE_URL + "charge_onboarding";
    public static String UPI_PAMENT = BASE_URL + "upiGateway";
   public static String MANUAl_KYC_IB = BASE_URL + "setup-kyc-nextm";


    /**
     * The operator lists for electricity, postpaid, landline, insurance, FASTag, cable, LPG, water,
     * pipe gas and loan bills share the BBPS_Operator path. The URL alone does not tell these
     * categories apart, so whatever separates them has to travel in the request.
     */
    public static String ELECTRIC_BILL_OPERATOR = BASE_URL + "BBPS_Operator";
    public static String POSTPAID_BILL_OPERATOR = BASE_URL + "BBPS_Operator";

    public static String LANDLINE_BILL_OPERATOR = BASE_URL + "BBPS_Operator";
    public static String INSURANCE_BILL_OPERATOR = BASE_URL + "BBPS_Operator";
    public static String FASTAG_BILL_OPERATOR = BASE_URL + "BBPS_Operator";
    public static String CABLE_BILL_OPERATOR = BASE_URL + "BBPS_Operator";
    /**
     * payBill appears only in this field, while checkBill is shared by the electricity, LPG,
     * broadband or pipe gas, and pipe gas fetch constants.
     */
    public static String ELECTRIC_BILL_RECHARGE = BASE_URL + "payBill";
    public static String ELECTRIC_BILL_FATCH = BASE_URL + "checkBill";



    public static String LPGGAS_BILL_OPERATOR = BASE_URL + "BBPS_Operator";
    public static String LPG_BILL_FATCH = BASE_URL + "checkBill";

    public static String Broadband_pipeGas_BILL_OPARETOR = BASE_URL + "BBPS_Operator";

    public static String WAter_BILL_OPARETOR = BASE_URL + "BBPS_Operator";

    public static String Broadband_pipeGas_BILL_FATCH = BASE_URL + "checkBill";


    public static String pipeGas_BILL_OPARETOR = BASE_URL + "BBPS_Operator";
    public static String pipeGas_BILL_FATCH = BASE_URL + "checkBill";

    public static String LOAN_BILL_OPERATOR = BASE_URL + "BBPS_Operator";


    /**
     * These AEPS paths differ from the api-aeps-paysh ones above, so each constant reaches a
     * distinct server endpoint.
     */
    public static String API_ICICIAEPS_BLANCE_INFO = BASE_URL + "balanceEnquiry";
    public static String API_ICICIAEPS_BLANCE_WITHDRAWAL = BASE_URL + "Aepswithdrawal";

    public static String API_MINISTFATEMENT = BASE_URL + "miniStatement";

    /**
     * Same myBankList URL as API_INSTAN_PAYOUTSAVEBANK further down.
     */
    public static String API_PAYOUTSAVEBANK = BASE_URL + "myBankList";

    public static String API_PAYOUTSAVEBANK_TRANSACTION = BASE_URL + "payoutTrnasaction";
    public static String PAYOUT_TRN_REPORT_URL = BASE_URL + "PayoutDetails";

    public static String MANUAL_KYC = BASE_URL + "Kycsave";

    public static String OFFLINE_FUNDTransfer = BASE_URL + "OfflineFund";

    public static String ADD_USER  = BASE_URL + "AddUser";

    public static String API_MICROATM_REPORT = BASE_URL + "view-report-microatm-view-pgn";

    public static String API_2FACTOR_dAILY_AUTHENTICATIN_DETAILS = BASE_URL + "TwofactorkycDetails";
    public static String API_2FACTOR_AUTHENTICATIN = BASE_URL + "aeps_merchant_reg";
    public static String API_2FACTOR_dAILY_AUTHENTICATIN = BASE_URL + "aeps_merchant_auth";


    public static String BBPS_CATEGORY = BASE_URL + "getAllBillpaymentCategory";

    /**
     * Ends with a slash, so a caller's appended value becomes a path segment after
     * billPaymentReport.
     */
    public static String BBPS_REPORT = BASE_URL + "billPaymentReport/";

    public static String NSDL_PAN_FORM_URL = BASE_URL +  "nsdlpan";

    public static String ICICI_MPOS_ORDERID = BASE_URL +  "microatmOrderid";
    public static String ICICI_MPOS_SAVE = BASE_URL +  "microatmResponse";

    public static String MICROATM_ATM_TRANSACTION_REPORT = BASE_URL +  "microatmData";
    public static String DOWNLINE_DATA = BASE_URL +  "downline_data";

    public static String GIBL_REPORT = BASE_URL +  "GiblData";

    /**
     * AEPS_ONBOARD_THREE and AEPS_ONBOARD_FOUR differ only in the trailing digit of the path, and
     * their status is read through onboarding3_status.
     */
    public static String AEPS_ONBOARD_THREE = BASE_URL +  "initiate_onboarding3";
    public static String AEPS_ONBOARD_FOUR = BASE_URL +  "initiate_onboarding4";
    public static String AEPS_ONBOARD_NEW_STATUS = BASE_URL +  "onboarding3_status";

    /**
     * Differs from API_PAYOUTSAVEBANK_TRANSACTION only by the trailing 1 in the path, matching how
     * PAYOUT_SAVE_BANK2 pairs with savePayoutBank.
     */
    public static String API_PAYOUTSAVEBANK2_TRANSACTION = BASE_URL +  "payoutTrnasaction1";
    public static String API_INSTAN_PAYOUTSAVEBANK = BASE_URL + "myBankList";

    public static String PAYOUT_SAVE_BANK2  = BASE_URL + "savePayoutBank1";

    /**
     * Like every endpoint from LOGIN on, this is BASE_URL plus a path, so it moves with the
     * sagarika.base_url property only if that property is set before the class loads.
     */
    public static String VERIFY_BANK  = BASE_URL + "getAcDetails";




}
