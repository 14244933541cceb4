/*
 * Drives the 应用 tab of MainActivity as a signed-in demo user would. Each test signs in, sets the
 * "adHSApp" preference to false, opens the tab at position 2 and reads the grid tiles that were
 * laid out. Tile names are checked against the order of ToolDataProvider.getAppList, but only for
 * as many tiles as the grid laid out. The reorder tests toggle the sort button between 编辑 and 保存
 * and drag with synthetic touch events. They then start a new MainActivity to check what comes
 * back.
 */
package com.solvano.module.tools.ui;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.solvano.common.res.web.progress.ProgressWebView;
import com.solvano.module.login.ui.MainActivity;
import com.solvano.module.login.ui.MainTabsTestCase;
import com.solvano.module.tool.R;
import com.solvano.module.tools.model.ToolDataProvider;
import com.solvano.module.tools.model.ToolModuleBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The 应用 tab (ToolHomeFragment): the tool grid, opening a tool and reordering the grid. */
public class ToolHomeFragmentTest extends MainTabsTestCase {

    private ToolHomeFragment openToolsTab() {
        MainActivity main = startMain();
        // Position 2 of the bottom tabs must hold the tools page, or the cast fails.
        return (ToolHomeFragment) tab(main, 2);
    }

    private static RecyclerView grid(ToolHomeFragment tools) {
        return tools.getView().findViewById(R.id.rv_tools);
    }

    /** The tool names shown on the grid's tiles, in order. */
    private static List<String> names(ToolHomeFragment tools) {
        RecyclerView grid = grid(tools);
        List<String> names = new ArrayList<>();
        // getChildCount counts only the tiles laid out on screen, not all 18 adapter items, so
        // this list can be shorter than the grid's data.
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.tv_tools_module)).getText().toString());
        }
        return names;
    }

    private static List<String> defaultNames() {
        List<String> names = new ArrayList<>();
        for (ToolModuleBean tool : ToolDataProvider.getAppList()) {
            names.add(tool.getName());
        }
        return names;
    }

    @Test
    public void showsTheToolGrid() {
        signIn(DEMO_USER);
        sp().put("adHSApp", false);
        List<String> tools = defaultNames();
        ToolHomeFragment home = openToolsTab();

        assertEquals(18, tools.size());
        assertEquals(18, grid(home).getAdapter().getItemCount());
        List<String> shown = names(home);
        // Only the laid-out prefix is compared, because names returns just the visible tiles.
        assertEquals(tools.subList(0, shown.size()), shown);
        assertEquals("律师费", shown.get(0));
    }

    @Test
    public void aToolOpensItsPage() {
        signIn(DEMO_USER);
        sp().put("adHSApp", false);
        // The second laid-out tile is tapped, and its page must be a ToolWebActivity that loaded
        // the litigation-fee URL.
        grid(openToolsTab()).getChildAt(1).performClick();

        Intent web = nextStartedActivity();
        assertEquals(ToolWebActivity.class.getName(), web.getComponent().getClassName());
        ToolWebActivity page = Robolectric.buildActivity(ToolWebActivity.class, web).setup().get();
        ProgressWebView view = page.findViewById(R.id.wv_progress);
        assertEquals("https://api.lawtools.example/h5/tools.html#/litigation-fee",
                shadowOf(view.getWebView()).getLastLoadedUrl());
    }

    @Test
    public void reordersTheGridByDraggingAndKeepsTheOrder() {
        signIn(DEMO_USER);
        sp().put("adHSApp", false);
        List<String> expected = defaultNames();
        // Puts the first default name after the second, so [A, B, C] becomes [B, A, C], the order
        // a drag from tile 0 onto tile 1 should leave.
        expected.add(1, expected.remove(0));
        ToolHomeFragment home = openToolsTab();
        TextView sort = home.getView().findViewById(R.id.tv_tool_sort);

        // The first tap enters edit mode, turning the button to 保存 and showing the long-press
        // toast.
        sort.performClick();
        assertEquals("保存", sort.getText().toString());
        assertEquals("已开启长按拖拽", ShadowToast.getTextOfLatestToast());
        drag(grid(home), 0, 1);
        // The second tap saves the order and returns the button to 编辑.
        sort.performClick();
        assertEquals("编辑", sort.getText().toString());
        assertEquals("已保存排序", ShadowToast.getTextOfLatestToast());

        // A second MainActivity has to read the saved order back, so a match shows the order
        // outlived the first screen.
        List<String> restored = names(openToolsTab());
        assertEquals(expected.subList(0, restored.size()), restored);
    }

    @Test
    public void anOrderSavedInEditModeStartsNotDraggable() {
        signIn(DEMO_USER);
        sp().put("adHSApp", false);
        ToolHomeFragment home = openToolsTab();
        // Enters edit mode without saving, so drag handles become visible on the tiles.
        home.getView().findViewById(R.id.tv_tool_sort).performClick();
        idle(100);
        assertEquals(View.VISIBLE, grid(home).getChildAt(0).findViewById(R.id.iv_tools_drag).getVisibility());

        // On reopening, the handles must be GONE and the button back at 编辑, so the draggable state
        // does not carry over.
        ToolHomeFragment again = openToolsTab();
        assertEquals(View.GONE, grid(again).getChildAt(0).findViewById(R.id.iv_tools_drag).getVisibility());
        assertEquals("编辑", ((TextView) again.getView().findViewById(R.id.tv_tool_sort)).getText().toString());
    }

    /** Long-presses the tile at `from` and drags it onto the tile at `to`, as a finger would. */
    private static void drag(RecyclerView grid, int from, int to) {
        idle(100); // the grid is laid out again after edit mode rebinds it
        View source = grid.getChildAt(from);
        View target = grid.getChildAt(to);
        // getLeft and getTop are relative to the grid, so this is the source tile's centre in the
        // grid's own coordinates.
        float x = source.getLeft() + source.getWidth() / 2f;
        float y = source.getTop() + source.getHeight() / 2f;
        // The DOWN comes before the long click so the grid has a starting point for the moves that
        // follow.
        touch(grid, MotionEvent.ACTION_DOWN, x, y);
        source.performLongClick();
        // a little past the target's place, so that the dragged tile overlaps it
        float dx = (target.getLeft() - source.getLeft()) * 1.25f;
        // For tiles 200 px apart horizontally, dx is 250, so the finger ends 50 px past the
        // target's left edge.
        float dy = (target.getTop() - source.getTop()) * 1.25f;
        touch(grid, MotionEvent.ACTION_MOVE, x + dx / 2, y + dy / 2); // taken over by the drag helper
        touch(grid, MotionEvent.ACTION_MOVE, x + dx, y + dy);
        touch(grid, MotionEvent.ACTION_UP, x + dx, y + dy);
        // Runs what the drag posted to the main looper, up to a second later, before the grid is
        // read again.
        idle(1000);
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // obtain takes the event from a pool, so it is returned once dispatch is done.
        event.recycle();
    }
}
