/*
 * Builds tag views for a flow layout. The sentinel EDIT_INPUT_TAG item becomes a text input capped
 * at maxLength, and every other string becomes a label styled by tagType. Once setTagLayout links
 * the hosting CustomTagFlowLayout, the adapter reads focus and text back from the inputs by
 * position through that layout. Selection callbacks switch a label between a selected and a
 * deselected background and text color. Text size and length limit are read only while views are
 * built, so changing them needs a rebuild to show.
 */
package app.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torletor.hiyo.R;
import com.torletor.hiyo.model.UserInfoBean;
import com.torletor.hiyo.widget.BaseTagAdapter;
import com.torletor.hiyo.widget.CustomTagFlowLayout;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.List;

public class EditableTagAdapter extends BaseTagAdapter<String> {
    /**
     * Style codes for tagType. A value outside 1–5 matches no case in getView, so such labels get
     * neither text nor background from this adapter.
     */
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_ROUND = 2;
    public static final int TYPE_COLOR = 3;
    public static final int TYPE_PADDED = 4;

    public static final int TYPE_MOTLEY = 5;

    public static final String FLOW_TYPE_TAG = "FlowTagAdapter.TAG.Flow.type";
    /**
     * An item equal to this string is drawn as the input box instead of a label. Matching uses
     * TextUtils.equals, so a real tag with this exact text would also become an input.
     */
    public static final String EDIT_INPUT_TAG = "FlowTagAdapter.TAG.Edit.input";
    private Context context;
    /**
     * Character limit for the input's LengthFilter; starts at 20 and setMaxLength keeps it at 1 or
     * more.
     */
    private int maxLength;
    private int tagType;
    private UserInfoBean userInfo;
    /**
     * Pixel size applied to both the label and the input.
     */
    private int textSize;
    private CustomTagFlowLayout tagLayout;
    private int[] smallCornerShapes;
    /**
     * Both arrays hold six drawables, filled by initShapeArrays; TYPE_MOTLEY labels cycle through
     * the small-corner set by position.
     */
    private int[] bigCornerShapes;

    public EditableTagAdapter(Context context, List<String> datas, int type) {
        super(datas);
        this.maxLength = 20;
        this.context = context;
        this.tagType = type;
        textSize = context.getResources().getDimensionPixelSize(R.dimen.sp_14);
        initShapeArrays();
    }


    /**
     * Same setup as the three-argument constructor, but also keeps the given user info.
     */
    public EditableTagAdapter(Context context, List<String> datas, int type, UserInfoBean userInfo) {
        super(datas);
        this.maxLength = 20;
        this.context = context;
        this.tagType = type;
        textSize = context.getResources().getDimensionPixelSize(R.dimen.sp_14);
        this.userInfo = userInfo;
        initShapeArrays();
    }

    /**
     * 检查，最后一个输入框是否拥有焦点
     */
    public boolean isLastInputFocused() {
        // For an empty list, lastIndex is -1 and is passed on unchanged.
        int lastIndex = getCount() - 1;
        return hasFocusAt(lastIndex);
    }

    public void setMaxLength(int maxLength) {
        // Values of zero or below are clamped, so 0 or -5 becomes 1. The rebuild that follows is
        // needed because the LengthFilter is attached only in getView.
        if (maxLength <= 0) {
            maxLength = 1;
        }
        this.maxLength = maxLength;
        //清除，重新刷新所有内容
        notifyDataChanged();
    }

    /**
     * Does not trigger a rebuild; the new size applies only to views built afterwards.
     */
    public void setTextSizeValue(int textSize) {
        this.textSize = textSize;
    }

    @Override
    public void onItemSelected(int position, View view) {
        // The base class records the selection before the label is restyled.
        super.onItemSelected(position, view);

        TextView tvContent = (TextView) view.findViewById(R.id.tv_item_flow_tag_content);
        if (null != tvContent) {
            tvContent.setBackgroundResource(R.drawable.yellow_big_shape);
            tvContent.setTextColor(ContextCompat.getColor(context, R.color.white));
        }
    }

    @Override
    public void onItemDeselected(int position, View view) {
        super.onItemDeselected(position, view);

        TextView tvContent = (TextView) view.findViewById(R.id.tv_item_flow_tag_content);
        if (null != tvContent) {
            // The deselected look is the same no matter what tagType is, so a TYPE_MOTLEY or
            // TYPE_PADDED label loses its own background and color once it is deselected.
            tvContent.setBackgroundResource(R.drawable.grey_ee_big_corner_shape);
            tvContent.setTextColor(ContextCompat.getColor(context, R.color.black26));
        }
    }

    /**
     * 关联,上一级布局
     */
    public void setTagLayout(CustomTagFlowLayout tagLayout) {
        this.tagLayout = tagLayout;
    }

    /**
     * 检查输入框是否 拥有焦点
     */
    public boolean hasFocusAt(int position) {
        // Each missing link gives false: no linked layout, no view at that position, or no input
        // inside that view.
        if (null == tagLayout) {
            return false;
        }

        FrameLayout frameLayout = tagLayout.getTagView(position);
        if (null == frameLayout) {
            return false;
        }

        // The cast assumes the view with this id is an EditText, as it is in the layout inflated
        // by getView.
        EditText inputTag = (EditText) frameLayout.findViewById(R.id.et_item_flow_tag_add_btn);
        if (null == inputTag) {
            return false;
        }

        return inputTag.hasFocus();
    }

