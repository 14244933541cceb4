/*
 * Exercises each section editor on the owner's card. A typical test opens a fresh owner's card and
 * taps a section's edit control to get the editor fragment. It fills the editor through the shared
 * helpers: typing, item and date pickers, address wheels, the photo picker and the school search.
 * It then saves and checks both the backend user record and the card as re-rendered. Row-list
 * editors are tested for keeping each row's values through adds, deletes and rebinding, and for
 * dropping blank rows on save. Other tests host an editor in a bare `AppCompatActivity` through
 * `CardRouter`, where no card data loads, to check the empty state and that a failed save leaves
 * the editor open.
 */
package com.solvano.module.card.ui;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.solvano.common.res.componts.photo.PhotoPicker;
import com.solvano.common.res.componts.search.SearchBarView;
import com.solvano.common.res.widget.wheel.WheelView;
import com.solvano.module.card.CardTestCase;
import com.solvano.module.card.R;
import com.solvano.module.card.router.CardRouter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

import backend.Data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The owner's edit cards, each opened from the card in edit mode, filled as a user does and saved
 * to the backend; the card shows the saved values.
 */
public class UserCardEditTest extends CardTestCase {

    @Test
    public void editsBasicInfoAndAvatar() throws Exception {
        Data.User me = freshCardOwner();
        UserCardActivity card = openCard(me.id);
        // `openEditor` is given the control to tap on the card and the editor's class, and hands
        // back that editor fragment.
        UserCardInfoFragment editor = openEditor(card, R.id.iv_card_info_edit, UserCardInfoFragment.class);
        View form = editor.getView();
        assertEquals("张明", text(form, R.id.et_user_info_name));

        type(form, R.id.et_user_info_name, "周新");
        type(form, R.id.et_user_info_position, "合伙人");
        type(form, R.id.et_user_info_company, "新知律师事务所");
        type(form, R.id.et_user_info_phone, "020-12345678");
        type(form, R.id.et_user_info_email, "zhou@example.com");
        tap(form, R.id.ll_user_info_sex);
        // Item 1 of the sex choices is saved as `sex` 1, which the card later shows as "女".
        pickItem(1);
        tap(form, R.id.ll_user_info_year);
        // Experience is the current year minus the chosen year. Picking three years back gives
        // "3年" and `workingYear` 3. Picking the current year gives 0, shown as "无经验".
        pickDate(editor, Calendar.getInstance().get(Calendar.YEAR) - 3, 1);
        tap(form, R.id.ll_user_info_address);
        View address = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<WheelView> wheels = findAll(address, WheelView.class);
        // Wheel indexes 18 (province) and 2 (city) give the "广东省·深圳市" label and `cityId` 440300
        // asserted below.
        spin(wheels.get(0), 18);
        spin(wheels.get(1), 2);
        tap(address, R.id.tv_picker_sure);
        tap(form, R.id.ll_user_info_img);
        // The photo picker is a child fragment of the editor. The chosen image is uploaded, so the
        // saved `img` must be a key of `backend.uploads`.
        pickPhoto(card, last(editor.getChildFragmentManager(), PhotoPicker.class));
        assertEquals("3年", text(form, R.id.tv_user_info_year));
        assertEquals("广东省·深圳市", text(form, R.id.tv_user_info_address));
        save(editor);

        assertEquals("周新", me.name);
        assertEquals(1, me.sex);
        assertEquals(3, me.workingYear);
        assertEquals(Integer.valueOf(440300), me.cityId);
        assertTrue(me.img, backend.uploads.containsKey(me.img));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // A successful save removes the editor and refreshes the card underneath.
        assertFalse(editor.isAdded());
        View page = card.getWindow().getDecorView();
        assertEquals("周新", text(page, R.id.tv_user_info_name));
        // The description line is rebuilt from the new sex, position and years.
        assertEquals("女 | 合伙人 | 3年", text(page, R.id.tv_user_info_des));
        assertEquals("新知律师事务所", text(page, R.id.tv_user_info_company));
        assertEquals("广东省·深圳市", text(page, R.id.tv_user_info_address));
    }

