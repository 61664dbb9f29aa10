/*
 * Describes the content of a pop-up in one object. It holds a type and text, a list of product
 * choices, avatar references, a single product, button and image URLs, two banner lists, a
 * remaining-seconds count, two alternative layouts in Pop3Bean and Pop4Bean, marketing text,
 * payment methods, a close flag and integer codes for a top message. Every field is set and read
 * through its own getter/setter pair with no validation, so unset references stay null, ints stay
 * 0 and booleans stay false. The nested static classes are plain holders that the outer bean only
 * references. They implement Serializable because serializing the whole object fails if any
 * referenced member cannot be serialized.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;
import java.util.List;

public class ActivatePopBean implements Serializable {


    /**
     * type is a free-form String, and nothing here restricts which values it may hold.
     */
    private String type;
    private String content;
    /**
     * products and product are separate fields of different types. The list holds ProductsBean
     * entries with display prices, while product holds one ProductBean with only a price and an
     * int id. Setting one never touches the other.
     */
    private List<ProductsBean> products;
    /**
     * Avatar references are kept as a plain list of strings in the order given.
     */
    private List<String> otherAvatars;

    private ProductBean product;
    private String buttonName;
    private String explainImgUrl;
    private String backgroundImgUrl;
    private List<BannersBean> banners;
    /**
     * leftSeconds is an int count that defaults to 0. It is stored as given, so it does not
     * decrease over time, and a negative value is kept unchanged.
     */
    private int leftSeconds;

    /**
     * pop3 and pop4 are independent: both may be set or both may be null, and nothing here chooses
     * between them.
     */
    private Pop3Bean pop3;
    private Pop4Bean pop4;

    private String marketingText;
    private List<PayMethodBean> payMethods;
    /**
     * close is a primitive boolean, so an unset value reads as false through isClose.
     */
    private boolean close;
    /**
     * Held as a String rather than a number, so any numeric use is left to the reader to parse.
     */
    private String productHight;

    /**
     * BannersNewBean is a separate type with the same three fields as BannersBean, so the two
     * lists cannot share elements without copying.
     */
    private List<BannersNewBean> bannersNew;


    /**
     * topMsgType, topMsgShowType and topMsgKeyboardType are raw int codes that default to 0. No
     * constants or checks here define their allowed values.
     */
    private int topMsgType;
    private int topMsgShowType;

    /**
     * showNotices defaults to false until it is set.
     */
    private boolean showNotices;
    private int topMsgKeyboardType;


    public String getMarketingText() {
        return marketingText;
    }

    public void setMarketingText(String marketingText) {
        this.marketingText = marketingText;
    }

    public String getBackgroundImgUrl() {
        return backgroundImgUrl;
    }

    public void setBackgroundImgUrl(String backgroundImgUrl) {
        this.backgroundImgUrl = backgroundImgUrl;
    }

    public List<BannersBean> getBanners() {
        return banners;
    }

    public void setBanners(List<BannersBean> banners) {
        this.banners = banners;
    }

    public int getLeftSeconds() {
        return leftSeconds;
    }

    public void setLeftSeconds(int leftSeconds) {
        this.leftSeconds = leftSeconds;
    }

    public String getButtonName() {
        return buttonName;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public String getExplainImgUrl() {
        return explainImgUrl;
    }

    public void setExplainImgUrl(String explainImgUrl) {
        this.explainImgUrl = explainImgUrl;
    }

    public ProductBean getProduct() {
        return product;
    }

    public void setProduct(ProductBean product) {
        this.product = product;
    }

    public Pop3Bean getPop3() {
        return pop3;
    }

    public void setPop3(Pop3Bean pop3) {
        this.pop3 = pop3;
    }

    public Pop4Bean getPop4() {
        return pop4;
    }

    public void setPop4(Pop4Bean pop4) {
        this.pop4 = pop4;
    }

    public List<PayMethodBean> getPayMethods() {
        return payMethods;
    }

    public void setPayMethods(List<PayMethodBean> payMethods) {
        this.payMethods = payMethods;
    }

    public boolean isClose() {
        return close;
    }

    public void setClose(boolean close) {
        this.close = close;
    }

    public String getProductHight() {
        return productHight;
    }

    public void setProductHight(String productHight) {
        this.productHight = productHight;
    }

    public List<BannersNewBean> getBannersNew() {
        return bannersNew;
    }

    public void setBannersNew(List<BannersNewBean> bannersNew) {
        this.bannersNew = bannersNew;
    }

    public int getTopMsgType() {
        return topMsgType;
    }

    public void setTopMsgType(int topMsgType) {
        this.topMsgType = topMsgType;
    }

    public boolean isShowNotices() {
        return showNotices;
    }

    public void setShowNotices(boolean showNotices) {
        this.showNotices = showNotices;
    }

    public int getTopMsgShowType() {
        return topMsgShowType;
    }

    public void setTopMsgShowType(int topMsgShowType) {
        this.topMsgShowType = topMsgShowType;
    }

    public int getTopMsgKeyboardType() {
        return topMsgKeyboardType;
    }

    public void setTopMsgKeyboardType(int topMsgKeyboardType) {
        this.topMsgKeyboardType = topMsgKeyboardType;
    }

    public List<String> getOtherAvatars() {
        return otherAvatars;
    }

    public void setOtherAvatars(List<String> otherAvatars) {
        this.otherAvatars = otherAvatars;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<ProductsBean> getProducts() {
        return products;
    }

    public void setProducts(List<ProductsBean> products) {
        this.products = products;
    }


    /**
     * One selectable product entry with an int id, discount and popular texts, a button name and
     * description, URLs named for a normal and a checked state, display prices, a validity count
     * with its unit and a checked flag.
     */
    public static class ProductsBean implements Serializable {

        private String discountDesc;
        private String salePrice;
        /**
         * id is an int here, while AccostChatBean.ProductsBean keeps productId as a String, so ids
         * do not move between the two without conversion.
         */
        private int id;
        private String popularDesc;
        private String buttonDesc;
        private String buttonName;
        private String normalUrl;
        private String checkUrl;

        /**
         * The single and total prices are stored as separate strings. Nothing here derives one
         * from the other, so they can disagree if set independently.
         */
        private String showSinglePrice;
        private String showTotalPrice;
        /**
         * validNums is a String paired with validUnit. The class neither parses the number nor
         * checks the unit.
         */
        private String validNums;
        private String validUnit;
        /**
         * A mutable selection flag, false by default. Nothing here keeps it exclusive across the
         * products list.
         */
        private boolean checked;


        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }



        public String getDiscountDesc() {
            return discountDesc;
        }

        public void setDiscountDesc(String discountDesc) {
            this.discountDesc = discountDesc;
        }

        public String getSalePrice() {
            return salePrice;
        }

        public void setSalePrice(String salePrice) {
            this.salePrice = salePrice;
        }

        public String getPopularDesc() {
            return popularDesc;
        }

        public void setPopularDesc(String popularDesc) {
            this.popularDesc = popularDesc;
        }

        public String getButtonDesc() {
            return buttonDesc;
        }

        public void setButtonDesc(String buttonDesc) {
            this.buttonDesc = buttonDesc;
        }

        public String getButtonName() {
            return buttonName;
        }

        public void setButtonName(String buttonName) {
            this.buttonName = buttonName;
        }

        public String getNormalUrl() {
            return normalUrl;
        }

        public void setNormalUrl(String normalUrl) {
            this.normalUrl = normalUrl;
        }

        public String getCheckUrl() {
            return checkUrl;
        }

        public void setCheckUrl(String checkUrl) {
            this.checkUrl = checkUrl;
        }


        public String getShowSinglePrice() {
            return showSinglePrice;
        }

        public void setShowSinglePrice(String showSinglePrice) {
            this.showSinglePrice = showSinglePrice;
        }


        public String getShowTotalPrice() {
            return showTotalPrice;
        }

        public void setShowTotalPrice(String showTotalPrice) {
            this.showTotalPrice = showTotalPrice;
        }

        public String getValidNums() {
            return validNums;
        }

        public void setValidNums(String validNums) {
            this.validNums = validNums;
        }

        public String getValidUnit() {
            return validUnit;
        }

        public void setValidUnit(String validUnit) {
            this.validUnit = validUnit;
        }
        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

    }

    /**
     * Pop3Bean carries a title, content text, one button with its name and URL, and two image
     * references named left and right.
     */
    public static class Pop3Bean implements Serializable {

        private String title;
        private String buttonName;
        private String buttonUrl;
        private String leftImage;
        private String rightImage;
        private String content;


        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getButtonName() {
            return buttonName;
        }

        public void setButtonName(String buttonName) {
            this.buttonName = buttonName;
        }

        public String getButtonUrl() {
            return buttonUrl;
        }

        public void setButtonUrl(String buttonUrl) {
            this.buttonUrl = buttonUrl;
        }

        public String getLeftImage() {
            return leftImage;
        }

        public void setLeftImage(String leftImage) {
            this.leftImage = leftImage;
        }

        public String getRightImage() {
            return rightImage;
        }

        public void setRightImage(String rightImage) {
            this.rightImage = rightImage;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * Pop4Bean carries an image, a title and content, and a button with a name, a URL, btnColor
     * and btnTextColor. All are strings, so the colors are stored unparsed.
     */
    public static class Pop4Bean implements Serializable {

        private String image;
        private String title;
        private String content;
        private String btnName;
        private String btnUrl;
        private String btnColor;
        private String btnTextColor;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getBtnName() {
            return btnName;
        }

        public void setBtnName(String btnName) {
            this.btnName = btnName;
        }

        public String getBtnUrl() {
            return btnUrl;
        }

        public void setBtnUrl(String btnUrl) {
            this.btnUrl = btnUrl;
        }

        public String getBtnColor() {
            return btnColor;
        }

        public void setBtnColor(String btnColor) {
            this.btnColor = btnColor;
        }

        public String getBtnTextColor() {
            return btnTextColor;
        }

        public void setBtnTextColor(String btnTextColor) {
            this.btnTextColor = btnTextColor;
        }
    }

    /**
     * Holds a banner image reference with explanatory text and a color string, and serves as the
     * element type of the banners list.
     */
    public static class BannersBean implements Serializable {
        private String banner;
        private String explainText;
        private String color;

        public String getBanner() {
            return banner;
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }

        public String getExplainText() {
            return explainText;
        }

        public void setExplainText(String explainText) {
            this.explainText = explainText;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }
    }


    /**
     * Holds only a sale price string and an int productId. productId defaults to 0 when unset, so
     * here a 0 cannot be told apart from a missing id.
     */
    public static class ProductBean implements Serializable {

        private String salePrice;
        private int productId;

        public String getSalePrice() {
            return salePrice;
        }

        public void setSalePrice(String salePrice) {
            this.salePrice = salePrice;
        }

        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }
    }


    /**
     * Has the same three fields as BannersBean but is a distinct type, so only setBannersNew
     * accepts a list of it.
     */
    public static class BannersNewBean implements Serializable {
        private String banner;
        private String explainText;
        private String color;

        public String getBanner() {
            return banner;
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }

        public String getExplainText() {
            return explainText;
        }

        public void setExplainText(String explainText) {
            this.explainText = explainText;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }
    }
}
