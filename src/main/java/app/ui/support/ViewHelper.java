/*
 * Static helpers: readable names for integer state codes, conversion between View visibility
 * constants and a small visibility code, applying a code to a view, string building, logging,
 * event posting and request signing. toVisibilityCode produces the codes that visibilityStateName
 * names, and getEffectiveVisibility feeds it.
 */
package app.ui.support;

import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.open.utils.m_2;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.umeng.commonsdk.debug.UMLogUtils;
import com.zalverio.telribex.bean.MessageEvent;

import org.greenrobot.eventbus.EventBus;

import app.text.StringUtils;

import java.util.Iterator;
import java.util.TreeMap;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;

import app.network.ApiClient;
import app.network.CloudApi;
import app.telribex.TelriBexUtils;
import com.yarolegovich.discretescrollview.transform.Pivot;

import app.common.AmountFormatter;

public abstract class ViewHelper {
	/**
	 * Codes 1 to 5 map to LOCAL, REMOTE, DATA_DISK_CACHE, RESOURCE_DISK_CACHE and MEMORY_CACHE,
	 * and any other value gives the string null, not a null reference.
	 */
	public static String dataSourceName(int i) {
		return i != 1 ? i != 2 ? i != 3 ? i != 4 ? i != 5 ? "null" : "MEMORY_CACHE" : "RESOURCE_DISK_CACHE" : "DATA_DISK_CACHE" : "REMOTE" : "LOCAL";
	}

	public static String stageName(int i) {
		switch (i) {
		case 1:
			return "INITIALIZE";
		case 2:
			return "RESOURCE_CACHE";
		case 3:
			return "DATA_CACHE";
		case 4:
			return "SOURCE";
		case 5:
			return "ENCODE";
		case 6:
			return "FINISHED";
		default:
			return "null";
		}
	}