    @Test
    public void editsTheIntroduction() {
        Data.User me = freshCardOwner();
        UserCardActivity card = openCard(me.id);
        UserCardIntroFragment editor = openEditor(card, R.id.ll_user_intro_edit, UserCardIntroFragment.class);
        assertEquals(me.introduce, text(editor.getView(), R.id.et_user_intro));

        // Surrounding spaces are trimmed before saving, so both the record and the card hold the
        // inner text only.
        type(editor.getView(), R.id.et_user_intro, "  专注知识产权诉讼。  ");
        save(editor);

        assertEquals("专注知识产权诉讼。", me.introduce);
        assertEquals("专注知识产权诉讼。", text(card.getWindow().getDecorView(), R.id.tv_user_intro));
    }

    @Test
    public void addsAnEducationWithTheSchoolSearchAndDateWheelsAndDropsRowsWithoutASchool() {
        Data.User me = freshCardOwner();
        UserCardActivity card = openCard(me.id);
        UserCardEduFragment editor = openEditor(card, R.id.ll_user_edu_edit, UserCardEduFragment.class);
        View form = editor.getView();
        // Two rows are added but only the one at index 2 is filled. The other has no school and is
        // left out on save, which the saved count of three checks.
        tap(form, R.id.ll_card_add);
        tap(form, R.id.ll_card_add);
        View added = row(form, R.id.rv_card_edit, 2);

        tap(added, R.id.ll_card_edu_school);
        UserCardSchoolFragment school = last(editor.getChildFragmentManager(), UserCardSchoolFragment.class);
        ((SearchBarView) school.getView().findViewById(R.id.sbv_school)).getEdiText().setText("西南");
        row(school.getView(), R.id.rv_card_school, 0).performClick();
        tap(added, R.id.ll_card_edu_start);
        pickDate(editor, 2016, 9);
        tap(added, R.id.ll_card_edu_end);
        // `pickNow` chooses an open end. It is saved as an empty `endTime` and shown as "至今".
        pickNow(editor);
        tap(added, R.id.ll_card_edu_name);
        // Item 1 of the degree choices saves as "硕士".
        pickItem(1);
        type(added, R.id.et_card_edu_college, "法学院");
        type(added, R.id.et_card_edu_major, "法律硕士");
        assertEquals("西南政法大学", text(added, R.id.tv_card_edu_school));
        assertEquals("至今", text(added, R.id.tv_card_edu_end));
        save(editor);

        assertEquals(3, me.educations.size());
        Map<String, Object> saved = me.educations.get(2);
        assertEquals("西南政法大学", saved.get("schoolName"));
        assertEquals("2016-9", saved.get("startTime"));
        assertEquals("", saved.get("endTime"));
        assertEquals("硕士", saved.get("degree"));
        assertEquals("法律硕士", saved.get("professionName"));
        View shown = row(card.getWindow().getDecorView(), R.id.rv_card_edu, 2);
        assertEquals("2016-9——至今", text(shown, R.id.tv_item_edu_time));
        // College and major are joined by "  |  ".
        assertEquals("法学院  |  法律硕士", text(shown, R.id.tv_item_edu_major));
    }

    @Test
    public void addsAWorkEntryThatKeepsItsDatesWhenAnEarlierRowIsDeletedAndDropsRowsWithoutACompany() {
        Data.User me = freshCardOwner();
        UserCardActivity card = openCard(me.id);
        UserCardWorkFragment editor = openEditor(card, R.id.ll_user_work_edit, UserCardWorkFragment.class);
        View form = editor.getView();
        tap(form, R.id.ll_card_add);
        tap(form, R.id.ll_card_add);
        View added = row(form, R.id.rv_card_edit, 2);

        type(added, R.id.et_card_work_company, "新知律师事务所");
        type(added, R.id.et_card_work_position, "顾问");
        tap(added, R.id.ll_card_work_start);
        pickDate(editor, 2020, 1);
        tap(added, R.id.ll_card_work_end);
        pickDate(editor, 2021, 6);
        // Deleting row 0 moves the added row from index 2 to 1. Its start date must move with it,
        // not stay with the position.
        tap(row(form, R.id.rv_card_edit, 0), R.id.tv_card_work_delete);
        assertEquals("2020-1", text(row(form, R.id.rv_card_edit, 1), R.id.tv_card_work_start));
        save(editor);

        // Two rows after one deletion, one filled addition and one blank addition that is dropped.
        assertEquals(2, me.works.size());
        // Comparing the map's `toString` fixes the exact keys and their order. The id is read back
        // from the saved map because the test never sets it.
        assertEquals("{id=" + me.works.get(1).get("id") + ", companyName=新知律师事务所, workPort=顾问, startTime=2020-1, "
                + "endTime=2021-6}", me.works.get(1).toString());
        assertEquals("2020-1——2021-6", text(row(card.getWindow().getDecorView(), R.id.rv_card_work, 1),
                R.id.tv_item_work_time));
    }

