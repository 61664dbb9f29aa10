/*
 * Withdraw contract. The view gets coin info and a withdraw check, each with a status code and
 * message, or an error. PaymentPresenter declares two methods that each take a string map of
 * parameters and return nothing.
 */
package app.presenter2;

import com.torletor.hiyo.model.CoinInfoBean;
import com.torletor.hiyo.model.WithdrawCheckBean;

import java.util.HashMap;

import mvp.BasePresenter;
import mvp.BaseView;

public class WithdrawContracts {

    public interface PaymentPresenter extends BasePresenter {


        void showPaymentInfo(HashMap<String, String> params);

        void showPaymentOptions(HashMap<String, String> params);

    }

    public interface WithdrawView extends BaseView {

        void showCoinInfo(int statusCode,String msg, CoinInfoBean coinInfoBean);

        void showWithdrawCheck(int statusCode,String msg, WithdrawCheckBean withdrawCheckBean);

        void onError(Throwable e);

    }

}
