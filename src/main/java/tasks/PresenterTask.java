package tasks;

import com.zalverio.telribex.bean.GuestListBean;
import com.zalverio.telribex.bean.ScriptBean;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.base.CallbackHolder;
import app.contract.CloudPhoneView;
import app.net.RequestCallback;
import app.render.overlay.CallbackHub;
import com.example.webrtccloudgame.ui.ClientActivity;

/**
 * Takes the phone's script list ("name###size###createTime" lines) for a presenter's page. Kind 15
 * then asks the device which script runs (query_running_script) and marks it before the list goes
 * to the page's onScriptsLoaded; with startupOnly the startup script is asked for and marked
 * instead. Nothing is delivered once the page is detached.
 */
public final class PresenterTask implements RequestCallback {
    public static final Pattern LINE = Pattern.compile("(.+)###(\\d+)###(\\d+)");

    public final CallbackHolder presenter;
    public final GuestListBean device;
    public final int kind;
    public final boolean startupOnly;

    public PresenterTask(CallbackHolder presenter, GuestListBean device, int kind, boolean startupOnly) {
        this.presenter = presenter;
        this.device = device;
        this.kind = kind;
        this.startupOnly = startupOnly;
    }

    public static ArrayList<ScriptBean> parse(String reply) {
        ArrayList<ScriptBean> scripts = new ArrayList<>();
        if (reply == null) {
            return scripts;
        }
        for (String line : reply.split("\n")) {
            Matcher matcher = LINE.matcher(line.trim());
            if (matcher.matches()) {
                ScriptBean script = new ScriptBean();
                script.setFileName(matcher.group(1));
                script.setCreateTime(matcher.group(3));
                scripts.add(script);
            }
        }
        return scripts;
    }

    @Override
    public void onSuccess(Object result) {
        ArrayList<ScriptBean> scripts = parse(result == null ? null : result.toString());
        if (kind != 15 || device == null) {
            deliver(scripts);
            return;
        }
        int port;
        try {
            port = Integer.parseInt(device.getPort());
        } catch (NumberFormatException e) {
            deliver(scripts);
            return;
        }
        String query = startupOnly ? "query_startup_script\n" : "query_running_script\n";
        CallbackHub.execCommand(device.getIp(), port, device.getGuestuuid(), query, new RequestCallback() {
            @Override
            public void onSuccess(Object answer) {
                String name = answer == null ? "" : answer.toString().trim();
                // The stream page keeps the running script (its status line, the dialog, recording).
                if (!startupOnly && presenter.callback instanceof ClientActivity) {
                    ((ClientActivity) presenter.callback).onConnected(name);
                }
                for (ScriptBean script : scripts) {
                    if (!name.isEmpty() && name.equals(script.getFileName())) {
                        if (startupOnly) {
                            script.setStartup(true);
                        } else {
                            script.setRunning(true);
                        }
                    }
                }
                deliver(scripts);
            }

            @Override
            public void onFailure3(int errorCode, String errorMsg) {
                deliver(scripts);
            }
        });
    }

    @Override
    public void onFailure3(int errorCode, String errorMsg) {
        deliver(new ArrayList<>());
    }

    private void deliver(ArrayList<ScriptBean> scripts) {
        if (presenter.hasCallback() && presenter.callback instanceof CloudPhoneView) {
            ((CloudPhoneView) presenter.callback).onScriptsLoaded(scripts);
        }
    }
}
