/*
 * Holds one shared function that takes a booking, ignores it and returns Unit, so a caller needing
 * a booking callback can pass it without adding behaviour.
 */
package app.booking;

import com.d2d.driver.swagger.models.BookingDto;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NoOpBookingListener extends Lambda<Unit> implements Function1<BookingDto, Unit> {
    public static final NoOpBookingListener INSTANCE = new NoOpBookingListener();

    NoOpBookingListener() {
        super(1);
    }

    public final void accept(BookingDto it) {
        // Intentionally does nothing.
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(BookingDto bookingDto) {
        accept(bookingDto);
        return Unit.INSTANCE;
    }
}
