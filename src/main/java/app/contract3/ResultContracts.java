/*
 * MapResultView takes an int flag with string params, and FlagResultView reports an int flag, an
 * int code and a boxed Boolean that can be null.
 */
package app.contract3;

import java.util.Map;

import mvp.BasePresenter;
import mvp.BaseView;

public class ResultContracts {

    public interface MapResultView extends BasePresenter {
        void loadFlag(int flag, Map<String, String> params);
    }

    public interface FlagResultView extends BaseView {
        void onFlagResult(int flag, int code, Boolean result);
    }
}
