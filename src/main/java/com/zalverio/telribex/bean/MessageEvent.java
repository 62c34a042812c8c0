/*
 * Carries one event between parts of the app: an int type taken from the constants below, up to
 * three text payloads, an extra string, a payment result code and a spare int id. The constructors
 * cover the common shapes: type only, type with one or two texts, and type with a pay result.
 * Setters fill anything else, so a receiver must know from eventType which fields were set. Fields
 * that no constructor or setter touched stay null or 0.
 */
package com.zalverio.telribex.bean;

/**
 * 用于产生一个事件进行消息传递
 */
public class MessageEvent extends BaseBean {
    /**
     * Because this constant is 0, an event built with the no-argument constructor and never given
     * a type reads as EVENT_PAY_FINISH.
     */
    public static final int EVENT_PAY_FINISH = 0;//支付结果
    public static final int EVENT_GET_UPGRADE_PAYID = 1;//升级订单ID
    public static final int EVENT_WX_FINISH_UI = 2;//支付完成
    public static final int EVENT_ALI_FINISH_UI = 3;//支付宝支付完成
    public static final int EVENT_SHOW_REFRESH = 4;
    public static final int EVENT_TO_BUY = 5;//去购买商品
    public static final int EVENT_SEND_SMS = 6;//短信验证码
    public static final int EVENT_THRID_LOGIN = 7;//QQ/WX登陆
    public static final int EVENT_UPGRADE_DEVICE = 8;//升级设备
    public static final int EVENT_UPGRADE_FEATURE = 9;//升级某个功能
    public static final int EVENT_GET_FEATURE_PAYID = 10;//升级某个功能的payid
    public static final int EVENT_RESET_GLOBAL_TIMER = 11;//重置全局计时器
    public static final int EVENT_CANCEL_GLOBAL_TIMER = 12;//取消全局计时器
    public static final int EVENT_REFRESH_SCREEN = 13;//刷新当前界面
    public static final int EVENT_REFRESH_FILE_LIST = 14;//刷新文件列表
    public static final int EVENT_UPLOAD = 15;//当前正在上传
    public static final int EVENT_REFRESH_DEVICE_LIST = 16;//刷新设备列表
    public static final int EVENT_UPLOAD_INSTALLED_APK = 17;//上传了一个安装包
    public static final int EVENT_NOTIFY_UPDATE_HAS_READ = 18;//更新消息中心阅读状态
    public static final int EVENT_NOTIFY_TO_GROUP = 19;//刷新设备组
    public static final int EVENT_GET_MESSAGE_BOX = 20;//获取消息中心
    public static final int EVENT_BATCH_REBOOT = 21;//重启设备
    public static final int EVENT_BATCH_FACTORY_RESET = 22;//恢复出厂设置
    public static final int EVENT_BATCH_APP_INSTALL = 23;//安装软件
    public static final int EVENT_BATCH_APP_UNINSTALL = 24;//卸载软件
    public static final int EVENT_BATCH_APP_START = 25;//启动软件
    public static final int EVENT_BATCH_HOME = 26;//返回首页
    public static final int EVENT_BATCH_CLEAR_PROCESS = 27;//清理进程
    public static final int EVENT_BATCH_CHANGE_PHONE = 28;//一键新机
    public static final int EVENT_BATCH_OVERDUE_DESTROY = 29;//过期销毁
    public static final int EVENT_BATCH_SUB_ACCOUNT = 30;//子账号操作
    public static final int EVENT_BATCH_RENAME_DEVICE = 31;//批量重命名
    public static final int EVENT_BATCH_COPY_UUID = 32;//批量复制uuid
    public static final int EVENT_BATCH_GROUP_SCRIPT = 33;//批量执行脚本
    public static final int EVENT_BATCH_GROUP_SHAKE = 34;
    public static final int EVENT_BATCH_UPLOAD_SUCCESS = 35;//上传文件到云端落地成功
    public static final int EVENT_BATCH_APP_KILL = 36;//应用闪停
    public static final int EVENT_BATCH_APP_RECHARGE = 37;//应用豆充
    public static final int EVENT_BATCH_APP_UPGRADE = 38;//应用升级

