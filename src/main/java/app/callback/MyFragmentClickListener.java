package app.callback;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.example.webrtccloudgame.ui.MyFragment;

public final class MyFragmentClickListener extends DebouncingOnClickListener {
    public final int id;
    public final MyFragment fragment;

    public MyFragmentClickListener(MyFragment fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override  // butterknife.internal.DebouncingOnClickListener
    public void doClick(View view) {
        this.fragment.onViewClicked(view);
    }
}
