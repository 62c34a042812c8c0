/*
 * Runs one blocking TCP connection to the board per thread, and the mode field picks which of
 * three pipes run() drives. Mode 0 sends a screen command and then only reads board messages, mode
 * 1 drains the session's imeQueue, and any other value drains its inputQueue. Each pipe connects
 * to the session's boardIp and boardPort, stores its socket on the session, writes one encrypted
 * packet, and reads one reply of at most 128 bytes before going further. The queue pipes then
 * block on their queue's monitor, so a waiting pipe resumes only after a notify on that same queue
 * object or an interrupt. All three close their streams and socket in finally.
 */
package app.pipe;

import android.os.SystemClock;

import app.telribex.TelriBexUtils;
import app.telribex.LogFile;
import app.net.ByteUtils;
import app.protocol.Message2;
import app.protocol.ScreenCommand;
import app.protocol.TitledPacket;

import com.example.webrtccloudgame.ui.ClientActivity;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.util.NoSuchElementException;

import webtrc.ss.CryptFactory;
import webtrc.ss.ICrypt;

/**
 * 板端 TCP 管道线程：mode 0 为视频指令管道，mode 1 为 ime 管道，其余取值为 input 管道。
 */
public final class PipeWorker implements Runnable {

    /**
     * Value 1 dispatches to runInputCommand, which drains imeQueue. Any value other than 0 and 1
     * falls through to the inputQueue pipe in run().
     */
    static final int MODE_VIDEO = 0;
    static final int MODE_INPUT = 1;

    public final int mode;
    public final UdpSession s;

    public PipeWorker(UdpSession s, int mode) {
        this.s = s;
        this.mode = mode;
    }

