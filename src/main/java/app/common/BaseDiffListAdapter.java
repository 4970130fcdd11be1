/*
 * Base class for paged RecyclerView lists, built on PagingDataAdapter with a diff callback made of
 * two lambdas. Each row inflates the same layout. On bind, the item is stored in the row view's
 * tag, then the subclass's bindItem runs, then a click listener is attached. A click reads the tag
 * at that moment, so the listener receives whichever item is currently bound to the recycled row.
 */
package app.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import androidx.paging.PagingDataAdapter;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseDiffListAdapter<T, U> extends PagingDataAdapter<T, BaseDiffListAdapter.DiffViewHolder<T>> {
   private final int layoutRes;
   private final Function1<U, Unit> listener;

   /**
    * The diffCallback goes to PagingDataAdapter, which uses it to decide which rows changed when
    * new paged data is submitted.
    */
   public BaseDiffListAdapter(int layoutRes, Function1<? super U, Unit> listener, BaseDiffListAdapter.DiffCallback2<T> diffCallback) {
      super(diffCallback);
      Intrinsics.checkNotNullParameter(listener, "listener");
      Intrinsics.checkNotNullParameter(diffCallback, "diffCallback");
      this.layoutRes = layoutRes;
      this.listener = (Function1)listener;
   }

   protected final Function1<U, Unit> getListener() {
      return this.listener;
   }

   /**
    * The viewType is ignored, so every row uses layoutRes. It is inflated without attaching to the
    * parent, because RecyclerView adds the view itself.
    */
   public BaseDiffListAdapter.DiffViewHolder<T> createViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      Intrinsics.checkNotNullParameter(parent, "parent");
      View view = inflater.inflate(this.layoutRes, parent, false);
      Intrinsics.checkNotNullExpressionValue(view, "inflater.inflate(layoutRes, parent, false)");
      return new BaseDiffListAdapter.DiffViewHolder<T>(view);
   }

   /**
    * Called only with a non-null item, after the tag is set and before the click listener is
    * attached.
    */
   public abstract void bindItem(BaseDiffListAdapter.DiffViewHolder<T> holder, T item);

   @Override
   public void onBindViewHolder(BaseDiffListAdapter.DiffViewHolder<T> holder, int position) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      T item = this.getItem(position);
      // getItem may return null, for example a placeholder; such a row has its tag and click
      // listener cleared but keeps its old contents.
      if (item != null) {
         // The tag must be set before attachClickListener, since dispatchClick reads the tag
         // instead of capturing the item.
         holder.itemView.setTag(item);
         this.bindItem(holder, item);
         View itemView = holder.itemView;
         Intrinsics.checkNotNullExpressionValue(itemView, "holder.itemView");
         this.attachClickListener(itemView);
      } else {
         // Clearing the tag and listener stops a tap on a placeholder row from delivering a stale
         // item from earlier use of this holder.
         holder.itemView.setTag(null);
         holder.itemView.setOnClickListener(null);
      }

   }

   @Override
   public BaseDiffListAdapter.DiffViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      Intrinsics.checkNotNullExpressionValue(inflater, "from(parent.context)");
      return this.createViewHolder(inflater, parent, viewType);
   }

   // Passes the item stored in the view's tag to the listener
   private static final void dispatchClick(BaseDiffListAdapter this$0, View $itemView, View it) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      Intrinsics.checkNotNullParameter($itemView, "$itemView");
      // The tag is passed through as given, so the listener gets the object set in
      // onBindViewHolder.
      this$0.getListener().invoke($itemView.getTag());
   }

   public void attachClickListener(View itemView) {
      Intrinsics.checkNotNullParameter(itemView, "itemView");
      BaseDiffListAdapter<T, U> adapter = this;
      // Called on every bind, so it replaces any listener left from a previous item on a recycled
      // view.
      itemView.setOnClickListener(view -> dispatchClick(adapter, itemView, view));
   }

   /**
    * Adapts two Kotlin lambdas to DiffUtil.ItemCallback. areItemsTheSame decides identity, such as
    * the same id, and areContentsTheSame decides whether a matched row needs rebinding.
    */
   public static final class DiffCallback2<T> extends DiffUtil.ItemCallback<T> {
      private final Function2<T, T, Boolean> itemsTheSame;
      private final Function2<T, T, Boolean> contentsTheSame;

      public DiffCallback2(Function2<? super T, ? super T, Boolean> sameItem, Function2<? super T, ? super T, Boolean> sameContents) {
         super();
         Intrinsics.checkNotNullParameter(sameItem, "sameItem");
         Intrinsics.checkNotNullParameter(sameContents, "sameContents");
         this.itemsTheSame = (Function2)sameItem;
         this.contentsTheSame = (Function2)sameContents;
      }

      @Override
      public boolean areContentsTheSame(T oldItem, T newItem) {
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
         Intrinsics.checkNotNullParameter(view, "view");
      }
   }
}
