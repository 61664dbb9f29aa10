/*
 * Holds one shared pair of DiffUtil.ItemCallback instances, for interest rows and profile topic
 * rows, behind a single eagerly built instance. DiffUtil first asks areItemsTheSame to match an
 * old row to a new one and only then asks areContentsTheSame to decide whether the matched row
 * must be rebound.
 */
package util;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.torletor.hiyo.model.ChatPageBean;
import com.torletor.hiyo.model.OtherUserBean;

/**
 * The item comparisons that the data-binding lists use to tell which rows changed.
 */
public class AppConfig2 {

    private static final AppConfig2 INSTANCE = new AppConfig2();

    private final DiffUtil.ItemCallback<ChatPageBean.InterestsBean> interestCallback =
            new DiffUtil.ItemCallback<ChatPageBean.InterestsBean>() {
                @Override
                public boolean areItemsTheSame(@NonNull ChatPageBean.InterestsBean oldItem,
                                               @NonNull ChatPageBean.InterestsBean newItem) {
                    // Rows match by account id; TextUtils.equals treats two null ids as equal, so
                    // rows without an id all match each other.
                    return TextUtils.equals(oldItem.getAccountId(), newItem.getAccountId());
                }

                @Override
                public boolean areContentsTheSame(@NonNull ChatPageBean.InterestsBean oldItem,
                                                  @NonNull ChatPageBean.InterestsBean newItem) {
                    // Only these six fields decide a rebind; a change in any other field of the
                    // bean leaves the row as it was drawn.
                    return TextUtils.equals(oldItem.getAvatarGif(), newItem.getAvatarGif())
                            && TextUtils.equals(oldItem.getNickName(), newItem.getNickName())
                            && TextUtils.equals(oldItem.getGotoUrl(), newItem.getGotoUrl())
                            && TextUtils.equals(oldItem.getRealPersonAuthStatus(), newItem.getRealPersonAuthStatus())
                            && oldItem.isCheckVisited() == newItem.isCheckVisited()
                            && oldItem.isRedFlag() == newItem.isRedFlag();
                }
            };

    private final DiffUtil.ItemCallback<OtherUserBean.UserTopicDto> userTopicCallback =
            new DiffUtil.ItemCallback<OtherUserBean.UserTopicDto>() {
                @Override
                public boolean areItemsTheSame(@NonNull OtherUserBean.UserTopicDto oldItem,
                                               @NonNull OtherUserBean.UserTopicDto newItem) {
                    // A topic's identity is its image URL, so two topics sharing one image are
                    // taken as the same row.
                    return TextUtils.equals(oldItem.getImageUrl(), newItem.getImageUrl());
                }

                @Override
                public boolean areContentsTheSame(@NonNull OtherUserBean.UserTopicDto oldItem,
                                                  @NonNull OtherUserBean.UserTopicDto newItem) {
                    // The image URL already matched in areItemsTheSame, so in practice the label
                    // alone decides whether the row is redrawn.
                    return TextUtils.equals(oldItem.getImageUrl(), newItem.getImageUrl())
                            && TextUtils.equals(oldItem.getLabel(), newItem.getLabel());
                }
            };

    public static AppConfig2 getInstance() {
        return INSTANCE;
    }

    public DiffUtil.ItemCallback<ChatPageBean.InterestsBean> getInterestCallback() {
        return interestCallback;
    }

    public DiffUtil.ItemCallback<OtherUserBean.UserTopicDto> getUserTopicCallback() {
        return userTopicCallback;
    }
}
