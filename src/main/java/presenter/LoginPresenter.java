package presenter;

/**
 * What a sign-in page asks of its host (Login2Activity, or SettingActivity for the password
 * pages). Action codes are the host's: for example 2 sends an SMS code to a phone, 8 signs in a
 * sub-account, 13 sets a new password.
 */
public interface LoginPresenter {
    void onViewAction(int action, String account);

    void onCredentialAction(int action, String first, String second);

    void onCredentials(String username, String password);
}
