package app.callback;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.example.webrtccloudgame.ui.HomeFragment;

public final class HomeClickListener extends DebouncingOnClickListener {
    public final int id;
    public final HomeFragment fragment;

    public HomeClickListener(HomeFragment fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override  // butterknife.internal.DebouncingOnClickListener
    public void doClick(View view) {
        this.fragment.onViewClicked(view);
    }
}
