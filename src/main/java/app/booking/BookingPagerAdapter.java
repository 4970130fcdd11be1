/*
 * Binds each booking to a card in a paged list: bindItem reads the booking's status string and its
 * return-pair flags to choose which location, buttons, colours and labels appear, then attaches
 * click listeners that capture that booking. Driver actions go back through the six callbacks
 * given to the constructor; only dialling and opening a map are handled here, by starting an
 * activity from the card's context. ACCEPTED shows pick-up data and the arrive button, DELIVERING
 * and ONHOLD show drop-off data with their own buttons, and any other status shows pick-up data
 * with no action buttons.
 */
package app.booking;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.common.BaseListAdapter;
import app.core.ViewIds;
import app.util.DateUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.d2d.driver.swagger.models.BookingDto;
import com.d2d.driver.swagger.models.BookingStatus;
import com.d2d.driver.swagger.models.DeliveryLocationDto;
import com.d2d.driver.swagger.models.FileDto;
import com.d2d.driver.swagger.models.PaymentMethod;
import com.d2d.driver.swagger.models.UserDto;
import com.d2d.driver.swagger.models.VehicleTypeDto;
import com.d2done.driver.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public final class BookingPagerAdapter extends BaseListAdapter<BookingDto, BookingDto> {
    /**
     * Called with the switch's checked state as it stands after the tap, together with the booking
     * on that card.
     */
    private final Function2<Boolean, BookingDto, Unit> onLocationSwitch;
    private final Function1<BookingDto, Unit> onHold;
    private final Function1<BookingDto, Unit> onComplete;
    private final Function1<BookingDto, Unit> onArrive;
    private final Function1<BookingDto, Unit> onStartDelivery;
    /**
     * Serves both a tap on the card body, with the shown booking, and the return/original button,
     * with the linked booking instead.
     */
    private final Function1<BookingDto, Unit> onViewDetail;

    /**
     * The base adapter gets the card layout and a listener that ignores its booking, so every
     * action here goes through the six callbacks below. The casts only drop the wildcard bounds;
     * the stored functions are invoked with a Boolean and a BookingDto and nothing else.
     */
    public BookingPagerAdapter(Function2<? super Boolean, ? super BookingDto, Unit> onLocationSwitch, Function1<? super BookingDto, Unit> onHold, Function1<? super BookingDto, Unit> onComplete, Function1<? super BookingDto, Unit> onArrive, Function1<? super BookingDto, Unit> onStartDelivery, Function1<? super BookingDto, Unit> onViewDetail) {
        super(R.layout.booking_pager_item, NoOpBookingListener.INSTANCE);
        this.onLocationSwitch = (Function2<Boolean, BookingDto, Unit>) onLocationSwitch;
        this.onHold = (Function1<BookingDto, Unit>) onHold;
        this.onComplete = (Function1<BookingDto, Unit>) onComplete;
        this.onArrive = (Function1<BookingDto, Unit>) onArrive;
        this.onStartDelivery = (Function1<BookingDto, Unit>) onStartDelivery;
        this.onViewDetail = (Function1<BookingDto, Unit>) onViewDetail;
    }

    private static final void onHoldClick(BookingPagerAdapter this$0, BookingDto item, View view) {
        this$0.onHold.invoke(item);
    }

    private static final void onCompleteClick(BookingPagerAdapter this$0, BookingDto item, View view) {
        this$0.onComplete.invoke(item);
    }

    private static final void onStartDeliveryClick(BookingPagerAdapter this$0, BookingDto item, View view) {
        this$0.onStartDelivery.invoke(item);
    }

    /**
     * Dials the pick-up number while the booking is ACCEPTED and the recipient's phone in any
     * other status, the same choice the card's phone label makes; the DIAL action opens the dialer
     * with the number filled in but does not place the call.
     */
    private static final void onCallClick(BookingDto item, View itemView, View view) {
        Intent i = new Intent("android.intent.action.DIAL");
        i.setData(Uri.parse(Intrinsics.stringPlus("tel:", Intrinsics.areEqual(item.getStatus(), BookingStatus.ACCEPTED.getStatus()) ? item.getPickUpNumber() : item.getRecipientPhone())));
        itemView.getContext().startActivity(i);
    }

    /**
     * Routes to the place the driver is heading next: the drop-off while ONHOLD or DELIVERING, the
     * pick-up while ACCEPTED, and no location otherwise.
     */
    private static final void onMapClick(BookingDto item, View itemView, View view) {
        DeliveryLocationDto deliveryLocation;
        String status = item.getStatus();
        if (Intrinsics.areEqual(status, BookingStatus.ONHOLD.getStatus()) || Intrinsics.areEqual(status, BookingStatus.DELIVERING.getStatus())) {
            deliveryLocation = item.getDropOff();
        } else if (Intrinsics.areEqual(status, BookingStatus.ACCEPTED.getStatus())) {
            deliveryLocation = item.getPickUp();
        } else {
            deliveryLocation = null;
        }
        // Each coordinate falls back to 0.0 on its own when the location or that value is missing,
        // so a COMPLETED booking opens a route to 0.0,0.0.
        double d = 0.0d;
        Double latitudeValue = deliveryLocation == null ? null : deliveryLocation.getLatitude();
        double latitude = latitudeValue == null ? 0.0d : latitudeValue.doubleValue();
        if (deliveryLocation != null) {
            Double longitude = deliveryLocation.getLongitude();
            if (longitude != null) {
                d = longitude.doubleValue();
            }
        }
        // Latitude and longitude are joined by a comma after daddr; a pick-up at 11.5 and 104.9
        // gives daddr=11.5,104.9, handed to whatever app resolves the VIEW intent for that URL.
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(Intrinsics.stringPlus("http://maps.google.com/maps?daddr=" + latitude + ',', Double.valueOf(d))));
        itemView.getContext().startActivity(intent);
    }

    private static final void onArriveClick(BookingPagerAdapter this$0, BookingDto item, View view) {
        this$0.onArrive.invoke(item);
    }

    /**
     * Opens the other half of a return pair: the return booking when hasReturn is TRUE and either
     * link is set, otherwise the original booking. The chosen booking must be non-null, because
     * checkNotNull throws before onViewDetail is called.
     */
    private static final void onReturnClick(BookingPagerAdapter this$0, BookingDto item, View view) {
        Function1<BookingDto, Unit> function1 = this$0.onViewDetail;
        BookingDto returnBooking;
        if (Intrinsics.areEqual(item.getHasReturn(), Boolean.TRUE) && (item.getReturnBooking() != null || item.getOriginalBooking() != null)) {
            returnBooking = item.getReturnBooking();
        } else {
            returnBooking = item.getOriginalBooking();
        }
        Intrinsics.checkNotNull(returnBooking);
        function1.invoke(returnBooking);
    }

    private static final void onItemClick(BookingPagerAdapter this$0, BookingDto item, View view) {
        this$0.onViewDetail.invoke(item);
    }

    /**
     * Looks the switch up from the card and passes its checked state, which a click reports after
     * the toggle, together with the booking.
     */
    private static final void onLocationSwitchChanged(BookingPagerAdapter this$0, View itemView, BookingDto item, View view) {
        this$0.onLocationSwitch.invoke(Boolean.valueOf(((SwitchMaterial) itemView.findViewById(ViewIds.location_switch)).isChecked()), item);
    }

    /**
     * Rebuilds every part of the card from the booking on each call, because the view holder may
     * still show values and listeners from a booking bound earlier. Visibility uses 0 for
     * View.VISIBLE and 8 for View.GONE.
     */
    @Override // app.common.BaseListAdapter
    public void bindItem(final BaseListAdapter.BaseViewHolder<BookingDto> baseViewHolder, final BookingDto bookingDto) {
        final View itemView = baseViewHolder.itemView;
        boolean isToday = DateUtils.isToday(bookingDto.getCreatedAt());
        View underlay = itemView.findViewById(ViewIds.underlay);
        // The underlay behind the card and the position badge appear only when the list holds more
        // than one booking; with a single booking both are GONE.
        underlay.setVisibility(getItems().size() > 1 ? 0 : 8);
        // The badge shows the absolute adapter position plus one, so the first card reads 1 and
        // the third reads 3.
        View index_indicator = itemView.findViewById(ViewIds.index_indicator);
        index_indicator.setVisibility(getItems().size() > 1 ? 0 : 8);
        ((TextView) itemView.findViewById(ViewIds.index_indicator)).setText(String.valueOf(baseViewHolder.getAbsoluteAdapterPosition() + 1));
        // While ONHOLD or DELIVERING the location block shows the drop-off; every other status,
        // ACCEPTED included, shows the pick-up. A missing location leaves landmark and address
        // text null.
        if (Intrinsics.areEqual(bookingDto.getStatus(), BookingStatus.DELIVERING.getStatus()) || Intrinsics.areEqual(bookingDto.getStatus(), BookingStatus.ONHOLD.getStatus())) {
            ((ImageView) itemView.findViewById(ViewIds.location_icon)).setImageDrawable(AppCompatResources.getDrawable(itemView.getContext(), 2131165536));
            ((TextView) itemView.findViewById(ViewIds.location_title)).setText(itemView.getContext().getString(R.string.drop_off_location));
            DeliveryLocationDto dropOff = bookingDto.getDropOff();
            ((TextView) itemView.findViewById(ViewIds.landmark_value)).setText(dropOff == null ? null : dropOff.getLandmarkNote());
            ((TextView) itemView.findViewById(ViewIds.address_value)).setText(dropOff == null ? null : dropOff.getAddressName());
            String dropOffLandmark = dropOff == null ? null : dropOff.getLandmarkNote();
            CardView landmark_header_container = (CardView) itemView.findViewById(ViewIds.landmark_header_container);
            // The header is shown only when there is no landmark note
            landmark_header_container.setVisibility(dropOffLandmark == null || dropOffLandmark.length() == 0 ? 0 : 8);
            // The landmark text uses the inverse test, so exactly one of header and text is
            // visible; an empty note counts as missing.
            TextView landmark_value = (TextView) itemView.findViewById(ViewIds.landmark_value);
            landmark_value.setVisibility(dropOffLandmark == null || dropOffLandmark.length() == 0 ? 8 : 0);
        } else {
            ((ImageView) itemView.findViewById(ViewIds.location_icon)).setImageDrawable(AppCompatResources.getDrawable(itemView.getContext(), 2131165657));
            ((TextView) itemView.findViewById(ViewIds.location_title)).setText(itemView.getContext().getString(R.string.pick_up_location));
            DeliveryLocationDto pickUp = bookingDto.getPickUp();
            ((TextView) itemView.findViewById(ViewIds.landmark_value)).setText(pickUp == null ? null : pickUp.getLandmarkNote());
            ((TextView) itemView.findViewById(ViewIds.address_value)).setText(pickUp == null ? null : pickUp.getAddressName());
            String pickUpLandmark = pickUp == null ? null : pickUp.getLandmarkNote();
            CardView landmark_header_container2 = (CardView) itemView.findViewById(ViewIds.landmark_header_container);
            // The header is shown only when there is no landmark note
            landmark_header_container2.setVisibility(pickUpLandmark == null || pickUpLandmark.length() == 0 ? 0 : 8);
            // Same exclusive pairing as the drop-off branch, driven by the pick-up's landmark
            // note.
            TextView landmark_value2 = (TextView) itemView.findViewById(ViewIds.landmark_value);
            landmark_value2.setVisibility(pickUpLandmark == null || pickUpLandmark.length() == 0 ? 8 : 0);
        }
        // Outer card colour is colorAccent when the booking was created today and gray1 for any
        // other creation date.
        CardView card_wrap_content = (CardView) itemView.findViewById(ViewIds.card_wrap_content);
        int i6 = R.color.gray1;
        if (isToday) {
            i6 = R.color.colorAccent;
        }
        card_wrap_content.setCardBackgroundColor(ContextCompat.getColor(itemView.getContext(), i6));
        ((TextView) itemView.findViewById(ViewIds.booking_label)).setText(Intrinsics.stringPlus("#", bookingDto.getBookingLabel()));
        ((TextView) itemView.findViewById(ViewIds.phone_number)).setText(Intrinsics.areEqual(bookingDto.getStatus(), BookingStatus.ACCEPTED.getStatus()) ? bookingDto.getPickUpNumber() : bookingDto.getRecipientPhone());
        TextView textView = (TextView) itemView.findViewById(ViewIds.booking_note);
        // A null note is shown as empty text, and a null or empty note hides the note view and
        // makes the surrounding card transparent; any text gives that card the note background
        // colour.
        String deliveryNote = bookingDto.getDeliveryNote();
        textView.setText(deliveryNote == null ? "" : deliveryNote);
        TextView booking_note = (TextView) itemView.findViewById(ViewIds.booking_note);
        booking_note.setVisibility(deliveryNote == null || deliveryNote.length() == 0 ? 8 : 0);
        CardView delivering_card = (CardView) itemView.findViewById(ViewIds.delivering_card);
        delivering_card.setCardBackgroundColor(ContextCompat.getColor(itemView.getContext(), deliveryNote == null || deliveryNote.length() == 0 ? R.color.transparent : R.color.driver_note_bg_color));
        ImageView return_booking_icon = (ImageView) itemView.findViewById(ViewIds.return_booking_icon);
        Boolean hasReturn = bookingDto.getHasReturn();
        Boolean bool = Boolean.TRUE;
        return_booking_icon.setVisibility(Intrinsics.areEqual(hasReturn, bool) ? 0 : 8);
        ImageView return_booking_connect_icon = (ImageView) itemView.findViewById(ViewIds.return_booking_connect_icon);
        // The connector icon and the linked-booking label appear for either half of a pair, when
        // hasReturn or isReturn is TRUE.
        return_booking_connect_icon.setVisibility(Intrinsics.areEqual(bookingDto.getHasReturn(), bool) || Intrinsics.areEqual(bookingDto.isReturn(), bool) ? 0 : 8);
        TextView return_booking_ordering_number_label = (TextView) itemView.findViewById(ViewIds.return_booking_ordering_number_label);
        return_booking_ordering_number_label.setVisibility(Intrinsics.areEqual(bookingDto.getHasReturn(), bool) || Intrinsics.areEqual(bookingDto.isReturn(), bool) ? 0 : 8);
        TextView textView2 = (TextView) itemView.findViewById(ViewIds.return_booking_ordering_number_label);
        // The label names the other half: the return booking's label when hasReturn is TRUE,
        // otherwise the original's; with neither link it is null.
        BookingDto originalBooking2;
        if (Intrinsics.areEqual(bookingDto.getHasReturn(), bool)) {
            originalBooking2 = bookingDto.getReturnBooking();
        } else {
            originalBooking2 = bookingDto.getOriginalBooking();
        }
        textView2.setText(originalBooking2 == null ? null : originalBooking2.getBookingLabel());
        ((CardView) itemView.findViewById(ViewIds.booking_card)).setCardBackgroundColor(ContextCompat.getColor(itemView.getContext(), Intrinsics.areEqual(bookingDto.getHasReturn(), bool) ? R.color.booking_item_return_bg : R.color.white));
        ((ImageView) itemView.findViewById(ViewIds.payment_method_icon)).setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), Intrinsics.areEqual(bookingDto.getPaymentMethod(), PaymentMethod.PAYWAY.getFromApi()) ? R.drawable.ic_aba_pay : R.drawable.ic_cod));
        ((TextView) itemView.findViewById(ViewIds.payment_method_label)).setText(itemView.getContext().getString(Intrinsics.areEqual(bookingDto.getPaymentMethod(), PaymentMethod.PAYWAY.getFromApi()) ? R.string.aba_pay : R.string.cash));
        // Sets this icon's visibility again, replacing the value taken from hasReturn above, so
        // the card shows it only when isReturn is TRUE.
        ImageView return_booking_icon2 = (ImageView) itemView.findViewById(ViewIds.return_booking_icon);
        return_booking_icon2.setVisibility(Intrinsics.areEqual(bookingDto.isReturn(), bool) ? 0 : 8);
        // The button is offered only while ACCEPTED and only for a booking in a return pair; its
        // text says return booking when hasReturn is TRUE and original booking otherwise.
        TextView return_original_btn = (TextView) itemView.findViewById(ViewIds.return_original_btn);
        return_original_btn.setVisibility(Intrinsics.areEqual(bookingDto.getStatus(), BookingStatus.ACCEPTED.getStatus()) && (Intrinsics.areEqual(bookingDto.getHasReturn(), bool) || Intrinsics.areEqual(bookingDto.isReturn(), bool)) ? 0 : 8);
        ((TextView) itemView.findViewById(ViewIds.return_original_btn)).setText(itemView.getContext().getString(Intrinsics.areEqual(bookingDto.getHasReturn(), bool) ? R.string.return_booking_btn : R.string.original_booking_btn));
        // Action buttons follow the status one to one: ACCEPTED shows arrive, DELIVERING shows on
        // hold and complete, ONHOLD shows start delivery; a status matching none of these, or
        // null, hides all four.
        TextView arrive_btn = (TextView) itemView.findViewById(ViewIds.arrive_btn);
        arrive_btn.setVisibility(Intrinsics.areEqual(bookingDto.getStatus(), BookingStatus.ACCEPTED.getStatus()) ? 0 : 8);
        TextView onhold_btn = (TextView) itemView.findViewById(ViewIds.onhold_btn);
        onhold_btn.setVisibility(Intrinsics.areEqual(bookingDto.getStatus(), BookingStatus.DELIVERING.getStatus()) ? 0 : 8);
        TextView complete_btn = (TextView) itemView.findViewById(ViewIds.complete_btn);
        complete_btn.setVisibility(Intrinsics.areEqual(bookingDto.getStatus(), BookingStatus.DELIVERING.getStatus()) ? 0 : 8);
        TextView start_delivery_btn = (TextView) itemView.findViewById(ViewIds.start_delivery_btn);
        start_delivery_btn.setVisibility(Intrinsics.areEqual(bookingDto.getStatus(), BookingStatus.ONHOLD.getStatus()) ? 0 : 8);
        TextView textView3 = (TextView) itemView.findViewById(ViewIds.vehicle_type_name);
        VehicleTypeDto vehicleType = bookingDto.getVehicleType();
        // A missing vehicle type or name shows empty text.
        String name = null;
        if (vehicleType != null) {
            name = vehicleType.getName();
        }
        textView3.setText(name == null ? "" : name);
        VehicleTypeDto vehicleType2 = bookingDto.getVehicleType();
        // The icon is loaded only when the vehicle type has an icon file; otherwise the image view
        // is hidden.
        if ((vehicleType2 == null ? null : vehicleType2.getIcon()) != null) {
            Glide.with(itemView).load(bookingDto.getVehicleType().getIcon().getUrl()).into((ImageView) itemView.findViewById(ViewIds.vehicle_type_icon));
        } else {
            ImageView vehicle_type_icon = (ImageView) itemView.findViewById(ViewIds.vehicle_type_icon);
            vehicle_type_icon.setVisibility(8);
        }
        // The switch is restored from the booking's location flag, with null read as off.
        SwitchMaterial switchMaterial = (SwitchMaterial) itemView.findViewById(ViewIds.location_switch);
        Boolean location = bookingDto.getLocation();
        switchMaterial.setChecked(location == null ? false : location.booleanValue());
        // The arrive button of a return booking is greyed out until its original booking is completed
        boolean arriveEnabled;
        // An isReturn booking counts as enabled only when its original booking is present and
        // COMPLETED, so a missing original greys it; any other booking is enabled.
        if (Intrinsics.areEqual(bookingDto.isReturn(), bool)) {
            BookingDto originalBooking = bookingDto.getOriginalBooking();
            arriveEnabled = Intrinsics.areEqual(originalBooking == null ? null : originalBooking.getStatus(), BookingStatus.COMPLETED.getStatus());
        } else {
            arriveEnabled = true;
        }
        // Only the button's tint depends on this flag; the arrive click listener is attached in
        // both cases.
        TextView textView4 = (TextView) itemView.findViewById(ViewIds.arrive_btn);
        textView4.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(itemView.getContext(), arriveEnabled ? R.color.colorAccent : R.color.gray1)));
        ((TextView) itemView.findViewById(ViewIds.arrive_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Listeners are attached again on every bind so a recycled card reports the
                // booking it now shows rather than an earlier one.
                BookingPagerAdapter.onArriveClick(BookingPagerAdapter.this, bookingDto, view);
            }
        });
        ((TextView) itemView.findViewById(ViewIds.return_original_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                BookingPagerAdapter.onReturnClick(BookingPagerAdapter.this, bookingDto, view);
            }
        });
        ((ConstraintLayout) itemView.findViewById(ViewIds.content_container)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                BookingPagerAdapter.onItemClick(BookingPagerAdapter.this, bookingDto, view);
            }
        });
        ((SwitchMaterial) itemView.findViewById(ViewIds.location_switch)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // A click listener rather than a checked-change listener, so the setChecked call
                // above during binding does not fire onLocationSwitch; only a tap does.
                BookingPagerAdapter.onLocationSwitchChanged(BookingPagerAdapter.this, itemView, bookingDto, view);
            }
        });
        ((TextView) itemView.findViewById(ViewIds.onhold_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                BookingPagerAdapter.onHoldClick(BookingPagerAdapter.this, bookingDto, view);
            }
        });
        ((TextView) itemView.findViewById(ViewIds.complete_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                BookingPagerAdapter.onCompleteClick(BookingPagerAdapter.this, bookingDto, view);
            }
        });
        ((TextView) itemView.findViewById(ViewIds.start_delivery_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                BookingPagerAdapter.onStartDeliveryClick(BookingPagerAdapter.this, bookingDto, view);
            }
        });
        ((ImageView) itemView.findViewById(ViewIds.call_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Dialling needs a context, taken from the card view, to start the dialer
                // activity.
                BookingPagerAdapter.onCallClick(bookingDto, itemView, view);
            }
        });
        // The owner's photo is loaded only for ACCEPTED bookings; a missing owner, photo or URL
        // loads null, which ends on the account icon given as the error drawable.
        if (Intrinsics.areEqual(bookingDto.getStatus(), BookingStatus.ACCEPTED.getStatus())) {
            RequestManager requestManager = Glide.with(itemView.getContext());
            UserDto owner = bookingDto.getOwner();
            String url;
            FileDto photo;
            if (owner != null && (photo = owner.getPhoto()) != null) {
                url = photo.getUrl();
            } else {
                url = null;
            }
            // Center-crops the photo, then rounds its corners with a 24-pixel radius.
            requestManager.load(url).placeholder(R.drawable.ic_account_alt).error(R.drawable.ic_account_alt).transform(new CenterCrop(), new RoundedCorners(24)).into((ImageView) itemView.findViewById(ViewIds.owner_photo));
        }
        ((ImageView) itemView.findViewById(ViewIds.map_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                BookingPagerAdapter.onMapClick(bookingDto, itemView, view);
            }
        });
    }
}