	/**
	 * i is first reduced to an ordinal by AmountFormatter. Ordinal 0 detaches the view from its
	 * parent, or does nothing if it has none. Ordinals 1 to 3 set VISIBLE, GONE and INVISIBLE, and
	 * any other ordinal does nothing. Each change is logged only when FragmentManager verbose
	 * logging is on.
	 */
	public static final void applyVisibility(int i, View view2) {
		int c9 = AmountFormatter.ordinal(i);
		if (c9 != 0) {
			if (c9 == 1) {
				if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
					Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view2 + " to VISIBLE");
				}
				view2.setVisibility(0);
				return;
			} else if (c9 == 2) {
				if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
					Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view2 + " to GONE");
				}
				view2.setVisibility(8);
				return;
			} else if (c9 != 3) {
				return;
			} else {
				if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
					Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view2 + " to INVISIBLE");
				}
				view2.setVisibility(4);
				return;
			}
		}
		ViewGroup viewGroup = (ViewGroup) view2.getParent();
		if (viewGroup != null) {
			if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
				Log.v("FragmentManager",
						"SpecialEffectsController: Removing view " + view2 + " from container " + viewGroup);
			}
			viewGroup.removeView(view2);
		}
	}

	/**
	 * The argument is ignored, and every call builds a new pivot on the Y axis at the center.
	 */
	public static final Pivot defaultParams(int i) {
		return new Pivot(Pivot.AXIS_Y, Pivot.PIVOT_CENTER);
	}

	/**
	 * Negates value only when sign is 1, so applySign(1, 5) is -5 and applySign(0, 5) is 5.
	 */
	public static int applySign(int sign, int value) {
		return sign != 1 ? value : value * -1;
	}

	/**
	 * Maps View.VISIBLE (0) to 2, INVISIBLE (4) to 4 and GONE (8) to 3, the codes
	 * visibilityStateName names VISIBLE, INVISIBLE and GONE. Any other input throws
	 * IllegalArgumentException.
	 */
	public static int toVisibilityCode(int i) {
		if (i == 0) {
			return 2;
		}
		if (i == 4) {
			return 4;
		}
		if (i == 8) {
			return 3;
		}
		throw new IllegalArgumentException(StringUtils.concat(i, "Unknown visibility "));
	}

	public static int getEffectiveVisibility(View view) {
		// A VISIBLE view with alpha exactly 0 counts as invisible (4), and otherwise its real
		// visibility is converted.
		return (view.getAlpha() == 0.0f && view.getVisibility() == 0) ? 4 : toVisibilityCode(view.getVisibility());
	}

	/**
	 * Codes 1 to 16 are named, with 5 to 7 sharing one name and 8 and 9 another. Any other code
	 * throws NullPointerException through throw null.
	 */
	public static String networkTypeName(int type) {
		switch (type) {
		case 1:
			return "WIFI";
		case 2:
			return "unicom2G";
		case 3:
			return "mobile2G";
		case 4:
			return "telecom2G";
		case 5:
		case 6:
		case 7:
			return "telecom3G";
		case 8:
		case 9:
			return "unicom3G";
		case 10:
			return "LTE";
		case 11:
			return "IDEN";
		case 12:
			return "HSUPA";
		case 13:
			return "HSPA";
		case 14:
			return "HSPAP";
		case 15:
			return "5G";
		case 16:
			return "none";
		default:
			throw null;
		}
	}

	public static int sum4(int first, int second, int third, int fourth) {
		return first + second + third + fourth;
	}

	public static long multiplyAdd(long base, long factor, long offset, long extra) {
		return base * factor + offset + extra;
	}

	public static View inflateView(ViewGroup container, int layoutId, ViewGroup parent, boolean attachToParent) {
		return LayoutInflater.from(container.getContext()).inflate(layoutId, parent, attachToParent);
	}

	/**
	 * Adds signKey and a signature of signParams under payloadKey to paramMap, then returns the
	 * shared API client. The map is not sent by this method.
	 */
	public static CloudApi buildSignedRequest(TreeMap paramMap, String signKey, String signValue, TreeMap signParams, String payloadKey) {
		paramMap.put(signKey, signValue);
		paramMap.put(payloadKey, TelriBexUtils.signParams(signParams));
		return ApiClient.getInstance().getApi();
	}

	public static ClassCastException newClassCastException(Iterator it) {
		// Consumes one element from the iterator, and a null element makes getClass throw
		// NullPointerException instead of the ClassCastException being returned.
		Object obj = it.next();
		obj.getClass();
		return new ClassCastException();
	}

	public static String concatWithInt(int value, String prefix, String suffix) {
		return new StringBuilder(prefix).append(value).append(suffix).toString();
	}

	public static String appendExceptionLabel(RecyclerView view, StringBuilder sb) {
		sb.append(" " + view + ", adapter:" + view.getAdapter() + ", layout:" + view.getLayoutManager() + ", context:" + view.getContext());
		return sb.toString();
	}

	public static String appendMessage(Exception e, StringBuilder sb) {
		sb.append(e.getMessage());
		return sb.toString();
	}

	public static String concatWithLong(String prefix, long value) {
		return new StringBuilder(prefix).append(value).toString();
	}

	public static String concatStrings(String first, String second, String third) {
		return new StringBuilder(first).append(second).append(third).toString();
	}

	public static String appendUrl(StringBuilder sb, String s) {
		sb.append(UMLogUtils.makeUrl(s));
		return sb.toString();
	}

	public static StringBuilder buildStringBuilder(String prefix, String middle, String suffix) {
		return new StringBuilder(prefix).append(middle).append(suffix);
	}

	/**
	 * sb keeps the appended oid, and that combined text is the algorithm key. The caller gets a
	 * fresh builder starting with prefix for the next key.
	 */
	public static StringBuilder registerAlgorithm(StringBuilder sb, ASN1ObjectIdentifier oid, ConfigurableProvider provider, String value, String prefix) {
		sb.append(oid);
		provider.addAlgorithm(sb.toString(), value);
		return new StringBuilder(prefix);
	}

	public static void postEvent(int msgCode, EventBus eventBus) {
		eventBus.post(new MessageEvent(msgCode));
	}

	public static void notifyError(int code, String msg, String detail, IUiListener listener) {
		listener.onError(new UiError(code, msg, detail));
	}

	/**
	 * The bytes m_2.j returns for rawInput are Base64 encoded with flags and appended to tempSb,
	 * then all of tempSb is appended to output.
	 */
	public static void appendBase64(String rawInput, int flags, StringBuilder tempSb, StringBuffer output) {
		tempSb.append(Base64.encodeToString(m_2.j(rawInput), flags));
		output.append(tempSb.toString());
	}

	public static void logException(String tag, Exception e, String msg) {
		// msg is passed as the log tag, and tag followed by the exception's string is the message.
		Log.e(msg, tag + e);
	}

	public static void logThrowable(String tag, String msg, Throwable t) {
		Log.e(msg, tag + t);
	}

	public static String operationTypeName(int i) {
		if (i == 1) {
			return "NONE";
		}
		if (i == 2) {
			return "ADDING";
		}
		if (i != 3) {
			return "null";
		}
		return "REMOVING";
	}

	/**
	 * Code 1 is REMOVED and codes 2 to 4 match those toVisibilityCode returns, while other values
	 * give the string null.
	 */
	public static String visibilityStateName(int i) {
		if (i == 1) {
			return "REMOVED";
		}
		if (i == 2) {
			return "VISIBLE";
		}
		if (i == 3) {
			return "GONE";
		}
		if (i != 4) {
			return "null";
		}
		return "INVISIBLE";
	}
}
