/*
 * Provides static data-binding adapters that layout expressions call to push bound values into
 * Android views. Image adapters build a Glide request through ImageLoader with full disk caching
 * and can blur the result. Click adapters either hand the listener to ClickDebouncer or open a URL
 * through WebSchemeHandler. The remaining adapters map booleans, strings, dates, times and color
 * resources onto view state and text, and no state is shared between methods.
 */
package app.binding;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.databinding.BindingAdapter;

import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.library.base.glide.GlideRequest;
import com.torletor.hiyo.ui.web.WebSchemeHandler;
import com.torletor.hiyo.widget.RoundAngleImageViewCorner;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import jp.wasabeef.glide.transformations.BlurTransformation;

import image.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;

import clickutil.ClickDebouncer;

/**
 * Main Function:拓展的DataBinding BindingAdapter 属性
 */
public class BindingAdapters {

    /**
     *@Description: 圆形图片加载支持模糊读取
    */
    @BindingAdapter(value = {"coverImageUrl", "isVisiable"}, requireAll = false)
    public static void loadCircleImage(CircleImageView imageView, String coverImageUrl, boolean isDNS) {
        // Both attributes are optional, so when isVisiable is omitted the boolean arrives as false
        // and the image is blurred; only an explicit true loads it sharp.
        GlideRequest<Drawable> mRequest = ImageLoader.with(imageView.getContext()).load(coverImageUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop();
        if (!isDNS) {
            mRequest.transform(new BlurTransformation(20)).into(imageView);
        } else {
            mRequest.into(imageView);
        }
    }

    /**
     *@Description: 角度图片支持模糊读取
    */
    @BindingAdapter(value = {"coverImageUrl", "isVisiable"}, requireAll = false)
    public static void loadCornerImage(RoundAngleImageViewCorner imageView, String coverImageUrl, boolean isDNS) {
        // This is the same request as the circular variant; data binding picks this overload when
        // the bound view is a RoundAngleImageViewCorner.
        GlideRequest<Drawable> mRequest = ImageLoader.with(imageView.getContext()).load(coverImageUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop();
        if (!isDNS) {
            mRequest.transform(new BlurTransformation(20)).into(imageView);
        } else {
            mRequest.into(imageView);
        }
    }

    /**
     *@Description: ImagUrl加载支持显示默认占位
    */
    @BindingAdapter(value = {"imageUrl", "placeHolder"}, requireAll = false)
    public static void loadImageWithPlaceholder(ImageView imageView, String url, Drawable placeHolder) {
        // An omitted placeHolder attribute arrives here as null.
        ImageLoader.with(imageView.getContext())
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(placeHolder)
                .into(imageView);
    }

    @BindingAdapter("onClickWithDebouncing")
    public static void setDebouncedClickListener(View view, View.OnClickListener listener) {
        ClickDebouncer.attach(view, listener);
    }

    @BindingAdapter("gotoUrl")
    public static void setGotoUrlOnClick(View view, String url) {
        // This replaces any click listener already set on the view; the URL is captured when bound
        // and handled only at click time.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebSchemeHandler.handleSkipUrl(v.getContext(), url, false);
            }
        });
    }

    @BindingAdapter(value = "selected", requireAll = false)
    public static void bindSelected(View view, boolean isSelected) {
        view.setSelected(isSelected);
    }

    @BindingAdapter(value = {"setChecked"})
    public static void bindChecked(CheckBox checkBox, boolean isCheck) {
        checkBox.setChecked(isCheck);
    }

    @BindingAdapter(value = {"setColorText"})
    public static void bindColorText(TextView tv,String tips){
        // The color string is parsed on every bind, and the span is handed to applyMarkupStyles
        // together with the raw tips text.
        tv.setText(MyApplication.applyMarkupStyles(tips, new ForegroundColorSpan(Color.parseColor("#F76432"))));
    }

    @BindingAdapter("setData")
    public static void bindDate(TextView textView, Date date) {
        // A new formatter is created per call, so no SimpleDateFormat instance is shared; 5 March
        // formats as "05 /03 " with the inner and trailing spaces kept.
        SimpleDateFormat sdf = new SimpleDateFormat("dd /MM ");
        textView.setText(date == null ? "" : sdf.format(date));
    }

    @BindingAdapter("setEnable")
    public static void bindEnable(Button button,boolean enable){
        button.setEnabled(enable);
    }

    @BindingAdapter(value = {"setReal"})
    public static void bindRealStatus(ImageView iv,String content){
        // Only the exact string PASS shows the icon; null, lowercase or any other value hides it
        // and frees its layout space.
        iv.setVisibility( "PASS".equals(content) ? View.VISIBLE:View.GONE);

    }

    @BindingAdapter(value = {"setText"})
    public static void bindText(TextView tv,String content){
        tv.setText(content);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @BindingAdapter(value = {"textColor"})
    public static void bindTextColor(TextView tv,int color){
        // color is a resource id resolved against the view's context, not a packed ARGB int, and
        // Context.getColor needs API 23.
        tv.setTextColor(tv.getContext().getColor(color));
    }

    @BindingAdapter("setTime")
    public static void bindTime(TextView textView, long time) {
        textView.setText(TimeUtil.getChatTimeShowString(time, true));
    }

    @BindingAdapter(value = {"visible"})
    public static void bindVisible(View view, boolean isVisible) {
        view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

}