    /**
     * Fixed tables of six entries, index 0 to 5, used with a modulo so any position maps into
     * range.
     */
    private void initShapeArrays() {
        //大圆角背景图
        bigCornerShapes = new int[6];
        bigCornerShapes[0] = R.drawable.motley_big_corner_001_shape;
        bigCornerShapes[1] = R.drawable.motley_big_corner_002_shape;
        bigCornerShapes[2] = R.drawable.motley_big_corner_003_shape;
        bigCornerShapes[3] = R.drawable.motley_big_corner_004_shape;
        bigCornerShapes[4] = R.drawable.motley_big_corner_005_shape;
        bigCornerShapes[5] = R.drawable.motley_big_corner_006_shape;

        //小圆角背景图
        smallCornerShapes = new int[6];
        smallCornerShapes[0] = R.drawable.motley_small_corner_001_shape;
        smallCornerShapes[1] = R.drawable.motley_small_corner_002_shape;
        smallCornerShapes[2] = R.drawable.motley_small_corner_003_shape;
        smallCornerShapes[3] = R.drawable.motley_small_corner_004_shape;
        smallCornerShapes[4] = R.drawable.motley_small_corner_005_shape;
        smallCornerShapes[5] = R.drawable.motley_small_corner_006_shape;
    }

    /**
     * 关联的布局，可获取对应位置输入框
     *
     * @return 如果没有关联到对应的布局，或者对应位置不是 editText，返回 null
     */
    public Editable getInputText(int position) {
        // Follows the same lookup chain as hasFocusAt, but returns null at each missing link.
        if (null == tagLayout) {
            return null;
        }

        FrameLayout frameLayout = tagLayout.getTagView(position);
        if (null == frameLayout) {
            return null;
        }

        EditText inputTag = (EditText) frameLayout.findViewById(R.id.et_item_flow_tag_add_btn);
        if (null == inputTag) {
            return null;
        }

        // Returns the input's live Editable, so editing the result changes the text shown in the
        // box.
        return inputTag.getText();
    }

    /**
     * 获取列表，最后一个 输入框中文本
     */
    public Editable getLastInputText() {
        // For an empty list, lastIndex is -1 and getInputText receives it unchanged.
        int lastIndex = getCount() - 1;
        return getInputText(lastIndex);
    }

    @Override
    public View getView(FlowLayout parent, int pos, String data) {
        // The parent supplies layout params, but attachToRoot is false because the flow layout
        // adds the returned view itself.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_flow_tag_layout, parent, false);
        TextView tvTagContent = (TextView) view.findViewById(R.id.tv_item_flow_tag_content);
        tvTagContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        EditText inputTag = (EditText) view.findViewById(R.id.et_item_flow_tag_add_btn);
        inputTag.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        // Every item layout contains both the label and the input; one is made visible and the
        // other is set to GONE.
        if (TextUtils.equals(data, EDIT_INPUT_TAG)) {
            //编辑状态item
            inputTag.setVisibility(View.VISIBLE);
            tvTagContent.setVisibility(View.GONE);
            // The filter is replaced on each build, so the limit always matches the current
            // maxLength.
            inputTag.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(maxLength)});
        } else {
            inputTag.setVisibility(View.GONE);
            tvTagContent.setVisibility(View.VISIBLE);

            switch (tagType) {
                case TYPE_TEXT://这种样式 列表类型
                    tvTagContent.setText(data);
                    tvTagContent.setBackgroundResource(R.drawable.grey_ee_big_corner_shape);
                    break;
                case TYPE_ROUND:
                    tvTagContent.setBackgroundResource(R.drawable.grey_ee_big_corner_shape);
                    // Adds a topic prefix only when it is missing: "music" becomes "#music" and
                    // "#music" stays as it is. An empty string shows "#", and null shows "#null"
                    // through string concatenation.
                    if (!TextUtils.isEmpty(data)) {
                        char f = data.charAt(0);
                        if (f == '#') {
                            tvTagContent.setText(data);
                        } else {
                            //添加 话题 标签
                            tvTagContent.setText("#" + data);
                        }
                    } else {
                        tvTagContent.setText("#" + data);
                    }
                    break;
                case TYPE_COLOR:
                    tvTagContent.setText(data);
                    // Sets a plain white color rather than a corner-shape drawable.
                    tvTagContent.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                    break;
                case TYPE_PADDED:
                    tvTagContent.setText(data);
                    tvTagContent.setBackgroundResource(R.drawable.text_bg_black3a_shape_pading);
                    // This case also sets the text color to white; the other cases leave the
                    // layout's text color unchanged.
                    tvTagContent.setTextColor(context.getResources().getColor(R.color.white));
                    break;
                case TYPE_MOTLEY:
                    tvTagContent.setText(data);
                    // Uses pos % 6, so position 7 gets index 1 (the 002 shape) and the colors
                    // repeat every six tags.
                    tvTagContent.setBackgroundResource(smallCornerShapes[pos % smallCornerShapes.length]);
                    break;
            }
        }

        return view;
    }
}
