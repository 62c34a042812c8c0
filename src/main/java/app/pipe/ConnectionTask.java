/*
 * Runs one of two background jobs, chosen by the constructor: a keep-alive ping loop over TCP to
 * the board address held by a UdpSession, or a resumable file upload to a guest endpoint. The
 * eight public fields are shared slots whose meaning depends on kind, so each branch casts them
 * back to the types its constructor stored. The upload inspects the source, sends an encrypted
 * request, reads an encrypted handshake and then a plain server status, and streams the file from
 * the offset the server gives, reporting through a CallbackDispatcher. The ping path re-checks the
 * session generation after blocking steps, starts a reader thread and writes "ping" about every
 * four seconds while its generation stays current.
 */
package app.pipe;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.example.webrtccloudgame.CApplication;
import com.zalverio.telribex.bean.GuestListBean;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import app.protocol.ExtendedPacket;
import app.protocol.TitledPacket;
import app.telribex.TelriBexUtils;
import app.telribex.LogFile;
import app.dispatch2.CallbackDispatcher;
import app.net.ByteUtils;
import app.analytics.SessionHolder;
import app.transfer.TaskHub;
import app.transfer.UploadProgressListener;
import app.node.NodeController;
import parser.EmojiMetadataParser;
import app.upload.UploadException;
import app.upload.UploadInfo;
import app.upload.UploadSession;
import app.upload.UploadSource;
import webtrc.ss.CryptFactory;
import webtrc.ss.ICrypt;

/**
 * Each instance does one job: kind is fixed by the constructor that built it, and run dispatches
 * on it, sending any kind other than 0 to the upload path.
 */
public final class ConnectionTask implements Runnable {
    // 0 = ping loop, 1 = file upload
    public final int kind;
    // UdpSession (ping) or TaskHub (upload)
    public final Object owner;
    // session generation (ping) or upload id (upload)
    public final long token;
    // ping counter (ping) or UploadSession (upload)
    public final Object state;
    // last ping elapsed time (ping) or UploadSource (upload)
    public final Object source;
    // AtomicBoolean (ping) or CallbackDispatcher (upload)
    public final Object callback;
    // first-ping latch (ping) or requested file name (upload)
    public final Object extra;
    // SessionHolder (ping) or GuestListBean (upload)
    public final Object target;

    /**
     * Upload constructor; id is used only for log lines and the progress listener, and an empty or
     * null fileName makes the upload use a name derived through the TaskHub.
     */
    public ConnectionTask(TaskHub taskHub, long id, UploadSession uploadSession, UploadSource uploadSource, CallbackDispatcher callbackDispatcher, String fileName, GuestListBean guestListBean) {
        this.kind = 1;
        this.owner = taskHub;
        this.token = id;
        this.state = uploadSession;
        this.source = uploadSource;
        this.callback = callbackDispatcher;
        this.extra = fileName;
        this.target = guestListBean;
    }

    /**
     * Ping constructor; generation is compared with udpSession.generation to detect a newer
     * session, pingCount and lastPingElapsed are written by the ping loop, and firstPingLatch is
     * awaited after the first ping.
     */
    public ConnectionTask(UdpSession udpSession, long generation, String label, AtomicLong pingCount, AtomicLong lastPingElapsed, AtomicBoolean flag, CountDownLatch firstPingLatch, SessionHolder sessionHolder) {
        this.kind = 0;
        this.owner = udpSession;
        this.token = generation;
        this.state = pingCount;
        this.source = lastPingElapsed;
        this.callback = flag;
        this.extra = firstPingLatch;
        this.target = sessionHolder;
    }

