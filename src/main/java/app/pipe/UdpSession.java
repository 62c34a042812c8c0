/*
 * Holds one streaming session with a remote board: its address, the sockets and threads for the
 * video, input, IME, ping and command pipes, and the input queues that feed those threads.
 * initParams takes the address from a GuestListBean, and the constructor or updateParams set
 * quality, WAN, audio and surface. startLogin then either calls continueLogin directly or runs a
 * BaseUrlProbeTask first. continueLogin connects the shared StreamController and, on success,
 * starts the ping thread, three PipeWorker threads and the command client. The generation counter
 * guards all these steps: startLogin and destroy increment it, and work that carries an older
 * value returns without acting.
 */
package app.pipe;

import android.os.Handler;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceView;

import com.example.webrtccloudgame.CApplication;
import com.example.webrtccloudgame.ui.ClientActivity;
import com.example.webrtccloudgame.ui.HomeFragment;
import com.zalverio.telribex.bean.AppAuth;
import com.zalverio.telribex.bean.GuestListBean;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import webtrc.ss.CryptFactory;
import webtrc.ss.ICrypt;

import app.stream3.StreamController;
import app.stream3.StreamSession;
import app.stream3.ConnectionStates;
import app.telribex.TelriBexUtils;
import app.telribex.LogFile;
import app.telribex.CryptoHelper;
import app.telribex.Session;
import app.analytics.SessionHolder;
import app.net.NetClient;
import app.transfer.TaskHub;
import app.protocol.Message2;
import app.protocol.TitledPacket;
import app.pipe2.ClipboardClient;
import app.callback.ClientClipboardRunnable;
import app.node.NodeController;

public final class UdpSession {
    /**
     * Set by initParams, and cleared by destroy only when it still refers to this session's bean.
     */
    public static GuestListBean currentGuest = null;
    /**
     * Written by CommandMessageHandler from the default-input-method reply or a failure.
     */
    public static boolean imeIsAndroidIme = false;
    /** The session of the open client page (StreamViewModel sets and clears it); null when none is open. */
    public static volatile UdpSession instance;
    /**
     * Receives the same value as signalServer in initParams; startCommandThread puts it into the
     * command channel's TitledPacket.
     */
    public String signalUrl;
    /**
     * Starts as the bean's LAN address and port; initParams replaces both with the WAN address and
     * WAN port when a valid WAN index is selected.
     */
    public String boardIp;
    public int boardPort;
    public String uuid;
    /**
     * Reset to 0 each time startPing runs.
     */
    public volatile long pingCounter;
    public GuestListBean guestBean;
    /**
     * Exists only in sync mode. writeMessage timestamps each written message and copies it into
     * this object's groups.
     */
    public InputDispatcher syncManager;
    /**
     * Cleared by startLogin and set once connect succeeds for the current generation; disconnect
     * with reason 5 does nothing while it is false.
     */
    public boolean connected = false;
    public Thread pingThread;
    public Thread audioThread;
    public Thread videoThread;
    public volatile Socket videoSocket;
    public volatile Socket inputSocket;
    public volatile Socket imeSocket;
    public volatile Socket commandSocket;
    /**
     * Stops destroy from running twice; initParams clears it so the object can be used again.
     */
    public volatile boolean destroyed;
    public String signalServer;
    public volatile boolean closing = false;
    // RTC login 代次（单调递增）
    public volatile long generation = 0;
    /**
     * Each queue is guarded by synchronizing on the list itself, and producers call notifyAll on
     * it after adding.
     */
    public final LinkedList<Message2> inputQueue = new LinkedList<>();
    public final LinkedList<Message2> imeQueue = new LinkedList<>();
    public final LinkedList<Message2> syncQueue = new LinkedList<>();
    public volatile SessionHolder probeState = SessionHolder.INSTANCE;
    /**
     * When true, enqueueInput also copies every accepted input message into syncQueue.
     */
    public volatile boolean syncEnabled = false;
    public volatile boolean paused = false;
    public String lastError = null;
    public Thread monitorThread = null;
    public Thread commandThread = null;
    public Thread inputThread = null;
    public Thread imeThread = null;
    public int aicVersion = -1;
    /**
     * -1024 means the value is taken from NodeController.wanIndex in initParams; other negative
     * values keep the LAN address.
     */
    public int wanSetting = -1;
    public int qualityLevel = -1;
    public volatile String myId = "0";
    /** Wall-clock time of the last ping sent on the ping pipe. */
    public volatile long lastPingTime;
    public int audioMode;
    public volatile ClientActivity clientActivity;
    public SurfaceView renderSurface;
    // 底层：stream 引擎
    public final StreamController udpClient = StreamController.INSTANCE;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the session. It
     * runs toggleMarket retries and holds retryTask.
     */
    public final Handler mainHandler = new Handler();
    /**
     * Removed from mainHandler in startLogin and destroy so that a pending relogin cannot fire
     * against a newer or closed session.
     */
    public final ReloginTask retryTask = new ReloginTask(this, 0);
    /**
     * A single worker, so base-URL probes run one after another and never in parallel.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Blocks a second probe from starting while one is running; destroy clears it.
     */
    public volatile boolean probing = false;
    /**
     * Incremented for each probe and passed to BaseUrlProbeTask. destroy also increments it, so a
     * probe already running holds a value that no longer matches.
     */
    public int probeCount = 0;
    public int retryCount = 0;

