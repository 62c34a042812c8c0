/*
 * Stand-in for the remote cloud phone (the board the app's ClientActivity, TaskHub, FileActivity
 * and FileUploadService reach at the guest's ip:port): a plain TCP server on 127.0.0.1 that takes
 * every pipe on one port and picks the service by the first packet's type, plus PhoneMedia's UDP
 * stream on the derived port. One process stands for all the account's phones: files, scripts and
 * installed apps are kept per device, keyed by the 8 uuid bytes in each packet header. Touches,
 * keys, text and shell commands are recorded for tests (static getters). Nothing is written to disk.
 *
 * Wire format (all little-endian). Every connection starts with the client's packet encrypted by
 * PhoneCrypt (AES-128-CFB, key MD5(accesstoken), random IV in front): a 24-byte header
 * {0 magic 0x77781101, 4 total packet length, 8 first 8 bytes of the guest uuid, 16 type, 20 flag}
 * and the body. The phone answers (except on types 13 and 15) with the encrypted int 0, 20 bytes
 * with the IV; each direction then keeps one cipher stream for the whole connection.
 *   1 input pipe, 6 IME pipe: encrypted text lines (MULTI2:..., KBDPR:c:0, KBDRL:c:0, text).
 *   7 command channel: the phone pushes encrypted "ping##orientation=N##" every 4 s and pushCommand text.
 *   9, 17, 265 ping / latency: each plain "ping" is answered with 4 plain zero bytes.
 *   18 video pipe: body audioMode, quality; kept open (the frames go over UDP).
 *   13 thumbnails: body width, height; no status; a PNG then "## RESULT END ##\n", again per ping.
 *   2, 8, 10, 14 (any 24-byte packet): then one encrypted command line; the encrypted output, close.
 *      On type 8 a JSON request ({"op":"get"/"set","status":...}) is answered {"result":value}.
 *   11 request: body x, y, name[256]: (0,0) file list "name###size###createTime" lines (createTime in
 *      epoch seconds, as the app's FileListCallback and ResponseHandler parse it),
 *      (0,1,name) delete file, (1,0) script list, (1,1,name) delete script.
 *   3 upload: body mode (0 plain, 3 resumable, 1 script recording), name[256], ext[256], size,
 *      digest[32]; then plain status "0", "0###"+8-byte offset (resume), "1" (already there) or
 *      "2" (storage full); then the raw file bytes from the offset, and a final plain "0".
 *   15 sync input: encrypted "<ts>--<NAME>--<body>## INPUT END ##" frames, no reply.
 *   5 camera picture (the app's ImageUploadTask): after the status, the encrypted tag line, the
 *      8-byte length and the JPEG; kept as file camera_<tag>.jpg, answered with encrypted "0\n".
 * Run: java phone.PhoneServer [port]   (default: system property backend.phonePort or 23456;
 * 0 = a free port in 20000-24500, whose derived UDP port stays below 65536).
 */
