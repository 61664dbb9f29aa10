/*
 * Holds the values a user enters while registering in one shared instance, as strings plus a
 * LayerBean, filled through setters and read back through getters. isAllMessageFillIn first picks
 * a sex by comparing against the SexEnum string array, then checks the fields that sex needs.
 * saveMemberState and restoreMemberState copy the keyed fields into and out of an Android Bundle,
 * so a screen can put them back after it is recreated. getInstance(true) drops the shared
 * instance, so the next holder starts with every field null.
 */
package com.torletor.hiyo.model;

import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.torletor.hiyo.R;

import java.io.Serializable;

import utils.NumberUtils;

/**
 * <P>描述：用户注册信息的存储类</P>
 */

public class RegisterInfoHolder implements Serializable {
    private String mobile;//手机号
    private String code;//验证码
    private String password;//密码
    private String nickName;//昵称
    private String birthday;//出生日期
    private String sex;//性别
    private String imgUrl;//头像
    /**
     * Read as a flag by NumberUtils.getBoolean with a default of false. When that yields true, a
     * male registration also needs playedGoal before it counts as complete.
     */
    private String showLayer;
    private String income;//收入
    private String interestSex;
    private String playedGoal;
    private String height;//身高
    private String weight;//体重
    private String interestRelationShip;//寻找关系
    /**
     * Goes into the Bundle as a Serializable under TAG_BEAN, while the other keyed fields go in as
     * strings.
     */
    private LayerBean mLayerBean;

    /**
     * The one shared instance. It lives until getInstance(true) drops it, so values set on one
     * screen are seen by every later caller.
     */
    private static RegisterInfoHolder holder;//单例

    //键名
    private static final String TAG_MOB = "info_mobile";
    /**
     * This key and every other TAG_ key, TAG_MOB included, are used by both saveMemberState and
     * restoreMemberState. A field comes back only if both methods use the same key for it.
     */
    private static final String TAG_CODE = "info_code";
    private static final String TAG_PSW = "info_password";
    private static final String TAG_BIR = "info_birthday";
    private static final String TAG_NICK = "info_nickname";
    private static final String TAG_SEX = "info_sex";
    private static final String TAG_IMG = "info_imgUrl";
    private static final String TAG_LAYER = "info_showLayer";
    private static final String TAG_IN = "info_income";
    private static final String TAG_HEI = "info_height";
    private static final String TAG_WEI = "info_weight";
    private static final String TAG_GOAL = "info_playedGoal";
    private static final String TAG_BEAN = "info_LayerBean";

    private RegisterInfoHolder() {
    }

    public static RegisterInfoHolder getInstance() {
        return getInstance(false);
    }

