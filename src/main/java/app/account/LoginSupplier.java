/*
 * Builds a password-login request observable for LoginController only when get() is called. Mode 0
 * is the "ramlogin" sub-account login through updateAccount, and any other mode is phone-number
 * login through loginByPhone. Both modes add a mode-specific salt suffix to the secret, encrypt
 * the result, and pass it to buildSignedRequest under "password".
 */
package app.account;

import app.ui.support.ViewHelper;
import app.telribex.CryptoHelper;
import app.network.RequestFactory;

import java.util.TreeMap;
import java.util.function.Supplier;

public final class LoginSupplier implements Supplier {

    public final int mode;
    public final LoginController owner;
    public final String name;
    public final String secret;

    public LoginSupplier(LoginController owner, String name, String secret, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.name = name;
        this.secret = secret;
    }

    @Override public final Object get() {
        switch (mode) {
            case 0: {
                // This throws NullPointerException before any request work if the owner's
                // presenter is null.
                owner.presenter.getClass();
                RequestFactory.getInstance();
                // For example, the secret "abc" is encrypted as "abcRAM_PASSWORD_SALT" here and as
                // "abcPASSWORD_SALT" in phone mode. The same secret therefore yields different
                // values in the two modes.
                String encryptedArg = new CryptoHelper("md5").encrypt(secret + "RAM_PASSWORD_SALT");
                TreeMap<String, String> params = new TreeMap<>();
                params.put("action", "ramlogin");
                params.put("channel", RequestFactory.channel);
                params.put("client_version", RequestFactory.clientVersion);
                params.put("system", "android");
                params.put("ramname", this.name);
                return ViewHelper.buildSignedRequest(params, "password", encryptedArg, params, "sign").updateAccount(params);
            }

            default: {
                owner.presenter.getClass();
                RequestFactory.getInstance();
                String encryptedArg = new CryptoHelper("md5").encrypt(secret + "PASSWORD_SALT");
                TreeMap<String, String> params = new TreeMap<>();
                params.put("action", "login");
                // The phone number is sent as uservalue, with userkey naming its kind.
                params.put("userkey", "phonenumber");
                params.put("uservalue", this.name);
                params.put("channel", RequestFactory.channel);
                params.put("client_version", RequestFactory.clientVersion);
                params.put("system", "android");
                return ViewHelper.buildSignedRequest(params, "password", encryptedArg, params, "sign").loginByPhone(params);
            }
        }
    }
}
