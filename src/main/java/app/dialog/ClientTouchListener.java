/*
 * Touch listener with two modes chosen by type. Type 0 targets a LocationBottomSheet and only
 * stops the map web view's parents from intercepting the gesture. Any other type targets a
 * ClientActivity and turns each touch into a MultiPacket of Region entries queued on the
 * activity's rtcSession. It keeps each pressed pointer's raw position in the activity's pendingMap
 * from press to release, and posts a ClientTouchRunnable 500 ms after each release.
 */
package app.dialog;

import android.graphics.Bitmap;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import app.callback.ClientTouchRunnable;
import app.telribex.TelriBexUtils;
import app.protocol.MultiPacket;
import app.protocol.Region;

import com.example.webrtccloudgame.ui.ClientActivity;
import com.example.webrtccloudgame.ui.HomeFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ClientTouchListener implements View.OnTouchListener {

    public final Object target;

    public final int type;

    public ClientTouchListener(int type, Object object) {
        this.type = type;
        this.target = object;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        final Object obj = this.target;

        int i = this.type;
        if (i == 0) {
            LocationBottomSheet locationSheet = (LocationBottomSheet) obj;
            // Returning false lets the web view still handle the touch itself, while the disallow
            // request keeps scrolling parents from taking the gesture.
            locationSheet.mapWebView.requestDisallowInterceptTouchEvent(true);
            return false;
        } else {
            Bitmap pickedBitmap = ClientActivity.pickedBitmap;
            ClientActivity clientActivity = (ClientActivity) obj;
            final ClientActivity activity = clientActivity;
            int actionMasked = event.getActionMasked();
            final MultiPacket packet = new MultiPacket();
            final ArrayList<Region> points = new ArrayList<>();
            final HashMap<Integer, Pair<Float, Float>> pendingPoints = activity.pendingMap;

            // On cancel the stored press positions are dropped and nothing is sent.
            if (actionMasked == 3) {
                TelriBexUtils.logWithTag("input-touch", "CANCEL pendingPoints=" + pendingPoints.size());
                pendingPoints.clear();
                return true;
            }
            int pointerCount = event.getPointerCount();
            int pointerIndex = event.getActionIndex();
            // Guards getPointerId and getX against an action index outside the event's pointers.
            if (pointerCount <= 0 || pointerIndex < 0 || pointerIndex >= pointerCount) {
                return true;
            }

            switch (actionMasked) {
                case 0:
                // First-pointer and additional-pointer presses send one Region whose left and top
                // both hold the pointer id, with flag 0 and the position from mapTouchToDevice;
                // the DOWN log reports right and bottom as the mapped coordinates.
                case 5:
                    Region region = new Region();
                    int pointerId = event.getPointerId(pointerIndex);
                    region.left = pointerId;
                    region.top = pointerId;
                    float tx = event.getX(pointerIndex);
                    float ty = event.getY(pointerIndex);
                    activity.mapTouchToDevice(tx, ty, region);
                    // Raw view coordinates, not mapped ones, are kept for the runnable posted on
                    // release.
                    pendingPoints.put(pointerId, new Pair<>(tx, ty));
                    region.flags = 0;
                    points.add(region);
                    packet.count = points.size();
                    packet.items = points;
                    if (actionMasked == 0) {
                        // Reset on the first pointer's press; the UP log later reports it as the
                        // move count.
                        activity.unusedCounter = 0;
                        final String msg = "DOWN raw=" + (int) tx + "," + (int) ty + " mapped=" + region.right + "," + region.bottom
                                + " isLandScape=" + activity.isLandscape + " sync_mode=" + HomeFragment.isSyncMode
                                + " device=" + activity.guestUuid;
                        TelriBexUtils.logWithTag("input-touch", msg);
                    }
                    activity.rtcSession.enqueueInput(packet);
                    return true;
                case 1:
                // Releases send a single Region with the pointer id in left, -1 in top, right and
                // bottom, and flag 2.
                case 6:
                    Region upRegion = new Region();
                    int upPointerId = event.getPointerId(pointerIndex);
                    upRegion.left = upPointerId;
                    upRegion.top = -1;
                    upRegion.right = -1;
                    upRegion.bottom = -1;
                    upRegion.flags = 2;
                    // Removing the entry pairs this release with its press; a pointer with no
                    // stored press yields null here.
                    Pair<Float, Float> raw = pendingPoints.remove(upPointerId);
                    float x = event.getX(pointerIndex);
                    float y = event.getY(pointerIndex);
                    points.add(upRegion);
                    packet.count = points.size();
                    packet.items = points;
                    if (actionMasked == 1) {
                        TelriBexUtils.logWithTag("input-touch",
                                "UP raw=" + (int) x + "," + (int) y + " moves=" + activity.unusedCounter
                                        + " isLandScape=" + activity.isLandscape + " sync_mode=" + HomeFragment.isSyncMode);
                    }
                    activity.rtcSession.enqueueInput(packet);
                    // Example: a press at (100, 200) released at (110, 205) posts a runnable with
                    // the pair (100, 200) and the release coordinates 110 and 205, which runs 500
                    // ms later on the activity's handler.
                    activity.handler.postDelayed(new ClientTouchRunnable(activity, raw, x, y), 500L);
                    return true;
                case 2:
                    // Counts each move event once, however many pointers it carries.
                    activity.unusedCounter++;
                    // Moves report every active pointer, not only the one at the action index,
                    // each with flag 1 and its mapped position, all in one packet.
                    for (int count = event.getPointerCount(), index = 0; index < count; ++index) {
                        Region moveRegion = new Region();
                        moveRegion.top = moveRegion.left = event.getPointerId(index);
                        activity.mapTouchToDevice(event.getX(index), event.getY(index), moveRegion);
                        moveRegion.flags = 1;
                        points.add(moveRegion);
                    }
                    if (!points.isEmpty()) {
                        packet.count = points.size();
                        packet.items = points;
                        activity.rtcSession.enqueueInput(packet);
                    }
                    return true;
                default:
                    return true;
            }
        }
    }
}
