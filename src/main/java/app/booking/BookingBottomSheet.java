/*
 * Shows a set of bookings in a bottom sheet dialog, one page at a time, and passes each button or
 * switch event on a page to a callback the caller supplied. The bookings and six callbacks are
 * fixed when the sheet is constructed and are kept only in fields, not in saved state. When the
 * view is created, a restored sheet closes at once; a new one fills a BookingPagerAdapter with the
 * bookings and hands it local wrapper lambdas that forward to the stored callbacks. onStart also
 * clears the dim behind the dialog window.
 */
package app.booking;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import app.common.BaseListAdapter;
import app.core.ViewIds;

import com.d2d.driver.swagger.models.BookingDto;
import com.d2done.driver.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class BookingBottomSheet extends BottomSheetDialogFragment {
    /**
     * Held by reference and never written to saved state, so a restored instance only ever sees
     * the empty list from the no-argument constructor.
     */
    private final List<BookingDto> bookings;
    /**
     * Called with a boolean flag and the booking it belongs to; the five fields below each take
     * only the booking.
     */
    private final Function2<Boolean, BookingDto, Unit> locationSwitchAction;
    private final Function1<BookingDto, Unit> onHoldAction;
    private final Function1<BookingDto, Unit> completeAction;
    private final Function1<BookingDto, Unit> arriveAction;
    private final Function1<BookingDto, Unit> startDeliveryAction;
    private final Function1<BookingDto, Unit> viewDetailAction;

    /** The fragment manager's constructor for a sheet it restores; such a sheet closes in onViewCreated. */
    public BookingBottomSheet() {
        // Empty bookings and no-op callbacks keep every field non-null, and onViewCreated
        // dismisses such an instance before the list is built.
        this(java.util.Collections.emptyList(), (isCheck, booking) -> Unit.INSTANCE, booking -> Unit.INSTANCE, booking -> Unit.INSTANCE, booking -> Unit.INSTANCE, booking -> Unit.INSTANCE, booking -> Unit.INSTANCE);
    }

    /**
     * Each argument must be non-null; checkNotNullParameter throws at once, naming the parameter,
     * so a missing callback fails here rather than on a later tap.
     */
    public BookingBottomSheet(List<BookingDto> bookings, Function2<? super Boolean, ? super BookingDto, Unit> locationSwitchAction, Function1<? super BookingDto, Unit> onHoldAction, Function1<? super BookingDto, Unit> completeAction, Function1<? super BookingDto, Unit> arriveAction, Function1<? super BookingDto, Unit> startDeliveryAction, Function1<? super BookingDto, Unit> viewDetailAction) {
        Intrinsics.checkNotNullParameter(bookings, "bookings");
        Intrinsics.checkNotNullParameter(locationSwitchAction, "locationSwitchAction");
        Intrinsics.checkNotNullParameter(onHoldAction, "onHoldAction");
        Intrinsics.checkNotNullParameter(completeAction, "completeAction");
        Intrinsics.checkNotNullParameter(arriveAction, "arriveAction");
        Intrinsics.checkNotNullParameter(startDeliveryAction, "startDeliveryAction");
        Intrinsics.checkNotNullParameter(viewDetailAction, "viewDetailAction");
        this.bookings = bookings;
        // The casts narrow the wildcard types so the fields can be invoked with a Boolean and a
        // BookingDto; they are not checked at runtime.
        this.locationSwitchAction = (Function2<Boolean, BookingDto, Unit>) locationSwitchAction;
        this.onHoldAction = (Function1<BookingDto, Unit>) onHoldAction;
        this.completeAction = (Function1<BookingDto, Unit>) completeAction;
        this.arriveAction = (Function1<BookingDto, Unit>) arriveAction;
        this.startDeliveryAction = (Function1<BookingDto, Unit>) startDeliveryAction;
        this.viewDetailAction = (Function1<BookingDto, Unit>) viewDetailAction;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Removes the dimming behind the sheet.
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        // If there is no dialog or window yet, this returns and the theme's default dim stays.
        if (window == null) return;

        Dialog dialog1 = getDialog();
        if (dialog1 == null) return;

        Window window1 = dialog1.getWindow();
        if (window1 == null) return;

        android.view.WindowManager.LayoutParams attributes = window1.getAttributes();
        if (attributes == null) return;

        // A dim amount of 0 makes the area behind the sheet fully clear; setAttributes is needed
        // so the window applies the changed parameters.
        attributes.dimAmount = 0f;
        window1.setAttributes(attributes);
    }

    @Override
    public int getTheme() {
        // The dialog fragment builds its dialog with this style, so the sheet's look comes from
        // R.style.BookingBottomSheet.
        return R.style.BookingBottomSheet;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment adds the returned view to the container
        // itself.
        return inflater.inflate(R.layout.booking_bottomsheet, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // A sheet restored after a rotation or a process restore has lost its bookings and callbacks.
        if (savedInstanceState != null) {
            // Returning here means setupRecyclerView never runs for a restored sheet, so its empty
            // list and no-op callbacks are never shown.
            dismiss();
            return;
        }
        setupRecyclerView();
    }

    private void setupRecyclerView() {

        // A single booking gets padding around it.
        if (bookings.size() == 1) {
            ((androidx.recyclerview.widget.RecyclerView) (getView() == null ? null : getView().findViewById(ViewIds.bookingRecyclerView))).setPadding(16, 16, 16, 16);
        }

        // Each local class wraps one stored callback: its invoke unboxes the Object arguments,
        // forwards them to the matching field of the sheet and returns Unit, so the adapter
        // reaches whatever the caller passed in.
        final class LocationSwitchAction extends Lambda implements Function2 {
            LocationSwitchAction() {
                // The arity given to Lambda must match the Function interface: 2 here, 1 for the
                // single-argument wrappers below.
                super(2);
            }

            public void invokeAction(boolean isCheck, BookingDto booking) {
                Intrinsics.checkNotNullParameter(booking, "booking");
                BookingBottomSheet.this.locationSwitchAction.invoke(isCheck, booking);
            }

            @Override
            public Object invoke(Object obj, Object obj2) {
                // The first argument is unboxed with booleanValue, so a null flag throws instead
                // of reaching the callback.
                invokeAction(((Boolean) obj).booleanValue(), (BookingDto) obj2);
                return Unit.INSTANCE;
            }
        }

        final class OnHoldAction extends Lambda implements Function1 {

            OnHoldAction() {
                super(1);
            }

            public void invokeAction(BookingDto it) {
                // A null booking from the adapter fails here before the caller's callback runs;
                // the other single-argument wrappers do the same.
                Intrinsics.checkNotNullParameter(it, "it");
                BookingBottomSheet.this.onHoldAction.invoke(it);
            }

            @Override
            public Object invoke(Object obj) {
                invokeAction((BookingDto) obj);
                return Unit.INSTANCE;
            }
        }

        final class CompleteAction extends Lambda implements Function1 {

            CompleteAction() {
                super(1);
            }

            public void invokeAction(BookingDto it) {
                Intrinsics.checkNotNullParameter(it, "it");
                BookingBottomSheet.this.completeAction.invoke(it);
            }

            @Override
            public Object invoke(Object obj) {
                invokeAction((BookingDto) obj);
                return Unit.INSTANCE;
            }
        }

        final class ArriveAction extends Lambda implements Function1 {

            ArriveAction() {
                super(1);
            }

            public void invokeAction(BookingDto it) {
                Intrinsics.checkNotNullParameter(it, "it");
                BookingBottomSheet.this.arriveAction.invoke(it);
            }

            @Override
            public Object invoke(Object obj) {
                invokeAction((BookingDto) obj);
                return Unit.INSTANCE;
            }
        }

        final class StartDeliveryAction extends Lambda implements Function1 {

            StartDeliveryAction() {
                super(1);
            }

            public void invokeAction(BookingDto it) {
                Intrinsics.checkNotNullParameter(it, "it");
                BookingBottomSheet.this.startDeliveryAction.invoke(it);
            }

            @Override
            public Object invoke(Object obj) {
                invokeAction((BookingDto) obj);
                return Unit.INSTANCE;
            }
        }

        final class ViewDetailAction extends Lambda implements Function1 {
            ViewDetailAction() {
                super(1);
            }

            public void invokeAction(BookingDto it) {
                Intrinsics.checkNotNullParameter(it, "it");
                BookingBottomSheet.this.viewDetailAction.invoke(it);
            }

            @Override
            public Object invoke(Object obj) {
                invokeAction((BookingDto) obj);
                return Unit.INSTANCE;
            }
        }

        RecyclerView bookingListView = (androidx.recyclerview.widget.RecyclerView) (getView() == null ? null : getView().findViewById(ViewIds.bookingRecyclerView));
        // The wrappers are passed positionally in the same order as the fields, so changing this
        // order would wire an event to the wrong callback.
        BaseListAdapter<BookingDto, BookingDto> bookingPagerAdapter = new BookingPagerAdapter(new LocationSwitchAction(), new OnHoldAction(), new CompleteAction(), new ArriveAction(), new StartDeliveryAction(), new ViewDetailAction());
        // The bookings are submitted before the adapter is attached, so the list shows its pages
        // as soon as it is laid out.
        bookingPagerAdapter.submitItems(this.bookings);
        Unit unit = Unit.INSTANCE;
        bookingListView.setAdapter(bookingPagerAdapter);

        SnapHelper snapHelper = new PagerSnapHelper();
        // PagerSnapHelper makes a scroll or fling settle on exactly one item, giving the list its
        // page-by-page behaviour.
        snapHelper.attachToRecyclerView((RecyclerView) (getView() == null ? null : getView().findViewById(ViewIds.bookingRecyclerView)));
    }

}
