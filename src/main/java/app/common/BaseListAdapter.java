package app.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

/**
 * Base class for small non-paged RecyclerView lists whose items live in an ArrayList owned by the
 * adapter. submitItems replaces the whole list and triggers a full rebind. Each bind stores the
 * item in the row view's tag before calling the subclass's bindItem and attaching a click
 * listener, and a click hands that tag to the listener. Subclasses read neighbouring rows through
 * getItems().
 */
public abstract class BaseListAdapter<T, U> extends RecyclerView.Adapter<BaseListAdapter.BaseViewHolder<T>> {
   private final int layoutRes;
   private final Function1<U, Unit> listener;
   /**
    * Filled only through submitItems. getItemCount and onBindViewHolder index into it directly.
    */
   private final List<T> items;

   public BaseListAdapter(int layoutRes, Function1<? super U, Unit> listener) {
      super();
      Intrinsics.checkNotNullParameter(listener, "listener");
      this.layoutRes = layoutRes;
      this.listener = (Function1)listener;
      this.items = new ArrayList();
   }

   /**
    * Returns the live internal list rather than a copy, so subclasses see exactly what is
    * displayed.
    */
   protected final List<T> getItems() {
      return this.items;
   }

   protected final Function1<U, Unit> getListener() {
      return this.listener;
   }

   /**
    * The viewType is ignored, so all rows inflate layoutRes without attaching them to the parent.
    */
   public BaseListAdapter.BaseViewHolder<T> createViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      Intrinsics.checkNotNullParameter(parent, "parent");
      View view = inflater.inflate(this.layoutRes, parent, false);
      Intrinsics.checkNotNullExpressionValue(view, "inflater.inflate(layoutRes, parent, false)");
      return new BaseListAdapter.BaseViewHolder<T>(view);
   }

   public abstract void bindItem(BaseViewHolder<T> holder, T item);

   @Override
   public int getItemCount() {
      return this.items.size();
   }

   @Override
   public void onBindViewHolder(BaseViewHolder<T> holder, int position) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      // The position comes from RecyclerView and stays below getItemCount, which is items.size().
      T item = this.items.get(position);
      // The tag is what dispatchClick delivers, so it must hold the item before the listener is
      // attached.
      holder.itemView.setTag(item);
      this.bindItem(holder, item);
      View itemView = holder.itemView;
      Intrinsics.checkNotNullExpressionValue(itemView, "holder.itemView");
      this.attachClickListener(itemView);
   }

   @Override
   public BaseListAdapter.BaseViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      Intrinsics.checkNotNullExpressionValue(inflater, "from(parent.context)");
      return this.createViewHolder(inflater, parent, viewType);
   }

   public void submitItems(List<? extends T> items) {
      Intrinsics.checkNotNullParameter(items, "items");
      // The elements are copied into the internal list. Later changes to the caller's list do not
      // show until submitItems is called again.
      this.items.clear();
      this.items.addAll(items);
      // Every row is rebound with no diffing. An empty list clears the display.
      this.notifyDataSetChanged();
   }

   // Passes the item stored in the view's tag to the listener
   private static final void dispatchClick(BaseListAdapter this$0, View $itemView, View it) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      Intrinsics.checkNotNullParameter($itemView, "$itemView");
      this$0.getListener().invoke($itemView.getTag());
   }

   public void attachClickListener(View itemView) {
      Intrinsics.checkNotNullParameter(itemView, "itemView");
      BaseListAdapter<T, U> adapter = this;
      // Reattached on each bind, replacing the listener from the row's previous item.
      itemView.setOnClickListener(view -> dispatchClick(adapter, itemView, view));
   }

   public static class BaseViewHolder<T> extends RecyclerView.ViewHolder {
      public BaseViewHolder(View view) {
         super(view);
         Intrinsics.checkNotNullParameter(view, "view");
      }
   }
}
