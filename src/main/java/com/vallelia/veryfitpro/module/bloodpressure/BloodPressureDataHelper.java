/*
 * Turns stored blood-pressure records and per-period averages into BloodDataBean lists sorted by
 * the bean's own ordering. It also finds the entries with the highest and lowest systolic value,
 * averages a period, and returns an age- and gender-based reference reading. All methods are
 * static and share no state. The reference lookup reads birth date and gender from the cached user
 * info, or from shared preferences when there is none.
 */
package com.vallelia.veryfitpro.module.bloodpressure;

import com.id.app.comm.lib.log.LogUtil;
import com.id.app.comm.lib.utils.AppSharedPreferencesUtils;
import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.protocol.model.UserInfo;
import com.vallelia.veryfitpro.Constants;
import com.vallelia.veryfitpro.common.bean.BloodDataBean;
import com.vallelia.veryfitpro.data.database.bean.ProHealthBloodPressedItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class BloodPressureDataHelper {
    public static List<BloodDataBean> getBloodPressureList(List<ProHealthBloodPressedItem> healthBloodPressedItemList){
        List<BloodDataBean> list = new ArrayList<>();
        // A record that throws while being copied, such as one with a null record date, is skipped
        // instead of aborting the whole list.
        for(ProHealthBloodPressedItem item : healthBloodPressedItemList){
            try{
                BloodDataBean bean = new BloodDataBean();
                bean.time = item.getRecordDate();
                // The date string holds the record time in epoch milliseconds, as text.
                bean.setDate(item.getRecordDate().getTime() + "");
                bean.systolic = item.getSys_blood();
                bean.diastolic = item.getDias_blood();
                list.add(bean);
            }catch(Exception ignore){

            }

        }
        try{
            // If sorting throws, the failure is logged and the list is returned in input order.
            Collections.sort(list);
        }catch(Exception e){
            LogUtil.dAndSave("血压数据排序错误:",Constants.BUG_PATH);
            LogUtil.dAndSave(e.toString(),Constants.BUG_PATH);
        }
        return list;
    }

    public static List<BloodDataBean>getBloodPressureAvgList(List<HealthBloodPressedItemAvg> healthBloodPressedItemAvgList){
        List<BloodDataBean> list = new ArrayList<>();
        // Null input gives an empty list. Unlike getBloodPressureList, there is no per-item catch,
        // so an entry with a null date throws out of the loop.
        if(healthBloodPressedItemAvgList == null){
            return list;
        }
        for(HealthBloodPressedItemAvg avg : healthBloodPressedItemAvgList){
            BloodDataBean bean = new BloodDataBean();
            bean.time = avg.getDate();
            bean.setDate(avg.getDate().getTime() + "");
            bean.systolic = avg.getSys_blood_avg();
            bean.diastolic = avg.getDias_blood_avg();
            list.add(bean);
        }

        try{
            Collections.sort(list);
        }catch(Exception e){
            LogUtil.dAndSave("血压数据集合排序错误:",Constants.BUG_PATH);
            LogUtil.dAndSave(e.toString(),Constants.BUG_PATH);
        }
        return list;
    }

    /**
     * Returns [entry with the highest systolic average, entry with the lowest], keeping the first
     * one found on ties. Because max starts at 0, result[0] stays null when no average is above 0.
     * An empty list gives two nulls.
     */
    public static HealthBloodPressedItemAvg[]  getDayMaxMinAvgData(List<HealthBloodPressedItemAvg> datas) {
        HealthBloodPressedItemAvg[] result = new HealthBloodPressedItemAvg[2];
        int max = 0;
        int min = Integer.MAX_VALUE;
        for (int i = 0; i < datas.size(); i++) {
            if (max < datas.get(i).getSys_blood_avg()) {
                max = datas.get(i).getSys_blood_avg();
                result[0] = datas.get(i);
            }
            if (min > datas.get(i).getSys_blood_avg()) {
                min = datas.get(i).getSys_blood_avg();
                result[1] = datas.get(i);
            }
        }
        return result;
    }

    /**
     * Returns the integer means of the systolic and diastolic averages. For example, systolic 120
     * and 131 with diastolic 80 and 85 gives [125, 82].
     */
    public static int[] getAvgWeekOrMonthData(List<HealthBloodPressedItemAvg> datas) {
        int[] result = new int[2];
        int systolicSum = 0;
        int diastolicSum = 0;
        for (HealthBloodPressedItemAvg item : datas) {
            systolicSum += item.getSys_blood_avg();
            diastolicSum += item.getDias_blood_avg();
        }
        // A zero systolic sum, which covers the empty list, skips the division and leaves [0, 0],
        // so there is no division by zero.
        if (systolicSum != 0) {
            result[0] = systolicSum / datas.size();
            result[1] = diastolicSum / datas.size();
        }
        return result;
    }


    /**
     * Works like getDayMaxMinAvgData on raw readings, but max starts at Integer.MIN_VALUE, so any
     * non-empty list fills both slots. Ties keep the earliest entry.
     */
    public static ProHealthBloodPressedItem[] getDayMaxMinData(List<ProHealthBloodPressedItem> datas) {
        ProHealthBloodPressedItem[] result = new ProHealthBloodPressedItem[2];
        int max = Integer.MIN_VALUE;
        int min = Integer.MAX_VALUE;
        for (int i = 0; i < datas.size(); i++) {
            if (max < datas.get(i).getSys_blood()) {
                max = datas.get(i).getSys_blood();
                result[0] = datas.get(i);
            }
            if (min > datas.get(i).getSys_blood()) {
                min = datas.get(i).getSys_blood();
                result[1] = datas.get(i);
            }
        }
        return result;
    }


    /**
     * Returns a reference [systolic, diastolic] pair for the user's age bracket. Where the genders
     * differ, gender 0 takes the first value of each pair. For example, age 33 gives [117, 76] for
     * gender 0 and [114, 74] for any other gender.
     */
    public static int[] getShrinkAndDiastolic() {
        UserInfo userInfo = LocalDataManager.getUserInfo();
        int age;
        int months;
        int sex;
        if (userInfo != null) {
            // Age is the year difference only, and months holds the month difference.
            age = new Date().getYear() +1900- userInfo.year;
            // Date.getMonth is 0-based, hence the +1. months is zero or negative when the birth
            // month comes later in the year than the current month.
            months = new Date().getMonth()+1 - userInfo.month;
            sex = userInfo.gender;
        } else {
            // In the fallback, the stored birthday is subtracted as a year, and months is fixed at
            // 1, so an age of 0 falls in the first infant bracket.
            age = new Date().getYear() + 1900 - AppSharedPreferencesUtils.getInstance().getUserBirthday();
            months = 1;
            sex = AppSharedPreferencesUtils.getInstance().getUserGender();
        }
        int[] blood = new int[2];
        // Infants are split by month: 1-6 gives 70/30, 7-12 gives 90/35, and a month difference of
        // zero or less gives 76/34.
        if (age == 0) {
            if (months >= 1 && months <= 6) {
                blood[0] = 70;
                blood[1] = 30;
            } else if (months > 6 && months <= 12) {
                blood[0] = 90;
                blood[1] = 35;
            } else {
                blood[0] = 76;
                blood[1] = 34;
            }
        } else if (age >= 1 && age <= 2) {
            blood[0] = 85;
            blood[1] = 40;
        } else if (age > 2 && age <= 7) {
            blood[0] = 85;
            blood[1] = 55;
        } else if (age > 7 && age <= 12) {
            blood[0] = 90;
            blood[1] = 60;
        } else if (age > 12 && age <= 16) {
            blood[0] = 100;
            blood[1] = 70;
        } else if (age > 16 && age <= 20) {
            blood[0] = sex == 0 ? 115 : 110;
            blood[1] = sex == 0 ? 73 : 70;
        } else if (age > 20 && age <= 25) {
            blood[0] = sex == 0 ? 115 : 110;
            blood[1] = sex == 0 ? 73 : 71;
        } else if (age > 25 && age <= 30) {
            blood[0] = sex == 0 ? 115 : 112;
            blood[1] = sex == 0 ? 75 : 73;
        } else if (age > 30 && age <= 35) {
            blood[0] = sex == 0 ? 117 : 114;
            blood[1] = sex == 0 ? 76 : 74;
        } else if (age > 35 && age <= 40) {
            blood[0] = sex == 0 ? 120 : 116;
            blood[1] = sex == 0 ? 80 : 77;
        } else if (age > 40 && age <= 45) {
            blood[0] = sex == 0 ? 124 : 122;
            blood[1] = sex == 0 ? 81 : 78;
        } else if (age > 45 && age <= 50) {
            blood[0] = 128;
            blood[1] = sex == 0 ? 82 : 79;
        } else if (age > 50 && age <= 55) {
            blood[0] = 134;
            blood[1] = sex == 0 ? 84 : 80;
        } else if (age > 55 && age <= 60) {
            blood[0] = sex == 0 ? 137 : 139;
            blood[1] = sex == 0 ? 84 : 82;
        } else if (age > 60 && age <= 65) {
            blood[0] = sex == 0 ? 148 : 145;
            blood[1] = sex == 0 ? 86 : 83;
        } else {
            // Ages over 65, and any age that no bracket above matches, get 148/86.
            blood[0] = 148;
            blood[1] = 86;
        }
        return blood;
    }
}
