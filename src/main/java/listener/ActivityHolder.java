package listener;

/**
 * A screen that opens SmsVerifyDialog and takes its requests (SettingActivity); the dialog keeps
 * it as its activity.
 */
public interface ActivityHolder {
}
