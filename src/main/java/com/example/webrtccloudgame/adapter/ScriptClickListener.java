/*
 * Turns a tap on one of a script row's controls into a call to the adapter's ScriptExecCallback
 * with an action code, the row position and the script. actionType 0 is the settings text, 1 the
 * name, 2 delete, and any other value play or stop. Codes 1 and 2 are sent unchanged. The others
 * depend on whether the script is running when it is tapped.
 */
package com.example.webrtccloudgame.adapter;

import android.view.View;

import com.zalverio.telribex.bean.ScriptBean;

public final class ScriptClickListener implements View.OnClickListener {
    public final int actionType;

    public final ScriptAdapter adapter;

    public final ScriptBean script;

    public final int position;

    public ScriptClickListener(ScriptAdapter scriptAdapter, ScriptBean scriptBean, int position, int actionType) {
        this.actionType = actionType;
        this.adapter = scriptAdapter;
        this.script = scriptBean;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (actionType) {
            case 0:
                ScriptAdapter adapter = this.adapter;
                ScriptBean script = this.script;
                // Code 3 is sent only for a stopped script; a tap while it runs does nothing.
                if (!script.isRunning()) {
                    adapter.listener.onMessageBoxAction(3, this.position, script);
                }
                return;
            case 1:
                ScriptAdapter adapter2 = this.adapter;
                if (adapter2.listener != null) {
                    ScriptBean script2 = this.script;
                    adapter2.listener.onMessageBoxAction(1, this.position, script2);
                }
                return;
            case 2:
                ScriptAdapter adapter3 = this.adapter;
                if (adapter3.listener != null) {
                    ScriptBean script3 = this.script;
                    adapter3.listener.onMessageBoxAction(2, this.position, script3);
                }
                return;
            // Play and stop share one control. Code 6 is sent when the script is running and code
            // 4 when it is not, judged at tap time rather than at bind.
            default:
                ScriptAdapter scriptAdapter = this.adapter;
                if (scriptAdapter.listener != null) {
                    ScriptBean scriptBean = this.script;
                    boolean isRunning = scriptBean.isRunning();
                    int position = this.position;
                    if (isRunning) {
                        scriptAdapter.listener.onMessageBoxAction(6, position, scriptBean);
                    } else {
                        scriptAdapter.listener.onMessageBoxAction(4, position, scriptBean);
                    }
                }
                return;
        }
    }
}
