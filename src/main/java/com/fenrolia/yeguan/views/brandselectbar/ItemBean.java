/*
 * Plain data holder read by the list adapters and decorations; nothing here derives or checks a
 * value.
 */
package com.fenrolia.yeguan.views.brandselectbar;

import com.fenrolia.yeguan.model.SCCarBrandResponse;

import java.io.Serializable;
import java.util.List;

/**
 * A row of the letter-indexed pickers (user, brand, series, model). headLetter groups the rows;
 * a row holding recommendBrands is the brand picker's recommend row.
 */
public class ItemBean implements Serializable {
    /**
     * A boxed Long, so it may be null.
     */
    private Long id;
    private String name;
    /**
     * Read by TitleItemDecoration through IndexBar.letterOf and by SectionDecoration as it stands,
     * so rows with the same value must sit next to each other to form one group.
     */
    private String headLetter;
    private String logo;
    /**
     * Set rows are drawn in the yellow text colour by BrandAdapter and
     * SCSecondRightSelectViewAdapter.
     */
    private boolean select;
    private List<SCCarBrandResponse> recommendBrands;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadLetter() {
        return headLetter;
    }

    public void setHeadLetter(String headLetter) {
        this.headLetter = headLetter;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public List<SCCarBrandResponse> getRecommendBrands() {
        return recommendBrands;
    }

    public void setRecommendBrands(List<SCCarBrandResponse> recommendBrands) {
        this.recommendBrands = recommendBrands;
    }
}
