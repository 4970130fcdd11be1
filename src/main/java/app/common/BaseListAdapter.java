package app.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import nc.a0_2;

import yc.l_2;

import zc.k_2;

/**
 * List adapter that owns its item list and hands the clicked item, taken from the row's tag, to a
 * listener of type U.
 */
public abstract class BaseListAdapter<T, U> extends RecyclerView.Adapter<BaseListAdapter.BaseViewHolder<T>> {
   private final int layoutRes;
   private final l_2<U, a0_2> listener;
   private final List<T> items;

   public BaseListAdapter(int layoutRes, l_2<? super U, a0_2> listener) {
      super();
      k_2.f(listener, "listener");
      this.layoutRes = layoutRes;
      // Raw cast widens the listener from "? super U" to U; dispatch relies on the tag really
      // being a U.
      this.listener = (l_2)listener;
      this.items = new ArrayList();
   }

   protected final List<T> getItems() {
      return this.items;
   }

   protected final l_2<U, a0_2> getListener() {
      return this.listener;
   }

   public BaseListAdapter.BaseViewHolder<T> createViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
      k_2.f(inflater, "inflater");
      k_2.f(parent, "parent");
      View view = inflater.inflate(this.layoutRes, parent, false);
      k_2.e(view, "inflater.inflate(layoutRes, parent, false)");
      return new BaseListAdapter.BaseViewHolder<T>(view);
   }

   public abstract void bindItem(BaseViewHolder<T> holder, T item);

   @Override
   public int getItemCount() {
      return this.items.size();
   }

   @Override
   public void onBindViewHolder(BaseViewHolder<T> holder, int position) {
      k_2.f(holder, "holder");
      T item = this.items.get(position);
      // Tag must be set before the click listener fires, since dispatch reads the item back from
      // the tag rather than the position.
      holder.itemView.setTag(item);
      this.bindItem(holder, item);
      View itemView = holder.itemView;
      k_2.e(itemView, "holder.itemView");
      // Re-attached on every bind so a recycled view keeps working; the listener reads the tag,
      // which this bind has just replaced.
      this.attachClickListener(itemView);
   }

   @Override
   public BaseListAdapter.BaseViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
      k_2.f(parent, "parent");
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      k_2.e(inflater, "from(parent.context)");
      return this.createViewHolder(inflater, parent, viewType);
   }

   /**
    * Copies the given list, so later changes to the caller's list do not reach the adapter; any
    * refresh redraws every row.
    */
   public void submitItems(List<? extends T> items) {
      k_2.f(items, "items");
      this.items.clear();
      this.items.addAll(items);
      this.notifyDataSetChanged();
   }

   // Passes the item stored in the view's tag to the listener
   private static final void dispatchClick(BaseListAdapter this$0, View $itemView, View it) {
      k_2.f(this$0, "this$0");
      k_2.f($itemView, "$itemView");
      this$0.getListener().t($itemView.getTag());
   }

   public void attachClickListener(View itemView) {
      k_2.f(itemView, "itemView");
      BaseListAdapter<T, U> adapter = this;
      itemView.setOnClickListener(view -> dispatchClick(adapter, itemView, view));
   }

   public static class BaseViewHolder<T> extends RecyclerView.ViewHolder {
      public BaseViewHolder(View view) {
         super(view);
         k_2.f(view, "view");
      }
   }
}
