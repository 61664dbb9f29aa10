/*
 * Binds the guide row of view type 9: a single image loaded from the bean's guide marketing data,
 * which opens that entry's link when tapped.
 */
package app.moving;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torletor.hiyo.R;
import com.torletor.hiyo.model.DynamicBean;
import com.torletor.hiyo.ui.web.WebSchemeHandler;

import com.chad.library.adapter.base.provider.BaseItemProvider;

public class MovingGuideAdapter extends BaseItemProvider<DynamicBean, BaseViewHolder> {


    @Override
    public int layout() {
        return R.layout.item_moving_guide;
    }

    @Override
    public int viewType() {
        // Routing key for the multi-type adapter; rows reporting 9 are bound here.
        return 9;
    }

    @Override
    public void convert(BaseViewHolder helper, DynamicBean dynamicBean, int position) {
        ImageView iv_guide = helper.getView(R.id.item_moving_guide);
        // When the bean or its guide marketing data is null, nothing is bound, so the view keeps
        // whatever image and click listener it already had.
        if (dynamicBean!=null&&dynamicBean.getGuideMarketing() != null) {
            Glide.with(context).load(dynamicBean.getGuideMarketing().getImgUrl())
                    .into(iv_guide);

            iv_guide.setOnClickListener(v -> {
                openMarketingUrl(dynamicBean, v);
            });
        }
    }

    @Override
    public void onClick(BaseViewHolder helper, DynamicBean dynamicBean, int viewType) {

    }

    @Override
    public boolean onLongClick(BaseViewHolder helper, DynamicBean dynamicBean, int viewType) {
        return true;
    }

    /**
     * Reads the link at tap time from the bean captured in convert and hands it to
     * WebSchemeHandler with the flag true.
     */
    private void openMarketingUrl(DynamicBean dynamicBean, View v) {
        String mRechargeUrl = dynamicBean.getGuideMarketing().getGotoUrl();

        WebSchemeHandler.handleSkipUrl(context, mRechargeUrl, true);
    }
}
