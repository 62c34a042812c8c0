package app.telribex;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.zalverio.telribex.bean.UiColor;

import java.util.Map;

/**
 * Drawables for the product colours of the shop screens. A colour comes from the server as a CSS
 * "linear-gradient(...)" or as a single "rgba(...)"/"#..." colour.
 */
public final class BackgroundDrawables {
    private BackgroundDrawables() {
    }

    /**
     * A gradient for a linear-gradient value, a solid fill for a single colour. A value that parses
     * as neither gives a drawable with no colour.
     */
    public static GradientDrawable createBackground(String value) {
        GradientDrawable drawable = new GradientDrawable();
        UiColor.GradientBean bean = UiColor.parseGradient(value);
        if (bean != null && !bean.gradientColors.isEmpty()) {
            int[] colors = new int[Math.max(2, bean.gradientColors.size())];
            int i = 0;
            for (Map.Entry<String, Integer> entry : bean.gradientColors.entrySet()) {
                colors[i++] = Color.parseColor(entry.getKey());
            }
            if (i == 1) {
                colors[1] = colors[0];
            }
            drawable.setOrientation(UiColor.convertAngleToOrientation(bean.deg < 0 ? 180 : bean.deg));
            drawable.setColors(colors);
            return drawable;
        }
        if (value == null || value.isEmpty()) {
            return drawable;
        }
        try {
            drawable.setColor(Color.parseColor(value.startsWith("rgba(") ? UiColor.parseToHexColor(value) : value));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return drawable;
    }
}