    /**
     * Exits report success or a negative failure code through the dispatcher, except that
     * exceptions raised after the session was cancelled are only logged; status 1 is sent before
     * inspection and status 2 after it succeeds.
     */
    private final void runUpload() {
        UploadSource uploadSource = (UploadSource) this.source;
        CallbackDispatcher callbackDispatcher = (CallbackDispatcher) this.callback;
        UploadSession uploadSession = (UploadSession) this.state;
        long id = this.token;
        Log.i("UploadTrace", "id=" + id + " stage=inspect_start");
        String name;
        UploadInfo info;
        try {
            uploadSession.checkCancelled();
            name = uploadSource.getFileName();
            callbackDispatcher.onUploadStatus(1, 0);
            info = EmojiMetadataParser.inspect(uploadSource, uploadSession);
        } catch (IOException | RuntimeException ex) {
            TaskHub.logFailure(id, "inspect", ex);
            // A cancelled session ends silently here; only a live one reports code -1.
            if (!uploadSession.cancelled) {
                callbackDispatcher.onFailure3(-1, "\u83b7\u53d6\u6587\u4ef6\u8be6\u60c5\u5931\u8d25");
            }
            return;
        }
        String fileName = (String) this.extra;
        // TextUtils.isEmpty covers both null and "", so either falls back to the name derived from
        // the source's own file name.
        String targetName = TextUtils.isEmpty(fileName) ? TaskHub.defaultFileName((TaskHub) this.owner, name) : fileName;
        // The extension keeps its dot and comes from the last dot only, e.g. "a.tar.gz" gives
        // ".gz"; a name with no dot gives null.
        int dot = name.lastIndexOf(".");
        String extension = dot != -1 ? name.substring(dot) : null;
        callbackDispatcher.onUploadStatus(2, 0);
        long size = info.size;
        Log.i("UploadTrace", "id=" + id + " stage=inspect_done bytes=" + size);
        // A size of zero is reported as a failed size lookup (-2), so zero-length files are never
        // sent.
        if (size == 0L) {
            callbackDispatcher.onFailure3(-2, "\u83b7\u53d6\u6587\u4ef6\u5927\u5c0f\u5931\u8d25");
            return;
        }
        // first attempt uses request type 3, the fallback attempt type 0
        boolean fallback = false;
        // The loop runs at most twice: type 3 first, then type 0 once if the server status read
        // hits end of stream; every other branch returns.
        while (true) {
            Log.i("UploadTrace", "id=" + id + " stage=request type=" + (fallback ? 0 : 3));
            GuestListBean guest = (GuestListBean) this.target;
            // The packet is rebuilt on each pass because the request type changes; it carries the
            // guest uuid bytes, target name, extension, size and digest.
            byte[] packet = new ExtendedPacket(guest.getGuestuuid().getBytes(), fallback ? 0L : 3L, targetName,
                    extension, size, info.digest).toBytes();
            // Fresh encrypt and decrypt instances are made on every attempt, so no cipher object
            // is reused across connections.
            ICrypt encryptor = CryptFactory.get("aes-128-cfb");
            ICrypt decryptor = CryptFactory.get("aes-128-cfb");
            byte[] request = encryptor.encrypt(packet);
            String stage = "connect";
            Socket socket = null;
            OutputStream output = null;
            InputStream input = null;
            InputStream fileStream = null;
            try {
                String ip = guest.getIp();
                String port = guest.getPort();
                // -1024 is the default meaning nothing is stored, which selects
                // NodeController.wanIndex; any other negative value becomes -1, which keeps the
                // LAN address below.
                int wanIndex = TelriBexUtils.getSavedInt(CApplication.getAppContext(), -1024, "clitent_wan_mode");
                if (wanIndex == -1024) {
                    // nothing stored: use the node's default WAN index
                    wanIndex = NodeController.wanIndex;
                } else if (wanIndex < 0) {
                    wanIndex = -1;
                }
                // The WAN endpoint replaces ip and port only when a WAN port is set, the WAN list
                // exists and the index is in range; with two WAN IPs, index 1 picks the second and
                // index 2 keeps the LAN endpoint.
                if (!TextUtils.isEmpty(guest.getWanPort()) && guest.getWanIps() != null && wanIndex >= 0
                        && wanIndex < guest.getWanIps().size()) {
                    port = guest.getWanPort();
                    ip = guest.getWanIpAt(wanIndex);
                }
                uploadSession.checkCancelled();
                Log.i("UploadTrace", "id=" + id + " stage=connect endpoint=" + ip + ":" + port + " wanIndex=" + wanIndex);
                socket = new Socket();
                uploadSession.track(socket);
                // A non-numeric port throws NumberFormatException, which the RuntimeException
                // clause below reports as -6.
                socket.connect(new InetSocketAddress(ip, Integer.parseInt(port)), 15000);
                // Reads block for at most 30 s; a timeout surfaces as an IOException and ends the
                // upload with -6.
                socket.setSoTimeout(30000);
                output = socket.getOutputStream();
                input = socket.getInputStream();
                stage = "handshake";
                output.write(request);
                output.flush();
                byte[] handshake = new byte[20];
                // One read of up to 20 bytes; only the bytes actually read are decrypted, so a
                // short reply is not padded with zeros.
                int handshakeRead = input.read(handshake);
                Log.i("UploadTrace", "id=" + id + " stage=handshake_read bytes=" + handshakeRead);
                // End of stream here fails with -3 at once; only the later status read has a
                // fallback.
                if (handshakeRead == -1) {
                    callbackDispatcher.onFailure3(-3, "\u4e0a\u4f20\u8fde\u63a5\u5f02\u5e38");
                    return;
                }
                byte[] reply = new byte[handshakeRead];
                System.arraycopy(handshake, 0, reply, 0, handshakeRead);
                byte[] decrypted = decryptor.decrypt(reply);
                // The first int of the decrypted reply must be 0, otherwise the connection is
                // reported as failed with -3.
                int status = ByteUtils.readInt(decrypted);
                Log.i("UploadTrace", "id=" + id + " stage=handshake_result status=" + status
                        + " decryptedBytes=" + decrypted.length);
                if (status != 0) {
                    callbackDispatcher.onFailure3(-3, "\u4e0a\u4f20\u8fde\u63a5\u5f02\u5e38");
                    return;
                }
                stage = "server_status";
                byte[] buffer = new byte[2048];
                // A single read of up to 2048 bytes is taken as the whole status; the logged first
                // byte is -1 when nothing was read.
                int read = input.read(buffer);
                int firstByte = read <= 0 ? -1 : buffer[0] & 0xff;
                Log.i("UploadTrace", "id=" + id + " stage=server_status bytes=" + read + " firstByte=" + firstByte);
                // End of stream on the type 3 attempt retries once with type 0; a second end of
                // stream fails with -4.
                if (read == -1) {
                    if (!fallback) {
                        Log.w("UploadTrace", "id=" + id + " fallback=type0 reason=status_eof");
                        fallback = true;
                        // the finally block closes this attempt's connection
                        continue;
                    }
                    callbackDispatcher.onFailure3(-4, "\u4e0a\u4f20\u5931\u8d25\uff08\u517c\u5bb9\u6a21\u5f0f\uff09");
                    return;
                }
                byte[] statusBytes = new byte[read];
                System.arraycopy(buffer, 0, statusBytes, 0, read);
                // Decoded with the platform default charset; only the leading characters are
                // tested below.
                String serverStatus = new String(statusBytes);
                long offset = 0L;
                // Resume is honoured only on the type 3 attempt; a reply under 12 bytes leaves
                // offset 0, and "0###" on the fallback or any unmatched reply also uploads from
                // the start.
                if (!fallback && serverStatus.startsWith("0###")) {
                    // resume reply: "0###" followed by an 8-byte offset
                    if (read >= 12) {
                        byte[] offsetBytes = new byte[8];
                        System.arraycopy(statusBytes, 4, offsetBytes, 0, 8);
                        // Bytes 4 to 11 of the reply hold the offset, e.g. "0###" followed by
                        // eight bytes giving 4096 resumes from byte 4096.
                        offset = ByteUtils.readLong(offsetBytes);
                    }
                } else if (serverStatus.startsWith("1")) {
                    // "1" means the server already has the file, so success is reported without
                    // sending data.
                    Log.i("UploadTrace", "id=" + id + " result=already_uploaded");
                    callbackDispatcher.onSuccess();
                    return;
                } else if (serverStatus.startsWith("2")) {
                    Log.w("UploadTrace", "id=" + id + " result=server_storage_full");
                    callbackDispatcher.onFailure3(-5, "\u4e91\u76d8\u5269\u4f59\u7a7a\u95f4\u4e0d\u8db3");
                    return;
                }
                // The offset must lie in [0, size]; an offset equal to size is accepted and leaves
                // nothing to send.
                if (offset < 0L || offset > size) {
                    Log.w("UploadTrace", "id=" + id + " result=invalid_offset offset=" + offset + " size=" + size);
                    callbackDispatcher.onFailure3(-4, "Invalid upload offset");
                    return;
                }
                stage = "open_source";
                Log.i("UploadTrace", "id=" + id + " stage=open_source offset=" + offset);
                // This inner try keeps source errors (-7) apart from connection errors (-6), and
                // stage records whether opening or skipping failed.
                try {
                    InputStream opened = uploadSource.openStream();
                    uploadSession.track(opened);
                    fileStream = opened;
                    stage = "resume_source";
                    // Skipping offset bytes lines the file stream up with the point where the
                    // server will resume.
                    EmojiMetadataParser.skip(fileStream, offset, uploadSession);
                } catch (IOException | RuntimeException ex) {
                    TaskHub.logFailure(id, stage, ex);
                    if (!uploadSession.cancelled) {
                        callbackDispatcher.onFailure3(-7, "Unable to read selected file");
                    }
                    return;
                }
                stage = "transfer";
                // The listener receives the total size, the upload id and the dispatcher, and is
                // driven by the transfer call.
                UploadProgressListener listener = new UploadProgressListener(size, new int[]{-1}, this.token,
                        (CallbackDispatcher) this.callback);
                EmojiMetadataParser.transfer(fileStream, output, size, offset, uploadSession, listener);
                // The logged byte count is the full size even when the transfer resumed part way.
                Log.i("UploadTrace", "id=" + id + " result=stream_sent bytes=" + size);
                callbackDispatcher.onSuccess();
                return;
            } catch (UploadException ex) {
                TaskHub.logFailure(id, stage, ex);
                if (!uploadSession.cancelled) {
                    callbackDispatcher.onFailure3(-7, "Unable to read selected file");
                }
                return;
            } catch (IOException | RuntimeException ex) {
                TaskHub.logFailure(id, stage, ex);
                if (!uploadSession.cancelled) {
                    callbackDispatcher.onFailure3(-6, "\u4e91\u624b\u673a\u65ad\u5f00\u8fde\u63a5");
                }
                return;
            } finally {
                uploadSession.closeQuietly(fileStream);
                uploadSession.closeQuietly(output);
                uploadSession.closeQuietly(input);
                uploadSession.closeQuietly(socket);
            }
        }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                UdpSession udpSession = (UdpSession) this.owner;
                long startGeneration = udpSession.generation;
                int aicVersion = udpSession.aicVersion;
                // A known board version below 1150401 gets packet type 9; -1, meaning unknown, and
                // newer versions get 265.
                int packetType = aicVersion != -1 && aicVersion < 1150401 ? 9 : 265;
                String signalUrl = udpSession.signalUrl;
                String uuid = udpSession.uuid;
                int zero = Integer.parseInt("0");
                byte[] packet = new TitledPacket(signalUrl, uuid, packetType, 0, zero).toBytes();
                // Unlike the upload path, these ciphers are built with CryptFactory.AES_PWD as
                // well as the algorithm name.
                ICrypt encryptor = CryptFactory.get("aes-128-cfb", CryptFactory.AES_PWD);
                ICrypt decryptor = CryptFactory.get("aes-128-cfb", CryptFactory.AES_PWD);
                byte[] request = encryptor.encrypt(packet);
                OutputStream output = null;
                InputStream input = null;
                Socket socket = null;
                try {
                    LogFile.writeLine("PingCommand before socket connect");
                    SystemClock.elapsedRealtime();
                    InetAddress address = UdpSession.toInetAddress(udpSession.boardIp);
                    // This connect uses no explicit timeout, so a newer session may begin while it
                    // blocks; hence the generation check right after.
                    socket = new Socket(address, udpSession.boardPort);
                    long generation = this.token;
                    // a newer session started while connecting
                    if (generation != udpSession.generation) {
                        return;
                    }
                    // The socket is published on the session; the finally block clears it only if
                    // it is still this socket, so a newer session's socket is left alone.
                    udpSession.videoSocket = socket;
                    SystemClock.elapsedRealtime();
                    LogFile.writeLine("PingCommand after socket connect");
                    // The 10 s timeout covers the handshake read; a timeout raises an IOException,
                    // which is logged and ends the task.
                    socket.setSoTimeout(10000);
                    output = socket.getOutputStream();
                    input = socket.getInputStream();
                    output.write(request);
                    output.flush();
                    byte[] reply = new byte[20];
                    SystemClock.elapsedRealtime();
                    int read = input.read(reply);
                    LogFile.writeLine("PingCommand len = " + read);
                    // Zero bytes or end of stream ends the task quietly through the finally block.
                    if (read <= 0) {
                        SystemClock.elapsedRealtime();
                        return;
                    }
                    if (generation != udpSession.generation) {
                        return;
                    }
                    ByteUtils.readInt(decryptor.decrypt(reply));
                    SystemClock.elapsedRealtime();
                    // The reader takes over the socket input; an older reader thread is
                    // interrupted before the new one starts.
                    PingReader reader = new PingReader(this, socket, input);
                    Thread previous = udpSession.audioThread;
                    if (previous != null) {
                        previous.interrupt();
                    }
                    (udpSession.audioThread = new Thread(reader, "ping-reader")).start();
                    // Thread.interrupted clears the flag as it tests it; an interrupt during sleep
                    // or await raises InterruptedException instead and leaves through the catch.
                    while (!Thread.interrupted() && generation == udpSession.generation) {
                        long now = System.currentTimeMillis();
                        long elapsed = SystemClock.elapsedRealtime();
                        // The counter and last-ping times are updated before the write, so they
                        // reflect an attempted ping even if the write then fails.
                        long sent = ((AtomicLong) this.state).incrementAndGet();
                        udpSession.lastPingTime = now;
                        ((AtomicLong) this.source).set(elapsed);
                        output.write("ping".getBytes());
                        output.flush();
                        // Only the first ping waits on the latch, returning early if it is counted
                        // down within 4 s; e.g. sent 1 awaits, sent 2 and later sleep a fixed 4 s.
                        if (sent == 1L) {
                            // after the first ping wait up to 4 s on the latch instead of sleeping
                            ((CountDownLatch) this.extra).await(4L, TimeUnit.SECONDS);
                            continue;
                        }
                        Thread.sleep(4000L);
                    }
                } catch (IOException | InterruptedException ex) {
                    ex.printStackTrace();
                    LogFile.writeLine("PingCommand exception " + ex.toString());
                    StackTraceElement[] stackTrace = ex.getStackTrace();
                    for (StackTraceElement element : stackTrace) {
                        LogFile.writeLine(element.toString());
                    }
                } finally {
                    try {
                        if (output != null) {
                            output.close();
                        }
                        if (input != null) {
                            input.close();
                        }
                        if (socket != null) {
                            socket.close();
                        }
                        if (udpSession.videoSocket == socket) {
                            udpSession.videoSocket = null;
                        }
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                    LogFile.writeLine("PingCommand exit");
                }
                return;
            }
            default:
                // Kind 1 and any other non-zero kind run the upload.
                runUpload();
                return;
        }
    }
}
