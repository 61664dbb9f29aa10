/*
 * Shows pages of grid items: each outer item is a page that holds an inner RecyclerView laid out
 * as a grid. Each page's grid is backed by a K adapter, built by reflection from a List
 * constructor and cached by page index in adaptersByPage. Callers fill the pages either
 * pre-chunked through setNewData or from a flat list through setItemsPaged, which cuts it into
 * chunks of rowCount*spanCount. Pages are bound on bind and bound again on attach if their inner
 * adapter is missing or empty. Detach clears the decoration and the cached adapter. A click in any
 * page reaches onPageItemClick with the page index and item index.
 */
package com.torletor.hiyo.base.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torletor.hiyo.R;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

/**
 * K must be a BaseQuickAdapter over the same item type T, because page lists are handed straight
 * to its constructor.
 */
public class GridPageAdapter<T, K extends BaseQuickAdapter<T, BaseViewHolder>> extends RecyclerView.Adapter<GridPageAdapter.GridViewHolder> {
   /**
    * Only used to size chunks in setItemsPaged, so it must be set before that call to have effect.
    */
   private  int rowCount=1;
   private List<List<T>> pages;

   /**
    * Keyed by page position; cleared whenever the page list is replaced, and an entry is dropped
    * when its page view detaches.
    */
   private SparseArray<K> adaptersByPage;

   /**
    * Used both for each page's GridLayoutManager and for the chunk size in setItemsPaged.
    */
   private int spanCount=1;

   private Class<K> adapterClass;

   private RecyclerView.ItemDecoration itemDecoration;

   public GridPageAdapter(Class<K> adapterClass, @Nullable List<List<T>> list){
       this.adapterClass=adapterClass;
       this.pages= list==null?new ArrayList<>():list;
       this.adaptersByPage=new SparseArray<>();
   }

   /**
    * K needs a public constructor taking a single List; any reflective failure prints the stack
    * trace and returns null, so that page gets no adapter and no click listener.
    */
   private  K createAdapter(List<T> data){
       try {
           return adapterClass.getConstructor(List.class).newInstance(data);
       } catch (NoSuchMethodException e) {
           e.printStackTrace();
       } catch (IllegalAccessException e) {
           e.printStackTrace();
       } catch (InstantiationException e) {
           e.printStackTrace();
       } catch (InvocationTargetException e) {
           e.printStackTrace();
       }
       return null;
   }

