/*
 * Decides which app-notification reminders to offer by combining two checks: the device's reported
 * support flags, read once when the presenter is built, and whether the app's package appears in
 * the installed-app list that getAllApp collects. getAllApp must run before any has* check,
 * because allPackage starts empty and every has* method looks up packages through hasApp, so each
 * returns false until the list is filled. Every has* method also returns false when no capability
 * info was stored. setMissCallSwitch writes the missed-call switch into the stored notice
 * settings.
 */
package com.vallelia.veryfitpro.module.device;

import com.id.app.comm.lib.log.LogUtil;
import com.id.app.comm.lib.utils.LogPath;
import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.protocol.model.SupportFunctionInfo;
import com.vallelia.veryfitpro.VeryFitProApp;
import com.vallelia.veryfitpro.base.BasePresenter;
import com.vallelia.veryfitpro.common.notification.AppNotifedPersenter;
import com.vallelia.veryfitpro.data.database.bean.AppInfo;
import com.vallelia.veryfitpro.data.database.bean.NoticeOnOff;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IntelligentRemindPresenter extends BasePresenter {


    public static final String PACKAGE_WEIXIN = "com.tencent.mm";//微信 - WeChat
    public static final String PACKAGE_FACEBOOK = "com.facebook.katana";//Facebook
    public static final String PACKAGE_WHATSAPP = "com.whatsapp";//whatsapp
    public static final String PACKAGE_WHATSAPP_BUSINESS = "com.whatsapp.w4b";//WhatsApp Business 是 WhatsApp Messenger 应用的简洁小巧版。
    public static final String PACKAGE_MESSENGER = "com.facebook.orca"; //Messenger - 短信与即时通讯
    public static final String PACKAGE_LINE = "jp.naver.line.android";   //Line
    public static final String PACKAGE_LINE2 = "line.android";   //Line
    public static final String PACKAGE_GMAIL = "com.google.android.gm";  //Gmail
    public static final String PACKAGE_KAKAOTALK = "com.kakao.talk";  //카카오톡 - KakaoTalk 通讯
    public static final String PACKAGE_SKYPE = "com.skype.m2";         //Skype - 视频通话及即时消息
    public static final String PACKAGE_SKYPE_2 = "com.skype.insiders";  //Skype
    public static final String PACKAGE_SKYPE_3 = "com.skype.raider";  //Skype
    public static final String PACKAGE_SLACK = "com.Slack"; //Slack
    public static final String PACKAGE_YOUTUBE = "com.google.android.youtube"; //YouTube
    public static final String PACKAGE_TWITTER = "com.twitter.android"; //Twitter
    public static final String PACKAGE_LINKEDIN = "com.linkedin.android"; //Linkedin
    public static final String PACKAGE_VKONTAKTE = "com.vkontakte.android"; //VKontakte
    public static final String PACKAGE_SNAPCHAT = "com.snapchat.android"; //Snapchat
    public static final String PACKAGE_INSTAGRAM = "com.instagram.android"; //Instagram
    public static final String PACKAGE_CHATWORK = "jp.ecstudio.chatworkandroid"; //chatwork
    public static final String PACKAGE_TELEGRAM = "org.telegram.messenger"; //Telegram
    public static final String PACKAGE_OUTLOOK = "com.microsoft.office.outlook"; //Outlook
    public static final String PACKAGE_YAHOO = "jp.co.yahoo.android.ymail";
    public static final String PACKAGE_YAHOO2 = "jg.works.yahoo.mail";
    public static final String PACKAGE_YAHOO3 = "com.yahoo.mobile.client.android.mail";
    public static final String PACKAGE_TUMBLR = "com.tumblr";
    public static final String PACKAGE_PINTEREST = "com.pinterest";
    public static final String PACKAGE_VIBER = "com.viber.voip";
    /**
     * Groups the same three Yahoo mail packages that hasYahoo checks individually.
     */
    public static final List<String> YAHOO_PACKAGE_LIST = Arrays.asList(new String[]{PACKAGE_YAHOO, PACKAGE_YAHOO2, PACKAGE_YAHOO3});
    public static final String PACKAGE_QQ = "com.tencent.mobileqq";
    public static final String PACKAGE_QQ2 = "com.tencent.qqlite";
    /**
     * Filled only by getAllApp, which appends without clearing, so a second call adds duplicates;
     * contains lookups give the same answer either way.
     */
    public List<String> allPackage = new ArrayList<>();
    /**
     * Snapshot of the device capabilities; when null, every feature check below short-circuits to
     * false.
     */
    SupportFunctionInfo functionInfos;

    public IntelligentRemindPresenter() {
        super();
        // Read once here, so capability info stored after construction is not seen by this
        // instance.
        functionInfos = LocalDataManager.getSupportFunctionInfo();
    }

    public boolean isSupportMissedCalls(){
        // Missed-call support needs both a stored capability object and its missed-call flag set.
        return (functionInfos != null) && functionInfos.V3_support_missed_calls;
    }

    /**
     * 获取所有app信息
     */
    public void getAllApp() {
        // Only package names are kept from each AppInfo; everything else the notifier returns is
        // dropped.
        List<AppInfo> list = AppNotifedPersenter.getInstance().getAllApp(VeryFitProApp.getApp(), true, false);
        for (AppInfo info : list) {
            allPackage.add(info.pkgName);
        }
        // Logs the collected package names between start and end markers to the notification
        // app-info log, for checking which apps were detected.
        LogUtil.dAndSave("--------打印获取到的所有app信息开始", LogPath.NOTIFICATION_APPINFO_PATH);
        LogUtil.dAndSave(allPackage == null ? "null" : allPackage.toString(), LogPath.NOTIFICATION_APPINFO_PATH);
        LogUtil.dAndSave("--------打印获取到的所有app信息结束", LogPath.NOTIFICATION_APPINFO_PATH);
    }

    /**
     * 判断是否有该应用的数据信息
     *
     * @param packageName 需要查找的包名
     * @return 是否拥有
     */
    public boolean hasApp(String packageName) {
        // Exact, case-sensitive match against the collected names, so "com.Slack" does not match
        // "com.slack".
        return allPackage.contains(packageName);
    }

    /**
     * 判断是否有该应用的数据信息(存在即true)
     *
     * @param packageName 需要查找的包名
     * @return 是否拥有
     */
    public boolean hasApp(String... packageName) {
        // An explicit null array returns false rather than failing on the length read below.
        if (packageName == null) {
            return false;
        }
        // One name gives the same answer as the loop would; an empty array skips the loop and
        // falls through to false.
        if(packageName.length == 1){
            return allPackage.contains(packageName[0]);
        }else{
            // Returns at the first installed match: with only the third Yahoo package installed, i
            // reaches 2 and the method returns true.
            for(int i = 0; i < packageName.length; i++){
                if(allPackage.contains(packageName[i])){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * skype 特殊处理
     */
    public boolean hasskype() {
        // Skype counts as present if any of its three package variants is installed.
        return functionInfos != null && functionInfos.skype && (hasApp(PACKAGE_SKYPE) || hasApp(PACKAGE_SKYPE_2) || hasApp(PACKAGE_SKYPE_3));
    }


    public boolean hasFacebook() {
        // Like every check here, both conditions must hold: with noticeFacebook set but Facebook
        // not installed, the result is false.
        return functionInfos != null && functionInfos.noticeFacebook && hasApp(PACKAGE_FACEBOOK);
    }


    public boolean hasInstagram() {//Instagram
        return functionInfos != null && functionInfos.instagram && hasApp(PACKAGE_INSTAGRAM);
    }


    public boolean hasWeixin() {
        return functionInfos != null && functionInfos.noticeWeixin && hasApp(PACKAGE_WEIXIN);
    }


    public boolean haslinkedin() {//linked_in
        return functionInfos != null && functionInfos.linked_in && hasApp(PACKAGE_LINKEDIN);
    }

    public boolean hasTwitter() {
        return functionInfos != null && functionInfos.noticeTwitter && hasApp(PACKAGE_TWITTER);
    }

    public boolean haswhatsapp() {
        return functionInfos != null && functionInfos.whatsapp && hasApp(PACKAGE_WHATSAPP);
    }


    public boolean hasQQ() {
        // Either QQ package satisfies the check.
        return functionInfos != null && functionInfos.noticeQQ && (hasApp(PACKAGE_QQ) || hasApp(PACKAGE_QQ2));
    }

    public boolean hasKakaoTalk() {
        return functionInfos != null && functionInfos.KakaoTalk && hasApp(PACKAGE_KAKAOTALK);
    }

    public boolean hasViber() {
        return functionInfos != null && functionInfos.Viber && hasApp(PACKAGE_VIBER);
    }

    public boolean hasLine() {
        // Either Line package name satisfies the check.
        return functionInfos != null && functionInfos.Line && (hasApp(PACKAGE_LINE) || hasApp(PACKAGE_LINE2));
    }

    public boolean hasVKontakte() {
        return functionInfos != null && functionInfos.VKontakte && hasApp(PACKAGE_VKONTAKTE);
    }


    public boolean hasGmail() {
        return functionInfos != null && functionInfos.Gmail && hasApp(PACKAGE_GMAIL);
    }

    public boolean hasOutlook() {
        return functionInfos != null && functionInfos.Outlook && hasApp(PACKAGE_OUTLOOK);
    }

    public boolean hasSnapchat() {
        return functionInfos != null && functionInfos.Snapchat && hasApp(PACKAGE_SNAPCHAT);
    }

    public boolean hasmessengre() {
        return functionInfos != null && functionInfos.messengre && hasApp(PACKAGE_MESSENGER);
    }

    public boolean hasslack() {
        return functionInfos != null && functionInfos.notice_slack && hasApp(PACKAGE_SLACK);
    }

    public boolean haschatwork() {
        return functionInfos != null && functionInfos.notice_chatwork && hasApp(PACKAGE_CHATWORK);
    }

    public boolean hasTelegram() {
        return functionInfos != null && functionInfos.Telegram && hasApp(PACKAGE_TELEGRAM);
    }

    public boolean hasYoutube() {
        return functionInfos != null && functionInfos.notice_youtube && hasApp(PACKAGE_YOUTUBE);
    }

    public boolean hasPinterest() {
        // Pinterest is gated by the notice_pinterest_yahoo flag rather than a Pinterest-only flag.
        return functionInfos != null && functionInfos.notice_pinterest_yahoo && hasApp(PACKAGE_PINTEREST);
    }

    public boolean hasYahoo() {
        // Uses the varargs overload, so any one of the three Yahoo mail packages is enough.
        return functionInfos != null && functionInfos.notice_yahoo_mail && hasApp(PACKAGE_YAHOO, PACKAGE_YAHOO2, PACKAGE_YAHOO3);
    }

    public boolean hasTublr() {
        return functionInfos != null && functionInfos.notice_tumblr && hasApp(PACKAGE_TUMBLR);
    }

    public void setMissCallSwitch(boolean isOpen) {
        // With no stored notice settings nothing is written, and the requested switch state is
        // lost.
        NoticeOnOff noticeOff = ProSpDeviceManager.getNoticeOff();
        if (noticeOff != null) {
            noticeOff.missedCall = isOpen;
            // The whole settings object is written back so the changed missed-call value persists
            // alongside the other switches.
            ProSpDeviceManager.setNoticeOff(noticeOff);
        }
    }

}
