package app.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import b2.i0_2;

import nc.a0_2;

import yc.l_2;
import yc.p_2;

import zc.k_2;

/**
 * Diff-based variant: the item list lives in the superclass and updates are diffed with the given
 * callback.
 */
public abstract class BaseDiffListAdapter<T, U> extends i0_2<T, BaseDiffListAdapter.DiffViewHolder<T>> {
   private final int layoutRes;
   private final l_2<U, a0_2> listener;

   public BaseDiffListAdapter(int layoutRes, l_2<? super U, a0_2> listener, BaseDiffListAdapter.DiffCallback2<T> diffCallback) {
      // Passes only the diff callback; the other constructor arguments take their defaults.
      super(diffCallback, null, null, 6, null);
      k_2.f(listener, "listener");
      k_2.f(diffCallback, "diffCallback");
      this.layoutRes = layoutRes;
      this.listener = (l_2)listener;
   }

   protected final l_2<U, a0_2> getListener() {
      return this.listener;
   }

   public BaseDiffListAdapter.DiffViewHolder<T> createViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
      k_2.f(inflater, "inflater");
      k_2.f(parent, "parent");
      View view = inflater.inflate(this.layoutRes, parent, false);
      k_2.e(view, "inflater.inflate(layoutRes, parent, false)");
      return new BaseDiffListAdapter.DiffViewHolder<T>(view);
   }

   public abstract void bindItem(BaseDiffListAdapter.DiffViewHolder<T> holder, T item);

   @Override
   public void onBindViewHolder(BaseDiffListAdapter.DiffViewHolder<T> holder, int position) {
      k_2.f(holder, "holder");
      T item = this.getItem(position);
      // getItem may return null, for example a placeholder; such a row is left unbound and keeps
      // its old tag and contents.
      if (item != null) {
         holder.itemView.setTag(item);
         this.bindItem(holder, item);
         View itemView = holder.itemView;
         k_2.e(itemView, "holder.itemView");
         this.attachClickListener(itemView);
      }

   }

   @Override
   public BaseDiffListAdapter.DiffViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
      k_2.f(parent, "parent");
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      k_2.e(inflater, "from(parent.context)");
      return this.createViewHolder(inflater, parent, viewType);
   }

   // Passes the item stored in the view's tag to the listener
   private static final void dispatchClick(BaseDiffListAdapter this$0, View $itemView, View it) {
      k_2.f(this$0, "this$0");
      k_2.f($itemView, "$itemView");
      // The tag is the item set during the last bind, so a click reports whatever the row last
      // showed.
      this$0.getListener().t($itemView.getTag());
   }

   public void attachClickListener(View itemView) {
      k_2.f(itemView, "itemView");
      BaseDiffListAdapter<T, U> adapter = this;
      itemView.setOnClickListener(view -> dispatchClick(adapter, itemView, view));
   }

   /**
    * Item callback built from two functions: one tells whether two entries are the same item, the
    * other whether their shown contents match.
    */
   public static final class DiffCallback2<T> extends DiffUtil.ItemCallback<T> {
      private final p_2<T, T, Boolean> itemsTheSame;
      private final p_2<T, T, Boolean> contentsTheSame;

      public DiffCallback2(p_2<? super T, ? super T, Boolean> sameItem, p_2<? super T, ? super T, Boolean> sameContents) {
         super();
         k_2.f(sameItem, "sameItem");
         k_2.f(sameContents, "sameContents");
         this.itemsTheSame = (p_2)sameItem;
         this.contentsTheSame = (p_2)sameContents;
      }

      @Override
      public boolean areContentsTheSame(T oldItem, T newItem) {
         // Consulted only for pairs whose areItemsTheSame returned true.
         return this.contentsTheSame.invoke(oldItem, newItem).booleanValue();
      }

      @Override
      public boolean areItemsTheSame(T oldItem, T newItem) {
         return this.itemsTheSame.invoke(oldItem, newItem).booleanValue();
      }
   }

   public static class DiffViewHolder<T> extends RecyclerView.ViewHolder {
      public DiffViewHolder(View view) {
         super(view);
         k_2.f(view, "view");
      }
   }
}
