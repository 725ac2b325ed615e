/*
 * Fills the edit fields from the stored UserBean, then saves the edited values back through
 * MineInfoHelper and queues the body data for the watch as a UserInfo. The avatar shown is the
 * cached header file: PhotoHelper handles picking and removing it, and onActivityResult shows a
 * new one. Both a save and a new avatar post USER_CHANGED so the Me page reloads.
 */
package com.vallelia.veryfitpro.module.me;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.protocol.model.UserInfo;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.base.BaseActivity;
import com.vallelia.veryfitpro.common.bean.UserBean;
import com.vallelia.veryfitpro.common.ble.BleSdkWrapper;
import com.vallelia.veryfitpro.common.photo.PhotoHelper;
import com.vallelia.veryfitpro.data.CacheHelper;
import com.vallelia.veryfitpro.util.EventBusHelper;
import com.vallelia.veryfitpro.util.UnitFormat;

import java.io.File;

/**
 * The profile: avatar (taken, picked and cropped through PhotoHelper), name, sex, height, weight
 * and birthday. Saving keeps it, hands the body data to the watch and reloads the Me page
 * (message 500).
 */
public class MineInfoActivity extends BaseActivity {

    /**
     * Event code posted on EventBusHelper after a save or after a new avatar is shown.
     */
    public static final int USER_CHANGED = 500;

    public interface IRemovePhotoCallBack {
        void onSuccess();
    }

    /**
     * Created in initData and used again in onActivityResult, so a result arriving before initData
     * has run would find it null.
     */
    private PhotoHelper photoHelper;
    private ImageView avatar;
    private EditText name;
    private EditText height;
    private EditText weight;
    private EditText birthday;
    private RadioGroup sex;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_mine_info;
    }

    @Override
    public void initData() {
        // The title bar's right action is the only path to save().
        commonTitleBarHelper.initLayout(1).setTitle(R.string.person_info).setRightAnimation(v -> save(), false, true);
        photoHelper = new PhotoHelper(this);
        avatar = findViewById(R.id.iv_avatar);
        name = findViewById(R.id.et_name);
        height = findViewById(R.id.et_height);
        weight = findViewById(R.id.et_weight);
        birthday = findViewById(R.id.et_birthday);
        sex = findViewById(R.id.rg_sex);
        UserBean user = MineInfoHelper.getCurrentUserBean();
        name.setText(user.username);
        height.setText(String.valueOf(user.height));
        weight.setText(String.valueOf(user.weight));
        // When no birthday text is stored, it is built without zero padding, e.g. 1990, 3, 7 gives
        // "1990-3-7", which resolverBirthday still splits into three numbers on save.
        birthday.setText(user.birthday != null ? user.birthday : user.year + "-" + user.month + "-" + user.day);
        // Gender 2 is female; every other value, including 0, shows as male.
        sex.check(user.gender == 2 ? R.id.rb_female : R.id.rb_male);
        File header = CacheHelper.getInstance().getUserHeader();
        if (header.isFile()) {
            avatar.setImageBitmap(BitmapFactory.decodeFile(header.getAbsolutePath()));
        }
        // The callback passed to the dialog runs when the photo is removed: it deletes the cached
        // header file and shows the default picture.
        avatar.setOnClickListener(v -> photoHelper.showPhotosDaiglog(this, () -> {
            CacheHelper.getInstance().getUserHeader().delete();
            avatar.setImageResource(R.drawable.default_header);
        }));
    }

    private void save() {
        // Starts from the stored bean so fields not edited here keep their values.
        UserBean user = MineInfoHelper.getCurrentUserBean();
        user.username = name.getText().toString().trim();
        // The app stores gender as 1 male, 2 female.
        user.gender = sex.getCheckedRadioButtonId() == R.id.rb_female ? 2 : 1;
        // Text that does not parse keeps the old value, e.g. an empty height field leaves
        // user.height unchanged.
        user.height = parse(height, user.height);
        user.weight = parse(weight, user.weight);
        // Pounds are derived from the kilogram value just parsed, so the three weight units stay
        // consistent.
        user.weightLb = Math.round(UnitFormat.kg2lb(user.weight));
        user.weightSt = UnitFormat.kg2st(user.weight);
        // The text is stored as typed; if it is not three numbers, year, month and day keep their
        // old values.
        user.birthday = birthday.getText().toString().trim();
        MineInfoHelper.resolverBirthday(user.birthday, user);
        MineInfoHelper.saveUserInfo(user);
        // An existing UserInfo is reused so its other fields are not reset.
        UserInfo info = LocalDataManager.getUserInfo() == null ? new UserInfo() : LocalDataManager.getUserInfo();
        // Converts 1/2 to the watch's 0/1, the reverse of MineInfoHelper.saveSex.
        info.gender = user.gender - 1;
        info.height = user.height;
        info.weight = user.weight;
        info.year = user.year;
        info.month = user.month;
        info.day = user.day;
        // Handed to the BLE wrapper as pending, not written at once.
        BleSdkWrapper.setUserInfoPending(info);
        EventBusHelper.post(USER_CHANGED);
        showToast(R.string.set_success);
        finish();
    }

    /**
     * Parses trimmed text; any NumberFormatException, including for empty text, returns fallback.
     */
    private static int parse(EditText edit, int fallback) {
        try {
            return Integer.parseInt(edit.getText().toString().trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // PhotoHelper returns null when the result is not a finished avatar, so nothing changes
        // then.
        Bitmap bitmap = photoHelper.onActivityResult(requestCode, resultCode, data);
        if (bitmap != null) {
            avatar.setImageBitmap(bitmap);
            EventBusHelper.post(USER_CHANGED);
        }
    }
}