   public  void setItemDecoration(RecyclerView.ItemDecoration itemDecoration){
       this.itemDecoration=itemDecoration;
   }
   /**
    * A fresh GridLayoutManager is set on each bind, so a changed spanCount shows on the next bind;
    * a cached adapter is reused as is, and the data argument is then not used.
    */
   private void bindPage(RecyclerView rv,List<T> data, final int position){
       rv.setLayoutManager(new GridLayoutManager(rv.getContext(),spanCount));
       final K listAdapter;
       if(adaptersByPage.get(position)==null){
           listAdapter=createAdapter(data);
           adaptersByPage.put(position,listAdapter);

       }else{
           listAdapter=adaptersByPage.get(position);

       }
       // The same decoration is added on each bind and taken off again by clearItemDecoration on
       // detach or recycle.
       if(itemDecoration!=null){
          rv.addItemDecoration(itemDecoration);
       }
       rv.setHasFixedSize(true);
       rv.setAdapter(listAdapter);
       // The listener is set only once per adapter instance, so a cached adapter keeps the page
       // position captured at its first bind.
       if(listAdapter!=null&&listAdapter.getOnItemClickListener()==null){
           listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
               @Override
               public void onItemClick(BaseQuickAdapter adapter, View view, int itemPosition) {
                   // position is the page index captured at bind time and itemPosition the index
                   // within that page; null items are not reported.
                   T item=listAdapter.getItem(itemPosition);
                   if(item!=null){
                       onPageItemClick(position,itemPosition,item);
                   }
               }
           });
       }
   }


    /**
     * Empty hook that subclasses override to handle clicks.
     */
    public void onPageItemClick(int viewPagerPosition, int gridItemPosition, T item) {

    }
    /**
     * Removes only the decoration at index 0, which is the one bindPage added.
     */
    private void clearItemDecoration(GridViewHolder holder) {
       if(holder.recyclerView.getItemDecorationCount()>0){
           holder.recyclerView.removeItemDecorationAt(0);
       }
    }

    public List<List<T>> getData() {
        return pages;
    }

    @Override
    public int getItemCount() {
        return pages.size();
    }
    public int getRowCount(){
       return rowCount;
    }
    public int getSpanCount(){
       return spanCount;
    }
    public RecyclerView.ItemDecoration getItemDecoration(){
       return itemDecoration;
    }
    /**
     * Concatenates the pages in order; for example, pages of 8 and 3 items give a list of 11.
     */
    public  List<T> getAllItems(){
       List<T> allData=new ArrayList<>();
       for (int i = 0; i < pages.size(); i++) {
           allData.addAll(pages.get(i));
       }
       return allData;
    }
    @Override
    public void onBindViewHolder(@NonNull GridViewHolder holder, final int position) {
        boolean isEmpty=pages.isEmpty();
        // When pages is empty, getItemCount is 0, and a null page is passed as a guard.
        List<T> data = isEmpty ? null : pages.get(position);
        bindPage(holder.recyclerView, data,position);

    }

    @NonNull
    @Override
    public GridViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView= LayoutInflater.from(parent.getContext()).inflate(R.layout.viewpager_content_layout,parent,false);
        return new GridViewHolder(rootView);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull GridViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        RecyclerView rv=holder.recyclerView;
        // A page whose inner adapter was cleared by an earlier detach is bound again here, so a
        // fresh adapter is built from pages.
        int position = holder.getAdapterPosition();
        if(rv.getAdapter()==null||rv.getAdapter().getItemCount()==0){
            bindPage(rv,pages.get(position),position);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull GridViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        clearItemDecoration(holder);
        holder.recyclerView.setAdapter(null);
        int position = holder.getAdapterPosition();
        // Dropping the cached adapter makes the next bind or attach of this page create a new one.
        adaptersByPage.remove(position);

    }

    @Override
    public void onViewRecycled(@NonNull GridViewHolder holder) {
        super.onViewRecycled(holder);
        clearItemDecoration(holder);
    }

    /**
     * Null becomes an empty list; the cache is cleared because the same indexes may now hold
     * different pages.
     */
    public void setNewData(List<List<T>> data){
       adaptersByPage.clear();
       this.pages=data==null?new ArrayList<>():data;
        notifyDataSetChanged();
    }

    /**
     * Values of 1 or less are ignored, so the span count cannot be set back to 1 once raised.
     */
    public  void  setSpanCount(int spanCount){
        if(spanCount>1){
            this.spanCount=spanCount;
        }
    }

    /**
     * paged by rowCount*spanCount
     */
    public void setItemsPaged(List<T> needPagedData){
        adaptersByPage.clear();
        if(needPagedData==null||needPagedData.isEmpty()){
            pages=new ArrayList<>();
        }else{
            // Page size is rowCount*spanCount; for example, with 2 rows and 4 spans, 19 items
            // become pages of 8, 8 and 3.
            int gridItemSize=rowCount*spanCount;
            pages=new ArrayList<>();
            // A list that fits in one page is stored as the caller's own list rather than copied.
            if(needPagedData.size()<=gridItemSize){
                pages.add(needPagedData);
            }else{
                List<T> innerData = null;
                int needPagedSize=needPagedData.size();
                for (int i = 0; i < needPagedSize; i++) {
                    //get paged data
                    int remainder=i%gridItemSize;
                    // At each multiple of the page size, the previous chunk is added and a new one
                    // is started.
                    if(remainder==0){
                        if(innerData!=null){
                            pages.add(innerData);
                        }
                        innerData=new ArrayList<>();
                    }

                    innerData.add(needPagedData.get(i));

                    // The last chunk is added at the final index, because the loop never reaches
                    // another multiple to flush it.
                    if(i==needPagedSize-1){
                        pages.add(innerData);
                    }
                }
            }
        }

        notifyDataSetChanged();
    }
    /**
     * As with setSpanCount, values of 1 or less are ignored.
     */
    public void setRowCount(int rowCount){
       if(rowCount>1){
           this.rowCount=rowCount;
       }
    }
    public static class GridViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView recyclerView;
        public GridViewHolder(@NonNull View itemView) {
            super(itemView);
            // Each page's grid lives in the inflated layout's inner RecyclerView.
            recyclerView=itemView.findViewById(R.id.rlv_viewpager_content);
        }
    }

}
