/*
 * Maps this module's layout resource ids and root-view tag strings to their binding classes, and
 * lists the library mappers to consult next. getDataBinder turns a resource id into a local code
 * through INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag against the expected
 * "layout/<name>_0" string, and builds the matching binding. getLayoutId goes the other way, from
 * a tag string to a resource id, through InnerLayoutIdLookup. convertBrIdToString turns a binding
 * variable id into its name through InnerBrLookup. All three tables are static, filled once in
 * static initializers and only read afterwards; ids or tags not in them yield null or 0 rather
 * than an exception.
 */
package com.torletor.hiyo;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torletor.hiyo.databinding.ActivityEditInfoMvvmBindingImpl;
import com.torletor.hiyo.databinding.ActivityLikeYouBindingImpl;
import com.torletor.hiyo.databinding.ActivityUserhomeSeeyaBindingImpl;
import com.torletor.hiyo.databinding.FragmentAuditMvvmBindingImpl;
import com.torletor.hiyo.databinding.FragmentChatsMvvmBindingImpl;
import com.torletor.hiyo.databinding.FragmentMainMvvmBindingImpl;
import com.torletor.hiyo.databinding.FragmentMineBindingImpl;
import com.torletor.hiyo.databinding.FragmentSeeMeMvvmBindingImpl;
import com.torletor.hiyo.databinding.ItemAuditHomeBindingImpl;
import com.torletor.hiyo.databinding.ItemAvatarEditLayoutBindingImpl;
import com.torletor.hiyo.databinding.ItemChatInterestBindingImpl;
import com.torletor.hiyo.databinding.ItemHeaderBindingImpl;
import com.torletor.hiyo.databinding.ItemOtherDynamicBindingImpl;
import com.torletor.hiyo.databinding.ItemOtherPhotoBindingImpl;
import com.torletor.hiyo.databinding.ItemOtherUserTopicBindingImpl;
import com.torletor.hiyo.databinding.ItemSeemeDataBindingImpl;
import com.torletor.hiyo.databinding.ItemVisitorDetailBindingImpl;
import com.torletor.hiyo.databinding.ItemVisitorHeaderBindingImpl;
import com.torletor.hiyo.databinding.ItemVisitorTopBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes run from 1 to 19 and never use 0, because SparseIntArray.get returns 0 for a
   * missing key, so 0 has to mean "not a layout of this module".
   */
  private static final int LAYOUT_ACTIVITYEDITINFOMVVM = 1;

  private static final int LAYOUT_ACTIVITYLIKEYOU = 2;

  private static final int LAYOUT_ACTIVITYUSERHOMESEEYA = 3;

  private static final int LAYOUT_FRAGMENTAUDITMVVM = 4;

  private static final int LAYOUT_FRAGMENTCHATSMVVM = 5;

  private static final int LAYOUT_FRAGMENTMAINMVVM = 6;

  private static final int LAYOUT_FRAGMENTMINE = 7;

  private static final int LAYOUT_FRAGMENTSEEMEMVVM = 8;

  private static final int LAYOUT_ITEMAUDITHOME = 9;

  private static final int LAYOUT_ITEMAVATAREDITLAYOUT = 10;

  private static final int LAYOUT_ITEMCHATINTEREST = 11;

  private static final int LAYOUT_ITEMHEADER = 12;

  private static final int LAYOUT_ITEMOTHERDYNAMIC = 13;

  private static final int LAYOUT_ITEMOTHERPHOTO = 14;

  private static final int LAYOUT_ITEMOTHERUSERTOPIC = 15;

  private static final int LAYOUT_ITEMSEEMEDATA = 16;

  private static final int LAYOUT_ITEMVISITORDETAIL = 17;

  private static final int LAYOUT_ITEMVISITERHEADER = 18;

  private static final int LAYOUT_ITEMVISITERTOP = 19;

  /**
   * Translates an R.layout id into one of the local codes above; the initial capacity of 19
   * matches the number of entries put below, but the array would simply grow if more were added.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(19);

  static {
    // Adding a layout takes four matching edits: a new code constant, a put here, a case in
    // getDataBinder, and an entry in InnerLayoutIdLookup. If one is missing, lookups for that
    // layout return null or 0, or the case is never reached.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_info_mvvm, LAYOUT_ACTIVITYEDITINFOMVVM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_like_you, LAYOUT_ACTIVITYLIKEYOU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_userhome_seeya, LAYOUT_ACTIVITYUSERHOMESEEYA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_audit_mvvm, LAYOUT_FRAGMENTAUDITMVVM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chats_mvvm, LAYOUT_FRAGMENTCHATSMVVM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_mvvm, LAYOUT_FRAGMENTMAINMVVM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_see_me_mvvm, LAYOUT_FRAGMENTSEEMEMVVM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_audit_home, LAYOUT_ITEMAUDITHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_avatar_edit_layout, LAYOUT_ITEMAVATAREDITLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_interest, LAYOUT_ITEMCHATINTEREST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_header, LAYOUT_ITEMHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_other_dynamic, LAYOUT_ITEMOTHERDYNAMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_other_photo, LAYOUT_ITEMOTHERPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_other_user_topic, LAYOUT_ITEMOTHERUSERTOPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_seeme_data, LAYOUT_ITEMSEEMEDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_visitor_detail, LAYOUT_ITEMVISITORDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_visitor_header, LAYOUT_ITEMVISITERHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_visitor_top, LAYOUT_ITEMVISITERTOP);
  }

  /**
   * Builds a new list on every call, holding five mappers from the binding libraries this module
   * uses; the capacity of 5 matches that count.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.kunminx.strictdatabinding.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.viewpager2.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves in two steps. For example, R.layout.fragment_mine maps to code 7, the view's tag must
   * equal "layout/fragment_mine_0", and then a FragmentMineBindingImpl is built over the view. An
   * id not in the lookup gets 0 and falls through to return null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to belong here, so views from other modules'
      // layouts are not checked for a tag by this method.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root has no tag cannot be matched to a binding, so this fails at
        // once instead of returning null.
        throw new RuntimeException("view must have a tag");
      }
      // There is no default branch; the lookup can only yield the codes 1 to 19, and each has its
      // own case, which either returns or throws.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYEDITINFOMVVM: {
          // Calling equals on the literal means a tag that is not a String simply fails the match
          // and reaches the IllegalArgumentException below, which includes the received tag.
          if ("layout/activity_edit_info_mvvm_0".equals(tag)) {
            return new ActivityEditInfoMvvmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_info_mvvm is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLIKEYOU: {
          if ("layout/activity_like_you_0".equals(tag)) {
            return new ActivityLikeYouBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_like_you is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERHOMESEEYA: {
          if ("layout/activity_userhome_seeya_0".equals(tag)) {
            return new ActivityUserhomeSeeyaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_userhome_seeya is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAUDITMVVM: {
          if ("layout/fragment_audit_mvvm_0".equals(tag)) {
            return new FragmentAuditMvvmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_audit_mvvm is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHATSMVVM: {
          if ("layout/fragment_chats_mvvm_0".equals(tag)) {
            return new FragmentChatsMvvmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chats_mvvm is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINMVVM: {
          if ("layout/fragment_main_mvvm_0".equals(tag)) {
            return new FragmentMainMvvmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_mvvm is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEEMEMVVM: {
          if ("layout/fragment_see_me_mvvm_0".equals(tag)) {
            return new FragmentSeeMeMvvmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_see_me_mvvm is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAUDITHOME: {
          if ("layout/item_audit_home_0".equals(tag)) {
            return new ItemAuditHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_audit_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAVATAREDITLAYOUT: {
          if ("layout/item_avatar_edit_layout_0".equals(tag)) {
            return new ItemAvatarEditLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_avatar_edit_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATINTEREST: {
          if ("layout/item_chat_interest_0".equals(tag)) {
            return new ItemChatInterestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_interest is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHEADER: {
          if ("layout/item_header_0".equals(tag)) {
            return new ItemHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMOTHERDYNAMIC: {
          if ("layout/item_other_dynamic_0".equals(tag)) {
            return new ItemOtherDynamicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_other_dynamic is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMOTHERPHOTO: {
          if ("layout/item_other_photo_0".equals(tag)) {
            return new ItemOtherPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_other_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMOTHERUSERTOPIC: {
          if ("layout/item_other_user_topic_0".equals(tag)) {
            return new ItemOtherUserTopicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_other_user_topic is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEEMEDATA: {
          if ("layout/item_seeme_data_0".equals(tag)) {
            return new ItemSeemeDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_seeme_data is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVISITORDETAIL: {
          if ("layout/item_visitor_detail_0".equals(tag)) {
            return new ItemVisitorDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_visitor_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVISITERHEADER: {
          if ("layout/item_visitor_header_0".equals(tag)) {
            return new ItemVisitorHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_visitor_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVISITERTOP: {
          if ("layout/item_visitor_top_0".equals(tag)) {
            return new ItemVisitorTopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_visitor_top is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not one of this module's 19 layouts.
    return null;
  }

  /**
   * Multi-root variant. For a known layout it checks only that the first view has a tag, and then
   * returns null in every case, because no layout here has a multi-view binding case.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returning early on a null or empty array keeps views[0] below from being read out of bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the other views in the array are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: it maps a tag string to its R.layout id. For
   * example, "layout/item_header_0" gives R.layout.item_header, while a null or unknown tag gives
   * 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The Integer may be null for an unknown tag, so it is tested before it is unboxed in the
    // return.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up a binding variable id. For example, 24 gives "vm" and 0 gives "_all"; an id with no
   * entry gives null, because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Holds the binding variable names keyed by id. The ids run without gaps from 0 to 24, which is
   * 25 entries, and the initial capacity of 25 matches that count.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(25);

    static {
      // Id 0 holds "_all", so the ids of the named variables begin at 1.
      sKeys.put(0, "_all");
      sKeys.put(1, "adapter");
      sKeys.put(2, "album");
      sKeys.put(3, "avatar");
      sKeys.put(4, "avatarClick");
      sKeys.put(5, "click");
      sKeys.put(6, "data");
      sKeys.put(7, "dataClick");
      sKeys.put(8, "detail");
      sKeys.put(9, "detailClick");
      sKeys.put(10, "header");
      sKeys.put(11, "home");
      sKeys.put(12, "homeClick");
      sKeys.put(13, "interest");
      sKeys.put(14, "interestAdapter");
      sKeys.put(15, "itemclik");
      sKeys.put(16, "like");
      sKeys.put(17, "lisenter");
      sKeys.put(18, "listener");
      sKeys.put(19, "msgUsers");
      sKeys.put(20, "post");
      sKeys.put(21, "postAapter");
      sKeys.put(22, "proxy");
      sKeys.put(23, "view");
      sKeys.put(24, "vm");
    }

    /**
     * The private constructor keeps the class from being instantiated; only its static table is
     * used.
     */
    private InnerBrLookup() {}
  }

  /**
   * Maps tag strings to R.layout ids for getLayoutId. Its keys must be exactly the tag literals
   * tested in getDataBinder, or a tag accepted there would resolve to 0 here.
   */
  public static class InnerLayoutIdLookup {
    /**
     * There are 19 entries, one for each layout code above. The initial HashMap capacity of 19
     * only sizes the table and does not limit how many entries it can hold.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(19);

    static {
      sKeys.put("layout/activity_edit_info_mvvm_0", R.layout.activity_edit_info_mvvm);
      sKeys.put("layout/activity_like_you_0", R.layout.activity_like_you);
      sKeys.put("layout/activity_userhome_seeya_0", R.layout.activity_userhome_seeya);
      sKeys.put("layout/fragment_audit_mvvm_0", R.layout.fragment_audit_mvvm);
      sKeys.put("layout/fragment_chats_mvvm_0", R.layout.fragment_chats_mvvm);
      sKeys.put("layout/fragment_main_mvvm_0", R.layout.fragment_main_mvvm);
      sKeys.put("layout/fragment_mine_0", R.layout.fragment_mine);
      sKeys.put("layout/fragment_see_me_mvvm_0", R.layout.fragment_see_me_mvvm);
      sKeys.put("layout/item_audit_home_0", R.layout.item_audit_home);
      sKeys.put("layout/item_avatar_edit_layout_0", R.layout.item_avatar_edit_layout);
      sKeys.put("layout/item_chat_interest_0", R.layout.item_chat_interest);
      sKeys.put("layout/item_header_0", R.layout.item_header);
      sKeys.put("layout/item_other_dynamic_0", R.layout.item_other_dynamic);
      sKeys.put("layout/item_other_photo_0", R.layout.item_other_photo);
      sKeys.put("layout/item_other_user_topic_0", R.layout.item_other_user_topic);
      sKeys.put("layout/item_seeme_data_0", R.layout.item_seeme_data);
      sKeys.put("layout/item_visitor_detail_0", R.layout.item_visitor_detail);
      sKeys.put("layout/item_visitor_header_0", R.layout.item_visitor_header);
      sKeys.put("layout/item_visitor_top_0", R.layout.item_visitor_top);
    }

    /**
     * The private constructor keeps the class from being instantiated; only its static map is
     * used.
     */
    private InnerLayoutIdLookup() {}
  }
}
