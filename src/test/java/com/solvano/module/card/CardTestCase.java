package com.solvano.module.card;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.solvano.AppTestCase;
import com.solvano.common.res.router.AppRouter;
import com.solvano.common.res.widget.picker.WheelDateTimePicker;
import com.solvano.common.res.widget.wheel.WheelView;
import com.solvano.module.card.ui.UserCardActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import backend.Data;

import static org.robolectric.Shadows.shadowOf;

/**
 * Card screens as their user drives them: the card page opened through the app's router, its edit
 * mode, the edit cards it opens, and the pickers inside them.
 */
public abstract class CardTestCase extends AppTestCase {

    /** A fresh account, signed in, whose card is a copy of the demo user's, so edits stay its own. */
    protected static Data.User freshCardOwner() {
        Data.User me = freshUser(null);
        Gson gson = new Gson();
        Data.User u = gson.fromJson(gson.toJson(backend.users.get(DEMO_USER)), Data.User.class);
        u.id = me.id;
        u.uuid = me.uuid;
        u.mobile = me.mobile;
        u.thirdParty.clear();
        for (List<Map<String, Object>> rows : Arrays.asList(u.educations, u.works, u.royals, u.socialposts, u.archives)) {
            for (Map<String, Object> row : rows) {
                row.put("id", ((Number) row.get("id")).intValue());
            }
        }
        backend.users.put(u.id, u);
        return u;
    }

    /** Opens a user's card as the 我的 tab and a teacher's avatar do. */
    protected static UserCardActivity openCard(int userId) {
        AppRouter.getInstance().toUserCard(String.valueOf(userId));
        UserCardActivity card = Robolectric.buildActivity(UserCardActivity.class, nextStartedActivity()).setup().get();
        idle(0);
        return card;
    }

    /** Taps 编辑 on my card, then a section's edit row, and returns the edit card it opened. */
    protected static <T extends Fragment> T openEditor(UserCardActivity card, int editRowId, Class<T> type) {
        card.findViewById(R.id.ll_card_edit).performClick();
        card.findViewById(editRowId).performClick();
        idle(0);
        return last(card.getSupportFragmentManager(), type);
    }

    /** The newest fragment of a type shown in a fragment manager. */
    protected static <T> T last(FragmentManager manager, Class<T> type) {
        manager.executePendingTransactions();
        idle(0);
        T found = null;
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) {
                found = type.cast(f);
            }
        }
        return found;
    }

    /** The toolbar's right button of an edit card: 保存. */
    protected static void save(Fragment editor) {
        tap(editor.getView(), R.id.ll_toolbar_right);
    }

    /** The item view at a position of the list with this id. */
    protected static View row(View root, int listId, int position) {
        return row((RecyclerView) root.findViewById(listId), position);
    }

    protected static int rows(View root, int listId) {
        return rows((RecyclerView) root.findViewById(listId));
    }

    /** Whether the list with this id, laid out, shows a row at a position. */
    protected static boolean showsRow(View root, int listId, int position) {
        idle(100);
        return ((RecyclerView) root.findViewById(listId)).findViewHolderForAdapterPosition(position) != null;
    }

    /** Adds a saved row with an id and these fields to a list of a card on the backend. */
    protected static void addSavedRow(List<Map<String, Object>> rows, String... keyValues) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", 90000 + rows.size());
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            row.put(keyValues[i], keyValues[i + 1]);
        }
        rows.add(row);
    }

    /** Picks an item of the list dialog (sex, degree) that is showing. */
    protected static void pickItem(int position) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = findAll(dialog.getWindow().getDecorView(), RecyclerView.class).get(0);
        idle(0);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle(0);
    }

    /** Turns the date wheels of the picker a fragment opened to a year and month, then 确定. */
    protected static void pickDate(Fragment host, int year, int month) {
        View picker = last(host.getChildFragmentManager(), WheelDateTimePicker.class).getView();
        List<WheelView> wheels = findAll(picker, WheelView.class);
        spin(wheels.get(0), year - 1900);
        spin(wheels.get(1), month - 1);
        tap(picker, R.id.tv_picker_sure);
    }

    /** Taps 至今 on the date picker a fragment opened. */
    protected static void pickNow(Fragment host) {
        tap(last(host.getChildFragmentManager(), WheelDateTimePicker.class).getView(), R.id.tv_picker_extra);
    }

    /** Drags a wheel to an item and lets go, as a finger does. */
    protected static void spin(WheelView wheel, int index) {
        wheel.setTotalScrollY(Math.round((index - wheel.getInitPosition()) * wheel.getItemHeight()));
        wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        idle(0);
    }

    /** Picks an image in the gallery that a photo picker opens from its host activity. */
    protected static void pickPhoto(Activity host, Fragment photoPicker) throws Exception {
        tap(photoPicker.getView(), R.id.ll_photo_gallery);
        ShadowActivity shadow = shadowOf(host);
        Intent gallery = shadow.getNextStartedActivityForResult().intent;
        File file = File.createTempFile("pick", ".png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", file);
        shadow.receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle(0);
    }

    protected static <T extends View> List<T> findAll(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(findAll(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }
}
