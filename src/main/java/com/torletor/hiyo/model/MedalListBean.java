/*
 * Bundles two medal lists, recommended and all, each a List of MedalBean that is null until set.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;
import java.util.List;

public class MedalListBean implements Serializable {

    /**
     * recommendMedalDtoList : [{"imageUrl":"https://google.com/logo.png"}]
     * allMedalDtoList : [{"imageUrl":"https://google.com/logo.png"}]
     */

    private List<MedalBean> recommendMedalDtoList;
    /**
     * The two lists are independent references; the same MedalBean may appear in both, and nothing
     * here removes duplicates.
     */
    private List<MedalBean> allMedalDtoList;

    public List<MedalBean> getAllMedalDtoList() {
        return allMedalDtoList;
    }

    public List<MedalBean> getRecommendMedalDtoList() {
        return recommendMedalDtoList;
    }

    public void setAllMedalDtoList(List<MedalBean> allMedalDtoList) {
        this.allMedalDtoList = allMedalDtoList;
    }

    public void setRecommendMedalDtoList(List<MedalBean> recommendMedalDtoList) {
        this.recommendMedalDtoList = recommendMedalDtoList;
    }

}
