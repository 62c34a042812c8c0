/*
 * Measures round-trip latency from the device to each WAN address of a guest machine on a
 * background thread, then publishes the fastest address's index through NodeController's static
 * fields. doInBackground opens a TCP socket per address and sends a handshake packet encrypted
 * with the aes-128-cfb crypt. If the decrypted reply reads as zero, it sends eight "ping" probes
 * and averages their times. onPostExecute, on the UI thread, picks the lowest measured latency and
 * signs the controller's peer id out on a new thread. It then records the winner, falls back to
 * the guest's default IP, or restarts the test on a random guest, with at most three retries
 * counted in NodeController.retryCount.
 */
package app.net;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import app.ui.support.ViewHelper;

import app.net.RequestCallback;

import app.telribex.GuestManager;
import app.telribex.Session;

import com.dravefen.utils.DateUtils;
import com.example.webrtccloudgame.CApplication;
import com.umeng.analytics.MobclickAgent;
import com.zalverio.telribex.bean.GuestListBean;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.TreeMap;

import app.network.RequestFactory;

import app.node.NodeController;

import app.protocol.TitledPacket;

import app.subscribe.RiskReportClient;

import java.net.HttpURLConnection;
import java.net.URL;

import app.text.StringUtils;

import webtrc.ss.CryptFactory;
import webtrc.ss.ICrypt;

public final class LatencyTestTask extends AsyncTask {
    /**
     * Supplies the peer id used in the handshake and for sign-out, and is the lock held while a
     * retry is started.
     */
    public final NodeController controller;
    /**
     * Set from the first task argument in doInBackground and read again in onPostExecute for the
     * WAN list and the default IP.
     */
    public GuestListBean guest;
    /**
     * -1 means no version was passed; the value only chooses the handshake packet type.
     */
    public int versionCode = -1;

    public LatencyTestTask(NodeController nodeController) {
        this.controller = nodeController;
    }

