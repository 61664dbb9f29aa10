/*
 * Renders each LoatheType entry as an image, a text and a button, and picks the content by the
 * entry's runtime type. Users show a circular avatar and their nickname. Topics show their first
 * image and a colored "#medal#" line followed by the content. Any other type gets a default icon
 * and empty text. The button hands the bound entry to the registered OnLoatheClickListener.
 */
package com.torletor.hiyo.ui.mine.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.torletor.hiyo.R;
import com.torletor.hiyo.library.base.adapter.MyBaseQuickAdapter;
import com.torletor.hiyo.model.LoatheType;
import com.torletor.hiyo.model.LoatheUserBean;
import com.torletor.hiyo.model.TopicDtoBean;

import java.util.List;

import image.ImageLoader;

import util.SpanBuilder;

public class LoatheAdapter extends MyBaseQuickAdapter<LoatheType,BaseViewHolder> {

    private OnLoatheClickListener clickListener;

    public LoatheAdapter(List data) {
        super(R.layout.item_loathe_layout,data);
    }

    /**
     * Clicks are dropped while no listener is registered.
     */
    private void onButtonClick(LoatheType type, View view) {
        if (clickListener!=null){
            clickListener.onLoatheClick(type);
        }
    }

    @Override
    public void convert(BaseViewHolder helper, LoatheType item) {
        ImageView headImg = helper.getView(R.id.iv_item_loathe_head);
        TextView contentText = helper.getView(R.id.tv_item_loathe_content);
        TextView btnText = helper.getView(R.id.tv_item_loathe_btn);
        // 用户不喜欢
        if (item instanceof LoatheUserBean){
            LoatheUserBean loatheUserBean = (LoatheUserBean) item;
            String avatarGif = loatheUserBean.getAvatarGif();
            contentText.setText(loatheUserBean.getNickName());
            ImageLoader.with(mContext).load(avatarGif).circleCrop().into(headImg);
        }// 话题不喜欢
        else if (item instanceof TopicDtoBean){
            TopicDtoBean topicDtoBean = (TopicDtoBean) item;
            List<String> imgList = topicDtoBean.getImgList();
            String picUrl = null;
            // Only the first image is used; a null list, an empty list or an empty first URL falls
            // back to the failed-image placeholder.
            if (imgList != null && !imgList.isEmpty()){
                picUrl = imgList.get(0);
            }
            if (TextUtils.isEmpty(picUrl)){
                headImg.setImageResource(R.mipmap.ic_image_failed_default);
            }else {
                ImageLoader.with(mContext).load(picUrl).into(headImg);
            }
            String medalName = topicDtoBean.getMedalName();
            String content = topicDtoBean.getContent();
            int dynamic_detail_medal = ContextCompat.getColor(mContext, R.color.dynamic_detail_medal);
            int blackText = ContextCompat.getColor(mContext, R.color.blackText);
            // The medal name is wrapped in # and colored. Content, when present, follows a
            // full-width comma in black text, for example "#Run#，Morning jog"; empty content
            // leaves just "#Run#".
            SpanBuilder spanBuilder = new SpanBuilder().appendColored("#"+medalName+"#", dynamic_detail_medal);
            if (!TextUtils.isEmpty(content)){
                spanBuilder.appendColored("\uff0c", blackText).appendColored(content, blackText);
            }else {
                spanBuilder.append("");
            }
            contentText.setText(spanBuilder.build());
        }else {
            headImg.setImageResource(R.mipmap.icon_madel_head);
            contentText.setText("");
        }
        // The lambda captures this bind's item, so after recycling a tap reports the entry the row
        // currently shows.
        btnText.setOnClickListener(view -> onButtonClick(item, view));
    }

    public OnLoatheClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(OnLoatheClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnLoatheClickListener{
        void onLoatheClick(LoatheType loatheType);
    }
}
