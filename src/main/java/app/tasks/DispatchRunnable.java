package app.tasks;

import android.view.View;
import android.widget.RelativeLayout;

import com.alipay.tscenter.biz.rpc.report.general.DataReportService;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;
import com.dravefen.utils.PathUtils;
import com.example.webrtccloudgame.CApplication;
import com.example.webrtccloudgame.adapter.DeviceListAdapter;
import com.example.webrtccloudgame.ui.ClientActivity;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.DeviceInfo;
import com.zalverio.telribex.bean.PositionInfo;

import app.dialog.ChangeBottomSheet;
import app.dialog.LocationBottomSheet;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import app.dispatch2.CallbackDispatcher;
import app.account.ResponseHandler;
import app.callback.ClientActionHandler;
import app.protocol.Packet;
import app.protocol.Message2;
import app.protocol.ExtendedPacket;
import app.telribex.GuestManager;
import app.pipe.UdpSession;
import app.net.ByteUtils;
import app.net.NetClient;
import app.util.FileDigest;

import webtrc.ss.CryptFactory;
import webtrc.ss.ICrypt;

/**
 * One Runnable serves many unrelated jobs, picked by kind. What target and argument hold depends
 * on kind; a kind without its own case does nothing.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * Same fields as the three-argument constructor, but argument comes first; the boolean is
     * never read.
     */
    public DispatchRunnable(Object argument, Object target, int kind, boolean unused) {
        this.kind = kind;
        this.argument = argument;
        this.target = target;
    }

    public DispatchRunnable(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int index = 0;
        switch (this.kind) {
            case 5: {
                View view2 = (View) this.argument;
                int width = view2.getWidth();
                int height = view2.getHeight();
                RelativeLayout view3 = (RelativeLayout) this.target;
                int width2 = view3.getWidth();
                int height2 = view3.getHeight();
                // A zero width or height would make the scale infinite, so nothing changes until
                // the layout is measured. Example: child 540x960 in a 1080x1920 layout gives scale
                // 0.5, shrunk toward the top-left pivot.
                if (width2 != 0 && height2 != 0) {
                    view3.setPivotX(0.0f);
                    view3.setPivotY(0.0f);
                    view3.setScaleX((float) width / width2);
                    view3.setScaleY((float) height / height2);
                }
                return;
            }
            case 10:
                try {
                    CallbackDispatcher.lastReportResult = ((DataReportService) ((CallbackDispatcher) this.target).owner).reportData((DataReportRequest) this.argument);
                } catch (Throwable t) {
                    DataReportResult result = new DataReportResult();
                    CallbackDispatcher.lastReportResult = result;
                    result.success = false;
                    StringWriter writer = new StringWriter();
                    t.printStackTrace(new PrintWriter(writer));
                    result.resultCode = "static data rpc upload error, " + writer.toString();
                    StringWriter writer1 = new StringWriter();
                    t.printStackTrace(new PrintWriter(writer1));
                    writer1.toString();
                }
                return;
            case 11: {
                ChangeBottomSheet deviceListDialog = ((ClientActivity) this.target).deviceInfoDialog;
                deviceListDialog.content1.setText(deviceListDialog.getContext().getString(R.string.current_model_value, new Object[]{((DeviceInfo) this.argument).getManufacturer()}));
                deviceListDialog.content2.setText("IMEI：" + ((DeviceInfo) this.argument).getImei());
                deviceListDialog.content3.setText("Android ID：" + ((DeviceInfo) this.argument).getAndroid_id());
                return;
            }
            case 12: {
                DeviceListAdapter adapter = ((ClientActivity) this.target).deviceInfoDialog.adapter;
                if (adapter != null) {
                    adapter.historyDevices.clear();
                    adapter.historyDevices.addAll((List) this.argument);
                    adapter.notifyDataSetChanged();
                }
                return;
            }
            case 13: {
                LocationBottomSheet locationDialog = ((ClientActivity) this.target).mapDialog;
                PositionInfo positionInfo = (PositionInfo) this.argument;
                // Coordinates are placed inside single quotes of a JavaScript call. Example: 31.2
                // and 121.5 give javascript:initAndroidPosition('31.2','121.5').
                locationDialog.mapWebView.loadUrl("javascript:initAndroidPosition('" + positionInfo.getLatitude() + "','" + positionInfo.getLongitude() + "')");
                return;
            }
            case 14: {
                // Records queued input events into the script file, then uploads that file to the guest.
                Writer writer = null;
                try {
                    File file = new File(PathUtils.rootPath, "capcloud");
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    // Times are kept in microseconds. Example: an event 2.5 s after start is
                    // written as 2500000--VINPUT--followed by the message.
                    long currentTimeMillis = System.currentTimeMillis() * 1000;
                    ((UdpSession) this.target).lastError = CApplication.appContext.getString(R.string.record_script_file_name);
                    File file2 = new File(file, ((UdpSession) this.target).lastError);
                    if (file2.exists()) {
                        // Recording always starts from an empty file.
                        file2.delete();
                    }
                    file2.createNewFile();
                    ((UdpSession) this.target).syncEnabled = true;
                    synchronized (((UdpSession) this.target).syncQueue) {
                        ((UdpSession) this.target).syncQueue.clear();
                    }
                    writer = new FileWriter(file2, false);
                    ((ClientActionHandler) this.argument).onRecordState(0);
                    // Recording runs until the thread is interrupted. An interrupt during wait
                    // raises InterruptedException instead, so paused is set only when the loop
                    // sees the flag between batches.
                    while (!Thread.interrupted()) {
                        synchronized (((UdpSession) this.target).syncQueue) {
                            if (((UdpSession) this.target).syncQueue.isEmpty()) {
                                ((UdpSession) this.target).syncQueue.wait();
                            }
                            while (true) {
                                Message2 poll = (Message2) ((UdpSession) this.target).syncQueue.poll();
                                if (poll == null) {
                                    break;
                                }
                                // No separator is added between entries here.
                                writer.write(System.currentTimeMillis() * 1000 - currentTimeMillis + "--VINPUT--" + poll.toString());
                            }
                            // Flushing after each batch keeps the file current with every event
                            // drained so far.
                            writer.flush();
                        }
                    }
                    ((UdpSession) this.target).paused = true;
                } catch (IOException | InterruptedException e) {
                    e.printStackTrace();
                    ((ClientActionHandler) this.argument).onScriptStop();
                } finally {
                    if (writer != null) {
                        try {
                            writer.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                ((UdpSession) this.target).syncEnabled = false;
                // Upload runs only when recording ended through the paused path; every other
                // outcome ends with onStop.
                if (!((UdpSession) this.target).paused) {
                    ((ClientActionHandler) this.argument).onScriptStop();
                    return;
                }
                ((ClientActionHandler) this.argument).onRecordState(1);
                String path = new File(new File(PathUtils.rootPath, "capcloud"), ((UdpSession) this.target).lastError).getPath();
                // Splits the file name. Example: rec.txt gives base rec and extension .txt with
                // the dot kept; a name without a dot gives a null extension.
                int lastIndexOf = path.lastIndexOf("/");
                String substring = lastIndexOf == -1 ? path : path.substring(lastIndexOf + 1);
                int lastIndexOf2 = substring.lastIndexOf(".");
                String baseName;
                String extension;
                if (lastIndexOf2 == -1) {
                    baseName = substring;
                    extension = null;
                } else {
                    baseName = substring.substring(0, lastIndexOf2);
                    extension = substring.substring(lastIndexOf2);
                }
                // Without a digest the header cannot be built, so the upload is abandoned.
                String digest = FileDigest.of(path);
                if (digest == null) {
                    ((ClientActionHandler) this.argument).onScriptStop();
                    return;
                }

                long length = 0;

                File sendFile = new File(path);
                if (sendFile.exists() && !sendFile.isDirectory()) {
                    try {
                        if (sendFile.exists()) {
                            try (FileInputStream stream = new FileInputStream(sendFile)) {
                                length = stream.available();
                            }
                        } else {
                            sendFile.createNewFile();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // An empty or unreadable recording is not uploaded.
                if (length == 0) {
                    ((ClientActionHandler) this.argument).onScriptStop();
                    return;
                }

                // The header carries the guest uuid, the name parts, the byte length and the
                // digest, and is sent encrypted before any file bytes.
                ExtendedPacket extendedPacket = new ExtendedPacket(GuestManager.ungroupedGuest.getGuestuuid().getBytes(), 1L, baseName, extension, length, digest);
                byte[] bytes = extendedPacket.toBytes();

                ICrypt encoder = CryptFactory.get("aes-128-cfb", CryptFactory.AES_PWD);
                ICrypt decoder = CryptFactory.get("aes-128-cfb", CryptFactory.AES_PWD);

                byte[] ecMsg = encoder.encrypt(bytes);
                String ip = GuestManager.ungroupedGuest.getIp();
                // A non-numeric port throws NumberFormatException out of run before any socket is
                // opened.
                int parseInt = Integer.parseInt(GuestManager.ungroupedGuest.getPort());
                FileInputStream inputStream = null;
                OutputStream outputStream = null;
                InputStream inputStream2 = null;
                Socket socket = null;
                boolean uploaded = false;
                try {
                    socket = new Socket(ip, parseInt);
                    outputStream = socket.getOutputStream();
                    inputStream2 = socket.getInputStream();
                    outputStream.write(ecMsg);
                    outputStream.flush();
                    // Handshake: the first reply must decrypt to 0. A second reply starting with
                    // "1" or "2", or end of stream, aborts; "0" or any other text goes on to send
                    // the file. End of stream on the first read closes without calling onStop.
                    byte[] reply = new byte[20];
                    if (inputStream2.read(reply) > 0) {
                        if (ByteUtils.readInt(decoder.decrypt(reply)) == 0) {
                            if (inputStream2.read(reply) == -1) {
                                ((ClientActionHandler) this.argument).onScriptStop();
                                try {
                                    outputStream.close();
                                    inputStream2.close();
                                    socket.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                return;
                            } else {
                                String str = new String(reply);
                                if (str.startsWith("0")) {
                                } else if (str.startsWith("1")) {
                                    ((ClientActionHandler) this.argument).onScriptStop();
                                    try {
                                        outputStream.close();
                                        inputStream2.close();
                                        socket.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    return;
                                } else if (str.startsWith("2")) {
                                    ((ClientActionHandler) this.argument).onScriptStop();
                                    try {
                                        outputStream.close();
                                        inputStream2.close();
                                        socket.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    return;
                                }
                            }
                        } else {
                            ((ClientActionHandler) this.argument).onScriptStop();
                            try {
                                outputStream.close();
                                inputStream2.close();
                                socket.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            return;
                        }
                    } else {
                        try {
                            outputStream.close();
                            inputStream2.close();
                            socket.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        return;
                    }
                    File file2 = new File(path);
                    inputStream = new FileInputStream(file2);
                    byte[] buffer = new byte[1024];
                    int available = inputStream.available();
                    int sent = 0;
                    // The file is streamed in 1024-byte chunks, flushed after each.
                    while (true) {
                        int read = inputStream.read(buffer);
                        if (read == -1) {
                            break;
                        }
                        sent += read;
                        int progress = sent / available;
                        outputStream.write(buffer, 0, read);
                        outputStream.flush();
                    }
                    // The local file is deleted and uploaded set before the final reply, so a
                    // later IOException still reports tick 2.
                    file2.delete();
                    uploaded = true;
                    // One final reply is read; its content is not checked.
                    inputStream2.read(buffer);
                    ((ClientActionHandler) this.argument).onRecordState(2);
                    try {
                        inputStream.close();
                        outputStream.close();
                        inputStream2.close();
                        socket.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return;
                } catch (IOException e) {
                    e.printStackTrace();
                    if (uploaded) {
                        ((ClientActionHandler) this.argument).onRecordState(2);
                    } else {
                        ((ClientActionHandler) this.argument).onScriptStop();
                    }
                    if (uploaded) {
                        ((ClientActionHandler) this.argument).onRecordState(2);
                    }
                    try {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                        if (outputStream != null) {
                            outputStream.close();
                        }
                        if (inputStream2 != null) {
                            inputStream2.close();
                        }
                        if (socket != null) {
                            socket.close();
                        }
                    } catch (IOException closeError) {
                        closeError.printStackTrace();
                    }
                } catch (Throwable t) {
                    if (uploaded) {
                        ((ClientActionHandler) this.argument).onRecordState(2);
                    }
                    try {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                        if (outputStream != null) {
                            outputStream.close();
                        }
                        if (inputStream2 != null) {
                            inputStream2.close();
                        }
                        if (socket != null) {
                            socket.close();
                        }
                    } catch (IOException closeError) {
                        closeError.printStackTrace();
                    }
                    throw t;
                }
                return;
            }
            case 15: {
                ArrayList newArrayList = new ArrayList();
                // One request per input string. A null response adds an empty string so results
                // stay aligned with inputs. Example: three inputs with the middle failing give
                // [r0, "", r2].
                while (index < ((ArrayList) this.argument).size()) {
                    byte[] bytes3 = Packet.create(8).toBytes();
                    ICrypt encoder2 = CryptFactory.get("aes-128-cfb", CryptFactory.AES_PWD);
                    ICrypt decoder2 = CryptFactory.get("aes-128-cfb", CryptFactory.AES_PWD);
                    byte[] response = NetClient.sendRequest(encoder2.encrypt(bytes3), encoder2.encrypt(((String) ((ArrayList) this.argument).get(index)).getBytes()), decoder2);
                    if (response != null) {
                        newArrayList.add(new String(decoder2.decrypt(response)));
                    } else {
                        newArrayList.add("");
                    }
                    index = index + 1;
                }
                ((ResponseHandler) this.target).onSuccess(newArrayList);
                return;
            }
        }
    }
}