    /**
     * Only stores the settings; unlike updateParams, it does not push qualityLevel to udpClient.
     */
    public UdpSession(SurfaceView surfaceView, ClientActivity clientActivity, int i, int i2, int i3, int i4) {
        Executors.newSingleThreadScheduledExecutor();
        this.qualityLevel = i3;
        this.wanSetting = i4;
        this.clientActivity = clientActivity;
        this.aicVersion = i2;
        this.audioMode = i;
        this.renderSurface = surfaceView;
        log("constructor quality=" + i3 + " wan=" + i4 + " audio=" + i + " aicVersion=" + i2 + " surface=" + describeSurface(surfaceView));
    }

    /**
     * Builds the address from a dotted quad without a DNS lookup. Each part is cast to byte, so
     * "200" becomes -56, which getByAddress reads as octet 200. Fewer than four parts or a
     * non-numeric part throws.
     */
    public static InetAddress toInetAddress(String str) throws UnknownHostException {
        String[] split = str.split("\\.");
        return InetAddress.getByAddress(new byte[]{(byte) Integer.parseInt(split[0]), (byte) Integer.parseInt(split[1]), (byte) Integer.parseInt(split[2]), (byte) Integer.parseInt(split[3])});
    }

    /**
     * Encrypts and flushes the message text first. When sync mode is active, it then stamps the
     * message in microseconds since the first write: the first write gets 0, and a write 2.5 ms
     * later gets 2,500,000 / 1000 = 2500. The message is then offered to every group.
     */
    public static void writeMessage(UdpSession session, OutputStream outputStream, Message2 message2, ICrypt iCrypt) throws IOException {
        outputStream.write(iCrypt.encrypt(message2.toString().getBytes()));
        outputStream.flush();
        InputDispatcher syncManager = session.syncManager;
        if (syncManager != null) {
            if (syncManager.lastTime == 0) {
                message2.timestamp = 0L;
                syncManager.lastTime = System.nanoTime();
            } else {
                long nanoTime = System.nanoTime();
                message2.timestamp = (nanoTime - syncManager.lastTime) / 1000;
            }
            Iterator it = syncManager.groups.iterator();
            while (it.hasNext()) {
                ((InputGroup) it.next()).queue.offer(message2);
            }
        }
    }

