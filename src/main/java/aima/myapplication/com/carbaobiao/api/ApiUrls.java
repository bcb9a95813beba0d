/*
 * Holds the server addresses the app's HTTP requests post to, each formed by appending an endpoint
 * path to one shared base address. The base is read once from a JVM system property with a
 * built-in fallback, and every derived field is computed from it when the class is initialized.
 * Reassigning baseUrl later therefore leaves the derived fields unchanged. The version-check
 * address stands on its own.
 */
package aima.myapplication.com.carbaobiao.api;

public class ApiUrls {

    /**
     * System.getProperty returns the fallback when the property is unset. The value is captured
     * when ApiUrls is first loaded, so set the property before any code touches this class.
     */
    public static String baseUrl = System.getProperty("carbaobiao.baseUrl", "http://203.0.113.10:8080/MVNFHM");

    /**
     * Static initializers run in textual order, so baseUrl must stay declared above these fields.
     * If it were moved below them, each would start with "null".
     */
    public static String saveMemberUrl = baseUrl + "/appMember/saveMember";
    public static String sendSmsUrl    = baseUrl +"/appSendSMS/sendSMS";
    public static String checkSmsUrl   = baseUrl + "/appSendSMS/CheckSMS";
    public static String listBrandUrl  = baseUrl + "/appFirm/listBrand";
    public static String selectBrandUrl = baseUrl + "/appFirm/selectBrand";
    public static String saveFirmInfoUrl = baseUrl + "/appFirm/saveInfo";
    public static String checkVehicleUrl = baseUrl + "/appFirm/checkVe";
    public static String saveSettingUrl  = baseUrl + "/appSetting/saveSetting";
    public static String saveImageUrl   = baseUrl + "/appGetImage/saveImageAndroid";
    public static String saveBreakUrl   = baseUrl + "/appBreak/saveBreak";
    public static String getVehicleUrl  = baseUrl + "/appVehicle/getVehicle";
    public static String editVehicleUrl = baseUrl + "/appVehicle/editVehicle";
    public static String getContactUrl = baseUrl + "/appMember/getContact";
    public static String saveInstructUrl = baseUrl +"/appInstruct/save";
    public static String cancelUrl = baseUrl +"/appCancel/cancel";
    public static String branchUrl = baseUrl +"/appMaster/branch";
    public static String masterListUrl = baseUrl +"/appMaster/list";
    public static String editNickUrl = baseUrl +"/appMaster/editNick";
    public static String pushUrl = baseUrl +"/appMaster/push";
    public static String yieldUrl = baseUrl +"/appMaster/yield";
    public static String pullUrl = baseUrl +"/appMaster/pull";
    public static String connectJudgeUrl = baseUrl +"/appConnect/brandJudge";
    public static String saveBreakupUrl = baseUrl + "/appBreakup/save";
    public static String getBreakupListUrl = baseUrl + "/appBreakup/getlist";
    public static String getConnectUrl = baseUrl + "/appConnect/getConnect";
    public static String editConnectNickUrl = baseUrl +"/appConnect/editNickName";
    public static String getConnectNickUrl = baseUrl + "/appConnect/getNickName";
    public static String deleteRoleUrl = baseUrl +"/appConnect/deleteRole";
    public static String setBlueTypeUrl = baseUrl + "/appBlueType/setBlueType";
    public static String setAppNameUrl = baseUrl + "/appBlueType/setAppName";
    /**
     * Absolute address carrying its query parameters inline, so the base-address property has no
     * effect on it.
     */
    public static String versionUrl = "http://www.vendor.example/MVNFHM/appGpsVehicle/getVersion?PRODUCT_TYPE=0&FACTORY_ID=YOUR_FACTORY_ID";


}
