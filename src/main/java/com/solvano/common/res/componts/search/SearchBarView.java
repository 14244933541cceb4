/*
 * Inflates the search input layout into a FrameLayout and forwards what is typed to one
 * OnSearchInputListener. Every text change goes out as searchChanged. An editor action with
 * non-empty text goes out as searchInput and then closes the keyboard. All three constructors
 * store the context and run initViews, and getEdiText exposes the input so a host can add its own
 * handling.
 */
package com.solvano.common.res.componts.search;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solvano.common.lib.utils.KeyBoardUtils;
import com.solvano.common.res.R;

public class SearchBarView extends FrameLayout {

    private ClearEditText mEtSearchInput;
    protected Context mContext;

    public SearchBarView(Context context) {
        super(context);
        this.mContext = context;
        initViews();
    }

    public SearchBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initViews();
    }

    public SearchBarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initViews();
    }

    private void initViews() {
        inflate(mContext, R.layout.view_layout_search, this);
        mEtSearchInput = findViewById(R.id.et_search);
        mEtSearchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Text is not trimmed here, so a query made only of spaces still counts as
                // non-empty.
                String searchText = mEtSearchInput.getText().toString();
                if (!TextUtils.isEmpty(searchText) && mInputListener != null) {
                    mInputListener.searchInput(searchText);
                    //关闭键盘
                    KeyBoardUtils.closeKeybord(mEtSearchInput, mContext);
                }
                // Returning false leaves the action unconsumed, so the keyboard's default handling
                // still runs; the handler fires for any action id. A later
                // setOnEditorActionListener on getEdiText() replaces this whole handler.
                return false;

            }
        });

        mEtSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Called after every edit, including setText from code, so searchChanged also sees
                // text that the program sets.
                if (mInputListener != null) {
                    mInputListener.searchChanged(s.toString());
                }
            }
        });
    }

    public EditText getEdiText() {
        return mEtSearchInput;
    }

    public interface OnSearchInputListener {

        void searchInput(String txt);

        void searchChanged(String newTxt);//自己设置，边搜边显的效果
    }

    /**
     * May be null; both input handlers check it before calling.
     */
    private OnSearchInputListener mInputListener;

    public void setOnSearchInputListener(OnSearchInputListener listener) {
        mInputListener = listener;
    }
}
