/*
 * Holds theme colors read from JSON by Gson and hands some of them out as int colors adjusted for
 * night mode. Night mode comes from the saved "ui_show_mode" value: 1 forces light, 2 forces dark,
 * and any other value defers to the system uiMode night bit. The card and check colors are
 * darkened through ColorUtils.adjustBrightness, and the text color is lightened through an HSL
 * round trip. Static helpers turn CSS linear-gradient and rgba strings into "#AARRGGBB" text and
 * map a CSS angle to a GradientDrawable orientation.
 */
package com.zalverio.telribex.bean;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.example.webrtccloudgame.CApplication;
import com.google.gson.annotations.SerializedName;

import color.ColorUtils;

import app.telribex.TelriBexUtils;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UiColor {
    /**
     * Each field keeps the raw color string from the JSON key named in its annotation; strings
     * passed to Color.parseColor must be in a form it accepts, such as "#RRGGBB" or "#AARRGGBB".
     */
    @SerializedName("Background")
    String background;
    @SerializedName("Button")
    String button;
    @SerializedName("Card")
    String card;
    @SerializedName("Check")
    String check;
    @SerializedName("Content")
    String content;
    @SerializedName("Text")
    String text;

    /**
     * In night mode passes the color to ColorUtils.adjustBrightness with factor 0.3, and in day
     * mode returns it unchanged; getCheckColor and adaptGradientColors both go through here.
     */
    private int adaptDark(int color) {
        if(!isNight()) return color;
        return  ColorUtils.adjustBrightness(color, 0.3f);
    }
    /**
     * In night mode converts to HSL, adds 0.5 to lightness capped at 1, and converts back with hue
     * and saturation kept; alpha is dropped because the result is built with Color.rgb. For
     * example, #333333 has l 0.2, which becomes 0.7, and the method returns #B3B3B3 (0.7 × 255 =
     * 178.5, rounded to 179).
     */
    private int adaptTextColor(int color) {
        if(!isNight()) return color;

        float [] hsl=new float[3];

        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);

        float float_r = red / 255f;
        float float_g = green / 255f;
        float float_b = blue / 255f;

        float max = Math.max(float_r, Math.max(float_g, float_b));
        float min = Math.min(float_r, Math.min(float_g, float_b));
        float delta = max - min;

        float h = 0, s = 0,l = (max + min) / 2;

        // A grey has no hue or saturation, so only lightness carries over.
        if (max == min) {
            h = s = 0;
        } else {
            if(max == float_r){
                // Hue in sixths of the circle, chosen by the largest channel; the red case can be
                // negative and is wrapped below once scaled to degrees.
                h = ((float_g - float_b) / delta) % 6;
            }else if(max == float_g){
                h = ((float_b - float_r) / delta) + 2;
            }else h = ((float_r - float_g) / delta) + 4;
            // delta is nonzero on this branch, so l lies strictly between 0 and 1 and the divisor
            // stays above zero.
            s = delta / (1 - Math.abs(2 * l - 1));
        }
        h = (h*60) % 360;
        if (h < 0) h += 360;
        hsl[0] = h < 0 ? 0 : (h > 360 ? 360 : h);
        hsl[1] = s < 0 ? 0 : (s > 1 ? 1 : s);
        hsl[2] = l < 0 ? 0 : (l > 1 ? 1 : l);


        {
            float h1 = hsl[0];
            float s1 = hsl[1];
            // Uses the unclamped l, already within 0..1, so reaching full lightness gives white:
            // pure red (l 0.5) moves to l 1.0, c becomes 0, and every channel ends at 255.
            l = Math.min(1,l+0.5f);

            float c = (1-Math.abs(2 * l - 1))*s1;
            float x = c * (1-Math.abs((h1/60)%2 - 1));
            float m = l - 0.5f * c;

            // Picks the 60-degree sector of the hue; case 6 catches a hue of exactly 360.
            switch ((int) (h1/60)) {
                case 0:
                    float_r = c; float_g = x; float_b = 0;
                    break;
                case 1:
                    float_r = x; float_g = c; float_b = 0;
                    break;
                case 2:
                    float_r = 0; float_g = c; float_b = x;
                    break;
                case 3:
                    float_r = 0; float_g = x; float_b = c;
                    break;
                case 4:
                    float_r = x; float_g = 0; float_b = c;
                    break;
                case 5:
                case 6:
                    float_r = c; float_g = 0; float_b = x;
                    break;
                default:
                    float_r = 0; float_g = 0; float_b = 0;
                    break;
            }

            // m lifts all three channels by the same amount so the mix reaches the target
            // lightness.
            float_r += m;
            float_g += m;
            float_b += m;

            red = Math.round(float_r * 255);
            green = Math.round(float_g * 255);
            blue = Math.round(float_b * 255);
        }
        return Color.rgb(ColorUtils.clampChannel(red),ColorUtils.clampChannel(green),ColorUtils.clampChannel(blue));
    }

    /**
     * Scales each RGB channel to three quarters with rounding and keeps alpha, so 200 becomes 150
     * and 255 becomes 191 (191.25 rounded).
     */
    public static int adjustColorForDarkMode(int originalColor) {
        int alpha = Color.alpha(originalColor);
        int red = Color.red(originalColor);
        int green = Color.green(originalColor);
        int blue = Color.blue(originalColor);

        red = Math.round(red * 0.75f);
        green = Math.round(green * 0.75f);
        blue = Math.round(blue * 0.75f);

        return Color.argb(alpha, red, green, blue);
    }

    /**
     * Shifts the angle back by 90 degrees and maps it to one of eight 45-degree orientations; for
     * example, 180 becomes 90, sector 2, TOP_BOTTOM, and 200 becomes 110, which is also sector 2.
     */
    public static GradientDrawable.Orientation convertAngleToOrientation(int angle) {
        int offsetAngle = angle - 90;
        // Angles below 90 or above 450 fall back to 0 and so to LEFT_RIGHT, while 450 itself
        // becomes 360, also LEFT_RIGHT.
        int normalizedAngle = (offsetAngle < 0 || offsetAngle > 360) ? 0 : offsetAngle;
        // Integer division floors to the start of the sector, so an offset of 89 maps to 0 and 90
        // maps to 90.
        int sector = normalizedAngle / 45;

        switch (sector*45) {
            case 0: return GradientDrawable.Orientation.LEFT_RIGHT;
            case 45: return GradientDrawable.Orientation.TL_BR;
            case 90: return GradientDrawable.Orientation.TOP_BOTTOM;
            case 135: return GradientDrawable.Orientation.TR_BL;
            case 180: return GradientDrawable.Orientation.RIGHT_LEFT;
            case 225: return GradientDrawable.Orientation.BR_TL;
            case 270: return GradientDrawable.Orientation.BOTTOM_TOP;
            case 315: return GradientDrawable.Orientation.BL_TR;
            case 360: return GradientDrawable.Orientation.LEFT_RIGHT;
            default: return GradientDrawable.Orientation.TL_BR;
        }
    }
    /**
     * Formats all 32 bits as eight uppercase hex digits with alpha first, so opaque red gives
     * "#FFFF0000".
     */
    private String intToHex(int color) {
        return String.format("#%08X", color);
    }


    /**
     * Returns false when TelriBexUtils reports 1, and true when the "cp_config" preferences hold 2
     * under the same key; otherwise it follows the system night bit.
     */
    public static boolean isDarkMode(Context context) {
        if (TelriBexUtils.getSavedInt(context, 0, "ui_show_mode") == 1) {
            return  false;
        }else {
            SharedPreferences preferences = context.getSharedPreferences("cp_config", Context.MODE_PRIVATE);
            if(preferences.getInt("ui_show_mode",0) == 2){
                return  true;
            }
            // Masks uiMode down to its night bits so other flags packed in the same field do not
            // affect the comparison.
            int nightMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            return nightMode == Configuration.UI_MODE_NIGHT_YES;
        }
    }


    /**
     * Same mode rule, read through TelriBexUtils only. Without an application context this
     * reports light.
     */
    private boolean isNight(){
        if(CApplication.appContext == null) return false;
        if (TelriBexUtils.getSavedInt(CApplication.appContext, 0, "ui_show_mode") == 1) {
            return  false;
        }else if (TelriBexUtils.getSavedInt(CApplication.appContext, 0, "ui_show_mode") == 2) {
            return  true;
        }else {
            // Reached when the saved value is neither 1 nor 2, including the default 0.
            int nightMode = CApplication.appContext.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            return nightMode == Configuration.UI_MODE_NIGHT_YES;
        }
    }

    /**
     * Returns null for null, empty or non-"linear-gradient(" input and for any parse failure;
     * otherwise it returns a bean whose map is empty if no rgb or rgba stop matched. For example,
     * "linear-gradient(90deg, rgba(255, 0, 0, 0.5) 0%, rgb(0,0,255) 100%)" gives deg 90 and the
     * entries "#80FF0000" at 0 and "#FF0000FF" at 100, since 0.5 × 255 = 127.5 rounds to 128.
     */
    public static GradientBean parseGradient(String cssGradient) {
        if (cssGradient == null || cssGradient.isEmpty() || !cssGradient.startsWith("linear-gradient(")) {
            return null;
        }

        GradientBean bean = new GradientBean();

        try {
            // Only a whole number of degrees placed directly after the opening parenthesis is
            // read, so keyword directions such as "to right" leave deg at -1.
            Pattern angle = Pattern.compile("linear-gradient\\((\\d+)deg,");
            Matcher angleMatcher = angle.matcher(cssGradient);

            if (angleMatcher.find()) {
                bean.deg = Integer.parseInt(angleMatcher.group(1));
            }
            // Channels must be integers with no space after the parenthesis, alpha may be a
            // decimal, and the percent position is optional.
            Pattern colorStopPattern = Pattern.compile("rgba?\\((\\d+),\\s*(\\d+),\\s*(\\d+)(?:,\\s*(\\d+(?:\\.\\d+)?))?\\s*\\)(?:\\s+(\\d+)%)?");
            Matcher colorMatcher = colorStopPattern.matcher(cssGradient);

            while (colorMatcher.find()) {
                int r = Integer.parseInt(colorMatcher.group(1));
                int g = Integer.parseInt(colorMatcher.group(2));
                int b = Integer.parseInt(colorMatcher.group(3));
                float alpha = colorMatcher.group(4) != null ? Float.parseFloat(colorMatcher.group(4)) : 1.0f;
                // A stop without a percentage gets position 0.
                int position = colorMatcher.group(5) != null ? Integer.parseInt(colorMatcher.group(5)) : 0;

                String hexColor = String.format("#%02X%02X%02X%02X",
                        Math.round(alpha * 255),
                        r, g, b);

                // Keyed by color, so a repeated color keeps its first place in the order but takes
                // the later position.
                bean.gradientColors.put(hexColor, position);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return bean;
    }

    /**
     * Rewrites the given bean in place and returns that same object, so the caller's original
     * colors are replaced. Each color goes through adaptDark, which leaves it unchanged outside
     * night mode, and a string Color.parseColor rejects throws from here uncaught.
     */
    public GradientBean adaptGradientColors(GradientBean originalBean) {
        if (originalBean == null) {
            return null;
        }

        GradientBean adaptedBean = originalBean;
        // Filled separately and swapped in after the loop, since changing the keys of the map
        // being iterated would break the iteration.
        Map<String, Integer> adaptedColors = new LinkedHashMap<>();

        for (Map.Entry<String, Integer> entry : originalBean.gradientColors.entrySet()) {
            String originalColor = entry.getKey();
            Integer position = entry.getValue();

            int color = Color.parseColor(originalColor);
            int adaptedColor = adaptDark(color);

            String adaptedHex = String.format("#%08X", adaptedColor);
            adaptedColors.put(adaptedHex, position);
        }

        adaptedBean.gradientColors = adaptedColors;
        return adaptedBean;
    }

    /**
     * deg stays -1 when no angle was parsed, and gradientColors maps "#AARRGGBB" text to a stop
     * percentage in the order the stops were found.
     */
    public static class GradientBean{
        public int deg = -1;
        public Map<String,Integer> gradientColors = new LinkedHashMap<>();
    }

    /**
     * Expects exactly the "rgba(r,g,b,a)" shape: it drops the first five characters and the last,
     * splits on commas, and reads four parts with alpha as a 0..1 fraction, so "rgba(10,20,30,1)"
     * gives "#FF0A141E". Any failure, including null or a three-part "rgb(" string, returns
     * "#ffffff".
     */
    public static String parseToHexColor(String string) {
        try {
            String[] split =string.substring(5, string.length() - 1).split(",");
            float i1 = Float.parseFloat(split[3].trim());
            int alpha = Math.round(i1 * 255);
            int red = Integer.parseInt(split[0].trim());
            int green = Integer.parseInt(split[1].trim());
            int blue = Integer.parseInt(split[2].trim());
            return String.format("#%02X%02X%02X%02X", alpha, red, green, blue);
        } catch (Exception e) {
            e.printStackTrace();
            return "#ffffff";
        }

    }

    /**
     * Background, button and content are returned as stored text, without night-mode adjustment.
     */
    public String getBackgroundColor() {
        return background;
    }
    public String getButton() {
        return button;
    }

    /**
     * Darkens with factor 0.65 in night mode, against 0.3 for getCheckColor; Color.parseColor
     * throws on a missing or malformed card value.
     */
    public int getCardColor() {
        return adaptDark(Color.parseColor(card),0.65f);
    }

    public int getCheckColor() {
        return adaptDark(Color.parseColor(check));
    }

    public String getContentColor() {
        return content;
    }

    /**
     * In night mode the result is lightened by adaptTextColor and is fully opaque; in day mode the
     * parsed color is returned as is.
     */
    public int getTextColor() {
        return adaptTextColor(Color.parseColor(text));
    }

    /**
     * Works like the one-argument adaptDark, but the caller chooses the brightness factor.
     */
    private int adaptDark(int color, float ratio) {
        if(!isNight()) return color;
        return  ColorUtils.adjustBrightness(color, ratio);
    }
}
