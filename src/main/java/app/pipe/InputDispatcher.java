package app.pipe;

import app.telribex.TelriBexUtils;
import app.telribex.Session;
import app.protocol.Message2;
import com.zalverio.telribex.bean.GuestListBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Spreads input clients over groups of at most 50 each. A new worker thread starts only when every
 * group is full.
 */
public final class InputDispatcher {
    public final int maxPerGroup = 50;
    public volatile boolean running = true;
    public long lastTime = 0L;
    public GuestListBean lastGuest;
    public int mode = 2;
    public final ArrayList<InputGroup> groups = new ArrayList<>();
    public final ArrayList<GuestListBean> devices = new ArrayList<>();
    public final java.util.concurrent.ConcurrentHashMap.KeySetView<String, Boolean> pending = java.util.concurrent.ConcurrentHashMap.newKeySet();
    public final ConcurrentHashMap<String, GuestListBean> devicesByUuid = new ConcurrentHashMap<>();
    public final ExecutorService executor = Executors.newCachedThreadPool();

    public static String toDeviceIdList(ArrayList<GuestListBean> list) {
        if (list == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        for (GuestListBean guest : list) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(guest == null ? "null" : guest.getGuestuuid());
        }
        return sb.toString();
    }

    /**
     * lastGuest must be non-null before this is called. The guest whose uuid matches it is never
     * added.
     */
    public final synchronized void addDevice(GuestListBean guest) {
        if (guest.getGuestuuid().equals(lastGuest.getGuestuuid())) {
            return;
        }
        // Duplicates are detected with GuestListBean equality, not by uuid.
        if (devices.contains(guest)) {
            return;
        }

        devices.add(guest);
        devicesByUuid.put(guest.getGuestuuid(), guest);
        pending.remove(guest.getGuestuuid());

        String username = Session.username;
        // The client's delay comes from mode, which is 2 unless changed.
        int delayMs = mode;
        InputClient client = new InputClient(delayMs, guest);

        InputGroup target = null;
        // The first group with room gets the client. For example, the 51st device opens a second
        // group and thread.
        for (InputGroup group : groups) {
            if (group.clients.size() < maxPerGroup) {
                target = group;
                break;
            }
        }

        if (target == null) {
            target = new InputGroup();
            groups.add(target);
            final InputGroup group = target;
            Thread thread = new Thread(() -> {
                // Hands each queued message to every client of the group until shutdown
                // interrupts the thread. A client whose send fails is closed and marked for
                // reconnect.
                try {
                    while (running) {
                        Message2 message = group.queue.take();
                        for (InputClient member : group.clients) {
                            try {
                                member.sendInput(message);
                            } catch (IOException e) {
                                member.close();
                                markForReconnect(member.guest.getGuestuuid(), "send failed: " + e);
                            }
                        }
                    }
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            });
            thread.setName("sync-input-group-thread");
            thread.start();
            target.thread = thread;
        }

        target.clients.add(client);
        // Connecting runs on the executor, so this returns before the socket exists.
        executor.execute(() -> {
            client.connect();
            if (!client.isOpen()) {
                markForReconnect(guest.getGuestuuid(), "connect failed");
            }
        });
    }

    /**
     * Only uuids currently added are accepted. The log line appears only the first time a uuid is
     * marked.
     */
    public final void markForReconnect(String guestUuid, String reason) {
        if (guestUuid == null) {
            return;
        }
        if (!devicesByUuid.containsKey(guestUuid)) {
            return;
        }
        if (pending.add(guestUuid)) {
            TelriBexUtils.logWithTag("sync-input", "markForReconnect device=" + guestUuid + " reason=" + reason + " pendingTotal=" + pending.size());
        }
    }

    public final synchronized void removeDevice(GuestListBean guest) {
        TelriBexUtils.logWithTag("sync-input", "removeDevice device=" + (guest == null ? "null" : guest.getGuestuuid()));
        devices.remove(guest);
        devicesByUuid.remove(guest.getGuestuuid());
        pending.remove(guest.getGuestuuid());

        // Stops at the first matching client. Removing during iteration does not throw, because
        // clients is copy-on-write.
        for (InputGroup group : groups) {
            for (InputClient client : group.clients) {
                if (client.guest.getGuestuuid().equals(guest.getGuestuuid())) {
                    group.clients.remove(client);
                    client.close();
                    return;
                }
            }
        }
    }

    /**
     * Interrupts every group thread and closes every client. The executor accepts no further tasks
     * afterwards.
     */
    public final synchronized void shutdown() {
        TelriBexUtils.logWithTag("sync-input", "shutdown groups=" + groups.size() + " devices=" + devices.size());
        running = false;
        for (InputGroup group : groups) {
            if (group.thread != null) {
                group.thread.interrupt();
            }
            for (InputClient client : group.clients) {
                client.close();
            }
            group.clients.clear();
        }
        groups.clear();
        devicesByUuid.clear();
        pending.clear();
        executor.shutdownNow();
    }
}
