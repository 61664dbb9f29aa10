/*
 * Shows the photo album folders in a dimmed popup below an anchor view. The list slides down from
 * above while the root fades in. A tap on a folder or on the background slides and fades the popup
 * out. Choosing a folder other than the last one reports its position to PhotoFolderListener, and
 * every dismiss also calls onDismiss. Data reaches the list through setData into the inner
 * adapter, which binds each PickerConfig's name, count and cover image.
 */
package app.photofolder;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torletor.hiyo.R;
import com.torletor.hiyo.bingoogolapple.photopicker.baseadapter.BGARecyclerViewAdapter;

import java.util.ArrayList;

import image.ImageLoader;
import model.PickerConfig;
import com.blankj.utilcode.util.ScreenUtils;
import adapter.OnItemClickListener;
import adapter.ViewHelper;

/**
 * @描述 展示相册文件夹列表的PopupWindow
 */
public class PhotoFolderPopupWindow extends BasePopupWindow2 implements OnItemClickListener {

    public static final int ANIMATION_DURATION = 300;

    // 相册页面根布局
    private LinearLayout folderRoot;
    // 相册列表控件
    private RecyclerView folderList;
    private PhotoFolderAdapter adapter;
    // 标识当前选择的是哪个相册
    private int selectedIndex;
    private PhotoFolderListener listener;

    /**
     * listener is assigned only after the super constructor has run the init hooks, so it is null
     * during them. Fields set in those hooks must have no initializer, or the initializer would
     * overwrite them.
     */
    public PhotoFolderPopupWindow(Activity activity, View anchorView, PhotoFolderListener listener) {
        super(activity, R.layout.bga_pp_pw_photo_folder, anchorView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.listener = listener;
    }

    @Override
    public void initViews() {
        folderRoot = findView(R.id.ll_photo_folder_root);
        folderList = findView(R.id.rv_photo_folder_content);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_photo_folder_root) {//相册根布局点击的时候直接退出，选择当前相册
            dismiss();
        }
    }

    /**
     * The popup stays on screen while the list slides up by the decor height and the root fades
     * from 1 to 0. The real dismiss is posted after ANIMATION_DURATION, but onDismiss is called at
     * once.
     */
    @Override
    public void dismiss() {
        // 列表滚动退出动画
        ViewCompat.animate(folderList).translationY(-decorView.getHeight()).setDuration(ANIMATION_DURATION).start();
        // 相册根布局背景消失动画
        ViewCompat.animate(folderRoot).alpha(1).setDuration(0).start();
        ViewCompat.animate(folderRoot).alpha(0).setDuration(ANIMATION_DURATION).start();
        if (listener != null) {
            listener.onDismiss();
        }

        // 延迟退出
        folderList.postDelayed(new Runnable() {
            @Override
            public void run() {
                PhotoFolderPopupWindow.super.dismiss();
            }
        }, ANIMATION_DURATION);
    }

    @Override
    public void onItemClick(ViewGroup parent, View itemView, int position) {
        // selectedIndex starts at 0, so tapping the first folder before any other choice dismisses
        // the popup without calling onItemSelected.
        if (this.listener != null && this.selectedIndex != position) {
            listener.onItemSelected(position);
        }

        this.selectedIndex = position;
        dismiss();
    }

    @Override
    public void initRecyclerView() {
        setAnimationStyle(android.R.style.Animation);
        // Replaces the transparent background set by the base class.
        setBackgroundDrawable(new ColorDrawable(0x90000000));

        // This hook runs after initListeners, so the adapter already exists here; reversing that
        // order would attach a null adapter.
        folderList.setLayoutManager(new LinearLayoutManager(activity));
        folderList.setAdapter(adapter);
    }

    @Override
    public void initListeners() {
        folderRoot.setOnClickListener(this);
        adapter = new PhotoFolderAdapter(folderList);
        adapter.setOnRVItemClickListener(this);
    }

    @Override
    public void show() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] locations = new int[2];
            anchorView.getLocationInWindow(locations);
            // y is the anchor's bottom edge in window coordinates; for example, an anchor at 200
            // with height 100 gives y = 300.
            int y = locations[1] + anchorView.getHeight();
            // Only above API 24 is the height cut to the space below the anchor: with a screen
            // height of 1920 and y = 300, the popup is 1620 tall.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                setHeight(ScreenUtils.getScreenHeight() - y);
            }

            showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, y);
        } else {
            // Below API 24 the popup is placed with the standard drop-down under the anchor.
            showAsDropDown(anchorView);
        }

        // Jumping to the start offset with zero duration before animating makes the list slide in
        // from one decor height above, wherever an earlier animation left it.
        ViewCompat.animate(folderList).translationY(-decorView.getHeight()).setDuration(0).start();
        ViewCompat.animate(folderList).translationY(0).setDuration(ANIMATION_DURATION).start();

        ViewCompat.animate(folderRoot).alpha(0).setDuration(0).start();
        ViewCompat.animate(folderRoot).alpha(1).setDuration(ANIMATION_DURATION).start();
    }

    /**
     * Returns the last tapped position, or 0 before any tap.
     */
    public int getSelectedIndex() {
        return this.selectedIndex;
    }

    /**
     * 设置数据
     *
     * @param data 相册文件夹数据
     */
    public void setData(ArrayList<PickerConfig> data) {
        adapter.setData(data);
    }

    /**
     * @描述 相册文件夹列表的适配器
     */
    public class PhotoFolderAdapter extends BGARecyclerViewAdapter<PickerConfig> {

        private int imageSize;

        public PhotoFolderAdapter(RecyclerView recyclerView) {
            super(recyclerView, R.layout.bga_pp_item_photo_folder);
            mData = new ArrayList<>();
            // Cover thumbnails are one tenth of the screen width, for example 108 px on a 1080 px
            // wide screen.
            imageSize = ScreenUtils.getScreenWidth() / 10;
        }

        @Override
        public void fillData(ViewHelper helper, int position, PickerConfig item) {
            helper.setText(R.id.tv_item_photo_folder_name, item.name);
            helper.setText(R.id.tv_item_photo_folder_count, String.valueOf(item.getCount()));
            ImageLoader.display(helper.getImageView(R.id.iv_item_photo_folder_photo), R.mipmap.bga_pp_ic_holder_light, item.coverPath, imageSize);
        }
    }


    public interface PhotoFolderListener {

        void onItemSelected(int position);

        void onDismiss();
    }

}
