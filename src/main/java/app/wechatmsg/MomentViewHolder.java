/*
 * Renders a moment notice as a middle item in the chat. It shows the first image of the moment as
 * the avatar, the medal names followed by the content styled through
 * MyApplication.applyMarkupStyles, and the creation time formatted by TimeUtil. Tapping the item
 * opens a medal screen for the moment's topic: the viewer's own medal screen for received
 * messages, and another user's medal screen for sent ones.
 */
package app.wechatmsg;

import android.content.Intent;
import android.graphics.Color;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.nimkit.extension.MessageMomentAttachment;
import com.torletor.hiyo.ui.medal.OtherUserMedalActivity;
import com.torletor.hiyo.ui.mine.activity.MyMedalActivity;
import com.torletor.hiyo.widget.RoundAngleImageFourView;

import java.util.List;

public class MomentViewHolder extends MsgViewHolderBase {


    private TextView contentText;

    private RoundAngleImageFourView avatarImage;

    private TextView timeText;

    private ConstraintLayout container;

    public MomentViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }


    @Override
    public void bindContentView() {
        MsgAttachment attachment = message.getAttachment();
        if (attachment instanceof MessageMomentAttachment) {
            MessageMomentAttachment messageMomentAttachment = (MessageMomentAttachment) attachment;
            String content = messageMomentAttachment.getContent();
            long createTime = messageMomentAttachment.getCreateTime();
            List<String> medalNameList = messageMomentAttachment.getMedalName();
            List<String> imgList = messageMomentAttachment.getImgList();
            // Only the first image is used. With a null or empty list the avatar keeps whatever
            // the recycled view last showed.
            if (imgList != null && imgList.size() != 0) {
                Glide.with(context)
                        .load(imgList.get(0))
                        .into(avatarImage);
            }
            // Medal names are joined in list order ahead of the content, and the combined string
            // is styled through applyMarkupStyles with colorSpan.
            StringBuilder sb = new StringBuilder();
            for (String str : medalNameList) {
                sb.append("").append(str).append("");
            }
            sb.append(content);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor(""));
            contentText.setText(MyApplication.applyMarkupStyles(sb.toString(), colorSpan));
            String chatTimeShowString = TimeUtil.getChatTimeShowString(createTime, true);
            timeText.setText(chatTimeShowString);
            // The listener captures this bind's attachment and is replaced on each bind, so a
            // recycled holder opens the current message's topic.
            container.setOnClickListener(view -> {
                Intent intent;
                // Received messages open MyMedalActivity. Sent messages open
                // OtherUserMedalActivity for the user given by the attachment's toName and
                // toAccountId. Both screens receive topicId.
                if (isReceivedMessage()) {
                    intent = new Intent(context, MyMedalActivity.class);
                } else {
                    intent = new Intent(context, OtherUserMedalActivity.class);
                    intent.putExtra("name", messageMomentAttachment.getToName());
                    intent.putExtra("viewAccountId", messageMomentAttachment.getToAccountId());
                }
                intent.putExtra("topicId", messageMomentAttachment.getTopicId());
                context.startActivity(intent);
            });
        }
    }

    /**
     * Returning true tells the base holder to treat this as a middle item instead of a left or
     * right bubble.
     */
    @Override
    public boolean isMiddleItem() {
        return true;
    }


    @Override
    public int getContentResId() {
        return R.layout.nim_msg_message_moment_layout;
    }

    @Override
    public void inflateContentView() {
        contentText = findViewById(R.id.tv_nim_moment_content);
        avatarImage = findViewById(R.id.iv_nim_moment_head);
        timeText = findViewById(R.id.tv_nim_moment_time);
        container = findViewById(R.id.ct_nim_moment_container);
    }

}
