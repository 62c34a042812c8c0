/*
 * Shows a list of scripts, one row each, with the file name, creation time and startup mark. Its
 * controls depend on whether the script is running and on edit mode. Each bind attaches four
 * ScriptClickListener instances that carry the script, the position and an action number from 0 to
 * 3. Those listeners report to the ScriptExecCallback in listener. The list passed in is kept by
 * reference, so the caller's changes to it need the matching notify calls.
 */
package com.example.webrtccloudgame.adapter;

import com.dravefen.utils.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dravefen.customview.view.DrawableTextView;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.ScriptBean;

import app.dialog.ScriptExecCallback;
import app.ui.support.ViewHelper;

import java.util.ArrayList;

public final class ScriptAdapter extends RecyclerView.Adapter {

    /**
     * When true, rows show delete and settings and hide play. A change takes effect only when rows
     * are bound again.
     */
    public boolean editMode = false;

    /**
     * Receives the row actions. It must be set before the settings control is tapped on a stopped
     * script, because that action calls it without a check.
     */
    public ScriptExecCallback listener;

    /**
     * Items are cast to ScriptBean on bind, so every entry must be one.
     */
    public final ArrayList scripts;

    public ScriptAdapter(ArrayList list) {
        this.scripts = list;
    }

    @Override
    public final int getItemCount() {
        return this.scripts.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ScriptViewHolder scriptViewHolder2 = (ScriptViewHolder) holder;
        ScriptBean scriptBean = (ScriptBean) this.scripts.get(position);
        String createTime = DateUtils.formatSeconds(scriptBean.getCreateTime(), "yyyy-MM-dd HH:mm:ss");
        scriptViewHolder2.name.setText(scriptBean.getFileName());
        scriptViewHolder2.time.setText(createTime);
        // 仅开机启动的脚本显示开机标记
        scriptViewHolder2.startupMark.setVisibility(scriptBean.isStartup() ? View.VISIBLE : View.GONE);
        boolean isRunning = scriptBean.isRunning();
        TextView textView = scriptViewHolder2.settings;
        DrawableTextView drawableTextView = scriptViewHolder2.play;
        DrawableTextView drawableTextView2 = scriptViewHolder2.name;
        // A running script shows a stop control, the running text in settings and no edit icon on
        // the name. A stopped one shows play, the setting text, the edit icon and the black name
        // color.
        if (isRunning) {
            drawableTextView.setDrawable(drawableTextView.getResources().getDrawable(R.drawable.ic_script_stop));
            drawableTextView.setText(R.string.stop_play_script);
            textView.setText(R.string.running);
            drawableTextView2.setDrawable(null);
        } else {
            drawableTextView.setDrawable(drawableTextView.getResources().getDrawable(R.drawable.ic_script_play));
            drawableTextView.setText(R.string.script_play);
            textView.setText(R.string.setting);
            drawableTextView2.setTextColor(scriptViewHolder2.parent.getResources().getColor(R.color.common_black_txt_color));
            drawableTextView2.setDrawable(drawableTextView2.getResources().getDrawable(R.drawable.ic_edit));
        }
        // Listeners are created again on each bind so they carry the current script and position.
        // Action 0 is settings, 1 the name, 2 delete, and 3 play or stop.
        textView.setOnClickListener(new ScriptClickListener(this, scriptBean, position, 0));
        // Play is hidden in edit mode, while delete and settings are shown only in edit mode, so
        // the two sets never appear together.
        drawableTextView.setVisibility(!this.editMode ? View.VISIBLE : View.GONE);
        scriptViewHolder2.delete.setVisibility(this.editMode ? View.VISIBLE : View.GONE);
        textView.setVisibility(this.editMode ? View.VISIBLE : View.GONE);
        drawableTextView2.setOnClickListener(new ScriptClickListener(this, scriptBean, position, 1));
        scriptViewHolder2.delete.setOnClickListener(new ScriptClickListener(this, scriptBean, position, 2));
        drawableTextView.setOnClickListener(new ScriptClickListener(this, scriptBean, position, 3));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflates item_script without attaching it. Each view is looked up once and kept on the
        // holder, so later binds reuse it.
        View inflateView = ViewHelper.inflateView(viewGroup, R.layout.item_script, viewGroup, false);
        ScriptViewHolder scriptViewHolder = new ScriptViewHolder(inflateView);
        scriptViewHolder.parent = (ConstraintLayout) inflateView.findViewById(R.id.script_parent);
        scriptViewHolder.play = (DrawableTextView) inflateView.findViewById(R.id.script_play);
        scriptViewHolder.name = (DrawableTextView) inflateView.findViewById(R.id.script_name);
        scriptViewHolder.time = (TextView) inflateView.findViewById(R.id.script_time);
        scriptViewHolder.settings = (TextView) inflateView.findViewById(R.id.script_settings);
        scriptViewHolder.delete = (TextView) inflateView.findViewById(R.id.script_delete);
        scriptViewHolder.startupMark = (TextView) inflateView.findViewById(R.id.script_startup_mark);
        return scriptViewHolder;
    }
}
