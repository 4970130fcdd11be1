/*
 * Binds payment requests into balance_item rows of a plain list adapter, showing a date header,
 * the translated status and the formatted amount. The date header appears only on the first row
 * and on rows whose formatted creation date differs from the item before them. This relies on the
 * base adapter's item list being in display order, because the previous row's date is read from
 * getItems() by adapter position.
 */
package app.balance;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.core.AppHelpers;
import app.core.ViewIds;

import app.common.BaseListAdapter;

import com.d2d.driver.swagger.models.PaymentRequestDto;
import com.d2d.driver.swagger.models.RequestingStatus;
import com.d2done.driver.R;

import app.util.DateUtils;
import app.util.NumberUtils;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class BalanceItemAdapter extends BaseListAdapter<PaymentRequestDto, PaymentRequestDto> {
   private final Function1<PaymentRequestDto, Unit> listener2;

   /**
    * The base class gets the row layout and the action, and calls the action with a row's item
    * when that row is tapped.
    */
   public BalanceItemAdapter(Function1<? super PaymentRequestDto, Unit> action) {
      super(R.layout.balance_item, action);
      Intrinsics.checkNotNullParameter(action, "action");
      this.listener2 = (Function1)action;
   }

   @Override
   public void bindItem(BaseListAdapter.BaseViewHolder<PaymentRequestDto> holder, PaymentRequestDto item) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      Intrinsics.checkNotNullParameter(item, "item");
      // One-based position. For example, absolute position 0 gives 1, so position - 1 > 0 is false
      // and the header is forced visible on the first row.
      int position = holder.getAbsoluteAdapterPosition() + 1;
      // The date header is shown only when the date differs from the previous item's
      String previousDate = DateUtils.formatDate(((PaymentRequestDto)this.getItems().get(NumberUtils.decrementIfPositive(holder.getAbsoluteAdapterPosition()))).getCreatedAt());
      View itemView = holder.itemView;
      String currentDate = DateUtils.formatDate(item.getCreatedAt());
      // Rows at adapter positions 0 and 1 with the same date: row 0 shows the header, and row 1
      // matches the previous row's date at a position above 0, so its header is hidden.
      if (Intrinsics.areEqual(previousDate, currentDate) && position - 1 > 0) {
         TextView dateView = (TextView)itemView.findViewById(ViewIds.date);
         Intrinsics.checkNotNullExpressionValue(dateView, "date");
         // 8 is View.GONE, so the header takes no space in the row.
         dateView.setVisibility(8);
      } else {
         TextView dateView = (TextView)itemView.findViewById(ViewIds.date);
         Intrinsics.checkNotNullExpressionValue(dateView, "date");
         dateView.setVisibility(0);
         TextView dateTextView = (TextView)itemView.findViewById(ViewIds.date);
         currentDate = DateUtils.formatDate(item.getCreatedAt());
         dateTextView.setText(currentDate);
      }

      TextView statusView = (TextView)itemView.findViewById(ViewIds.status);
      Context context = itemView.getContext();
      RequestingStatus.Companion companion = RequestingStatus.Companion;
      String status = item.getStatus();
      // A null status is translated as an empty string, so getTranslatedText always receives a
      // non-null value.
      status = status == null ? "" : status;
      RequestingStatus requestingStatus = companion.getTranslatedText(status);
      int translatedRes = requestingStatus.getTranslated();
      String statusText = context.getString(translatedRes);
      statusView.setText(statusText);
      ((TextView)itemView.findViewById(ViewIds.amount)).setText(AppHelpers.formatAmount(Double.valueOf(item.getAmount()), false));
      ((TextView)itemView.findViewById(ViewIds.time_txt)).setVisibility(8);
   }
}