    /**
     * The reply goes to a kind-1 CommandMessageHandler, which sets imeIsAndroidIme.
     */
    public static void queryDefaultInputMethod(UdpSession session) {
        TaskHub.getInstance().sendCommand(session.boardIp, session.boardPort, session.uuid, "settings get secure default_input_method\n", new CommandMessageHandler(session, 1));
    }

    public static void log(String str) {
        LogFile.writeLine("[webrtc-udp] " + str);
    }

    /**
     * Produces text such as "SurfaceView[1080x1920,surface=true]" for log lines; the flag is null
     * when the holder has no Surface.
     */
    public static String describeSurface(SurfaceView surfaceView) {
        if (surfaceView == null) {
            return "null";
        }
        Surface surface = surfaceView.getHolder().getSurface();
        return surfaceView.getClass().getSimpleName() + "[" + surfaceView.getWidth() + "x" + surfaceView.getHeight() + ",surface=" + (surface == null ? "null" : Boolean.valueOf(surface.isValid())) + "]";
    }

    /**
     * 输入事件入队：队列达到 1024 条时清空并丢弃本条；
     * 同步模式下同时放入同步队列。
     */
    public final void enqueueInput(Message2 message2) {
        // The queue size is read outside the lock, so the overflow and backlog checks work on a
        // value that may already be slightly out of date.
        message2.name = "VINPUT";
        int sz = inputQueue.size();
        // At 1024 entries the whole queue is emptied and this message is dropped too, so it never
        // reaches syncQueue either.
        if (sz >= 1024) {
            app.telribex.TelriBexUtils.logWithTag("input-queue",
                    "OVERFLOW DROP payload=" + message2.name +
                            " size=" + sz + " (queue cleared, touches lost)");
            synchronized (inputQueue) {
                inputQueue.clear();
            }
            return;
        }
        // Logs at depths 64, 128, 192 and so on, rather than on every add.
        if (sz >= 64 && sz % 64 == 0) {
            app.telribex.TelriBexUtils.logWithTag("input-queue",
                    "BACKLOG depth=" + sz + " (consumer slow or input thread dead?)");
        }
        synchronized (inputQueue) {
            // notifyAll wakes consumer threads that are waiting on the list's monitor.
            inputQueue.add(message2);
            inputQueue.notifyAll();
        }
        if (syncEnabled) {
            synchronized (syncQueue) {
                syncQueue.add(message2);
                syncQueue.notifyAll();
            }
        }
    }