    @Test
    public void addsAnHonorWithItsCertificatePhoto() throws Exception {
        Data.User me = freshCardOwner();
        UserCardActivity card = openCard(me.id);
        UserCardHonorFragment editor = openEditor(card, R.id.ll_user_honor_edit, UserCardHonorFragment.class);
        View form = editor.getView();
        tap(form, R.id.ll_card_add);
        tap(form, R.id.ll_card_add);
        View added = row(form, R.id.rv_card_edit, 1);

        type(added, R.id.et_card_honor_name, "年度优秀律师");
        tap(added, R.id.ll_card_honor_year);
        pickDate(editor, 2021, 5);
        tap(added, R.id.iv_card_honor_file);
        pickPhoto(card, last(editor.getChildFragmentManager(), PhotoPicker.class));
        save(editor);

        assertEquals(2, me.royals.size());
        Map<String, Object> saved = me.royals.get(1);
        assertEquals("年度优秀律师", saved.get("royal"));
        assertEquals("2021-5", saved.get("finishTime"));
        // The certificate photo was uploaded before the save, and its key is stored as the honor's
        // `img`.
        assertTrue(backend.uploads.containsKey((String) saved.get("img")));
        assertEquals("年度优秀律师", text(row(card.getWindow().getDecorView(), R.id.rv_card_honor, 1),
                R.id.tv_item_honor_name));
    }

    @Test
    public void savesThePositionsShownAfterARowIsDeletedAndAnotherAddedAndDropsBlankRows() {
        Data.User me = freshCardOwner();
        UserCardActivity card = openCard(me.id);
        UserCardPositionFragment editor = openEditor(card, R.id.ll_user_position_edit, UserCardPositionFragment.class);
        View form = editor.getView();
        tap(form, R.id.ll_card_add);
        tap(form, R.id.ll_card_add);
        // Worked trace: the one existing row plus two adds gives rows 0–2 = 甲, 乙, 丙. Deleting row
        // 0 leaves 乙, 丙. The next add gives a blank row 2, which is then typed 丁. The last add
        // leaves a blank row that is dropped on save, so [乙, 丙, 丁] is saved.
        type(row(form, R.id.rv_card_edit, 0), R.id.et_card_position_name, "甲");
        type(row(form, R.id.rv_card_edit, 1), R.id.et_card_position_name, "乙");
        type(row(form, R.id.rv_card_edit, 2), R.id.et_card_position_name, "丙");
        tap(row(form, R.id.rv_card_edit, 0), R.id.tv_card_position_delete);
        tap(form, R.id.ll_card_add);
        type(row(form, R.id.rv_card_edit, 2), R.id.et_card_position_name, "丁");
        tap(form, R.id.ll_card_add);
        save(editor);

        assertEquals("[乙, 丙, 丁]", saved(me.socialposts, "socialPost"));
        assertEquals(3, rows(card.getWindow().getDecorView(), R.id.rv_card_position));
    }

