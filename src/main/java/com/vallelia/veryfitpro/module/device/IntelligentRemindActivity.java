/*
 * Lets the user choose which phone events the watch is told of, and saves that choice. initData
 * sets the call, message and missed-call toggles from the stored NoticeOnOff, or from a new one
 * when none was saved. It then adds a toggle for each listed app that the presenter reports as
 * present, and keeps each toggle and its package names at the same index in two parallel lists.
 * The title bar's right button calls save, which builds a new NoticeOnOff from the toggles, stores
 * it, passes the missed-call switch to the presenter and closes the screen.
 */
package com.vallelia.veryfitpro.module.device;

import android.widget.LinearLayout;

import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.base.BaseActivity;
import com.vallelia.veryfitpro.customview.ItemToggleLayout;
import com.vallelia.veryfitpro.data.database.bean.NoticeOnOff;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.vallelia.veryfitpro.module.device.IntelligentRemindPresenter.*;

/**
 * Which of the phone's events the watch is told of: calls, missed calls, messages, and a switch
 * for each installed app whose notifications the watch can show.
 */
public class IntelligentRemindActivity extends BaseActivity {

    private final IntelligentRemindPresenter presenter = new IntelligentRemindPresenter();
    /**
     * Parallel to appPackages: entry i of each list belongs to the same app row, and only apps
     * found on the phone get an entry.
     */
    private final List<ItemToggleLayout> appToggles = new ArrayList<>();
    private final List<List<String>> appPackages = new ArrayList<>();

    @Override
    public int getLayoutResID() {
        return R.layout.activity_intelligent_remind;
    }

    @Override
    public void initData() {
        commonTitleBarHelper.initLayout(1).setTitle(R.string.notice_setting).setRightAnimation(v -> save(), true, true);
        presenter.getAllApp();
        NoticeOnOff notice = ProSpDeviceManager.getNoticeOff();
        final NoticeOnOff stored = notice == null ? new NoticeOnOff() : notice;
        ItemToggleLayout missedCall = findViewById(R.id.it_missed_call);
        ((ItemToggleLayout) findViewById(R.id.it_call)).setOpen(stored.callonOff);
        ((ItemToggleLayout) findViewById(R.id.it_msg)).setOpen(stored.msgonOff);
        missedCall.setOpen(stored.missedCall);
        // When the presenter reports no support the row is hidden, but save still reads its state
        // and sends it.
        missedCall.setVisibility(presenter.isSupportMissedCalls() ? ItemToggleLayout.VISIBLE : ItemToggleLayout.GONE);
        LinearLayout appList = findViewById(R.id.ll_apps);
        // Each row holds a display name, whether the app is found, and then one or more package
        // names. Rows such as QQ, Skype, Line and Yahoo Mail list several packages that share one
        // toggle.
        Object[][] apps = {
                {"Facebook", presenter.hasFacebook(), PACKAGE_FACEBOOK},
                {"Messenger", presenter.hasmessengre(), PACKAGE_MESSENGER},
                {"WhatsApp", presenter.haswhatsapp(), PACKAGE_WHATSAPP},
                {"WeChat", presenter.hasWeixin(), PACKAGE_WEIXIN},
                {"QQ", presenter.hasQQ(), PACKAGE_QQ, PACKAGE_QQ2},
                {"Skype", presenter.hasskype(), PACKAGE_SKYPE, PACKAGE_SKYPE_2, PACKAGE_SKYPE_3},
                {"Instagram", presenter.hasInstagram(), PACKAGE_INSTAGRAM},
                {"Twitter", presenter.hasTwitter(), PACKAGE_TWITTER},
                {"LinkedIn", presenter.haslinkedin(), PACKAGE_LINKEDIN},
                {"KakaoTalk", presenter.hasKakaoTalk(), PACKAGE_KAKAOTALK},
                {"Viber", presenter.hasViber(), PACKAGE_VIBER},
                {"Line", presenter.hasLine(), PACKAGE_LINE, PACKAGE_LINE2},
                {"VKontakte", presenter.hasVKontakte(), PACKAGE_VKONTAKTE},
                {"Gmail", presenter.hasGmail(), PACKAGE_GMAIL},
                {"Outlook", presenter.hasOutlook(), PACKAGE_OUTLOOK},
                {"Snapchat", presenter.hasSnapchat(), PACKAGE_SNAPCHAT},
                {"Slack", presenter.hasslack(), PACKAGE_SLACK},
                {"Chatwork", presenter.haschatwork(), PACKAGE_CHATWORK},
                {"Telegram", presenter.hasTelegram(), PACKAGE_TELEGRAM},
                {"YouTube", presenter.hasYoutube(), PACKAGE_YOUTUBE},
                {"Pinterest", presenter.hasPinterest(), PACKAGE_PINTEREST},
                {"Yahoo Mail", presenter.hasYahoo(), PACKAGE_YAHOO, PACKAGE_YAHOO2, PACKAGE_YAHOO3},
                {"Tumblr", presenter.hasTublr(), PACKAGE_TUMBLR}};
        for (Object[] app : apps) {
            // Apps that are not found get no toggle, so save adds nothing for them.
            if (!(Boolean) app[1]) {
                continue;
            }
            List<String> packages = new ArrayList<>();
            // Takes every element after the name and the flag; for the Skype row that gives three
            // package names.
            for (Object pkg : Arrays.asList(app).subList(2, app.length)) {
                packages.add((String) pkg);
            }
            ItemToggleLayout toggle = (ItemToggleLayout) getLayoutInflater().inflate(R.layout.item_app_toggle, appList, false);
            toggle.setText((String) app[0]);
            // A row starts switched on only when all of its packages are in the stored set. If
            // just one of QQ's two packages was stored, the QQ toggle starts off.
            toggle.setOpen(stored.apps.containsAll(packages));
            appList.addView(toggle);
            appToggles.add(toggle);
            appPackages.add(packages);
        }
    }

    private void save() {
        // Built from scratch, so only the packages of rows that are switched on are added by the
        // loop below.
        NoticeOnOff notice = new NoticeOnOff();
        notice.callonOff = ((ItemToggleLayout) findViewById(R.id.it_call)).isOpen();
        notice.msgonOff = ((ItemToggleLayout) findViewById(R.id.it_msg)).isOpen();
        for (int i = 0; i < appToggles.size(); i++) {
            if (appToggles.get(i).isOpen()) {
                // All of a row's packages are added together, which matches the containsAll check
                // used when the screen opens.
                notice.apps.addAll(appPackages.get(i));
            }
        }
        ProSpDeviceManager.setNoticeOff(notice);
        // The missed-call choice goes to the presenter, not into the stored notice object.
        presenter.setMissCallSwitch(((ItemToggleLayout) findViewById(R.id.it_missed_call)).isOpen());
        showToast(R.string.set_success);
        finish();
    }
}