package phone;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class PhoneServer {
    public static final int MAGIC = 0x77781101;
    /** host_index of the back-end stand-in's phones (BackendServer answers "1"). */
    public static final int HOST_INDEX = Integer.getInteger("phone.hostIndex", 1);
    static final byte[] RESULT_END = "## RESULT END ##\n".getBytes(StandardCharsets.US_ASCII);
    static final String UPLOAD_DIR = "/sdcard/Upload/";

    static ServerSocket server;
    static PhoneMedia media;
    static ScheduledExecutorService scheduler;
    static final Set<Socket> SOCKETS = ConcurrentHashMap.newKeySet();
    static final List<Channel> CHANNELS = new CopyOnWriteArrayList<>();
    static String accessToken;

    static final List<String> TOUCHES = new CopyOnWriteArrayList<>(), KEYS = new CopyOnWriteArrayList<>(),
            TEXTS = new CopyOnWriteArrayList<>(), COMMANDS = new CopyOnWriteArrayList<>(),
            SYNC_INPUTS = new CopyOnWriteArrayList<>(), PIPES = new CopyOnWriteArrayList<>(),
            STREAM_LOGINS = new CopyOnWriteArrayList<>();
    static final AtomicInteger videoFramesSent = new AtomicInteger(), audioFramesSent = new AtomicInteger(),
            keyFrameRequests = new AtomicInteger(), micPackets = new AtomicInteger(),
            thumbnailsSent = new AtomicInteger(), pings = new AtomicInteger();
    static volatile int audioMode = 1, qualityLevel = -1, streamMode = -1, scale = -1, orientation = 0;
    static volatile String clipboard = "";
    static final Map<String, String> PROPS = new ConcurrentHashMap<>();
    static final Map<String, Device> DEVICES = new ConcurrentHashMap<>();
    /** Settings set through JSON requests (deviceStatus). */
    static final Map<String, String> STATUS = new ConcurrentHashMap<>();

    /** One phone's storage. Guarded by its own monitor. */
    static final class Device {
        final Map<String, StoredFile> files = new LinkedHashMap<>();
        final Map<String, StoredFile> partials = new LinkedHashMap<>();
        final Map<String, StoredFile> scripts = new LinkedHashMap<>();
        final List<String> installed = new ArrayList<>();
        final List<String> commands = new CopyOnWriteArrayList<>();
        long storageLimit = Long.MAX_VALUE;
        String startupScript = "", runningScript = "";
    }

    static final class StoredFile {
        final ByteArrayOutputStream data = new ByteArrayOutputStream();
        final long size;
        final String digest;
        long time = System.currentTimeMillis();

        StoredFile(long size, String digest) {
            this.size = size;
            this.digest = digest;
        }
    }

    /** An open command channel (type 7): pushes share its cipher stream. */
    static final class Channel {
        final OutputStream out;
        final PhoneCrypt crypt;
        ScheduledFuture<?> pinger;

        Channel(OutputStream out, PhoneCrypt crypt) {
            this.out = out;
            this.crypt = crypt;
        }

        synchronized void push(String text) {
            try {
                out.write(crypt.encrypt(text.getBytes(StandardCharsets.UTF_8)));
                out.flush();
            } catch (IOException e) {
                CHANNELS.remove(this);
            }
        }
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("backend.phonePort", 23456);
        int bound = start(port);
        System.out.println("phone stand-in on 127.0.0.1:" + bound + " (tcp), " + udpPort() + " (udp)");
        // The server threads are daemons; the process lives until it is killed.
        Thread.currentThread().join();
    }

    /** Starts with fresh state; returns the TCP port. Port 0 picks one whose UDP port is valid. */
    public static synchronized int start(int port) throws IOException {
        if (server != null) {
            throw new IllegalStateException("already running on " + server.getLocalPort());
        }
        if (port != 0 && PhoneMedia.udpPort(port, HOST_INDEX) > 65535) {
            throw new IllegalArgumentException("port " + port + " gives UDP port "
                    + PhoneMedia.udpPort(port, HOST_INDEX) + "; use one with port % 10000 below 4553");
        }
        reset();
        accessToken = System.getProperty("backend.accessToken", "a1b2c3d4e5f60718293a4b5c6d7e8f90");
        Random random = new Random();
        for (int attempt = 0; ; attempt++) {
            int tcp = port != 0 ? port : 20000 + random.nextInt(4500);
            ServerSocket socket = new ServerSocket();
            try {
                socket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), tcp));
                media = new PhoneMedia(PhoneMedia.udpPort(tcp, HOST_INDEX), accessToken);
                server = socket;
                break;
            } catch (IOException e) {
                socket.close();
                if (port != 0 || attempt > 20) {
                    throw e;
                }
            }
        }
        scheduler = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread thread = new Thread(r, "phone-push");
            thread.setDaemon(true);
            return thread;
        });
        ServerSocket listening = server;
        Thread accept = new Thread(() -> {
            while (!listening.isClosed()) {
                try {
                    Socket socket = listening.accept();
                    SOCKETS.add(socket);
                    Thread worker = new Thread(() -> serve(socket), "phone-pipe");
                    worker.setDaemon(true);
                    worker.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "phone-accept");
        accept.setDaemon(true);
        accept.start();
        return server.getLocalPort();
    }

    public static synchronized void stop() {
        if (server == null) {
            return;
        }
        try {
            server.close();
        } catch (IOException ignored) {
        }
        server = null;
        media.close();
        media = null;
        scheduler.shutdownNow();
        for (Socket socket : SOCKETS) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
        SOCKETS.clear();
        CHANNELS.clear();
    }

    static void reset() {
        for (List<String> list : List.of(TOUCHES, KEYS, TEXTS, COMMANDS, SYNC_INPUTS, PIPES, STREAM_LOGINS)) {
            list.clear();
        }
        for (AtomicInteger counter : List.of(videoFramesSent, audioFramesSent, keyFrameRequests, micPackets,
                thumbnailsSent, pings)) {
            counter.set(0);
        }
        audioMode = 1;
        qualityLevel = -1;
        streamMode = -1;
        scale = -1;
        orientation = 0;
        clipboard = "";
        DEVICES.clear();
        STATUS.clear();
        PROPS.clear();
        PROPS.put("ro.orientation", "0");
        PROPS.put("sys.orientation", "0");
        PROPS.put("ro.showinput", "1");
        PROPS.put("sys.showinput", "1");
        PROPS.put("ro.product.model", "Phone A1");
        PROPS.put("default_input_method", "com.android.ime/.IME");
    }

    // ---- test API -------------------------------------------------------------------------

    public static synchronized int port() {
        return server == null ? -1 : server.getLocalPort();
    }

    public static synchronized int udpPort() {
        return server == null ? -1 : PhoneMedia.udpPort(server.getLocalPort(), HOST_INDEX);
    }

    /** The MULTI2 lines received on the input pipe, without the newline. */
    public static List<String> touches() {
        return List.copyOf(TOUCHES);
    }

    /** KBDPR/KBDRL lines. */
    public static List<String> keys() {
        return List.copyOf(KEYS);
    }

    /** Other lines from the input and IME pipes, and the clipboard shell command's text. */
    public static List<String> texts() {
        return List.copyOf(TEXTS);
    }

    /** Shell commands in arrival order, without the newline. */
    public static List<String> commands() {
        return List.copyOf(COMMANDS);
    }

    /** Shell commands one phone ran (by the first 8 characters of its uuid), in arrival order. */
    public static List<String> commandsOn(String guestUuid) {
        return List.copyOf(device(guestUuid).commands);
    }

    /** Bodies of the type-15 sync input frames. */
    public static List<String> syncInputs() {
        return List.copyOf(SYNC_INPUTS);
    }

    /** "type uuid8" for every connection accepted, e.g. "1 g0001a7c". */
    public static List<String> pipes() {
        return List.copyOf(PIPES);
    }

    /** "ok /127.0.0.1:port" or "refused ..." per UDP stream login. */
    public static List<String> streamLogins() {
        return List.copyOf(STREAM_LOGINS);
    }

    public static int videoFramesSent() {
        return videoFramesSent.get();
    }

    public static int audioFramesSent() {
        return audioFramesSent.get();
    }

    public static int keyFrameRequests() {
        return keyFrameRequests.get();
    }

    public static int micPackets() {
        return micPackets.get();
    }

    public static int thumbnailsSent() {
        return thumbnailsSent.get();
    }

    public static int pings() {
        return pings.get();
    }

    /** Quality level and audio mode from the last video pipe (type 18). */
    public static int qualityLevel() {
        return qualityLevel;
    }

    public static int audioMode() {
        return audioMode;
    }

    /** The level of the last UDP MODE packet, and of the last "set_scale N" command. */
    public static int streamMode() {
        return streamMode;
    }

    public static int scale() {
        return scale;
    }

    /** Text set by the clipboard shell command (am startservice ... launcher3_clip[_base64]); texts() has it too. */
    public static String clipboard() {
        return clipboard;
    }

    /** Changes the screen orientation (a one-digit value) and tells the command channels. */
    public static void setOrientation(int value) {
        orientation = value;
        PROPS.put("ro.orientation", String.valueOf(value));
        PROPS.put("sys.orientation", String.valueOf(value));
        pushCommand("ping##orientation=" + value + "##");
    }

    /** Sends text on every open command channel, e.g. "ping##clipboard=abc##" or "showInput". */
    public static void pushCommand(String text) {
        for (Channel channel : CHANNELS) {
            channel.push(text);
        }
    }

    /** The complete files of a device, by name. */
    public static Map<String, byte[]> files(String guestUuid) {
        Device device = device(guestUuid);
        synchronized (device) {
            Map<String, byte[]> copy = new LinkedHashMap<>();
            device.files.forEach((name, file) -> copy.put(name, file.data.toByteArray()));
            return copy;
        }
    }

    public static void putFile(String guestUuid, String name, byte[] data) {
        Device device = device(guestUuid);
        synchronized (device) {
            StoredFile file = new StoredFile(data.length, "");
            file.data.writeBytes(data);
            device.files.put(name, file);
        }
    }

    /** Leaves an interrupted upload behind, as a connection lost after the first bytes would. */
    public static void putPartial(String guestUuid, String name, byte[] received, long size, String digest) {
        Device device = device(guestUuid);
        synchronized (device) {
            StoredFile file = new StoredFile(size, digest);
            file.data.writeBytes(received);
            device.partials.put(name, file);
        }
    }

    /** Bytes held for an unfinished upload, or -1. */
    public static long partialLength(String guestUuid, String name) {
        Device device = device(guestUuid);
        synchronized (device) {
            StoredFile file = device.partials.get(name);
            return file == null ? -1 : file.data.size();
        }
    }

    public static Map<String, byte[]> scripts(String guestUuid) {
        Device device = device(guestUuid);
        synchronized (device) {
            Map<String, byte[]> copy = new LinkedHashMap<>();
            device.scripts.forEach((name, file) -> copy.put(name, file.data.toByteArray()));
            return copy;
        }
    }

    /** A script as a recording upload (mode 1) leaves it. */
    public static void putScript(String guestUuid, String name, byte[] data) {
        Device device = device(guestUuid);
        synchronized (device) {
            StoredFile file = new StoredFile(data.length, "");
            file.data.writeBytes(data);
            device.scripts.put(name, file);
        }
    }

    /** The script the phone runs at start ("" for none). */
    public static String startupScript(String guestUuid) {
        Device device = device(guestUuid);
        synchronized (device) {
            return device.startupScript;
        }
    }

    /** Names of the files installed as apps. */
    public static List<String> installed(String guestUuid) {
        Device device = device(guestUuid);
        synchronized (device) {
            return List.copyOf(device.installed);
        }
    }

    /** Uploads that would take the device past this many stored bytes are answered "2". */
    public static void setStorageLimit(String guestUuid, long bytes) {
        Device device = device(guestUuid);
        synchronized (device) {
            device.storageLimit = bytes;
        }
    }

    /** Devices are keyed by the 8 uuid bytes that the packet header carries. */
    static Device device(String guestUuid) {
        String key = guestUuid.length() > 8 ? guestUuid.substring(0, 8) : guestUuid;
        return DEVICES.computeIfAbsent(key, k -> new Device());
    }

    static void record(List<String> list, String value) {
        list.add(value);
    }

    // ---- connections ----------------------------------------------------------------------

    static void serve(Socket socket) {
        try (socket) {
            socket.setTcpNoDelay(true);
            InputStream in = socket.getInputStream();
            OutputStream out = socket.getOutputStream();
            PhoneCrypt crypt = new PhoneCrypt(accessToken);
            byte[] first = readFully(in, PhoneCrypt.IV_LENGTH + 24);
            if (first == null) {
                return;
            }
            byte[] header = crypt.decrypt(first);
            // Another key (or another protocol) gives no magic: the connection is dropped.
            if (readInt(header, 0) != MAGIC) {
                return;
            }
            int length = readInt(header, 4);
            int type = readInt(header, 16);
            if (length < 24 || length > 4096) {
                return;
            }
            String uuid = cString(header, 8, 8);
            byte[] raw = length > 24 ? readFully(in, length - 24) : new byte[0];
            if (raw == null) {
                return;
            }
            byte[] body = crypt.decrypt(raw);
            record(PIPES, type + " " + uuid);
            Device device = device(uuid);
            switch (type) {
                case 1:
                case 6:
                    status(out, crypt);
                    readLines(in, crypt, PhoneServer::input);
                    break;
                case 15:
                    readSyncInput(in, crypt);
                    break;
                case 18:
                    audioMode = readInt(body, 0);
                    qualityLevel = readInt(body, 4);
                    status(out, crypt);
                    drain(in);
                    break;
                case 7:
                    commandChannel(in, out, crypt);
                    break;
                case 9:
                case 17:
                case 265:
                    status(out, crypt);
                    pingLoop(in, out);
                    break;
                case 13:
                    thumbnails(in, out);
                    break;
                case 11:
                    status(out, crypt);
                    reply(out, crypt, request(device, readInt(body, 0), readInt(body, 4), cString(body, 8, 256)));
                    break;
                case 3:
                    upload(device, in, out, crypt, body);
                    break;
                case 5:
                    status(out, crypt);
                    socket.setSoTimeout(60000);
                    cameraPicture(device, in, out, crypt);
                    break;
                default:
                    status(out, crypt);
                    socket.setSoTimeout(60000);
                    if (length == 24) {
                        String command = readLine(in, crypt);
                        if (command != null) {
                            reply(out, crypt, type == 8 && command.startsWith("{") ? deviceStatus(command) : shell(device, command));
                        }
                    }
                    break;
            }
        } catch (IOException ignored) {
            // The client closed the pipe.
        } finally {
            SOCKETS.remove(socket);
        }
    }

    /** The encrypted int 0 that accepts a pipe: IV plus 4 bytes, one write. */
    static void status(OutputStream out, PhoneCrypt crypt) throws IOException {
        out.write(crypt.encrypt(new byte[4]));
        out.flush();
    }

    static void reply(OutputStream out, PhoneCrypt crypt, String text) throws IOException {
        out.write(crypt.encrypt(text.getBytes(StandardCharsets.UTF_8)));
        out.flush();
    }

    static void input(String line) {
        if (line.startsWith("MULTI2:")) {
            record(TOUCHES, line);
        } else if (line.startsWith("KBDPR:") || line.startsWith("KBDRL:")) {
            record(KEYS, line);
        } else {
            record(TEXTS, line);
        }
    }

    interface LineSink {
        void accept(String line);
    }

    static void readLines(InputStream in, PhoneCrypt crypt, LineSink sink) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = in.read(buffer)) > 0) {
            for (byte b : crypt.decrypt(Arrays.copyOf(buffer, read))) {
                if (b == '\n') {
                    sink.accept(line.toString(StandardCharsets.UTF_8));
                    line.reset();
                } else {
                    line.write(b);
                }
            }
        }
    }

    /** One command line; null if the client closed first. A missing newline ends at EOF. */
    static String readLine(InputStream in, PhoneCrypt crypt) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = in.read(buffer)) > 0) {
            byte[] plain = crypt.decrypt(Arrays.copyOf(buffer, read));
            for (byte b : plain) {
                if (b == '\n') {
                    return line.toString(StandardCharsets.UTF_8);
                }
                line.write(b);
                // A JSON request (type 8) has no newline: it ends with its closing brace.
                if (b == '}' && isJsonObject(line.toString(StandardCharsets.UTF_8))) {
                    return line.toString(StandardCharsets.UTF_8);
                }
            }
        }
        return line.size() == 0 ? null : line.toString(StandardCharsets.UTF_8);
    }

    static boolean isJsonObject(String text) {
        return text.startsWith("{") && text.chars().filter(c -> c == '{').count() == text.chars().filter(c -> c == '}').count();
    }

    /**
     * The phone's settings read and written as JSON on type-8 pipes: {"op":"get","status":name}
     * answers {"result":value}; {"op":"set","status":name,"value":v} stores v and answers it.
     * Unset statuses (enable_su, audio_s2m, resolution_mode, system_type) read "0".
     */
    static String deviceStatus(String request) {
        String name;
        try {
            com.google.gson.JsonObject json = new com.google.gson.JsonParser().parse(request).getAsJsonObject();
            name = json.has("status") ? json.get("status").getAsString() : "";
            if (json.has("op") && "set".equals(json.get("op").getAsString()) && json.has("value")) {
                STATUS.put(name, json.get("value").getAsString());
            }
        } catch (RuntimeException e) {
            return "{\"result\":\"-1\"}\n";
        }
        record(COMMANDS, request);
        com.google.gson.JsonObject answer = new com.google.gson.JsonObject();
        answer.addProperty("result", STATUS.getOrDefault(name, "0"));
        return answer + "\n";
    }

    static void readSyncInput(InputStream in, PhoneCrypt crypt) throws IOException {
        String end = "## INPUT END ##";
        StringBuilder pending = new StringBuilder();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = in.read(buffer)) > 0) {
            pending.append(new String(crypt.decrypt(Arrays.copyOf(buffer, read)), StandardCharsets.UTF_8));
            int at;
            while ((at = pending.indexOf(end)) >= 0) {
                String frame = pending.substring(0, at);
                pending.delete(0, at + end.length());
                // "<timestamp>--<NAME>--<body>"
                int first = frame.indexOf("--");
                int second = first < 0 ? -1 : frame.indexOf("--", first + 2);
                String text = second < 0 ? frame : frame.substring(second + 2);
                record(SYNC_INPUTS, text.endsWith("\n") ? text.substring(0, text.length() - 1) : text);
            }
        }
    }

    static void drain(InputStream in) throws IOException {
        byte[] buffer = new byte[4096];
        while (in.read(buffer) > 0) {
            // the video pipe only stays open
        }
    }

    static void commandChannel(InputStream in, OutputStream out, PhoneCrypt crypt) throws IOException {
        Channel channel = new Channel(out, crypt);
        synchronized (channel) {
            status(out, crypt);
        }
        CHANNELS.add(channel);
        // The first push waits a second so it never shares a read with the status reply.
        channel.pinger = scheduler.scheduleAtFixedRate(
                () -> channel.push("ping##orientation=" + orientation + "##"), 1, 4, TimeUnit.SECONDS);
        try {
            drain(in);
        } finally {
            channel.pinger.cancel(false);
            CHANNELS.remove(channel);
        }
    }

    static void pingLoop(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[256];
        int read;
        while ((read = in.read(buffer)) > 0) {
            // Each "ping" (4 plain bytes) gets 4 plain zero bytes.
            int count = Math.max(1, read / 4);
            pings.addAndGet(count);
            out.write(new byte[4 * count]);
            out.flush();
        }
    }

    static void thumbnails(InputStream in, OutputStream out) throws IOException {
        byte[] image = PhoneMedia.thumbnail();
        byte[] buffer = new byte[256];
        do {
            out.write(image);
            out.write(RESULT_END);
            out.flush();
            thumbnailsSent.incrementAndGet();
            // Each keep-alive (plain int 1) asks for a fresh picture.
        } while (in.read(buffer) > 0);
    }

    // ---- requests, files and uploads --------------------------------------------------------

    static String request(Device device, int x, int y, String name) {
        synchronized (device) {
            Map<String, StoredFile> map = x == 0 ? device.files : device.scripts;
            if (y == 0) {
                StringBuilder list = new StringBuilder();
                map.forEach((fileName, file) -> list.append(fileName).append("###").append(file.data.size())
                        .append("###").append(file.time / 1000L).append('\n'));
                return list.toString();
            }
            // (0,1,name) deletes a file, (1,1,name) a script (the app runs scripts with run_script).
            return map.remove(name) != null ? "0\n" : "-1\n";
        }
    }

    static void upload(Device device, InputStream in, OutputStream out, PhoneCrypt crypt, byte[] body)
            throws IOException {
        long mode = readLong(body, 0);
        String title = baseName(cString(body, 8, 256));
        String extension = cString(body, 264, 256);
        long size = readLong(body, 520);
        String digest = cString(body, 528, 32);
        String name = extension.isEmpty() || title.endsWith(extension) ? title : title + extension;
        status(out, crypt);
        StoredFile target;
        long offset = 0;
        String answer;
        synchronized (device) {
            Map<String, StoredFile> map = mode == 1 ? device.scripts : device.files;
            StoredFile done = map.get(name);
            StoredFile partial = device.partials.get(name);
            long used = 0;
            for (StoredFile file : device.files.values()) {
                used += file.data.size();
            }
            long replaced = mode != 1 && done != null ? done.data.size() : 0;
            if (used - replaced + size > device.storageLimit) {
                answer = "2";
                target = null;
            } else if (mode == 3 && done != null && done.size == size && done.digest.equals(digest)) {
                answer = "1";
                target = null;
            } else if (mode == 3 && partial != null && partial.size == size && partial.digest.equals(digest)
                    && partial.data.size() < size) {
                target = partial;
                offset = partial.data.size();
                answer = "0###";
            } else {
                target = new StoredFile(size, digest);
                device.partials.put(name, target);
                answer = "0";
            }
        }
        byte[] reply = answer.getBytes(StandardCharsets.US_ASCII);
        if (answer.equals("0###")) {
            reply = Arrays.copyOf(reply, 12);
            for (int i = 0; i < 8; i++) {
                reply[4 + i] = (byte) (offset >>> (8 * i));
            }
        }
        out.write(reply);
        out.flush();
        if (target == null) {
            return;
        }
        byte[] buffer = new byte[16384];
        long received = offset;
        while (received < size) {
            int read = in.read(buffer, 0, (int) Math.min(buffer.length, size - received));
            if (read <= 0) {
                // Lost before the end: the bytes so far stay for a type-3 resume.
                return;
            }
            synchronized (device) {
                target.data.write(buffer, 0, read);
            }
            received += read;
        }
        synchronized (device) {
            device.partials.remove(name, target);
            target.time = System.currentTimeMillis();
            (mode == 1 ? device.scripts : device.files).put(name, target);
        }
        out.write('0');
        out.flush();
    }

    /** Tag line, 8-byte length, JPEG (all in the connection's cipher stream). */
    static void cameraPicture(Device device, InputStream in, OutputStream out, PhoneCrypt crypt) throws IOException {
        ByteArrayOutputStream plain = new ByteArrayOutputStream();
        byte[] buffer = new byte[16384];
        int lineEnd = -1;
        long length = -1;
        int read;
        while ((read = in.read(buffer)) > 0) {
            plain.writeBytes(crypt.decrypt(Arrays.copyOf(buffer, read)));
            byte[] data = plain.toByteArray();
            if (lineEnd < 0) {
                for (int i = 0; i < data.length; i++) {
                    if (data[i] == '\n') {
                        lineEnd = i;
                        break;
                    }
                }
            }
            if (lineEnd >= 0 && length < 0 && data.length >= lineEnd + 9) {
                length = readLong(data, lineEnd + 1);
            }
            if (length >= 0 && data.length >= lineEnd + 9 + length) {
                String tag = new String(data, 0, lineEnd, StandardCharsets.UTF_8).trim();
                record(COMMANDS, "camera " + tag + " " + length);
                synchronized (device) {
                    StoredFile picture = new StoredFile(length, "");
                    picture.data.write(data, lineEnd + 9, (int) length);
                    device.files.put("camera_" + tag + ".jpg", picture);
                }
                reply(out, crypt, "0\n");
                return;
            }
        }
    }

    // ---- shell ------------------------------------------------------------------------------

    /** What the phone's command service prints for a command; the command is recorded. */
    static String shell(Device device, String command) {
        command = command.trim();
        record(COMMANDS, command);
        device.commands.add(command);
        List<String> args = split(command);
        String verb = args.isEmpty() ? "" : args.get(0);
        String output = "";
        synchronized (device) {
            if (command.startsWith("settings get secure default_input_method")) {
                output = PROPS.get("default_input_method");
            } else if (command.startsWith("settings put secure default_input_method") && args.size() > 4) {
                PROPS.put("default_input_method", args.get(4));
            } else if (verb.equals("getprop") && args.size() > 1) {
                output = PROPS.getOrDefault(args.get(1), "");
            } else if (verb.equals("setprop") && args.size() > 2) {
                PROPS.put(args.get(1), args.get(2));
            } else if (verb.equals("get_device_type")) {
                output = "1";
            } else if (verb.equals("get_version_number")) {
                output = "2190411";
            } else if (verb.equals("get_all_resolutions")) {
                output = "{\"resolution_info\":[{\"width\":\"720\",\"height\":\"1280\"},"
                        + "{\"width\":\"1080\",\"height\":\"1920\"},{\"width\":\"540\",\"height\":\"960\"}]}";
            } else if (verb.equals("set_scale") && args.size() > 1) {
                scale = parseInt(args.get(1));
            } else if (verb.equals("factory_reset")) {
                device.files.clear();
                device.partials.clear();
                device.scripts.clear();
                device.installed.clear();
            } else if (verb.equals("pm") && args.size() > 1) {
                output = packageManager(device, args);
            } else if (verb.equals("am")) {
                output = activityManager(device, args);
            } else if (verb.equals("rm")) {
                for (String path : args.subList(1, args.size())) {
                    if (!path.startsWith("-")) {
                        device.files.remove(baseName(path));
                    }
                }
            } else if (verb.equals("query_startup_script")) {
                output = device.startupScript;
            } else if (verb.equals("set_startup_script") && args.size() > 1) {
                // The options after the name (--speed=...) stay with the phone; queries answer the name.
                device.startupScript = args.get(1);
            } else if (verb.equals("clear_startup_script")) {
                device.startupScript = "";
            } else if (verb.equals("query_running_script")) {
                output = device.runningScript;
            } else if (verb.equals("run_script") && args.size() > 1) {
                device.runningScript = args.get(1);
            } else if (verb.equals("stop_script")) {
                device.runningScript = "";
            } else if (verb.equals("rename_script") && args.size() > 2) {
                StoredFile script = device.scripts.remove(args.get(1));
                if (script != null) {
                    device.scripts.put(args.get(2), script);
                }
            } else if (verb.equals("screencap")) {
                // The capture is kept like a saved picture.
                String path = args.get(args.size() - 1);
                StoredFile picture = new StoredFile(0, "");
                picture.data.writeBytes(PhoneMedia.thumbnail());
                device.files.put(baseName(path), picture);
            }
            // reboot, sendevent, change_profile, set_gps and the like print nothing.
        }
        return output.endsWith("\n") ? output : output + "\n";
    }

    static String packageManager(Device device, List<String> args) {
        switch (args.get(1)) {
            case "list":
                StringBuilder list = new StringBuilder("package:com.android.settings\npackage:com.android.ime\n");
                for (String app : device.installed) {
                    list.append("package:").append(app).append('\n');
                }
                return list.toString();
            case "enable":
            case "disable":
                return args.size() > 2 ? "Package " + args.get(2) + " new state: " + args.get(1) + "d" : "";
            case "uninstall":
                return args.size() > 2 && device.installed.remove(args.get(2)) ? "Success" : "Failure";
            default:
                return "";
        }
    }

    static String activityManager(Device device, List<String> args) {
        String action = args.contains("-a") ? args.get(args.indexOf("-a") + 1) : "";
        if (action.startsWith("com.android.launcher3_clip") && args.contains("--es")) {
            String text = args.get(args.indexOf("--es") + 2);
            clipboard = action.endsWith("_base64") ? new String(Base64.getMimeDecoder().decode(text),
                    StandardCharsets.UTF_8) : text;
            record(TEXTS, clipboard);
            return "Starting service: Intent { act=" + action + " }";
        }
        String path = null;
        if (args.contains("key_path")) {
            path = args.get(args.indexOf("key_path") + 1);
        } else if (args.contains("-d") && args.stream().anyMatch(a -> a.contains("XapkInstallActivity"))) {
            path = args.get(args.indexOf("-d") + 1);
        }
        if (path != null) {
            String name = baseName(path);
            if (!device.files.containsKey(name) && !onCloudDisk(name)) {
                return "Error: " + UPLOAD_DIR + name + " not found";
            }
            String app = name.endsWith(".apk") ? name.substring(0, name.length() - 4) : name;
            if (!device.installed.contains(app)) {
                device.installed.add(app);
            }
        }
        return "Starting: Intent { " + String.join(" ", args.subList(1, args.size())) + " }";
    }

    /**
     * Each phone of the account mounts its cloud disk (the group "-1" guest, which the app uploads
     * to) at /sdcard/Upload, so a file kept by any device of this stand-in is found there. The
     * other devices are read without their locks, so two phones installing at once never wait on
     * each other.
     */
    static boolean onCloudDisk(String name) {
        for (Device other : DEVICES.values()) {
            if (other.files.containsKey(name)) {
                return true;
            }
        }
        return false;
    }

    /** Splits a command line like sh does for plain words, '...' (with '\'') and "...". */
    static List<String> split(String command) {
        List<String> words = new ArrayList<>();
        StringBuilder word = new StringBuilder();
        boolean inWord = false;
        char quote = 0;
        for (int i = 0; i < command.length(); i++) {
            char c = command.charAt(i);
            if (quote != 0) {
                if (c == quote) {
                    quote = 0;
                } else {
                    word.append(c);
                }
            } else if (c == '\'' || c == '"') {
                quote = c;
                inWord = true;
            } else if (c == '\\' && i + 1 < command.length()) {
                word.append(command.charAt(++i));
                inWord = true;
            } else if (Character.isWhitespace(c) || c == '&' || c == ';') {
                if (inWord) {
                    words.add(word.toString());
                    word.setLength(0);
                    inWord = false;
                }
            } else {
                word.append(c);
                inWord = true;
            }
        }
        if (inWord) {
            words.add(word.toString());
        }
        return words;
    }

    // ---- bytes ------------------------------------------------------------------------------

    static byte[] readFully(InputStream in, int length) throws IOException {
        byte[] bytes = in.readNBytes(length);
        return bytes.length == length ? bytes : null;
    }

    static int readInt(byte[] bytes, int offset) {
        return PhoneMedia.readInt(bytes, offset);
    }

    static long readLong(byte[] bytes, int offset) {
        long value = 0;
        for (int i = 0; i < 8; i++) {
            value |= (bytes[offset + i] & 0xffL) << (8 * i);
        }
        return value;
    }

    /** A zero-padded field as text. */
    static String cString(byte[] bytes, int offset, int length) {
        int end = offset;
        while (end < offset + length && end < bytes.length && bytes[end] != 0) {
            end++;
        }
        return new String(bytes, offset, end - offset, StandardCharsets.UTF_8);
    }

    static String baseName(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    static int parseInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