    @Override
    public final Object doInBackground(Object[] objects) {
        // Argument 0 must be a GuestListBean; an optional Integer at index 1 sets the version, and
        // any other type there leaves -1.
        this.guest = (GuestListBean) objects[0];
        if (objects.length > 1 && (objects[1] instanceof Integer)) {
            this.versionCode = ((Integer) objects[1]).intValue();
        }
        // Every address is paired with the guest's single WAN port as "ip:port" and split back
        // apart in the loop below.
        LinkedList<String> list = new LinkedList<>();
        Log.i("LatencyTestUtil", "测试机器:" + this.guest.getNametag());
        for (String wanIp : this.guest.getWanIps()) {
            Log.i("LatencyTestUtil", "add:" + wanIp + ":" + this.guest.getWanPort());
            list.add(wanIp + ":" + this.guest.getWanPort());
        }
        // Shared session and controller values are copied into locals once, so every address in
        // the loop uses the same signal URL, guest uuid, peer id and version.
        String signalUrl = Session.signalUrl;
        String guestuuid = this.guest.getGuestuuid();
        String peerId = this.controller.peerId;
        int versionCode = this.versionCode;
        List<LatencyResult> results1 = new ArrayList<>();
        for (String wanip : list) {
            String[] wanparts = wanip.split(":");
            String ip = wanparts[0];

            // Latency -1 means unmeasured. It stays -1 on a bad port, a missing crypt, an
            // unresolved host, a rejected handshake, no valid probe or any exception, and
            // onPostExecute skips such entries when choosing the best one.
            LatencyResult result = new LatencyResult(ip, -1);

            // The labelled block lets each failure path jump straight to adding this address's
            // result, so the loop still moves on to the next address.
            ping:
            {
                int port;
                try {
                    port = Integer.parseInt(wanparts[1]);
                } catch (Exception e) {
                    Log.i("errorlog", "port:" + wanparts[1] + "  uuid:" + guestuuid);
                    e.printStackTrace();
                    MobclickAgent.reportError(CApplication.appContext, e);
                    String msg = "port error:" + wanparts[1];

                    // Only a logged-in session reports the bad port to the server; otherwise the
                    // address is just left at -1.
                    if (!Session.isLoggedIn() || TextUtils.isEmpty(msg)) {
                        break ping;
                    }
                    String msg1 = msg;
                    try {
                        // The message is URL-encoded, so "port error:abc" becomes
                        // "port+error%3Aabc"; if encoding fails, the raw text is kept.
                        msg1 = URLEncoder.encode(msg, "utf-8");
                    } catch (UnsupportedEncodingException ignored) {
                    }
                    // Epoch seconds, formatted below as a "yyyy-MM-dd HH:mm:ss" prefix joined to
                    // the message by a colon.
                    String paramsinfo = System.currentTimeMillis() / 1000 + "";
                    String contact = StringUtils.concat(DateUtils.formatSeconds(paramsinfo, "yyyy-MM-dd HH:mm:ss"), ":", msg1);
                    RequestFactory instance = RequestFactory.getInstance();
                    String username = Session.username;
                    String userToken = Session.userToken;
                    // TreeMap keeps the request parameters in key order.
                    TreeMap<String, String> params = new TreeMap<>();
                    params.put("system", "android");
                    params.put("channel", RequestFactory.channel);
                    params.put("client_version", RequestFactory.clientVersion);
                    params.put("accesstoken", userToken);
                    params.put("username", username);
                    // The upload is subscribed on the io scheduler and observed on the main
                    // thread, so the loop continues without waiting for it.
                    ViewHelper.buildSignedRequest(params, "log", contact, params, "sign").uploadDebugLog(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((io.reactivex.rxjava3.core.Observer) new RiskReportClient(29));
                    break ping;
                }

                // Separate crypt instances are used for sending and receiving, and both are
                // created anew for each address.
                ICrypt decrypter = CryptFactory.get("aes-128-cfb", CryptFactory.AES_PWD);
                ICrypt encrypter = CryptFactory.get("aes-128-cfb", CryptFactory.AES_PWD);
                List<Long> latencies = new ArrayList<>();
                // Without a crypt the address gets no connection attempt and keeps -1.
                if (encrypter != null) {
                    int pingCount = 8;
                    int packetType = 265;
                    // A version code of 2190411 or later switches the handshake packet type from
                    // 265 to 17; -1 keeps 265.
                    if (versionCode != -1 && versionCode >= 2190411) {
                        packetType = 17;
                    }

                    Socket socket = null;
                    OutputStream out = null;
                    InputStream in = null;

                    try {
                        // A non-numeric peer id throws here and lands in the catch below, leaving
                        // this address at -1.
                        int peerIdInt = Integer.parseInt(peerId);
                        TitledPacket titledPacket = new TitledPacket(signalUrl, guestuuid, packetType, 1, peerIdInt);
                        byte[] encrypt = encrypter.encrypt(titledPacket.toBytes());

                        byte[] pingdata = "ping".getBytes();

                        InetAddress serverIp = NodeController.resolveAddress(ip);
                        if (serverIp == null) {
                            // Breaking out from inside the try still runs the finally block, which
                            // finds every stream and the socket null.
                            break ping;
                        }
                        socket = new Socket();
                        // Connect and read each time out after 10 s; a silent server ends in a
                        // SocketTimeoutException caught below.
                        socket.connect(new InetSocketAddress(serverIp, port), 10000);
                        socket.setSoTimeout(10000);
                        out = socket.getOutputStream();
                        in = socket.getInputStream();

                        out.write(encrypt);
                        out.flush();
                        // One read of up to 20 bytes is taken as the handshake reply; readInt uses
                        // only the first four decrypted bytes, little-endian.
                        byte[] response = new byte[20];
                        if (in.read(response) > 0) {
                            int encodeNum = ByteUtils.readInt(decrypter.decrypt(response));
                            // Only a zero reply starts the probes; any other value leaves the
                            // result at -1.
                            if (encodeNum == 0) {
                                int pingIndex = 0;
                                while (pingIndex < pingCount) {
                                    // Each sample spans from the write to the first read
                                    // returning, measured in wall-clock milliseconds.
                                    long sendTime = System.currentTimeMillis();
                                    out.write(pingdata);
                                    out.flush();
                                    byte[] pingDatabuffer = new byte[20];
                                    int received = in.read(pingDatabuffer);
                                    long receiveTime = System.currentTimeMillis();
                                    if (received > 0) {
                                        // Probe replies are read without decryption; a reply whose
                                        // first four bytes form zero counts as a valid sample.
                                        int pingDecodeNum = ByteUtils.readInt(pingDatabuffer);
                                        if (pingDecodeNum == 0) {
                                            // Each sample is capped at 500 ms, so a 730 ms round
                                            // trip counts as 500.
                                            latencies.add(Long.valueOf(Math.min(500, receiveTime - sendTime)));
                                        }
                                    }
                                    // There is a 10 ms pause between probes and none after the
                                    // eighth.
                                    if (pingIndex < pingCount - 1) {
                                        try {
                                            Thread.sleep(10);
                                        } catch (InterruptedException ie) {
                                            // The interrupt flag is restored so the interruption
                                            // stays visible to the caller.
                                            Thread.currentThread().interrupt();
                                        }
                                    }
                                    pingIndex++;
                                }

                                if (latencies.isEmpty()) {
                                    Log.w("LatencyTestUtil", "Ping " + ip + " 完成，但没有有效的延迟数据");
                                } else {
                                    // The plain mean is stored first and is replaced by one of the
                                    // branches below.
                                    long totalLatency = 0;
                                    for (Long delay : latencies) {
                                        totalLatency += delay;
                                    }
                                    long averageLatency = totalLatency / latencies.size();
                                    result = new LatencyResult(ip, averageLatency);

                                    // With three or more samples, one lowest and one highest value
                                    // are dropped; 40, 42, 45 and 300 leave 42 and 45, giving 87 /
                                    // 2 = 43 by integer division.
                                    if (latencies.size() > 2) {
                                        // 去掉最小值和最大值后取平均
                                        ArrayList sorted = new ArrayList(latencies);
                                        Collections.sort(sorted);
                                        long trimmedSum = 0;
                                        for (int index = 1; index < sorted.size() - 1; index++) {
                                            trimmedSum += ((Long) sorted.get(index)).longValue();
                                        }
                                        averageLatency = trimmedSum / (sorted.size() - 2);
                                        result = new LatencyResult(ip, averageLatency);
                                    } else if (latencies.size() > 0) {
                                        long sum = 0;
                                        for (Long delay : latencies) {
                                            sum += delay;
                                        }
                                        averageLatency = sum / latencies.size();
                                        result = new LatencyResult(ip, averageLatency);
                                    } else {
                                        result = new LatencyResult(ip, 0);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        MobclickAgent.reportError(CApplication.appContext, e);
                    } finally {
                        // The output stream, input stream and socket are closed in that order,
                        // whether the probe ended normally, by break or by exception.
                        try {
                            if (out != null) out.close();
                            if (in != null) in.close();
                            if (socket != null) socket.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
            }
            if (result.ipAddress != null) {
                results1.add(result);
            }
        }
        // Results follow WAN list order, including the -1 entries.
        return results1;
    }

    @Override
    public final void onPostExecute(Object output) {
        List<LatencyResult> results = (List) output;
        LatencyResult latencyResult = null;

        if (!results.isEmpty()) {
            for (LatencyResult result : results) {
            }
        }

        long minLatency = Long.MAX_VALUE;

        // Picks the smallest latency other than -1, and the first one wins a tie; 80, -1 and 35
        // select 35.
        for (LatencyResult result : results) {
            if (result.latency != -1 && result.latency < minLatency) {
                minLatency = result.latency;
                latencyResult = result;
            }
        }

        // The peer id is reset to "-1" right after the request thread starts, so later runs skip
        // sign-out until a new id is set. The request runs off the UI thread because Android
        // forbids network calls there.
        if (!"-1".equals(this.controller.peerId)) {
            String URL = Session.signalUrl + "sign_out?peer_id=" + this.controller.peerId;
            new Thread(() -> signOut(URL)).start();
            this.controller.peerId = "-1";
        }

        Log.i("LatencyTestUtil", "*************************************************");
        // The summary is used only in the log lines below.
        StringBuilder resultSummary = new StringBuilder("测试结果:\n");

        for (LatencyResult result : results) {
            resultSummary.append(result.ipAddress)
                    .append(": 延迟 ")
                    .append(result.latency)
                    .append(" ms\n");
        }

        if (latencyResult != null) {
            resultSummary.append("\n最佳节点 (延迟最低): ")
                    .append(latencyResult.ipAddress)
                    .append(" (延迟 ")
                    .append(latencyResult.latency)
                    .append(" ms)");
        } else {
            resultSummary.append("\n没有可连接的节点。");
        }

        // 在 wan 列表里用 equals 匹配最佳节点的索引（0-based）
        int wanIndex = -1;
        if (latencyResult != null) {
            List<String> wans = this.guest.getWanIps();
            for (int idx = 0; idx < wans.size(); idx++) {
                if (latencyResult.ipAddress.equals(wans.get(idx))) {
                    wanIndex = idx;
                    break;
                }
            }
        }

        if (wanIndex < 0) {
            // Uses a substring test rather than equals, so the default IP only has to appear
            // within the chosen address. That case clears the retry count and sets wanIndex to -1.
            if (latencyResult != null && latencyResult.ipAddress.contains(this.guest.getIp())) {
                NodeController.retryCount = 0;
                NodeController.wanIndex = -1;
                Log.i("LatencyTestUtil", "test result use default board ip, latencyWanIndex=-1");
                Log.i("LatencyTestUtil", "test result:" + resultSummary.toString());
                return;
            }

            Log.i("LatencyTestUtil", "test result dont set wanIndex:" + resultSummary.toString());

            // The static counter is read outside the lock and checked again while holding the
            // controller's lock before it is incremented.
            if (NodeController.retryCount < 3) {
                Log.i("LatencyTestUtil", "do retry");
                NodeController nodeController = this.controller;
                synchronized (nodeController) {
                    if (NodeController.retryCount < 3) {
                        NodeController.retryCount++;
                        String lastAccount = GuestManager.lastAccount;
                        // Copies the guest list so the size and the random pick come from the same
                        // snapshot; the chosen guest may be the same one or another.
                        ArrayList guestListCopy = new ArrayList(GuestManager.guests);
                        if (!guestListCopy.isEmpty()) {
                            nodeController.startLatencyTest((GuestListBean) guestListCopy.get(new Random().nextInt(guestListCopy.size())));
                        }
                    }
                }
            }
        } else {
            // Success clears the retry count and publishes the winner's 0-based WAN index.
            NodeController.retryCount = 0;
            NodeController.wanIndex = wanIndex;
            Log.i("LatencyTestUtil", "test result 最佳节点 wan_list index(0-based)=" + wanIndex
                    + " wanCount=" + this.guest.getWanIps().size());
            Log.i("LatencyTestUtil", "test result:" + resultSummary.toString());
        }
    }

    /** GET on the signalling server's sign_out address; the answer does not matter. */
    private static void signOut(String address) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(address).openConnection();
            // Connect and read each wait at most 5 s.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            // getResponseCode is the call that actually sends the request.
            Log.i("LatencyTestUtil", "sign_out " + connection.getResponseCode());
        } catch (IOException | RuntimeException e) {
            // A failure is only logged; nothing retries the sign-out.
            Log.w("LatencyTestUtil", "sign_out failed: " + e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
