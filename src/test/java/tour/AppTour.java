package tour;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.fragment.app.FragmentActivity;
import android.widget.TextView;
import backend.BackendStore;
import backend.StandIns;
import com.example.webrtccloudgame.view.UserAgreementView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zalverio.telribex.view.PwdEdiText;
import com.example.webrtccloudgame.ui.SplashActivity;
import com.zalverio.telribex.R;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as its host does (the manifest's launcher, with the back-end stand-in running on
 * this machine) and saves a PNG and the visible texts of each screen it reaches under target/tour.
 * Run it with: mvn test -Dtest=AppTour
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppTour {

  private static void texts(View view, PrintWriter out) {
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      out.println(((TextView) view).getText());
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        texts(((ViewGroup) view).getChildAt(i), out);
      }
    }
  }

  private static void save(Activity activity, String name) throws Exception {
    File dir = new File("target/tour");
    dir.mkdirs();
    View root = activity.getWindow().getDecorView();
    Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    try (FileOutputStream png = new FileOutputStream(new File(dir, name + ".png"))) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
    }
    try (PrintWriter out = new PrintWriter(new File(dir, name + ".txt"), "UTF-8")) {
      texts(root, out);
    }
  }

  @Test
  public void tour() throws Exception {
    StandIns.startBackend();
    try {
      SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
      save(splash, "1-consent");
      splash.findViewById(R.id.btn_agree).performClick();
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
      Intent next = shadowOf(splash).getNextStartedActivity();
      Activity login = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
      save(login, "2-login");

      // Password sign-in with the stand-in's seed account, as a user does it.
      login.findViewById(R.id.login_account_login_tv).performClick();
      shadowOf(Looper.getMainLooper()).idle();
      View page = ((FragmentActivity) login).getSupportFragmentManager().findFragmentByTag("password").requireView();
      ((EditText) page.findViewById(R.id.login_account_et)).setText(BackendStore.SEED_PHONE);
      ((PwdEdiText) page.findViewById(R.id.login_pwd_et)).getEditText().setText(BackendStore.SEED_PASSWORD);
      ((UserAgreementView) page.findViewById(R.id.login_user_tips_uav)).setAgreement(true);
      save(login, "3-password");
      page.findViewById(R.id.login_btn).performClick();
      StandIns.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
      Intent home = shadowOf(login).getNextStartedActivity();
      Activity main = Robolectric.buildActivity(Class.forName(home.getComponent().getClassName()).asSubclass(Activity.class), home).setup().get();
      StandIns.waitFor(() -> true);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
      save(main, "4-home");
      BottomNavigationView navigation = main.findViewById(R.id.bottom_navigation);
      navigation.setSelectedItemId(R.id.page_2);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
      save(main, "5-shop");
      navigation.setSelectedItemId(R.id.page_3);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
      save(main, "6-my");
    } finally {
      StandIns.stopBackend();
    }
  }
}
