/*
 * A search bar made of an inflated text field, a clear button and a cancel button. Every edit to
 * the text is passed straight to the SearchCallback through onSubmit, and both buttons hand their
 * clicks to SearchClearClickListener along with this view and a button code.
 */
package com.example.webrtccloudgame.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalverio.telribex.R;

import app.popup.SearchCallback;
import app.popup.SearchClearClickListener;

public class SearchLayoutView extends LinearLayout {

    public EditText editText;
    public ImageView clearButton;
    public TextView cancelButton;

    public SearchCallback searchListener;

    public SearchLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public SearchLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Inflating with this view as the root attaches the layout's children to it before they are
     * looked up by id.
     */
    public final void initViews(Context context) {
        // Inflate the layout immediately within the constructor
        LayoutInflater.from(context).inflate(R.layout.zalverio_search_view, this);

        editText = findViewById(R.id.editText);
        clearButton = findViewById(R.id.clearButton);
        cancelButton = findViewById(R.id.cancelButton);

        // Registered before any callback exists, so edits made before setListener only update the
        // clear button.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // The clear button shows only while there is text, and every change is handed to
            // the search callback as the current query.
            @Override
            public void afterTextChanged(Editable s) {
                clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                if (searchListener != null) {
                    searchListener.onSubmit(s.toString());
                }
            }
        });

        // 0: clear button, 1: cancel button
        clearButton.setOnClickListener(new SearchClearClickListener(this, 0));
        cancelButton.setOnClickListener(new SearchClearClickListener(this, 1));
    }

    /**
     * Set a custom listener for search callbacks
     * @param searchListener The listener to register
     */
    public void setListener(SearchCallback searchListener) {
        // Replaces any earlier callback; passing null stops the onSubmit calls.
        this.searchListener = searchListener;
    }

    /**
     * setText runs the watcher, so this also updates the clear button and sends the query to the
     * callback.
     */
    public void setQuery(String query) {
        editText.setText(query);
    }

    public void setHint(String hintText) {
        editText.setHint(hintText);
    }

    public EditText getEditText() {
        return editText;
    }
}
