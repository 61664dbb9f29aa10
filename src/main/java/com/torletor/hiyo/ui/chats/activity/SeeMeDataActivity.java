/*
 * Shows a two-column grid of visitor records passed in through the launching intent's "datasBean"
 * extra, headed by the date of the first record. initView reads the extra and builds the adapter
 * and grid, initListener fills the title and list, and initData attaches the click handlers.
 * initView must therefore run before the other two, which use the adapter. Tapping a record or its
 * chat icon opens that visitor's profile or a chat when the record is marked as checked or the app
 * is in online audit mode; otherwise a purchase popup is shown, picked by the bean's action type.
 */
package com.torletor.hiyo.ui.chats.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.BaseCustomActivity;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.model.DatasBean;
import com.torletor.hiyo.model.SeeMeChatsBean;
import com.torletor.hiyo.ui.chats.adapter.SeeMeDataListAdapter;
import com.torletor.hiyo.ui.mvvm.page.UserHomeOtherMvvmActivity;
import com.torletor.hiyo.ui.vip.popup.BuyVipPopupWindow;
import com.torletor.hiyo.ui.vip.popup.BuyVisitPGPopup;

import app.chat.ChatIntentBuilder;

import java.util.List;

import util.SpanBuilder;

public class SeeMeDataActivity extends BaseCustomActivity {

    /**
     * Null when the intent carries no such extra; every method that reads it checks for null
     * first.
     */
    public DatasBean datasBean;
    @BindView(R.id.rv_see_me_data)
    public RecyclerView recyclerView;
    @BindView(R.id.iv_see_me_data_close)
    public ImageView ivClose;
    @BindView(R.id.tv_see_me_data_title)
    public TextView tvTitle;
    /**
     * Created empty in initRecyclerView and filled later by initListener.
     */
    private SeeMeDataListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_see_me_data;
    }

    @Override
    public void initListener() {
        // With no bean, or a null or empty detail list, the title and the grid stay empty.
        if (datasBean == null) {
            return;
        }
        List<SeeMeChatsBean.DetailsBean> datas = datasBean.getDetails();
        if (datas == null || datas.size() <= 0) return;
        // The title comes from the first record's update time only: a time on today's date shows a
        // fixed label, any other time shows the day followed by the month in grey (#999999).
        long time = datas.get(0).getUpdateTimeMilis();
        boolean isToday = TimeUtil.isToday(time);
        String day = TimeUtil.timeToDayString(time);
        String month = TimeUtil.timeToDayMonthString(time);
        if (isToday) {
            tvTitle.setText("今天");
        }else {
            SpanBuilder builder = new SpanBuilder();
            builder.append(day);
            builder.appendColored(month, Color.parseColor("#999999"),0.7f);
            tvTitle.setText(builder.build());

        }
        adapter.setNewData(datas);
    }

    @Override
    public void initData() {
        ivClose.setOnClickListener(v->onCloseClick(v));
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the activity's adapter field; the handler acts only on the chat icon
                // and only when the position maps to an item.
                SeeMeChatsBean.DetailsBean bean = SeeMeDataActivity.this.adapter.getItem(position);
                if (view.getId() == R.id.iv_item_see_me_chat
                && bean != null) {
                    // Checked records, or any record while online audit is on, open a chat tagged
                    // with the "visited" source.
                    if (bean.isCheckVisited()||MyApplication.isOnlineAudit()) {
                        new ChatIntentBuilder(SeeMeDataActivity.this, bean.getAccountId())
                            .withFrom("visited").open();
                    } else {
                        if (datasBean!=null) {
                            String[] data = getResources().getStringArray(R.array.VisitForm);
                            // Action type 3 offers the VIP popup; any other type offers the visit
                            // popup labelled with VisitForm entry 8.
                            if (datasBean.getActionType()==3){
                                new BuyVipPopupWindow(SeeMeDataActivity.this,"VISITED","VIP_VISITED_PAGE_CARD");
                            }else  if (datasBean.getActionType()==2){
                                new BuyVisitPGPopup(SeeMeDataActivity.this, data[8], null);
                            }else {
                                new BuyVisitPGPopup(SeeMeDataActivity.this, data[8], null);
                            }
                        }
                    }
                }
            }
        });
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter,view,position));
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        // Returns null when no extra was attached, which later methods handle by doing nothing.
        datasBean = (DatasBean) intent.getSerializableExtra("datasBean");
        initRecyclerView();
    }
    private void initRecyclerView() {
        adapter = new SeeMeDataListAdapter(null);

        // Two columns, so adapter positions 0 and 1 make up the first row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);
        int dp_2 = getResources().getDimensionPixelSize(R.dimen.dp_2);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                    @NonNull RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                // The first row gets no top gap and every item gets dp_2 on its other sides.
                // Neighbouring items thus sit 2×dp_2 apart, for example 4 px when dp_2 resolves to
                // 2 px, and rows below the first are also separated by 2×dp_2.
                outRect.top = position == 0||position == 1?0:dp_2;
                outRect.bottom = dp_2;
                outRect.left = dp_2;
                outRect.right = dp_2;
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void onCloseClick(View view) {
        finish();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SeeMeChatsBean.DetailsBean bean = this.adapter.getItem(position);
        if (bean != null) {
            // Same unlock rule as the chat icon, but this opens the visitor's profile page,
            // passing 4 as the last argument.
            if (bean.isCheckVisited()||MyApplication.isOnlineAudit()) {
                UserHomeOtherMvvmActivity.openPage(this,bean.getAccountId(),4);
            } else {
                if (datasBean!=null){
                    // Here type 3 takes its popup label from VipForm entry 10 and type 2 uses
                    // VisitForm entry 8; any other type leaves the tap without effect.
                    if (datasBean.getActionType()==3){
                        String[] data = getResources().getStringArray(R.array.VipForm);
                        new BuyVipPopupWindow(this,"VISITED",data[10]);
                    }else if (datasBean.getActionType()==2){
                        String[] data = getResources().getStringArray(R.array.VisitForm);
                        new BuyVisitPGPopup(this,data[8],null);
                    }
                }
            }
        }
    }
}
