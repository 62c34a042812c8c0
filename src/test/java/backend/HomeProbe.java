package backend;

/** Test helper: what the back-end stand-in holds for a phone (name, status, whether it exists). */
public final class HomeProbe {

  private HomeProbe() {
  }

  static BackendStore.Guest guest(String uuid) {
    return BackendServer.store().guests.get(uuid);
  }

  public static String nametag(String uuid) {
    synchronized (BackendServer.store()) {
      BackendStore.Guest g = guest(uuid);
      return g == null ? null : g.nametag;
    }
  }

  /** -1 once the phone is gone. */
  public static int status(String uuid) {
    synchronized (BackendServer.store()) {
      BackendStore.Guest g = guest(uuid);
      return g == null ? -1 : g.status();
    }
  }

  public static int assistance(String uuid) {
    synchronized (BackendServer.store()) {
      return guest(uuid).assistance;
    }
  }

  /** The account's manager asks to take the phone over (assistance 1), as the back end records it. */
  public static void askAssistance(String uuid) {
    synchronized (BackendServer.store()) {
      guest(uuid).assistance = 1;
    }
  }
}