    @Test
    public void addsACaseAndKeepsTheLinkedOneReadOnly() {
        Data.User me = freshCardOwner();
        UserCardActivity card = openCard(me.id);
        UserCardProjectFragment editor = openEditor(card, R.id.ll_user_project_edit, UserCardProjectFragment.class);
        View form = editor.getView();
        // The first case is linked to a document (`docId` "9001"). Its name field is not
        // focusable, and the save keeps its `docId`.
        assertFalse(row(form, R.id.rv_card_edit, 0).findViewById(R.id.et_card_project_name).isFocusable());
        tap(form, R.id.ll_card_add);
        tap(form, R.id.ll_card_add);
        type(row(form, R.id.rv_card_edit, 2), R.id.et_card_project_name, "某物流公司运输合同纠纷案");
        save(editor);

        assertEquals(3, me.archives.size());
        assertEquals("9001", me.archives.get(0).get("docId"));
        assertEquals("某物流公司运输合同纠纷案", me.archives.get(2).get("archive"));
        // Cases added by hand are saved with type "personal".
        assertEquals("personal", me.archives.get(2).get("type"));
        assertEquals(3, rows(card.getWindow().getDecorView(), R.id.rv_card_project));
    }

    @Test
    public void setsTheServiceAreas() {
        Data.User me = freshCardOwner();
        UserCardActivity card = openCard(me.id);
        UserCardServiceFragment editor = openEditor(card, R.id.ll_user_major_edit, UserCardServiceFragment.class);
        View form = editor.getView();
        View majors = form.findViewById(R.id.picker_major);
        assertEquals("专业", text(majors, R.id.tv_service_grid));
        // The first major cell's text color is read and compared as "#20B490".
        assertEquals("#20B490", color(row(majors, R.id.rv_service_grid, 0)));

        // With this data, grid index 1 saves id 2 and index 4 saves id 5.
        row(majors, R.id.rv_service_grid, 1).performClick();
        row(form.findViewById(R.id.picker_vocation), R.id.rv_service_grid, 4).performClick();
        row(form.findViewById(R.id.picker_domain), R.id.rv_service_grid, 4).performClick();
        save(editor);

        assertEquals(Integer.valueOf(2), me.majorId);
        assertEquals(Integer.valueOf(5), me.vocationId);
        assertEquals(Integer.valueOf(5), me.domainId);
        View page = card.getWindow().getDecorView();
        assertEquals("刑事法", text(page, R.id.tv_card_service_major));
        assertEquals("医疗健康", text(page, R.id.tv_card_service_vocation));
        assertEquals("股权与投融资", text(page, R.id.tv_card_service_domain));
    }

    @Test
    public void aCardWhoseLoadFailsShowsTheEmptyState() {
        // A bare host activity with no card loaded, so each editor's data load fails.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CardRouter.toCardInfo(host.getSupportFragmentManager());
        CardRouter.toCardIntro(host.getSupportFragmentManager());

        assertTrue(shows(last(host.getSupportFragmentManager(), UserCardInfoFragment.class).getView(), "暂无数据"));
        assertTrue(shows(last(host.getSupportFragmentManager(), UserCardIntroFragment.class).getView(), "暂无数据"));
    }

    @Test
    public void basicInfoNeedsANameAndCountsTheCurrentYearAsNoExperience() {
        Data.User me = freshCardOwner();
        UserCardActivity card = openCard(me.id);
        UserCardInfoFragment editor = openEditor(card, R.id.iv_card_info_edit, UserCardInfoFragment.class);
        View form = editor.getView();

        type(form, R.id.et_user_info_name, "");
        // An empty name blocks the save with a toast. The record is untouched and the editor stays
        // open.
        save(editor);
        assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast());
        assertEquals("张明", me.name);
        assertTrue(editor.isAdded());