    public final void continueLogin(long generation) {
        // A login from an older generation, for example one that finished after destroy or after a
        // newer startLogin, is ignored.
        if (generation != this.generation) {
            log("continueWebRtcLogin ignore stale generation=" + generation + " current=" + this.generation);
            return;
        }
        GuestListBean guestListBean = this.guestBean;
        if (guestListBean == null) {
            log("continueWebRtcLogin abort: sessionBean is null");
            return;
        }
        // The MD5 of the access token is the credential passed to connect.
        String encrypt = new CryptoHelper("md5").encrypt(Session.accessToken);
        this.myId = "0";
        int oPort = this.boardPort;
        // Derives the stream port from boardPort. Example: oPort 12345 gives base 10000 and
        // remainder 2345, so 2345*10 + 10000 = 33450, and host index 3 makes 33453.
        int parseInt = (oPort / 10000) * 10000;
        int i = oPort - parseInt;
        int i2 = (i * 10) + parseInt;
        int parseInt2 = i2 + Integer.parseInt(guestListBean.getHost_index());
        log("webRtcLogin boardIp:" + this.boardIp + " port:" + parseInt2 + " oPort:" + oPort);
        // 先注册底层状态回调再 connect()
        SessionHolder probeState = this.probeState;
        // The callback captures this generation and the current probeState, so it can recognise
        // events that belong to an older login.
        StateCallback stateCallback = new StateCallback(this, generation, probeState);
        udpClient.renderer = stateCallback;
        StreamSession streamSession = udpClient.session;
        if (streamSession != null) {
            streamSession.statusListener = stateCallback;
        }

        udpClient.setMode(this.qualityLevel);
        boolean connect;
        // Synchronized on udpClient because the same StreamController instance is used by every
        // session.
        synchronized (udpClient) {
            connect = udpClient.connect(this.boardIp, parseInt2, encrypt, this.renderSurface);
        }
        log("udpClient.connect returned=" + connect + " renderSurface=" + describeSurface(this.renderSurface));
        if (!connect) {
            // A failure is reported only if the login is still current and an activity is
            // attached; the message is shown on the UI thread.
            if (generation != this.generation || this.clientActivity == null) {
                return;
            }
            ClientActivity clientActivity = this.clientActivity;
            String string = CApplication.appContext.getString(com.zalverio.telribex.R.string.rtc_udp_connection_failed);
            ClientActivity.logState("callback onFailure reason=" + string);
            clientActivity.runOnUiThread(new ClientClipboardRunnable(clientActivity, string, 0));
            return;
        }
        log("webRtcLogin udp connected boardIp=" + this.boardIp + " boardPort=" + this.boardPort + " my_id=0");
        // Checked again after connect because destroy or a new startLogin may have bumped the
        // generation while connect was blocking.
        if (generation == this.generation) {
            this.connected = true;
            LogFile.writeLine("\n\n\nClient createCommands");
            log("createCommands my_id=" + this.myId + " signalServer=" + this.signalServer);
            try {
                // Without the AES password no pipe threads start, and the activity is told to
                // disconnect.
                if (CryptFactory.AES_PWD == null) {
                    log("createCommands ABORT: AES_PWD is null");
                    if (this.clientActivity != null) {
                        this.clientActivity.onDisconnect(0, false);
                    }
                } else {
                    // Order of start-up: ping thread, then PipeWorker kinds 0 for video, 2 for
                    // input and 1 for IME, then the command client.
                    startPing(generation);
                    Thread thread = new Thread(new PipeWorker(this, 0));
                    this.videoThread = thread;
                    thread.setName("video thread");
                    this.videoThread.start();
                    Thread thread2 = new Thread(new PipeWorker(this, 2));
                    this.inputThread = thread2;
                    thread2.setName("input thread");
                    this.inputThread.start();
                    Thread thread3 = new Thread(new PipeWorker(this, 1));
                    this.imeThread = thread3;
                    thread3.setName("ime thread");
                    this.imeThread.start();
                    startCommandThread();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Any earlier InputDispatcher is shut down and replaced, so only one dispatcher feeds
        // followers at a time.
        if (HomeFragment.isSyncMode && generation == this.generation) {
            app.telribex.TelriBexUtils.logWithTag("sync-mode",
                    "session created in sync_mode, master=" + guestListBean.getGuestuuid()
                            + " syncDevices=" + HomeFragment.syncDevices.size()
                            + " oldManager=" + (this.syncManager != null));
            InputDispatcher syncManager = this.syncManager;
            if (syncManager != null) {
                syncManager.shutdown();
            }
            InputDispatcher syncManager2 = new InputDispatcher();
            this.syncManager = syncManager2;
            // The saved sync_mode value, which the log reports as delayMs, becomes the
            // dispatcher's mode.
            int savedInt = app.telribex.TelriBexUtils.getSavedInt(CApplication.appContext, 2, "sync_mode");
            synchronized (syncManager2) {
                syncManager2.mode = savedInt;
                syncManager2.lastGuest = guestListBean;
                syncManager2.devices.clear();
                app.telribex.TelriBexUtils.logWithTag("sync-input",
                        "initDevices total=" + HomeFragment.syncDevices.size()
                                + " master=" + guestListBean.getGuestuuid()
                                + " followers=" + (HomeFragment.syncDevices.size() - 1)
                                + " delayMs=" + savedInt
                                + " uuids=" + InputDispatcher.toDeviceIdList(HomeFragment.syncDevices));
                Iterator<GuestListBean> it = HomeFragment.syncDevices.iterator();
                while (it.hasNext()) {
                    GuestListBean next = it.next();
                    // Every sync device except the master, matched by guestuuid, is added as a
                    // follower.
                    if (!next.getGuestuuid().equals(guestListBean.getGuestuuid())) {
                        syncManager2.addDevice(next);
                    }
                }
            }
        }
    }

    public final void startPing(long generation) {
        if (generation != this.generation) {
            return;
        }
        // Fresh counters, a flag and a one-count latch are created for each call and shared only
        // with this run's ConnectionTask.
        this.pingCounter = 0L;
        String abbr = app.telribex.TelriBexUtils.abbreviateId(this.uuid);
        AtomicLong created = new AtomicLong();
        AtomicLong completed = new AtomicLong();
        AtomicBoolean firstFrameArrived = new AtomicBoolean();
        CountDownLatch latch = new CountDownLatch(1);
        SessionHolder probeState = this.probeState;
        Thread thread = new Thread(new ConnectionTask(this, generation, abbr, created, completed, firstFrameArrived, latch, probeState));
        this.pingThread = thread;
        thread.setName("ping thread");
        this.pingThread.start();
    }

    public final void startCommandThread() {
        // Uses a kind-2 handler, so every reply on the command channel goes to dealCommandMessage.
        CommandMessageHandler commandMessageHandler = new CommandMessageHandler(this, 2);
        String str = this.signalUrl;
        String str2 = this.uuid;
        int parseInt = Integer.parseInt("0");
        TitledPacket titledPacket = new TitledPacket(str, str2, 7, 0, parseInt);
        ClipboardClient clipboardClient = new ClipboardClient(this.boardIp, this.boardPort, titledPacket, commandMessageHandler);
        Thread thread = new Thread(clipboardClient);
        this.commandThread = thread;
        thread.start();
    }

    public final synchronized void destroy() {
        if (this.destroyed) {
            log("destroy ignored: already destroyed");
            return;
        }
        GuestListBean guestListBean = this.guestBean;
        String guestuuid = guestListBean == null ? "null" : guestListBean.getGuestuuid();
        StreamSession streamSession = this.udpClient.session;
        log("destroy begin generation=" + this.generation + " bean=" + guestuuid + " udpState=" + ConnectionStates.describe(streamSession != null ? streamSession.state : 3));
        // Incrementing the generation makes every pending login step or callback stale before
        // teardown begins.
        this.generation++;
        app.telribex.TelriBexUtils.abbreviateId(this.uuid);
        this.destroyed = true;
        this.closing = true;
        this.connected = true;
        // Pending relogins are cancelled, and the probe id advances so that a probe still running
        // no longer matches.
        this.mainHandler.removeCallbacks(this.retryTask);
        this.probeCount++;
        this.probing = false;
        // currentGuest is left alone if another session has since replaced it.
        if (currentGuest == this.guestBean) {
            currentGuest = null;
        }
        this.guestBean = null;
        if (udpClient != null) {
            // Listeners are detached before disconnect, so state changes caused by the teardown do
            // not reach this session's StateCallback.
            udpClient.renderer = null;
            StreamSession streamSession2 = udpClient.session;
            if (streamSession2 != null) {
                streamSession2.statusListener = null;
            }
            udpClient.disconnect();
        }
        // Closing a socket makes any thread blocked reading or writing on it fail with an
        // exception; close errors are ignored.
        Socket socket = this.videoSocket;
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException unused) {
            }
        }
        Socket socket2 = this.inputSocket;
        if (socket2 != null) {
            try {
                socket2.close();
            } catch (IOException unused2) {
            }
        }
        Socket socket3 = this.imeSocket;
        if (socket3 != null) {
            try {
                socket3.close();
            } catch (IOException unused3) {
            }
        }
        Socket socket4 = this.commandSocket;
        if (socket4 != null) {
            try {
                socket4.close();
            } catch (IOException unused4) {
            }
        }
        this.videoSocket = null;
        this.inputSocket = null;
        this.imeSocket = null;
        this.commandSocket = null;
        // Threads are interrupted but not joined, so destroy returns without waiting for them to
        // exit.
        Thread thread = this.commandThread;
        if (thread != null) {
            thread.interrupt();
        }
        Thread thread2 = this.videoThread;
        if (thread2 != null) {
            thread2.interrupt();
        }
        Thread thread3 = this.imeThread;
        if (thread3 != null) {
            thread3.interrupt();
        }
        Thread thread4 = this.audioThread;
        if (thread4 != null) {
            thread4.interrupt();
        }
        Thread thread5 = this.pingThread;
        if (thread5 != null) {
            thread5.interrupt();
        }
        Thread thread6 = this.inputThread;
        if (thread6 != null) {
            thread6.interrupt();
        }
        Thread thread7 = this.monitorThread;
        if (thread7 != null) {
            thread7.interrupt();
        }
        // The sync dispatcher is shut down and dropped so that a later login in sync mode creates
        // a new one.
        InputDispatcher syncManager = this.syncManager;
        if (syncManager != null) {
            syncManager.shutdown();
            this.syncManager = null;
        }
        log("destroy complete");
    }

    public final synchronized void disconnect(int i, boolean z) {
        // Reason 5 is ignored while the session is not connected. Any other reason always runs
        // destroy and notifies the activity.
        if (i == 5 && !this.connected) {
            return;
        }
        app.telribex.TelriBexUtils.abbreviateId(this.uuid);
        // Logs the caller's stack so the log shows which code asked for the disconnect.
        new Throwable("who disconnect").printStackTrace();
        log("disconnect reason:" + i);
        destroy();
        this.myId = "0";
        if (i == 0) {
            this.closing = true;
        }
        if (this.clientActivity != null) {
            this.clientActivity.onDisconnect(i, z);
        }
    }

    public final void toggleMarket() {
        String str;
        AppAuth appAuth2 = app.telribex.TelriBexUtils.appAuth;
        // Bit 1 of the auth ft value chooses disable; a missing auth or a cleared bit enables the
        // package. A blank reply triggers the retry in the kind-0 handler.
        if (appAuth2 != null && (appAuth2.getFt() & 1) == 1) {
            str = "pm disable com.android.market\n";
        } else {
            str = "pm enable com.android.market\n";
        }
        TaskHub.getInstance().sendCommand(this.boardIp, this.boardPort, this.uuid, str, new CommandMessageHandler(this, 0));
    }

    public final void initParams(GuestListBean guestListBean, String str) {
        log("initParams begin bean=" + (guestListBean == null ? "null" : guestListBean.getGuestuuid()) + " signalUrlEmpty=" + TextUtils.isEmpty(str));
        // A null bean leaves every field unchanged.
        if (guestListBean == null) {
            log("initParams abort: bean is null");
            return;
        }
        // Clearing these flags lets a destroyed session be reused for a new connection.
        this.destroyed = false;
        this.closing = false;
        this.guestBean = guestListBean;
        currentGuest = guestListBean;
        String stun = guestListBean.getStun();
        Integer.parseInt(guestListBean.getSignal_port());
        int parseInt2 = Integer.parseInt(guestListBean.getPort());
        TextUtils.isEmpty(stun);
        this.signalServer = str;
        this.signalUrl = str;
        this.boardIp = guestListBean.getIp();
        this.boardPort = parseInt2;
        // -1024 is replaced by NodeController.wanIndex only when that index is 0 or greater;
        // otherwise the setting stays -1024.
        if (this.wanSetting == -1024) {
            int wanIndex = NodeController.wanIndex;
            if (wanIndex >= 0) {
                this.wanSetting = wanIndex;
            }
        }
        int i = this.wanSetting;
        if (!TextUtils.isEmpty(guestListBean.getWanPort())) {
            if (i == -1024) {
                i = NodeController.wanIndex;
            } else if (i < 0) {
                i = -1;
            }
            // The WAN address is used only when the bean has a WAN port and the index is inside
            // its list. Example: index 1 with two WAN addresses selects the address at index 1 and
            // the WAN port, while any negative index keeps the LAN values.
            if (i >= 0 && i < guestListBean.getWanIps().size()) {
                this.boardPort = Integer.parseInt(guestListBean.getWanPort());
                this.boardIp = guestListBean.getWanIpAt(i);
            }
        }
        String guestuuid = guestListBean.getGuestuuid();
        this.uuid = guestuuid;
        NetClient.host = this.boardIp;
        // NetClient gets boardIp but the bean's LAN port, even when the WAN port was chosen above.
        NetClient.port = parseInt2;
        NetClient.cryptKey = guestuuid;
        log("initParams ready uuid=" + this.uuid + " board=" + this.boardIp + ":" + parseInt2 + " signal=" + this.signalServer + " wan=" + this.wanSetting);
    }

    public final void updateParams(SurfaceView surfaceView, ClientActivity clientActivity, int i, int i2, int i3, int i4) {
        this.qualityLevel = i3;
        // Unlike the constructor, this also applies the quality level to the shared
        // StreamController at once.
        udpClient.setMode(i3);
        this.wanSetting = i4;
        this.clientActivity = clientActivity;
        this.aicVersion = i2;
        this.audioMode = i;
        this.renderSurface = surfaceView;
        log("initParams2 quality=" + i3 + " wan=" + i4 + " audio=" + i + " aicVersion=" + i2 + " surface=" + describeSurface(surfaceView));
    }

    public final boolean isStreaming() {
        StreamController streamController = udpClient;
        return streamController.session != null && streamController.session.running.get();
    }

    public final synchronized void startLogin(boolean z) {
        // The bump invalidates earlier login work. It happens before the probe checks, so a call
        // skipped because a probe is running still makes older work stale.
        long j = this.generation + 1;
        this.generation = j;

        this.connected = false;

        this.mainHandler.removeCallbacks(this.retryTask);
        GuestListBean guestListBean = this.guestBean;
        log("webRtcLogin begin generation=" + j + " probeBaseUrl=" + z + " destroyed=" + this.destroyed + " sessionBean=" + (guestListBean == null ? "null" : guestListBean.getGuestuuid()));

        // Without a probe, continueLogin runs on the calling thread while this object's lock is
        // held.
        if (!z) {
            GuestListBean guestListBean2 = this.guestBean;
            if (guestListBean2 == null) {
                log("webRtcLogin skip probe: sessionBean is null");
                return;
            } else {
                log("webRtcLogin skip baseUrl probe, connect directly boardIp=" + this.boardIp + " boardPort=" + this.boardPort);
                continueLogin(j);
                return;
            }
        }
        if (this.probing) {
            log("webRtcLogin skip: baseUrl probe running");
            return;
        }
        this.probing = true;
        int i = this.probeCount + 1;
        this.probeCount = i;
        // One of two fixed base URLs is chosen from the saved "base url index" value, and the
        // choice is passed through ApiClient.resolveBaseUrl.
        String str = app.network.ApiClient.resolveBaseUrl(app.telribex.TelriBexUtils.getSavedInt(CApplication.appContext, 1, "base url index") == 1 ? "https://www.cloudhost.example/" : "https://www2.cloudhost.example/");
        log("webRtcLogin start baseUrl probe baseUrl=" + str + " boardIp=" + this.boardIp + " boardPort=" + this.boardPort);
        // The task gets this probe's id and login generation, so that it can continue the login on
        // the executor thread.
        this.executor.execute(new BaseUrlProbeTask(this, str, i, j));
    }
}
