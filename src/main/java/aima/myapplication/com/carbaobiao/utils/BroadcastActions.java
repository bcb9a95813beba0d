/*
 * Defines action strings for local broadcasts. Each one is built by appending a suffix to this
 * class's fully qualified name, so every action is unique within the app.
 */
package aima.myapplication.com.carbaobiao.utils;

public class BroadcastActions {
    /**
     * Because the prefix comes from getName(), moving or renaming this class changes every action
     * string at once; senders and receivers using these constants still match each other.
     */
    private static final String className = BroadcastActions.class.getName();
    public static final String successAction = className + ".SUCCESS";//成功
    public static final String dataLocationAction = className + ".DATA_LOCATION";//位置
    public static final String clickAction = className + ".CLICK";//单击
    public static final String judgeAction = className + ".JUDGE";//判断
    public static final String productionAction = className + ".LODUCTION";
    public static final String serviceAction = className + ".SERVICE";
    public static final String messageAction = className + ".MESSAGE";//消息
    public static final String screenOnAction = className + ".ACTION_SCREEN_ON";//开屏
    public static final String refreshSettingAction = className + ".REFRESH_SETTING";//刷新
    public static final String clearSceneAction = className + ".CLOCE_SCANE";//关闭扫描


}
