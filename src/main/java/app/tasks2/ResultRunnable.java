/*
 * A Runnable whose kind selects one of four deferred actions. Kind 0 forwards upload progress
 * while the service is alive and the entry is still its current task. Kind 1 shows a fragment, and
 * kind 2 applies a loaded bitmap to an image view. Any other kind, 3 from its constructor, files a
 * media packet fragment into the playback jitter buffer and drains it. The constructors fill the
 * shared fields target, payload, requestId and data, whose meaning follows kind; for kind 3,
 * requestId holds the packet length.
 */
package app.tasks2;

import android.content.ContextWrapper;
import android.graphics.Bitmap;

import app.base.BaseActivity2;
import app.base.BaseFragment;

import com.example.webrtccloudgame.service.FileUploadService;
import com.example.webrtccloudgame.view.TopCornerImageView;
import com.zalverio.telribex.R;

import java.util.TreeMap;

import app.telribex.TelriBexUtils;

import app.stream3.EncoderHost;
import app.stream3.FrameSlot;
import app.stream3.JitterBuffer;
import app.stream3.PacketHeader;
import app.stream3.PlaybackController;

public final class ResultRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;
    public final int requestId;
    public final Object data;

    public ResultRunnable(ContextWrapper contextWrapper, Object payload, int requestId, Object data, int kind) {
        this.kind = kind;
        this.target = contextWrapper;
        this.payload = payload;
        this.requestId = requestId;
        this.data = data;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        Object obj = this.data;
        switch (kind) {
            case 0:
                FileUploadService fileUploadService = (FileUploadService) this.target;
                if (!fileUploadService.destroyed) {
                    GuestEntry currentTask = fileUploadService.currentTask;
                    GuestEntry entry = (GuestEntry) this.payload;
                    // Identity comparison: progress for an entry that is no longer current is
                    // dropped.
                    if (currentTask == entry) {
                        FileUploadService.replyQueuedProgressToListeners(this.requestId, entry.id, obj);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                TelriBexUtils.showFragment((BaseActivity2) this.target, (BaseFragment) this.payload, this.requestId, (String) obj);
                return;
            case 2:
                TopCornerImageView topCornerImageView = (TopCornerImageView) this.target;
                Integer num = (Integer) topCornerImageView.getTag(R.id.image_req_id);
                String str = (String) topCornerImageView.getTag(R.id.image_path);
                // Only apply the bitmap if the view still waits for this request.
                if (num != null && num.intValue() == this.requestId && ((String) this.payload).equals(str)) {
                    topCornerImageView.setImageBitmap((Bitmap) obj);
                    return;
                }
                return;
            default:
                PlaybackController controller = (PlaybackController) this.target;
                PacketHeader packetHeader = (PacketHeader) this.payload;
                byte[] packet = (byte[]) obj;
                int length = this.requestId;
                if (controller.active) {
                    // The flag bit with value 2 sets lastFragment, which marks the slot complete
                    // further down.
                    boolean lastFragment = (packetHeader.flags & 2) != 0;
                    JitterBuffer jitterBuffer = controller.jitterBuffer;
                    long timestamp = packetHeader.timestamp;
                    int fragmentIndex = packetHeader.fragmentIndex;
                    EncoderHost encoderHost = new EncoderHost(controller);
                    // While eof is false, the first packet sets it and starts nextIndex at that
                    // packet's timestamp.
                    if (!jitterBuffer.eof) {
                        jitterBuffer.eof = true;
                        jitterBuffer.nextIndex = timestamp;
                    }
                    // Casting the difference to int compares in wrap-around order. For example,
                    // timestamp 5 with nextIndex 7 gives -2, so this late packet is dropped.
                    if (((int) (timestamp - jitterBuffer.nextIndex)) < 0) {
                        return;
                    }
                    TreeMap frames = jitterBuffer.frames;
                    FrameSlot frameSlot = (FrameSlot) frames.get(timestamp);
                    if (frameSlot == null) {
                        frameSlot = new FrameSlot();
                        frames.put(timestamp, frameSlot);
                    }
                    // The slot keeps its own copy of the first length bytes, separate from the
                    // packet array.
                    byte[] copy = new byte[length];
                    System.arraycopy(packet, 0, copy, 0, length);
                    frameSlot.packets.put(fragmentIndex, copy);
                    if (lastFragment) {
                        frameSlot.complete = true;
                        frameSlot.lastIndex = fragmentIndex;
                    }
                    jitterBuffer.drain(encoderHost);
                    // Keep at most 8 pending frames, dropping the oldest.
                    while (frames.size() > 8) {
                        long longValue = ((Long) frames.firstKey()).longValue();
                        // If the oldest frame is ahead of nextIndex, nextIndex jumps to it;
                        // otherwise that frame is dropped and nextIndex moves past it. Example:
                        // nextIndex 10 and oldest key 12 give -2, so nextIndex becomes 12 and the
                        // next pass removes or drains it.
                        if (((int) (jitterBuffer.nextIndex - longValue)) < 0) {
                            jitterBuffer.nextIndex = longValue;
                        } else {
                            frames.remove(frames.firstKey());
                            jitterBuffer.nextIndex = longValue + 1;
                        }
                        jitterBuffer.drain(encoderHost);
                    }
                    return;
                }
                return;
        }
    }

    /**
     * For the bitmap to be applied, requestId and path must still match the view's image_req_id
     * and image_path tags when the runnable runs.
     */
    public ResultRunnable(TopCornerImageView topCornerImageView, int requestId, String path, Bitmap bitmap) {
        this.kind = 2;
        this.target = topCornerImageView;
        this.requestId = requestId;
        this.payload = path;
        this.data = bitmap;
    }

    /**
     * length is stored in requestId and gives the number of leading packet bytes kept.
     */
    public ResultRunnable(PlaybackController controller, PacketHeader packetHeader, byte[] packet, int length) {
        this.kind = 3;
        this.target = controller;
        this.payload = packetHeader;
        this.data = packet;
        this.requestId = length;
    }
}
