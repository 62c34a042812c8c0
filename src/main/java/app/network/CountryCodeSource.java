package app.network;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import app.analytics.ApiResponseMapper;

import com.example.webrtccloudgame.CApplication;

import io.reactivex.rxjava3.core.Single;

import java.util.Locale;

/**
 * The country that product and price requests carry as countryCode (RequestFactory.createRequest
 * signs it in): the SIM's country, else the network's, else the locale's. TelephonyManager gives
 * lower-case ISO codes, so the value goes through ApiResponseMapper's default branch, which
 * upper-cases a two-letter code and turns anything else into "" (then no countryCode is sent).
 */
public final class CountryCodeSource {
    private CountryCodeSource() {
    }

    public static Single<String> get() {
        ApiResponseMapper mapper = new ApiResponseMapper(0);
        return Single.fromCallable(CountryCodeSource::read).map(code -> (String) mapper.apply(code));
    }

    static String read() {
        Context context = CApplication.appContext;
        if (context == null) {
            return Locale.getDefault().getCountry();
        }
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephony != null) {
            String sim = telephony.getSimCountryIso();
            if (!TextUtils.isEmpty(sim)) {
                return sim;
            }
            String network = telephony.getNetworkCountryIso();
            if (!TextUtils.isEmpty(network)) {
                return network;
            }
        }
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        return locale == null ? "" : locale.getCountry();
    }
}
