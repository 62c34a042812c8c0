package backend;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import app.dispatch.ActionDispatcher;
import app.network.ApiClient;
import app.telribex.Session;
import butterknife.internal.DebouncingOnClickListener;
import io.reactivex.rxjava3.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;
import com.example.webrtccloudgame.ui.HomeFragment;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;
import java.util.function.BooleanSupplier;
import webtrc.ss.CryptFactory;

/**
 * Test helper: a fresh back-end stand-in for each test, the app pointed at it (cp.baseUrl, and the
 * cached Retrofit dropped so that the new port is used), a signed-in session for the seed account,
 * and a wait for answers that arrive from the io threads onto the main looper.
 */
public final class StandIns {

  private StandIns() {
  }

  /**
   * ButterKnife ignores clicks until the main looper runs its re-enable message; a click left
   * unanswered by an earlier test must not swallow the next one.
   */
  public static void openClicks() {
    try {
      Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
      enabled.setAccessible(true);
      enabled.setBoolean(null, true);
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
  }

  public static String startBackend() throws IOException {
    openClicks();
    // Screens left running by an earlier test still hear the EventBus and share the static lists.
    try {
      Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
      subscribers.setAccessible(true);
      for (Object old : new ArrayList<>(((Map<?, ?>) subscribers.get(EventBus.getDefault())).keySet())) {
        if (old instanceof Activity || old instanceof Fragment) {
          EventBus.getDefault().unregister(old);
        }
      }
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
    HomeFragment.devices.clear();
    // The greenDAO session is opened once per process, on the database of the test that came first.
    try {
      Field daoSession = ActionDispatcher.class.getDeclaredField("daoSession");
      daoSession.setAccessible(true);
      daoSession.set(ActionDispatcher.getInstance(), null);
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
    // Their timers (intervals on RxJava's schedulers) end with them.
    Schedulers.shutdown();
    Schedulers.start();
    BackendServer.stop();
    String url = BackendServer.start(0);
    System.setProperty("cp.baseUrl", url);
    ApiClient.instance = null;
    return url;
  }

  public static void stopBackend() {
    BackendServer.stop();
    System.clearProperty("cp.baseUrl");
    ApiClient.instance = null;
    Session.username = null;
    Session.userToken = null;
    Session.accessToken = null;
    CryptFactory.AES_PWD = null;
  }

  /** The seed account signed in, as a password login leaves Session. */
  public static void signIn() {
    BackendStore store = BackendServer.store();
    BackendStore.Account account;
    synchronized (store) {
      account = store.accounts.get(BackendStore.SEED_USERNAME);
      store.startSession(account);
    }
    Session.username = account.username;
    Session.userToken = account.userToken;
    Session.accessToken = account.accessToken;
    CryptFactory.AES_PWD = account.accessToken;
  }

  /** Ends the seed account's session at the back end as its logout action does: the token now reads as expired (-36). */
  public static void endSession() {
    BackendStore store = BackendServer.store();
    synchronized (store) {
      store.accounts.get(BackendStore.SEED_USERNAME).userToken = null;
    }
  }

  /** Runs the main looper until done holds; fails after thirty seconds. */
  public static void waitFor(BooleanSupplier done) {
    long end = System.currentTimeMillis() + 30_000;
    while (!done.getAsBoolean()) {
      if (System.currentTimeMillis() > end) {
        throw new AssertionError("timed out");
      }
      shadowOf(Looper.getMainLooper()).idle();
      try {
        Thread.sleep(20);
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
        throw new AssertionError(e);
      }
    }
    shadowOf(Looper.getMainLooper()).idle();
  }
}
