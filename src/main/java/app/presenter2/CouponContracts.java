/*
 * Coupon contract: fetchCoupons takes no arguments and answers through showCoupons with a status
 * code and message, or through onError.
 */
package app.presenter2;

import com.torletor.hiyo.model.CouponBean;

import mvp.BasePresenter;
import mvp.BaseView;

public class CouponContracts {

    public interface CouponPresenter extends BasePresenter {

        void fetchCoupons();

    }

    public interface CouponView extends BaseView {

        void showCoupons(int statusCode, String msg, CouponBean couponBeans);

        void onError(Throwable e);
    }

}