    public static final int EVENT_BATCH_SWITCH_GROUP = 39;//切换分组
    public static final int EVENT_BATCH_EXIT_CLIENT = 40;//退出client
    public static final int EVENT_BATCH_START_MULTI = 41;//开启多开
    public static final int EVENT_BATCH_EXIT_MULTI = 42;//退出多开

    public static final int EVENT_BATCH_REFRESH_SYNC_DEVICE = 43;//刷新同步的设备列表
    /**
     * The codes are not one run: 0 to 43 are contiguous, then come 66, 77, 1029 to 1031, 1101 to
     * 1104, 1201 to 1203 and 4001 to 4002. A new constant must take a value none of these uses,
     * because receivers tell events apart only by this int. EVENT_BATCH_RENEW and
     * EVENT_BATCH_RENEW_NEXT share a comment but have different values.
     */
    public static final int EVENT_BATCH_RENEW = 1029;//续费
    public static final int EVENT_BATCH_RENEW_NEXT = 1030;//续费
    public static final int EVENT_BATCH_CAL_PRICE = 1031;//计算价格


    public static final int EVENT_TO_RECHARGE = 66;//去充值
    public static final int EVENT_TO_UPGRADE = 77;//去升级

    public static final int EVENT_CHANGE_TIMER_MODE = 1101;//切换计时模式
    public static final int EVENT_CHANGE_REFRESH_MODE = 1102;//切换手势刷新模式
    public static final int EVENT_SHOW_DEVICE_REBOOT_VIEW = 1103;//显示设备重启页面
    public static final int EVENT_SHOW_DEVICE_CLONE_VIEW = 1104;//设备克隆

    public static final int EVENT_OPEN_DEBUG_LOG = 1201;//开启调试窗口
    public static final int EVENT_CLOSE_DEBUG_LOG = 1202;//关闭调试窗口
    public static final int EVENT_REFRESH_CLIENT = 1203;//刷新client界面

    public static final int EVENT_REFRESH_PRODUCT = 4001;//刷新套餐相关
    public static final int EVENT_REFRESH_PRODUCT_BY_ERROR = 4002;//刷新套餐相关


    /**
     * Every constructor except the no-argument one sets this field. All fields are
     * package-private, so code in the same package can also read and write them directly without
     * the accessors.
     */
    int eventType;
    /**
     * What context, context1 and context2 hold depends on eventType. Nothing here checks that an
     * event received the payload its type needs.
     */
    String context;
    String context1;
    String context2;
    String extra;
    /**
     * Set only by MessageEvent(int, int) or setPayResult; it is 0 otherwise.
     */
    int payResult;

    public String getContext() {
        return context;
    }

    public String getContext1() {
        return context1;
    }

    public String getContext2() {
        return context2;
    }

    public int getEventType() {
        return eventType;
    }

    public String getExtra() {
        return extra;
    }

    /**
     * Reads extraId, not a field named id. setId writes that same field, so setId(7) followed by
     * getId() gives 7.
     */
    public int getId() {
        return extraId;
    }

    int extraId;//备用

    public int getPayResult() {
        return payResult;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public void setContext1(String context1) {
        this.context1 = context1;
    }

    public void setContext2(String context2) {
        this.context2 = context2;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setId(int id) {
        this.extraId = id;
    }

    public void setPayResult(int payResult) {
        this.payResult = payResult;
    }

    public MessageEvent() {
    }

    public MessageEvent(int eventType, String context) {
        this.eventType = eventType;
        this.context = context;
    }

    public MessageEvent(int eventType, String context, String context1) {
        this.eventType = eventType;
        this.context = context;
        this.context1 = context1;
    }

    public MessageEvent(int eventType) {
        this.eventType = eventType;
    }

    /**
     * Java picks the overload from the second argument's type: an int picks this constructor,
     * while a String or null picks MessageEvent(int, String). For example, new
     * MessageEvent(EVENT_PAY_FINISH, 1) stores 1 as payResult and leaves context null.
     */
    public MessageEvent(int eventType, int payResult) {
        this.eventType = eventType;
        this.payResult = payResult;
    }
}