    @Override
    public void run() {
        // Both cases return, so the code after the switch runs only for modes other than 0 and 1.
        switch (mode) {
            case MODE_VIDEO:
                runVideoCommand();
                return;
            case MODE_INPUT:
                runInputCommand();
                return;
        }
        // 其余 mode：input 管道，数据取自 inputQueue
        final TitledPacket loginPacket = new TitledPacket(
                s.signalUrl,
                s.uuid,
                1,
                0,
                Integer.parseInt("0"));

        // The login packet passes 1 as its third argument, where the ime pipe passes 6. It is
        // encrypted with a crypt built without an explicit password, while the reply is decrypted
        // with one built from AES_PWD.
        byte[] b = loginPacket.toBytes();
        // This crypt is kept for the whole connection and reused for every queued message written
        // in the loop below.
        final ICrypt crypt = CryptFactory.get("aes-128-cfb");
        b = crypt.encrypt(b);

        Socket socket = null;
        OutputStream os = null;
        InputStream is = null;
        // Start time for the elapsedMs and aliveMs values in the log lines.
        final long connectBeginMs = SystemClock.elapsedRealtime();
        // 仅在主循环结束或 IO/中断异常之后通知界面管道已销毁
        boolean notifyDestroyed = false;
        try {
            LogFile.writeLine("InputCommand before socket connect");
            TelriBexUtils.logWithTag(
                    "input-pipe",
                    "connect start pipe=input"
                            + " target=" + s.boardIp + ":" + s.boardPort
                            + " device=" + s.uuid
            );
            InetAddress address = UdpSession.toInetAddress(s.boardIp);
            socket = new Socket(address, s.boardPort);
            // Storing the socket on the session makes this connection reachable through the
            // session while this thread is blocked in wait() or in a write.
            s.inputSocket = socket;

            LogFile.writeLine("InputCommand after socket connect");
            TelriBexUtils.logWithTag(
                    "input-pipe",
                    "connect done pipe=input"
                            + " elapsedMs=" + (SystemClock.elapsedRealtime() - connectBeginMs)
            );
            os = socket.getOutputStream();
            is = socket.getInputStream();
            // The handshake is a single write and a single read, and that one read may return
            // fewer bytes than the board sent.
            os.write(b);
            os.flush();
            byte[] res = new byte[128];
            int len = is.read(res);
            LogFile.writeLine("InputCommand len = " + len);
            // A reply of 0 bytes or end of stream (-1) ends the pipe. Returning here leaves
            // notifyDestroyed false, so onInputPipeDestroyed is not called, although finally still
            // closes the socket.
            if (len <= 0) {
                TelriBexUtils.logWithTag(
                        "input-pipe",
                        "HANDSHAKE FAILED pipe=input"
                                + " len=" + len + " elapsedMs="
                                + (SystemClock.elapsedRealtime() - connectBeginMs)
                );
                return;
            }

            ICrypt commonCrypt = CryptFactory.get("aes-128-cfb", CryptFactory.AES_PWD);
            // The whole 128-byte buffer is decrypted, not only the len bytes that were read. The
            // pipe proceeds only when ByteUtils.readInt yields 0.
            byte[] decrypt = commonCrypt.decrypt(res);
            int result = ByteUtils.readInt(decrypt);
            LogFile.writeLine("InputCommand res = " + result);
            if (result != 0) {
                TelriBexUtils.logWithTag(
                        "input-pipe",
                        "HANDSHAKE REJECTED pipe=input"
                                + " res=" + result + " elapsedMs="
                                + (SystemClock.elapsedRealtime() - connectBeginMs)
                );
                return;
            }
            // onInputPipeCreated is reached only after an accepted handshake.
            if (s.clientActivity != null) {
                s.clientActivity.onInputPipeCreated();
            }
            boolean shouldListen = true;
            while (shouldListen) {
                // Thread.interrupted() clears the flag as it reads it. An interrupt seen here ends
                // the loop normally, while one that arrives during wait() throws
                // InterruptedException into the catch below; both paths set notifyDestroyed.
                if (Thread.interrupted()) {
                    shouldListen = false;
                    continue;
                }

                // 队列为空时等待；积压超过 10 条时一次发送 10 条
                synchronized (s.inputQueue) {
                    // wait() releases the lock on inputQueue until another thread calls notify or
                    // notifyAll on it. The queue can still be empty after waking, which is why
                    // each remove() catches NoSuchElementException.
                    if (s.inputQueue.isEmpty()) {
                        s.inputQueue.wait();
                    }
                    // Example: with 15 queued, this pass sends 10 and leaves 5, and each later
                    // pass then sends one. With exactly 10 queued, only one is sent per pass.
                    if (s.inputQueue.size() > 10) {
                        for (int i = 0; i < 10; i++) {
                            try {
                                Message2 message = (Message2) s.inputQueue.remove();
                                // Messages are written while the queue lock is held, so threads
                                // adding to inputQueue block until the batch is written. An
                                // IOException from the write leaves the loop through the catch.
                                UdpSession.writeMessage(s, os, message, crypt);
                            } catch (NoSuchElementException e) {
                                // ignore
                            }
                        }
                    } else {
                        try {
                            Message2 message = (Message2) s.inputQueue.remove();
                            UdpSession.writeMessage(s, os, message, crypt);
                        } catch (NoSuchElementException e) {
                            // ignore
                        }
                    }
                }
            }
            // A loop exit caused by the interrupt flag also counts as the pipe being destroyed.
            notifyDestroyed = true;
        } catch (IOException | InterruptedException e) {
            LogFile.writeLine("InputCommand exception " + e.toString());
            TelriBexUtils.logWithTag(
                    "input-pipe",
                    "THREAD EXCEPTION pipe=input"
                            + " err=" + e + " aliveMs="
                            + (SystemClock.elapsedRealtime() - connectBeginMs)
            );
            for (StackTraceElement stackTraceElement : e.getStackTrace()) {
                LogFile.writeLine(stackTraceElement.toString());
            }
            notifyDestroyed = true;
        } finally {
            try {
                if (os != null) os.close();
                if (is != null) is.close();
                if (socket != null) socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            LogFile.writeLine("InputCommand exit");
            // Messages still in inputQueue stay there. This thread does not drain them after the
            // socket has closed.
            TelriBexUtils.logWithTag(
                    "input-pipe",
                    "THREAD EXIT pipe=input"
                            + " (queue size=" + s.inputQueue.size()
                            + ", pending input will not be sent until pipe rebuild)"
            );
            // notifyDestroyed is set after a connect or IO failure, an interrupt, or a normal loop
            // exit. It is never set after an empty or rejected handshake reply.
            if (notifyDestroyed && s.clientActivity != null) {
                s.clientActivity.onInputPipeDestroyed();
            }
        }
    }

    /**
     * 视频指令管道：发送画面指令并完成握手后，持续监听板端消息，直到线程被中断、连接关闭或读取出错。
     */
    private void runVideoCommand() {
        // The uuid is converted with String.getBytes(), which uses the platform default charset.
        final ScreenCommand screenCommand = new ScreenCommand(s.uuid.getBytes(), s.audioMode, s.qualityLevel);
        byte[] b = screenCommand.toBytes();

        // 加密与解密都使用固定的 AES_PWD
        final ICrypt crypt = CryptFactory.get("aes-128-cfb", CryptFactory.AES_PWD);
        // A separate instance with the same password is used only to decrypt the handshake reply.
        final ICrypt decryptCrypt = CryptFactory.get("aes-128-cfb", CryptFactory.AES_PWD);
        b = crypt.encrypt(b);

        Socket socket = null;
        OutputStream os = null;
        InputStream is = null;
        try {
            LogFile.writeLine("VideoCommand before socket connect");
            // 点分 IPv4 字符串转为地址字节
            String[] parts = s.boardIp.split("\\.");
            InetAddress address = InetAddress.getByAddress(new byte[]{
                    (byte) Integer.parseInt(parts[0]),
                    (byte) Integer.parseInt(parts[1]),
                    (byte) Integer.parseInt(parts[2]),
                    (byte) Integer.parseInt(parts[3])});
            socket = new Socket(address, s.boardPort);
            // The loop below checks socket.isClosed(). Closing this socket from elsewhere ends the
            // loop at the next check, or makes a blocked read throw.
            s.videoSocket = socket;

            LogFile.writeLine("VideoCommand after socket connect");
            os = socket.getOutputStream();
            is = socket.getInputStream();

            os.write(b);
            os.flush();

            byte[] res = new byte[128];
            int len = is.read(res);
            LogFile.writeLine("VideoCommand len = " + len);
            // With no reply, the pipe ends without calling onVideoReady.
            if (len <= 0) {
                return;
            }
            // 只解密实际读到的字节
            byte[] handshakePacket = new byte[len];
            System.arraycopy(res, 0, handshakePacket, 0, len);
            byte[] decrypt = decryptCrypt.decrypt(handshakePacket);
            // The result is only logged. onVideoReady follows any non-empty reply whatever its
            // value, while the queue pipes require 0.
            int result = ByteUtils.readInt(decrypt);
            LogFile.writeLine("VideoCommand res =  " + result);

            if (s.clientActivity != null) {
                s.clientActivity.onVideoReady();
            }

            // The loop ends on interrupt or once the session has closed the socket. A blocking
            // socket read does not react to interrupt, so both are checked only between reads.
            // A read error or end of stream (-1) also ends the loop.
            for (; ; ) {
                if (Thread.interrupted() || socket.isClosed()) {
                    break;
                }

                // A fresh 1 KB buffer is used for each read. One read returns whatever bytes have
                // arrived, so a board message may be split across reads or several messages joined
                // in one read.
                byte[] buffer = new byte[1024];
                try {
                    int readLen = is.read(buffer);
                    // End of stream (-1) ends the loop. A zero-length read is skipped.
                    if (readLen < 0) {
                        break;
                    }
                    if (readLen > 0) {
                        // The bytes are decoded with the platform default charset.
                        String msg = new String(buffer, 0, readLen);
                        LogFile.writeLine("VideoCommand listen: " + msg);

                        // UDP 客户端只记录 RESTART 请求，不做重置
                        if (msg.startsWith("RESTART") && s.clientActivity != null) {
                            ClientActivity.logState("callback onWebRtcReset ignored by UDP client");
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // Rethrowing hands the error to the outer catch, which writes it and its stack
                    // trace to LogFile.
                    throw e;
                }
            }
            // The socket is closed again in finally; closing an already closed Socket has no
            // effect.
            socket.close();
        } catch (IOException e) {
            // Unlike the queue pipes, this pipe makes no ClientActivity call when it ends.
            LogFile.writeLine("VideoCommand exception " + e.toString());
            for (StackTraceElement stackTraceElement : e.getStackTrace()) {
                LogFile.writeLine(stackTraceElement.toString());
            }
        } finally {
            try {
                if (os != null) os.close();
                if (is != null) is.close();
                if (socket != null) socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            LogFile.writeLine("VideoCommand exit");
        }
    }

    /**
     * ime 管道：握手成功后把 imeQueue 中的指令逐条加密发出。
     */
    private void runInputCommand() {
        // Runs the same steps as the inputQueue pipe in run(), differing in the third packet
        // argument (6), the socket field imeSocket, the queue imeQueue and the log text. The notes
        // on that pipe apply here too.
        final TitledPacket loginPacket = new TitledPacket(
                s.signalUrl,
                s.uuid,
                6,
                0,
                Integer.parseInt("0"));

        byte[] b = loginPacket.toBytes();
        final ICrypt crypt = CryptFactory.get("aes-128-cfb");
        b = crypt.encrypt(b);

        Socket socket = null;
        OutputStream os = null;
        InputStream is = null;
        final long connectBeginMs = SystemClock.elapsedRealtime();
        // 仅在主循环结束或 IO/中断异常之后通知界面管道已销毁
        boolean notifyDestroyed = false;
        try {
            LogFile.writeLine("InputCommand before socket connect");
            TelriBexUtils.logWithTag(
                    "input-pipe",
                    "connect start pipe=ime"
                            + " target=" + s.boardIp + ":" + s.boardPort
                            + " device=" + s.uuid
            );
            InetAddress address = UdpSession.toInetAddress(s.boardIp);
            socket = new Socket(address, s.boardPort);
            // The ime socket is stored in its own session field, separate from inputSocket and
            // videoSocket.
            s.imeSocket = socket;

            LogFile.writeLine("InputCommand after socket connect");
            TelriBexUtils.logWithTag(
                    "input-pipe",
                    "connect done pipe=ime"
                            + " elapsedMs=" + (SystemClock.elapsedRealtime() - connectBeginMs)
            );
            os = socket.getOutputStream();
            is = socket.getInputStream();
            os.write(b);
            os.flush();
            byte[] res = new byte[128];
            int len = is.read(res);
            LogFile.writeLine("InputCommand len = " + len);
            if (len <= 0) {
                TelriBexUtils.logWithTag(
                        "input-pipe",
                        "HANDSHAKE FAILED pipe=ime"
                                + " len=" + len + " elapsedMs="
                                + (SystemClock.elapsedRealtime() - connectBeginMs)
                );
                return;
            }

            ICrypt commonCrypt = CryptFactory.get("aes-128-cfb", CryptFactory.AES_PWD);
            byte[] decrypt = commonCrypt.decrypt(res);
            int result = ByteUtils.readInt(decrypt);
            LogFile.writeLine("InputCommand res = " + result);
            if (result != 0) {
                TelriBexUtils.logWithTag(
                        "input-pipe",
                        "HANDSHAKE REJECTED pipe=ime"
                                + " res=" + result + " elapsedMs="
                                + (SystemClock.elapsedRealtime() - connectBeginMs)
                );
                return;
            }
            if (s.clientActivity != null) {
                // The ime pipe uses the same onInputPipeCreated and onInputPipeDestroyed callbacks
                // as the input pipe, so the callback alone does not show which pipe changed.
                s.clientActivity.onInputPipeCreated();
            }
            boolean shouldListen = true;
            while (shouldListen) {
                if (Thread.interrupted()) {
                    shouldListen = false;
                    continue;
                }

                // 队列为空时等待；积压超过 10 条时一次发送 10 条
                synchronized (s.imeQueue) {
                    if (s.imeQueue.isEmpty()) {
                        // Only a notify on imeQueue, or an interrupt, wakes this wait.
                        s.imeQueue.wait();
                    }
                    // Same batching rule: at most 10 messages per pass when more than 10 are
                    // queued, otherwise one.
                    if (s.imeQueue.size() > 10) {
                        for (int i = 0; i < 10; i++) {
                            try {
                                Message2 message = (Message2) s.imeQueue.remove();
                                UdpSession.writeMessage(s, os, message, crypt);
                            } catch (NoSuchElementException e) {
                                // ignore
                            }
                        }
                    } else {
                        try {
                            Message2 message = (Message2) s.imeQueue.remove();
                            UdpSession.writeMessage(s, os, message, crypt);
                        } catch (NoSuchElementException e) {
                            // ignore
                        }
                    }
                }
            }
            notifyDestroyed = true;
        } catch (IOException | InterruptedException e) {
            LogFile.writeLine("InputCommand exception " + e.toString());
            TelriBexUtils.logWithTag(
                    "input-pipe",
                    "THREAD EXCEPTION pipe=ime"
                            + " err=" + e + " aliveMs="
                            + (SystemClock.elapsedRealtime() - connectBeginMs)
            );
            for (StackTraceElement stackTraceElement : e.getStackTrace()) {
                LogFile.writeLine(stackTraceElement.toString());
            }
            notifyDestroyed = true;
        } finally {
            try {
                if (os != null) os.close();
                if (is != null) is.close();
                if (socket != null) socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            LogFile.writeLine("InputCommand exit");
            // Commands left in imeQueue are only counted here and stay queued.
            TelriBexUtils.logWithTag(
                    "input-pipe",
                    "THREAD EXIT pipe=ime"
                            + " (queue size=" + s.imeQueue.size() + ")"
            );
            if (notifyDestroyed && s.clientActivity != null) {
                s.clientActivity.onInputPipeDestroyed();
            }
        }
    }
}
