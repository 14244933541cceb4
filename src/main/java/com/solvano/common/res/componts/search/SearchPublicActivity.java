/*
 * Hosts the search screen for one module: a SearchBarView on top, with the history fragment and
 * the result tab fragment in two frames that are switched by visibility. Pressing the keyboard's
 * search action posts the trimmed text as a new search event and shows the results frame. Any
 * SearchPublicBean event, including one from a history tap, writes its keyword into the bar and
 * does the same. The module from the launch intent is passed to both fragments.
 */
package com.solvano.common.res.componts.search;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solvano.common.lib.utils.KeyBoardUtils;
import com.solvano.common.res.R;
import com.solvano.common.res.base.BaseToolbarActivity;
import com.solvano.common.res.event.Event;

/**
 * 描述：搜索
 * ======================================================================== *
 */
public class SearchPublicActivity extends BaseToolbarActivity implements View.OnClickListener {

    private SearchBarView mSearchBarView;
    private String mModule;
    private FrameLayout mFlHistory, mFlResult;
    private SearchHistoryFragment mHistoryFragment;

    /**
     * The extra key "module" must match the one read in initData.
     */
    public static void startActivity(Context context, String module) {
        Intent intent = new Intent(context, SearchPublicActivity.class);
        intent.putExtra("module", module);
        context.startActivity(intent);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void onEventBus(Event event) {
        Object data = event.getData();
        // Handles keyboard searches and history replays alike; setting the text also fires the
        // bar's searchChanged.
        if (data instanceof SearchPublicBean) {
            String mKeyWord = ((SearchPublicBean) data).getKeyWord();
            if (!TextUtils.isEmpty(mKeyWord)) {
                mSearchBarView.getEdiText().setText(mKeyWord);
                searchAction(mKeyWord);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_search;
    }

    @Override
    protected void initView() {
        mToolBar.setVisibility(View.GONE);
        findViewById(R.id.tv_search_cancel).setOnClickListener(this);
        mSearchBarView = findViewById(R.id.search_public);
        mFlHistory = findViewById(R.id.fl_search_history);
        mFlResult = findViewById(R.id.fl_search_result);
        // Setting this listener replaces the one SearchBarView installed, so its searchInput
        // callback is not used on this screen.
        initSearchView(mSearchBarView.getEdiText());
    }

    @Override
    protected void initData() {
        mModule = getIntent().getStringExtra("module");
        initHistoryFragment(mModule);
        initResultFragment(mModule);
    }

    private void initHistoryFragment(String module) {
        mHistoryFragment = SearchHistoryFragment.newInstance(module);
        // commitAllowingStateLoss lets the transaction go through even after state has been saved,
        // at the cost of losing the change on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_search_history, mHistoryFragment).commitAllowingStateLoss();
    }

    private void initResultFragment(String module) {
        SearchTabFragment resultFragment = SearchTabFragment.newInstance(module);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_search_result, resultFragment).commitAllowingStateLoss();
    }

    private void initSearchView(final EditText editText) {
        editText.requestFocus();
        editText.setFocusable(true);
        editText.setEnabled(true);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; other actions return false and keep their
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Trimmed here, so a query made only of spaces becomes empty. The event is
                    // still sent, but the history fragment, this activity's onEventBus and
                    // searchAction all skip empty text.
                    String searchText = editText.getText().toString().trim();
                    //发送事件
                    SearchEventUtils.sendSearchAction(searchText, false);
                    //结果展示控制
                    searchAction(searchText);
                    return true;
                }
                return false;

            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_search_cancel) {
            callBlack();
        }
    }

    private void callBlack() {
        KeyBoardUtils.closeKeybord(mSearchBarView.getEdiText(), this);
        finish();
    }

    private void searchAction(String searchText) {
        // Empty text leaves the history frame showing. Once results are shown, nothing here
        // switches back to history.
        if (!TextUtils.isEmpty(searchText)) {
            mFlHistory.setVisibility(View.GONE);
            mFlResult.setVisibility(View.VISIBLE);
            //隐藏键盘
            KeyBoardUtils.closeKeybord(mSearchBarView.getEdiText(), this);
        }
    }
}
