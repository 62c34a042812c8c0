package com.example.webrtccloudgame.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import app.telribex.GuestManager;
import backend.BackendServer;
import backend.StandIns;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Test helper for the message, sub-account and group screens: open, find, click, read. */
final class JobScreens {

  final List<ActivityController<?>> opened = new ArrayList<>();

  /** Clicks open, and no phones or groups left from an earlier test. */
  JobScreens() {
    StandIns.openClicks();
    GuestManager.guests.clear();
    GuestManager.groups.clear();
  }

  /** A user's tap: ButterKnife's guard open, the click, then the main looper run. */
  static void tap(View v) {
    StandIns.openClicks();
    v.performClick();
    ShadowLooper.idleMainLooper();
  }

  <T extends Activity> T open(Class<T> type, Intent intent) {
    ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
    opened.add(c);
    return c.get();
  }

  void closeAll() {
    for (ActivityController<?> c : opened) {
      c.pause().stop().destroy();
    }
    StandIns.openClicks();
  }

  static Intent next(Activity from, Class<?> expected) {
    Intent next = shadowOf(from).getNextStartedActivity();
    assertNotNull("nothing started", next);
    assertEquals(expected.getName(), next.getComponent().getClassName());
    return next;
  }

  static PopupWindow popup() {
    return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
  }

  /** The text of the app's last toast (its toasts carry their own view). */
  static String lastToast() {
    Toast t = ShadowToast.getLatestToast();
    return t == null ? null
        : ((TextView) t.getView().findViewById(com.zalverio.telribex.R.id.text)).getText().toString();
  }

  static void layout(View root) {
    root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    root.layout(0, 0, 1080, 1920);
  }

  /** Lays the tree out and clicks the nearest clickable holder of the first text containing s. */
  static void clickText(View root, String s) {
    layout(root);
    View v = findText(root, s);
    assertNotNull("no " + s + " in " + texts(root), v);
    tap(holder(v));
  }

  /** The clickable view that takes a tap on v: v or the row that holds it (null: none). */
  static View holder(View v) {
    while (v != null && !v.hasOnClickListeners()) {
      v = v.getParent() instanceof View ? (View) v.getParent() : null;
    }
    return v;
  }