    /**
     * With resetInstance true the current holder is dropped first, so the call returns a new empty
     * holder; with false it returns the existing one or creates it. The outer null check skips the
     * lock once a holder exists. The inner check, inside the lock, stops two threads that both saw
     * null from each creating a holder.
     */
    public static RegisterInfoHolder getInstance(boolean resetInstance) {
        if (resetInstance) {
            holder = null;
        }
        if (holder == null) {
            synchronized (RegisterInfoHolder.class) {
                if (holder == null) {
                    holder = new RegisterInfoHolder();
                }
            }
        }
        return holder;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCode() {
        return code;
    }

    public String getHeight() {
        return height;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getIncome() {
        return income;
    }

    public String getInterestRelationShip() {
        return interestRelationShip;
    }

    public String getInterestSex() {
        return interestSex;
    }

    public LayerBean getLayerBean() {
        return mLayerBean;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPassword() {
        return password;
    }

    public String getPlayedGoal() {
        return playedGoal;
    }

    public String getSex() {
        return sex;
    }

    public String getShowLayer() {
        return showLayer;
    }

    public String getWeight() {
        return weight;
    }

    /**
     * Every case needs a non-empty mobile and nickName, then the fields for the chosen sex. A male
     * needs birthday and income, plus playedGoal when showLayer reads as true; a female needs
     * birthday, height and weight. For example, a male with mobile, nickName, birthday and income
     * set and playedGoal empty gives true while showLayer reads as false, but false once showLayer
     * reads as true. A null sex, or one matching neither SexEnum entry, gives false.
     */
    public boolean isAllMessageFillIn() {
        //先对两个项目的信息进行判断（不同性别其他信息项有所不同）
        boolean phoneAndNickFillIn = !(TextUtils.isEmpty(mobile) || TextUtils.isEmpty(nickName));
        if (isMale()) {
            //男生的信息判断
            boolean boolLayer = NumberUtils.getBoolean(showLayer, false);
            boolean other = phoneAndNickFillIn && !(TextUtils.isEmpty(birthday) || TextUtils.isEmpty(income));
            if (boolLayer) {
                //showLayer为真时playedGoal也需要填充
                return other && !TextUtils.isEmpty(playedGoal);
            } else {
                //不需要填充
                return other;
            }
        } else if (isFemale()) {
            //女生的完成判断
            return phoneAndNickFillIn && !(TextUtils.isEmpty(birthday) || TextUtils.isEmpty(height) || TextUtils.isEmpty(weight));
        } else {
            //性别都没选择的情况下也是需要补充的哟
            return false;
        }
    }

    /**
     * Loads the SexEnum array on each call and treats its second entry as female, so the array
     * needs at least two entries or indexing throws. TextUtils.equals accepts a null sex, which
     * then matches neither entry.
     */
    public boolean isFemale() {
        String[] sexs = Utils.getApp().getResources().getStringArray(R.array.SexEnum);
        return TextUtils.equals(sex, sexs[1]);
    }

    /**
     * Same lookup as isFemale, with the first SexEnum entry meaning male. Any other sex text makes
     * both methods return false.
     */
    public boolean isMale() {
        String[] sexs = Utils.getApp().getResources().getStringArray(R.array.SexEnum);
        return TextUtils.equals(sex, sexs[0]);
    }

    /**
     * A null Bundle leaves every field untouched. Each saved string replaces the current value
     * only when it is non-empty, so a null or empty saved value keeps what the shared holder
     * already has instead of clearing it. A missing TAG_BEAN yields null, which fails the
     * instanceof test and keeps the current bean.
     */
    public void restoreMemberState(Bundle savedInstanceState) {
        if (null != savedInstanceState) {
            String mobileTemp = savedInstanceState.getString(TAG_MOB);
            String birTemp = savedInstanceState.getString(TAG_BIR);
            String sexTemp = savedInstanceState.getString(TAG_SEX);
            String imgUrlTemp = savedInstanceState.getString(TAG_IMG);
            String passTemp = savedInstanceState.getString(TAG_PSW);
            String nickTemp = savedInstanceState.getString(TAG_NICK);
            String heightTemp = savedInstanceState.getString(TAG_HEI);
            String incTemp = savedInstanceState.getString(TAG_IN);
            String codeTemp = savedInstanceState.getString(TAG_CODE);
            String weightTemp = savedInstanceState.getString(TAG_WEI);
            String goalTemp = savedInstanceState.getString(TAG_GOAL);
            String layerTemp = savedInstanceState.getString(TAG_LAYER);
            Serializable savedLayerBean = savedInstanceState.getSerializable(TAG_BEAN);


            if (!TextUtils.isEmpty(mobileTemp)) {
                //设置手机号
                this.mobile = mobileTemp;
            }
            if (!TextUtils.isEmpty(birTemp)) {
                //设置生日
                this.birthday = birTemp;
            }
            if (!TextUtils.isEmpty(sexTemp)) {
                //设置性别
                this.sex = sexTemp;
            }
            if (!TextUtils.isEmpty(imgUrlTemp)) {
                //设置头像地址
                this.imgUrl = imgUrlTemp;
            }
            if (!TextUtils.isEmpty(passTemp)) {
                //设置密码
                this.password = passTemp;
            }
            if (!TextUtils.isEmpty(nickTemp)) {
                //设置昵称
                this.nickName = nickTemp;
            }
            if (!TextUtils.isEmpty(heightTemp)) {
                //设置身高
                this.height = heightTemp;
            }
            if (!TextUtils.isEmpty(incTemp)) {
                //设置收入
                this.income = incTemp;
            }
            if (!TextUtils.isEmpty(weightTemp)) {
                //设置体重
                this.weight = weightTemp;
            }
            if (!TextUtils.isEmpty(goalTemp)) {
                //设置playedGoal
                this.playedGoal = goalTemp;
            }
            if (!TextUtils.isEmpty(codeTemp)) {
                //设置验证码
                this.code = codeTemp;
            }
            if (!TextUtils.isEmpty(layerTemp)) {
                //设置showLayer
                this.showLayer = layerTemp;
            }
            if (savedLayerBean instanceof LayerBean) {
                //设置中间实体类
                this.mLayerBean = (LayerBean) savedLayerBean;
            }
        }
    }

    /**
     * Writes every keyed field, nulls included, and ignores a null Bundle. On restore, any field
     * saved as null or empty is then left as it already is in memory.
     */
    public void saveMemberState(Bundle outState) {
        if (null != outState) {
            //保存手机号
            outState.putString(TAG_MOB, this.mobile);
            //保存生日
            outState.putString(TAG_BIR, this.birthday);
            //保存性别
            outState.putString(TAG_SEX, this.sex);
            //保存头像地址
            outState.putString(TAG_IMG, this.imgUrl);
            //保存密码
            outState.putString(TAG_PSW, this.password);
            //保存昵称
            outState.putString(TAG_NICK, this.nickName);
            //保存身高
            outState.putString(TAG_HEI, this.height);
            //保存收入
            outState.putString(TAG_IN, this.income);
            //保存体重
            outState.putString(TAG_WEI, this.weight);
            //保存验证码
            outState.putString(TAG_CODE, this.code);
            //保存playedGoal
            outState.putString(TAG_GOAL, this.playedGoal);
            //保存showLayer
            outState.putString(TAG_LAYER, this.showLayer);
            //保存中间bean类
            outState.putSerializable(TAG_BEAN, this.mLayerBean);
        }
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public void setInterestRelationShip(String interestRelationShip) {
        this.interestRelationShip = interestRelationShip;
    }

    public void setInterestSex(String interestSex) {
        this.interestSex = interestSex;
    }

    public void setLayerBean(LayerBean bean) {
        this.mLayerBean = bean;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPlayedGoal(String playedGoal) {
        this.playedGoal = playedGoal;
    }

    /**
     * isMale and isFemale compare this value exactly with the SexEnum entries, so
     * isAllMessageFillIn can return true only when it equals one of them.
     */
    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setShowLayer(String showLayer) {
        this.showLayer = showLayer;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }


}