        type(form, R.id.et_user_info_name, "张明");
        type(form, R.id.et_user_info_email, "");
        tap(form, R.id.ll_user_info_year);
        pickDate(editor, Calendar.getInstance().get(Calendar.YEAR), 1);
        assertEquals("无经验", text(form, R.id.tv_user_info_year));
        save(editor);
        assertEquals(0, me.workingYear);
        assertEquals("男 | 律师 | 无经验", text(card.getWindow().getDecorView(), R.id.tv_user_info_des));
        // An emptied email is saved and shown as an empty string.
        assertEquals("", text(card.getWindow().getDecorView(), R.id.tv_user_info_email));
    }

    @Test
    public void anEmptySectionIsHiddenUntilEditModeOffersToAddOne() {
        Data.User me = freshCardOwner();
        // With no positions, the position section is hidden on the card.
        me.socialposts.clear();
        UserCardActivity card = openCard(me.id);
        View page = card.getWindow().getDecorView();
        assertEquals(View.GONE, page.findViewById(R.id.user_card_position).getVisibility());

        // The add control opens the same editor with one empty row, and hides the section's edit
        // control until a position is saved.
        UserCardPositionFragment editor = openEditor(card, R.id.ll_user_position_add, UserCardPositionFragment.class);
        assertEquals(View.GONE, page.findViewById(R.id.ll_user_position_edit).getVisibility());
        assertEquals(1, rows(editor.getView(), R.id.rv_card_edit));
        type(row(editor.getView(), R.id.rv_card_edit, 0), R.id.et_card_position_name, "人民调解员");
        save(editor);
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_user_position_edit).getVisibility());

        // Tapping the edit bar leaves edit mode. The label reads "编辑" again, and the now non-empty
        // section shows without its edit icon.
        tap(page, R.id.ll_card_edit);
        idle(0);
        assertEquals("编辑", text(page, R.id.tv_card_edit));
        assertEquals(View.VISIBLE, page.findViewById(R.id.user_card_position).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.iv_user_position_edit).getVisibility());
    }

    @Test
    public void theSchoolSearchTakesTheTypedNameWhenNoSchoolMatchesAndAnEmptiedCollegeAndMajorShowEmpty() {
        Data.User me = freshCardOwner();
        UserCardActivity card = openCard(me.id);
        UserCardEduFragment editor = openEditor(card, R.id.ll_user_edu_edit, UserCardEduFragment.class);
        View first = row(editor.getView(), R.id.rv_card_edit, 0);
        tap(first, R.id.ll_card_edu_school);
        UserCardSchoolFragment school = last(editor.getChildFragmentManager(), UserCardSchoolFragment.class);
        ((SearchBarView) school.getView().findViewById(R.id.sbv_school)).getEdiText().setText("某某进修学院");
        // No school matches, so the list is empty. Confirming the search then takes the typed text
        // as the school name.
        assertEquals(0, rows(school.getView(), R.id.rv_card_school));

        save(school); // 确定
        assertFalse(school.isAdded());
        assertEquals("某某进修学院", text(first, R.id.tv_card_edu_school));
        type(first, R.id.et_card_edu_college, "");
        type(first, R.id.et_card_edu_major, "");
        save(editor);
        assertEquals("某某进修学院", me.educations.get(0).get("schoolName"));
        // With college and major both empty, the card shows an empty line rather than the "  |  "
        // separator.
        assertEquals("", text(row(card.getWindow().getDecorView(), R.id.rv_card_edu, 0), R.id.tv_item_edu_major));
    }

    /** Saved rows with empty fields, each bound into a row view that showed another row before. */
    @Test
    public void aSavedRowsEmptyFieldsShowNoneInAReusedRow() {
        Data.User me = freshCardOwner();
        // `addSavedRow` appends a saved row holding only the given fields. Two deletions of row 0
        // then bring it into a row view that showed an earlier row.
        addSavedRow(me.works, "companyName", "新知律师事务所");
        View work = firstRowAfterTwoDeletes(me, R.id.ll_user_work_edit, UserCardWorkFragment.class, R.id.tv_card_work_delete);
        assertEquals("", text(work, R.id.tv_card_work_start));

        me = freshCardOwner();
        addSavedRow(me.educations, "collegeName", "法学院");
        View edu = firstRowAfterTwoDeletes(me, R.id.ll_user_edu_edit, UserCardEduFragment.class, R.id.tv_card_edu_delete);
        // The three fields are joined with "|", so "||" means all three are empty.
        assertEquals("||", text(edu, R.id.tv_card_edu_school) + "|" + text(edu, R.id.tv_card_edu_start) + "|"
                + text(edu, R.id.tv_card_edu_name));

        me = freshCardOwner();
        // The first added honor has a year and the second has none. After the deletions the
        // yearless one is bound into a view that showed a year, which must not carry over.
        addSavedRow(me.royals, "royal", "优秀律师", "finishTime", "2019-1");
        addSavedRow(me.royals, "royal", "年度优秀律师");
        View honor = firstRowAfterTwoDeletes(me, R.id.ll_user_honor_edit, UserCardHonorFragment.class,
                R.id.tv_card_honor_delete);
        assertEquals("", text(honor, R.id.tv_card_honor_year));
    }

    /** A blank row is dropped on save, and stays off the list when the save fails. */
    @Test
    public void aFailedSaveTakesTheDroppedBlankRowOffTheList() {
        // Each index is where a single added row lands, one past the rows the fresh owner already
        // has.
        assertFalse(blankRowShowsAfterAFailedSave(R.id.ll_user_edu_edit, UserCardEduFragment.class, 2));
        assertFalse(blankRowShowsAfterAFailedSave(R.id.ll_user_honor_edit, UserCardHonorFragment.class, 1));
        assertFalse(blankRowShowsAfterAFailedSave(R.id.ll_user_position_edit, UserCardPositionFragment.class, 1));
        assertFalse(blankRowShowsAfterAFailedSave(R.id.ll_user_project_edit, UserCardProjectFragment.class, 2));
    }

    @Test
    public void savingTheIntroductionAfterItsLoadFailedKeepsTheCardOpen() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CardRouter.toCardIntro(host.getSupportFragmentManager());
        UserCardIntroFragment editor = last(host.getSupportFragmentManager(), UserCardIntroFragment.class);
        save(editor);

        // The intro never loaded, and after saving the editor is still added.
        assertTrue(editor.isAdded());
    }

    @Test
    public void savingTheServiceAreasAfterTheProfileFailedToLoadKeepsTheCardOpen() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CardRouter.toCardService(host.getSupportFragmentManager());
        UserCardServiceFragment editor = last(host.getSupportFragmentManager(), UserCardServiceFragment.class);
        row(editor.getView().findViewById(R.id.picker_major), R.id.rv_service_grid, 1).performClick();
        save(editor);

        // The profile never loaded, and after picking a major and saving the editor is still
        // added.
        assertTrue(editor.isAdded());
    }

    /**
     * The first row of an owner's editor after its first row was deleted twice, so a later row is
     * bound into a used row view.
     */
    private static View firstRowAfterTwoDeletes(Data.User me, int editRowId, Class<? extends Fragment> type, int deleteId) {
        View form = openEditor(openCard(me.id), editRowId, type).getView();
        // The same row 0 is deleted twice, so the third row ends up at index 0.
        tap(row(form, R.id.rv_card_edit, 0), deleteId);
        tap(row(form, R.id.rv_card_edit, 0), deleteId);
        return row(form, R.id.rv_card_edit, 0);
    }

    /** Whether a blank row added to a new owner's editor still shows after its save failed. */
    private static boolean blankRowShowsAfterAFailedSave(int editRowId, Class<? extends Fragment> type, int blankRow) {
        Data.User me = freshCardOwner();
        Fragment editor = openEditor(openCard(me.id), editRowId, type);
        tap(editor.getView(), R.id.ll_card_add);
        // Removing the owner's token from the backend makes the save fail.
        backend.tokens.remove(me.id);
        save(editor);
        return showsRow(editor.getView(), R.id.rv_card_edit, blankRow);
    }

    /**
     * Joins each row's value under `key` with ", " inside brackets, like `List.toString`. An empty
     * list gives "[]".
     */
    private static String saved(List<Map<String, Object>> rows, String key) {
        StringBuilder values = new StringBuilder();
        for (Map<String, Object> row : rows) {
            values.append(values.length() == 0 ? "" : ", ").append(row.get(key));
        }
        return "[" + values + "]";
    }

    private static String color(View cell) {
        // Masks off the alpha byte and prints six uppercase hex digits, so 0xFF20B490 gives
        // "#20B490".
        return String.format("#%06X", ((TextView) cell.findViewById(R.id.tv_item_service)).getCurrentTextColor() & 0xFFFFFF);
    }

    /**
     * True when some `TextView` under `root` shows exactly `text`. `isShown` also needs every
     * ancestor to be visible.
     */
    private static boolean shows(View root, String text) {
        for (TextView view : findAll(root, TextView.class)) {
            if (view.isShown() && text.contentEquals(view.getText())) {
                return true;
            }
        }
        return false;
    }
}