  /** The first text under v that contains s and shows on screen. */
  static View findText(View v, String s) {
    if (v instanceof TextView && v.isShown() && v.getGlobalVisibleRect(new Rect())
        && ((TextView) v).getText().toString().contains(s)) {
      return v;
    }
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        View f = findText(((ViewGroup) v).getChildAt(i), s);
        if (f != null) {
          return f;
        }
      }
    }
    return null;
  }

  /** The first view of that class name that has children (the row's open swipe menu, say). */
  static ViewGroup withChildren(View v, String simpleName) {
    if (v.getClass().getSimpleName().equals(simpleName) && ((ViewGroup) v).getChildCount() > 0) {
      return (ViewGroup) v;
    }
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) {
        ViewGroup f = withChildren(g.getChildAt(i), simpleName);
        if (f != null) {
          return f;
        }
      }
    }
    return null;
  }

  /** The laid-out list row whose texts hold s. */
  static ViewGroup row(ViewGroup list, String s) {
    layout(list);
    for (int i = 0; i < list.getChildCount(); i++) {
      if (texts(list.getChildAt(i)).contains(s)) {
        return (ViewGroup) list.getChildAt(i);
      }
    }
    throw new AssertionError("no row " + s + " in " + texts(list));
  }

  static String texts(View v) {
    StringBuilder sb = new StringBuilder();
    if (v instanceof TextView) {
      sb.append(((TextView) v).getText()).append('\n');
    }
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) {
        sb.append(texts(g.getChildAt(i)));
      }
    }
    return sb.toString();
  }

  /**
   * A finger's tap on what is on screen: the view must be shown with a size and visible in its
   * window; the touch goes to the window at its centre, then the window is drawn for a few
   * frames (which also runs scrolls and animations).
   */
  static void touch(View v) {
    StandIns.openClicks();
    ShadowLooper.idleMainLooper();
    Rect seen = new Rect();
    assertTrue("not on screen: " + v, v.isShown() && v.getGlobalVisibleRect(seen) && !seen.isEmpty());
    View root = v.getRootView();
    long t = SystemClock.uptimeMillis();
    root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, seen.exactCenterX(), seen.exactCenterY(), 0));
    root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, seen.exactCenterX(), seen.exactCenterY(), 0));
    frames(root);
  }

  /** Taps the first text on screen under root that contains s, once the screen has laid it out. */
  static void touchText(View root, String s) {
    ShadowLooper.idleMainLooper();
    View v = findText(root, s);
    assertNotNull("no " + s + " on screen in " + texts(root), v);
    touch(v);
  }

  /** Half a second of the window's frames: the main looper runs and the window is drawn. */
  static void frames(View root) {
    Bitmap frame = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
    for (int i = 0; i < 30; i++) {
      ShadowLooper.idleMainLooper(17, TimeUnit.MILLISECONDS);
      root.draw(new Canvas(frame));
    }
  }

  /** The window of the dialog shown last. */
  static View dialogWindow() {
    return ShadowDialog.getLatestDialog().getWindow().getDecorView();
  }

  /** The page or dialog hides what lies beneath it. */
  static void assertOpaque(View page) {
    assertTrue("see-through: " + page, page.getBackground() != null && page.getBackground().getOpacity() == PixelFormat.OPAQUE);
  }

  /**
   * What v shows can be read: in the window as drawn, some pixel inside v contrasts by 3:1 or
   * more with the pixel at v's corner, which shows what lies behind it.
   */
  static void assertReadable(View v) {
    View root = v.getRootView();
    Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(shot));
    Rect r = new Rect();
    assertTrue("not on screen: " + v, v.isShown() && v.getGlobalVisibleRect(r) && !r.isEmpty());
    double behind = luminance(shot.getPixel(r.left, r.top));
    double best = 1;
    for (int x = r.left; x < r.right; x++) {
      for (int y = r.top; y < r.bottom; y++) {
        double l = luminance(shot.getPixel(x, y));
        best = Math.max(best, (Math.max(l, behind) + 0.05) / (Math.min(l, behind) + 0.05));
      }
    }
    assertTrue("can't be read (contrast " + best + "): " + v, best >= 3);
  }

  /** Relative luminance of an opaque colour, as WCAG defines it. */
  static double luminance(int color) {
    double l = 0;
    double[] weights = {0.2126, 0.7152, 0.0722};
    for (int i = 0; i < 3; i++) {
      double c = ((color >> (16 - 8 * i)) & 0xff) / 255.0;
      l += weights[i] * (c <= 0.03928 ? c / 12.92 : Math.pow((c + 0.055) / 1.055, 2.4));
    }
    return l;
  }

  /** A stand-in record's field, read under the stand-in's lock. */
  static Object field(Object o, String name) {
    try {
      java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
      f.setAccessible(true);
      synchronized (BackendServer.store()) {
        return f.get(o);
      }
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
  }

  /** The images under v that show on screen (a list's marks, say). */
  static List<View> shownImages(View v) {
    List<View> out = new ArrayList<>();
    if (v instanceof android.widget.ImageView && v.isShown() && v.getGlobalVisibleRect(new Rect())) {
      out.add(v);
    }
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        out.addAll(shownImages(((ViewGroup) v).getChildAt(i)));
      }
    }
    return out;
  }

  /** a and b show on one line of the screen: the middle of each lies within the other's height. */
  static void assertBeside(View a, View b) {
    Rect ra = new Rect();
    Rect rb = new Rect();
    assertTrue("not on screen: " + a, a != null && a.isShown() && a.getGlobalVisibleRect(ra));
    assertTrue("not on screen: " + b, b != null && b.isShown() && b.getGlobalVisibleRect(rb));
    assertTrue("not on one line: " + ra + " " + rb, onOneLine(ra, rb));
  }

  /** a shows wholly above b on the screen. */
  static void assertAbove(View a, View b) {
    Rect ra = new Rect();
    Rect rb = new Rect();
    assertTrue("not on screen: " + a, a.getGlobalVisibleRect(ra));
    assertTrue("not on screen: " + b, b.getGlobalVisibleRect(rb));
    assertTrue(ra + " not above " + rb, ra.bottom <= rb.top);
  }

  /** The middle of each of the two screen areas lies within the other's height. */
  static boolean onOneLine(Rect a, Rect b) {
    return a.top <= b.centerY() && b.centerY() <= a.bottom && b.top <= a.centerY() && a.centerY() <= b.bottom;
  }

  /** Each word shown under v shows whole, on one line. */
  static void assertWhole(View v) {
    if (v instanceof TextView && v.isShown()) {
      TextView t = (TextView) v;
      float room = t.getWidth() - t.getTotalPaddingLeft() - t.getTotalPaddingRight();
      assertTrue("cut: " + t.getText(), t.getLineCount() == 1 && room >= t.getPaint().measureText(t.getText().toString()));
    }
    for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
      assertWhole(((ViewGroup) v).getChildAt(i));
    }
  }
}
