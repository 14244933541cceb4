package com.solvano.common.res.widget.picker.wheel.picker;

import android.app.Dialog;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvano.AppTestCase;
import com.solvano.common.res.CommonUi;
import com.solvano.common.res.R;
import com.solvano.common.res.widget.wheel.WheelView;
import com.solvano.common.res.widget.wheel.interfaces.IPickerViewData;
import com.solvano.module.card.router.CardRouter;
import com.solvano.module.card.ui.UserCardInfoFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The address picker that the card's 个人信息 builds from area.json. */
public class AddressPickerTest extends AppTestCase {

    private static List<String> items(WheelView wheel) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < wheel.getItemsCount(); i++) {
            names.add(((IPickerViewData) wheel.getAdapter().getItem(i)).getPickerViewText());
        }
        return names;
    }

    @Test
    public void offersTheProvincesOfAreaJsonAndTheCitiesOfTheOneTurnedTo() {
        signIn(DEMO_USER);
        AppCompatActivity host = CommonUi.host();
        CardRouter.toCardInfo(host.getSupportFragmentManager());
        UserCardInfoFragment card = CommonUi.shown(host, "cardInfo");
        card.getView().findViewById(R.id.ll_user_info_address).performClick();

        Dialog picker = ShadowDialog.getLatestDialog();
        assertEquals("城市选择", ((TextView) picker.findViewById(R.id.tv_picker_title)).getText().toString());
        ViewGroup wheels = (ViewGroup) ((ViewGroup) picker.findViewById(R.id.fl_picker_content)).getChildAt(0);
        WheelView provinces = (WheelView) wheels.getChildAt(0);
        WheelView cities = (WheelView) wheels.getChildAt(1);
        assertEquals(Arrays.asList("北京市", "上海市", "广东省", "浙江省", "四川省"), items(provinces));
        assertEquals(Arrays.asList("北京市"), items(cities));

        CommonUi.drag(provinces, -2 * provinces.getItemHeight()); // up two rows: 广东省
        assertEquals(Arrays.asList("广州市", "深圳市"), items(cities));
        CommonUi.drag(cities, -cities.getItemHeight());
        picker.findViewById(R.id.tv_picker_sure).performClick();
        assertEquals("广东省·深圳市",
                ((TextView) card.getView().findViewById(R.id.tv_user_info_address)).getText().toString());
    }
}
