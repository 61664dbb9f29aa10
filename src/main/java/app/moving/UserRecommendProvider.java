/*
 * Binds a feed row that shows an optional title and a horizontal strip of recommended users, taken
 * from the item's user-marketing data. Tapping a user opens that user's home page by account id.
 */
package app.moving;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torletor.hiyo.R;
import com.torletor.hiyo.model.DynamicBean;
import com.torletor.hiyo.ui.dynamic.adapter.UserAdapter;
import com.torletor.hiyo.ui.mvvm.page.UserHomeOtherMvvmActivity;

import com.chad.library.adapter.base.provider.BaseItemProvider;

/**
 * Provider for view type 8. Each bind creates a new UserAdapter and layout manager for the nested
 * list, so nothing is kept between rows.
 */
public class UserRecommendProvider extends BaseItemProvider<DynamicBean, BaseViewHolder> {
    @Override
    public int layout() {
        return R.layout.item_moving_user;
    }

    @Override
    public int viewType() {
        return 8;
    }

    @Override
    public void onClick(BaseViewHolder baseViewHolder, DynamicBean dynamicBean, int i) {

    }

    @Override
    public void convert(BaseViewHolder holder, DynamicBean recommentDynamicEntity, int i) {
        RecyclerView recyclerview = holder.getView(R.id.rv_item_moving_user);
        TextView tv_item_moving_user_title = holder.getView(R.id.tv_item_moving_user_title);
        UserAdapter userAdapter = new UserAdapter(null);
        // getUserMarketing() must be non-null, since its title and list are read without checks.
        // An empty title hides the heading.
        if(TextUtils.isEmpty(recommentDynamicEntity.getUserMarketing().getTitle())){
            tv_item_moving_user_title.setVisibility(View.GONE);
        }else{
            tv_item_moving_user_title.setVisibility(View.VISIBLE);
            tv_item_moving_user_title.setText(recommentDynamicEntity.getUserMarketing().getTitle());
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setAdapter(userAdapter);
        // setNewData replaces the adapter's list with this item's users. The click handler reads
        // that same data by position, so the tapped entry and the account that opens stay in step.
        userAdapter.setNewData(recommentDynamicEntity.getUserMarketing().getList());
        userAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DynamicBean.UserMarketingBean.ListBean userHomeEntity = userAdapter.getData().get(position);
                UserHomeOtherMvvmActivity.open(UserRecommendProvider.this.context, userHomeEntity.getAccountId());
            }
        });
    }

    @Override
    public boolean onLongClick(BaseViewHolder baseViewHolder, DynamicBean dynamicBean, int i) {
        // True consumes the long press with no action.
        return true;
    }


}
